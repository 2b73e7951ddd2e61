/*
 * Finds the images saved in a folder named after the app on external storage and shows them in a
 * grid, where each cell can be shared or deleted. onCreate inflates the binding and hides the
 * banner container when there is no network. initViews then clears the static imageList, fills it
 * through listAllImages, and calls setGalleryAdapter, which shows either the empty-state text or a
 * GalleryAdapter over that same list. Tapping a cell starts FullScreenViewActivity with only the
 * grid position as the "ImagePosition" extra. A confirmed delete removes the file and its list
 * entry and rebuilds the grid.
 */
package com.dorritor.smartmakeup.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.dorritor.smartmakeup.R;
import com.dorritor.smartmakeup.adscalss.admob.AdmobAdaptiveBanner;
import com.dorritor.smartmakeup.adscalss.admob.AdmobAdsListener;
import com.dorritor.smartmakeup.databinding.ActivityMyPhotosBinding;
import com.dorritor.smartmakeup.utils.MyHelperClass;

import java.io.File;
import java.util.ArrayList;

public class MyPhotosActivity extends AppCompatActivity {
    public ActivityMyPhotosBinding binding;

    /**
     * A static list shared by every instance of this screen, and the same object the adapter
     * holds, so removing an entry in the adapter also changes this list.
     */
    public static ArrayList<String> imageList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyPhotosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (!MyHelperClass.getInstance().isNetworkAvailable(this)) {
            binding.layBannerAdsContainer.setVisibility(View.GONE);
        }

