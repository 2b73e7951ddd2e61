/*
 * Shows the image at MyHelperClass.imageUri in a crop view where the user picks a crop shape or
 * ratio, rotates the image and shows or hides the ratio strip. On done, the cropped bitmap is
 * scaled down to fit the display and kept in the shared static MyHelperClass.makeup_edit_bmap. It
 * is then written as a timestamped JPEG under external storage, with its path stored in
 * MyHelperClass.croshareuri, and BeautyActivity is opened. The MyHelperClass static fields are the
 * state shared with other screens, so imageUri must be set before this screen starts.
 */
package com.dorritor.smartmakeup.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.isseiaoki.simplecropview.CropImageView;
import com.dorritor.smartmakeup.R;
import com.dorritor.smartmakeup.databinding.ActivityCropBinding;
import com.dorritor.smartmakeup.utils.MyHelperClass;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CropActivity extends AppCompatActivity {

    public ActivityCropBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView and before initViews, which reads its
        // views.
        binding = ActivityCropBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        initViews();
    }

    private void initViews() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Back does the same as the system back action; every other control goes through the
        // shared btnListener, which picks its action by view id.
        binding.imgBack.setOnClickListener(v -> onBackPressed());
        binding.imgDone.setOnClickListener(btnListener);
        binding.layRatio.setOnClickListener(btnListener);
        binding.layRotateLeft.setOnClickListener(btnListener);
        binding.layRotateRight.setOnClickListener(btnListener);
        // View binding turns the id button1_1 into the field button11, and the other ratio buttons
        // are named the same way, so these fields match the ids in the switch below.
        binding.button11.setOnClickListener(btnListener);
        binding.button34.setOnClickListener(btnListener);
        binding.button43.setOnClickListener(btnListener);
        binding.button916.setOnClickListener(btnListener);
        binding.button169.setOnClickListener(btnListener);
        binding.buttonFree.setOnClickListener(btnListener);
        binding.buttonCustom.setOnClickListener(btnListener);
        binding.buttonCircle.setOnClickListener(btnListener);
        // The starting mode is square, the same mode the 1:1 button selects.
        binding.cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
        Glide.with(this).load(MyHelperClass.imageUri).into(binding.cropImageView);
    }

    /**
     * Each case catches its own exception and only prints it, so a failing call leaves the crop
     * view as it was instead of closing the screen.
     */
    private final View.OnClickListener btnListener = new View.OnClickListener() {
        @Override public void onClick(View v)
        {
            switch (v.getId()) {


                case R.id.button1_1:
                    try {
                        binding.cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.button3_4:
                    try {
                        binding.cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.button4_3:
                    try {
                        binding.cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.button9_16:
                    try {
                        binding.cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.button16_9:
                    try {
                        binding.cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.buttonCustom:
                    try {
                        // Unlike the other buttons, this sets a fixed 7 by 5 frame rather than a
                        // named CropMode.
                        binding.cropImageView.setCustomRatio(7, 5);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.buttonFree:
                    try {
                        binding.cropImageView.setCropMode(CropImageView.CropMode.FREE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.buttonCircle:
                    try {
                        binding.cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.layRatio:
                    try {
                        // Visible becomes gone; gone or invisible becomes visible.
                        if (binding.horizontalScrollRatio.getVisibility() == View.VISIBLE) {
                            binding.horizontalScrollRatio.setVisibility(View.GONE);

                        } else {
                            binding.horizontalScrollRatio.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.layRotateLeft:
                    try {
                        binding.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.layRotateRight:
                    try {
                        binding.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.imgDone:
                    saveImage();
                    break;
            }
        }
    };

    /**
     * Any exception in the crop, scaling or file write is printed and the user stays on this
     * screen; BeautyActivity opens only after a successful write.
     */
    public void saveImage() {

        try {
            // The shared static field holds the working bitmap; each resize below replaces it with
            // a new scaled copy.
            MyHelperClass.makeup_edit_bmap = binding.cropImageView.getCroppedBitmap();

            Display disp = getWindowManager().getDefaultDisplay();
            int displayWidth = disp.getWidth();
            int displayHeight = disp.getHeight();

            // The side that is longer is fitted first and the other side is checked again
            // afterwards, because one resize can still leave the other side too large. On a
            // 1080x1920 display, 3000x4000 becomes 1440x1920 by height, then 1080x1440 by width.
            if (MyHelperClass.makeup_edit_bmap.getHeight() > MyHelperClass.makeup_edit_bmap.getWidth()) {

                if (MyHelperClass.makeup_edit_bmap.getHeight() > displayHeight) {
                    // Multiplying before dividing keeps the aspect ratio in integer arithmetic;
                    // the result is truncated toward zero.
                    int wh = MyHelperClass.makeup_edit_bmap.getWidth() * displayHeight
                            / MyHelperClass.makeup_edit_bmap.getHeight();
                    // Passing false for filter gives unsmoothed scaling.
                    MyHelperClass.makeup_edit_bmap = Bitmap.createScaledBitmap(MyHelperClass.makeup_edit_bmap, wh,
                            displayHeight, false);
                }
                if (MyHelperClass.makeup_edit_bmap.getWidth() > displayWidth) {
                    int wh = MyHelperClass.makeup_edit_bmap.getHeight() * displayWidth
                            / MyHelperClass.makeup_edit_bmap.getWidth();
                    MyHelperClass.makeup_edit_bmap = Bitmap.createScaledBitmap(MyHelperClass.makeup_edit_bmap, displayWidth,
                            wh, false);
                }
            } else {
                // Landscape or square crops fit width first; on a 1080x1920 display, 4000x3000
                // becomes 1080x810, and the height check then leaves it unchanged.
                if (MyHelperClass.makeup_edit_bmap.getWidth() > displayWidth) {
                    int wh = MyHelperClass.makeup_edit_bmap.getHeight() * displayWidth
                            / MyHelperClass.makeup_edit_bmap.getWidth();
                    MyHelperClass.makeup_edit_bmap = Bitmap.createScaledBitmap(MyHelperClass.makeup_edit_bmap, displayWidth,
                            wh, false);
                }
                if (MyHelperClass.makeup_edit_bmap.getHeight() > displayHeight) {
                    int wh = MyHelperClass.makeup_edit_bmap.getWidth() * displayHeight
                            / MyHelperClass.makeup_edit_bmap.getHeight();
                    MyHelperClass.makeup_edit_bmap = Bitmap.createScaledBitmap(MyHelperClass.makeup_edit_bmap, wh,
                            displayHeight, false);
                }
            }

            // saveImageNew wraps any write failure in a RuntimeException, which the catch below
            // takes, so navigation is skipped.
            saveImageNew(MyHelperClass.makeup_edit_bmap);

            startActivity(new Intent(this, BeautyActivity.class));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the bitmap as a JPEG named by the current time into the app's crop folder on external
     * storage, and records the file path in MyHelperClass.croshareuri.
     */
    public void saveImageNew(Bitmap bm_filter) {
        // Names have second resolution, so two saves in the same second get the same name and the
        // second write replaces the first file.
        SimpleDateFormat s_date = new SimpleDateFormat("yyyyMMdd_HHmmss");

        String dir = Environment.getExternalStorageDirectory().getAbsolutePath();

        // The folder is external storage root / app_name / crop_folder_name.
        File file = new File(dir + "/" + MyHelperClass.app_name + "/" + MyHelperClass.crop_folder_name + "/");

        // The result of mkdirs is not checked; if the folder cannot be made, opening the stream
        // throws, and the caller does not go on to BeautyActivity.
        file.mkdirs();

        String currentDateandTime = s_date.format(new Date());
        File fout;
        currentDateandTime += ".jpeg";

        fout = new File(file, currentDateandTime);
        fout.renameTo(fout);
        String cacheUri = "file://" + dir + "/" + MyHelperClass.app_name + "/" + MyHelperClass.crop_folder_name + "/" + currentDateandTime;
        // The shared path is a plain file path without the scheme.
        MyHelperClass.croshareuri = dir + "/" + MyHelperClass.app_name + "/" + MyHelperClass.crop_folder_name + "/" + currentDateandTime;
        Log.d("cache uri=", cacheUri);
        try {
            // try-with-resources closes the stream even when compress throws.
            try (FileOutputStream fos = new FileOutputStream(fout)) {
                bm_filter.compress(Bitmap.CompressFormat.JPEG, 100, fos); // saving the Bitmap to a file as a JPEG at quality 100
                fos.flush();
            }

            // The media scan broadcast lets gallery apps index the new file.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fout)));


        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


}
