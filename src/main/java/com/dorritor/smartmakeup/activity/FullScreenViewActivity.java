/*
 * Shows full-screen images in a swipeable pager, opening at the index given by the "ImagePosition"
 * intent extra (0 if absent). The image paths come from the static MyPhotosActivity.imageList, so
 * that list must be filled before this screen starts. Each page decodes its file into a bitmap and
 * hands it to Glide.
 */
package com.dorritor.smartmakeup.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dorritor.smartmakeup.R;
import com.dorritor.smartmakeup.databinding.ActivityFullscreenViewBinding;
import com.dorritor.smartmakeup.databinding.LayoutFullscreenImageBinding;

import java.util.ArrayList;

public class FullScreenViewActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ActivityFullscreenViewBinding binding = ActivityFullscreenViewBinding.inflate(getLayoutInflater());
        // requestWindowFeature must run before setContentView adds content, which is why it comes
        // between inflate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = binding.getRoot();
        setContentView(view);

        Intent i = getIntent();
        if (i != null) {
            int position = i.getIntExtra("ImagePosition", 0);
            // With an empty list no adapter is set and the pager stays blank.
            if (MyPhotosActivity.imageList.size() != 0) {
                binding.pager.setAdapter(new FullScreenImageAdapter(FullScreenViewActivity.this, MyPhotosActivity.imageList));
                binding.pager.setCurrentItem(position);
            }
        }

    }

    public static class FullScreenImageAdapter extends PagerAdapter {

        private final Activity _activity;
        /**
         * The adapter keeps the caller's list itself, not a copy.
         */
        private final ArrayList<String> _imagePaths;

        public FullScreenImageAdapter(Activity activity, ArrayList<String> imagePaths) {
            this._activity = activity;
            this._imagePaths = imagePaths;
        }

        @Override
        public int getCount() {
            return this._imagePaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its root view, returned by instantiateItem, so identity is
            // the right test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) _activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            LayoutFullscreenImageBinding binding = LayoutFullscreenImageBinding.inflate(inflater, container, false);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // The whole file is decoded at full size on the calling thread before Glide gets it.
            Bitmap bitmap = BitmapFactory.decodeFile(this._imagePaths.get(position), options);
            Glide.with(_activity).asBitmap().load(bitmap).placeholder(R.mipmap.ic_logo).into(binding.imgDisplay);


            // The page must be added to the container here; destroyItem removes the same view.
            container.addView(binding.getRoot());

            return binding.getRoot();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast assumes the page layout's root is a RelativeLayout.
            container.removeView((RelativeLayout) object);

        }

    }
}