        initViews();
    }


    private void loadAdmobBanner() {
        AdmobAdaptiveBanner adaptiveBanner = new AdmobAdaptiveBanner(this);
        // On success the banner view is added to its container; on failure the error code is
        // logged and loadFBNativeBanner is called instead.
        adaptiveBanner.setAdmobId(getResources().getString(R.string.admob_banner_id)).setListener(new AdmobAdsListener() {
            @Override
            public void onAdLoaded(View view) {
                super.onAdLoaded(view);
                Log.e("ADTAG", "Admob Adaptive Banner ad loaded successfully.");
                binding.adaptiveAdContainerAdmob.addView(view);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.e("ADTAG", "Admob Adaptive Banner ad failed to load errorCode: " + errorCode);
                loadFBNativeBanner();
            }
        }).load();

    }


    public void loadFBNativeBanner() {
    }


    private void initViews() {
        binding.imgBack.setOnClickListener(view -> onBackPressed());

        // The list is cleared before scanning so that reopening the screen does not add every path
        // a second time.
        imageList.clear();

        // The folder is the external storage root, a slash, then MyHelperClass.app_name and a
        // trailing slash.
        File sdImageMainDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + MyHelperClass.app_name + "/");
        listAllImages(sdImageMainDirectory);


        setGalleryAdapter();

    }

    public void setGalleryAdapter() {

        // With no images the grid is hidden and the method returns before any adapter or click
        // listener is set.
        if (imageList.size() == 0) {

            binding.tvNoScannedImages.setVisibility(View.VISIBLE);
            binding.gridMyPhotos.setVisibility(View.GONE);
            return;
        } else {
            binding.tvNoScannedImages.setVisibility(View.GONE);
            binding.gridMyPhotos.setVisibility(View.VISIBLE);

        }

        // A new adapter is built on each call, so calling this again after a delete either
        // refreshes the grid or switches to the empty text once the last image is gone.
        binding.gridMyPhotos.setAdapter(new GalleryAdapter(this, imageList));

        binding.gridMyPhotos.setOnItemClickListener((parent, v, position, id) -> {
            Intent in = new Intent(getApplicationContext(), FullScreenViewActivity.class);
            in.putExtra("ImagePosition", position);
            startActivity(in);
        });
    }

    /**
     * Scans only the top level of dir, without recursion, and walks listFiles from the last index
     * to the first, so paths go in reversed array order. A file is kept only if it is larger than
     * 1024 bytes and its path contains ".jpg", ".png" or ".jpeg" anywhere. Example: [a.jpg 500 B,
     * b.png 20000 B, c.txt 5000 B] are visited as c, b, a: c is dropped by its name and a by its
     * size, leaving only b.png.
     */
    public static void listAllImages(File dir) {

        File[] files = dir.listFiles();


        // listFiles returns null when the path is missing, is not a directory or cannot be read;
        // the list is then left unchanged.
        if (files != null) {

            for (int i = files.length - 1; i >= 0; i--) {

                String filePath = files[i].toString();

                File file = new File(filePath);
                Log.d(file.length() + "", file.length() + "");
                // Files of 1 KB or less are treated as invalid images
                if (file.length() <= 1024) {


                    Log.i("Invalid Image", "Delete Image");
                } else {

                    if (file.toString().contains(".jpg") || file.toString().contains(".png") ||
                            file.toString().contains(".jpeg")) {

                        imageList.add(filePath);
                    }
                }
            }


        } else {
            System.out.println("Empty Folder");

        }



    }

    /**
     * An inner, non-static class, so it can call the activity's getString, startActivity,
     * getPackageName and setGalleryAdapter directly.
     */
    public class GalleryAdapter extends BaseAdapter {

        private final Activity mActivity;
        ArrayList<String> imageList;

        public GalleryAdapter(Activity context, ArrayList<String> list) {

            mActivity = context;
            imageList = list;
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the path; callers needing the path must
            // index imageList.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Standard view-holder reuse: a row is inflated only when no recycled view exists, and
            // its three ImageViews are cached in the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.row_image_creation, parent, false);
                holder = new ViewHolder();

                holder.imgIcon = convertView.findViewById(R.id.imgIcon);
                holder.imgDelete = convertView.findViewById(R.id.imgDelete);
                holder.imgShare = convertView.findViewById(R.id.imgShare);

                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            Glide.with(mActivity).load(imageList.get(position)).into(holder.imgIcon);

            // Listeners are set again on every getView call because rows are recycled; each one
            // captures the position of the row currently bound.
            holder.imgShare.setOnClickListener(v -> {

                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle(getString(R.string.text_share));
                builder.setMessage(R.string.text_share_title)
                        .setCancelable(false)

                        .setPositiveButton(R.string.text_yes, (dialog, id) -> {
                            String path = MyHelperClass.app_name + " Created By : " + MyHelperClass.app_link;

                            shareImage(path, imageList.get(position));
                        })
                        .setNegativeButton(R.string.text_no, (dialog, id) -> dialog.cancel());
                AlertDialog alert = builder.create();
                alert.show();
            });

            holder.imgDelete.setOnClickListener(v -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle(R.string.text_delete);
                builder.setMessage(R.string.text_delete_title)
                        .setCancelable(false)

                        .setPositiveButton(R.string.text_yes, (dialog, id) -> {

                            // The file is deleted only if it exists, but the list entry is removed
                            // either way; the grid is then notified and rebuilt through
                            // setGalleryAdapter.
                            File file = new File(imageList.get(position));
                            if (file.exists()) {
                                file.delete();
                            }
                            imageList.remove(position);
                            notifyDataSetChanged();
                            setGalleryAdapter();

                        })
                        .setNegativeButton(R.string.text_no, (dialog, id) -> dialog.cancel());
                AlertDialog alert = builder.create();
                alert.show();
            });
            System.gc();
            return convertView;
        }

        public void shareImage(String mMessage, String path) {
            // The file is passed to the media scanner first, and the share intent is built in the
            // scan callback from the path it returns. That intent carries the app name and link as
            // text and a content URI whose FileProvider authority is the package name plus
            // ".provider".
            MediaScannerConnection.scanFile(mActivity, new String[]{path}, null, (path1, uri) -> {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_TEXT, MyHelperClass.app_name + "\nCreated By : " + MyHelperClass.app_link);
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", new File(path1)));
                startActivity(Intent.createChooser(share, "Share Image using"));
            });


        }

        class ViewHolder {

            ImageView imgDelete, imgIcon, imgShare;
        }
    }

}
