/*
 * Shows a photo scaled to the screen width and runs dlib face detection on it in the background,
 * filling static face bounds and a static landmark list. Each tool button opens an editor activity
 * with the current image path, and the returned image replaces the shared
 * MyHelperClass.makeup_edit_bmap and the preview. Done renders the preview layout into a bitmap
 * trimmed of transparent edges and opens EditActivity. Back clears the landmarks, recycles the
 * shared bitmap and deletes the temp folder along with its gallery entries.
 */
package com.dorritor.smartmakeup.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tzutalin.dlib.FaceLandmark;
import com.tzutalin.dlib.PeopleDet;
import com.tzutalin.dlib.VisionDetRet;
import com.dorritor.smartmakeup.R;
import com.dorritor.smartmakeup.databinding.ActivityBeautyBinding;
import com.dorritor.smartmakeup.utils.Landmark;
import com.dorritor.smartmakeup.utils.MyHelperClass;
import com.dorritor.smartmakeup.utils.ScanFile;
import com.dorritor.smartmakeup.views.ResizeImage;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BeautyActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request codes: 100 for eyes, 200 shared by lip colour, blush and foundation, 400 for blur
     * and 500 for whiten; 300 is only checked in onActivityResult.
     */
    private final int index100 = 100;
    private final int index200 = 200;
    private final int index400 = 400;
    private final int index300 = 300;
    private final int index500 = 500;
    /**
     * Filled by FaceDetectTask, with each entry pairing a landmark point with its index in the
     * detector's list; it is recreated in onCreate and cleared on back.
     */
    public static List<Landmark> faceLandPoints;
    /**
     * Holds SDK_INT and is passed to ScanFile.refreshAlbum when a file with no MediaStore row is
     * deleted.
     */
    private int vertionIndex;
    public ActivityBeautyBinding binding;
    /**
     * Bounds of the detected face as left, top, right, bottom; with several faces the loop
     * overwrites them, so the last face wins, and mRects mirrors the same four values.
     */
    public static int[] mFaceRects;
    /**
     * Path of the landmark model in the app's files directory, set in doInBackground before
     * copyDatToSdcard reads it.
     */
    public String strFile;
    public Rect mRects = null;
    /**
     * Starts from MyHelperClass.croshareuri and is replaced by the URI path of each edited image,
     * so every editor opens the latest result.
     */
    private String strBitmapPath;
    /**
     * Sent as the "isBlushChecked" extra to tell LipBlushFoundationActivity which of the three
     * buttons was pressed.
     */
    public enum Options {LIPCOLOR, BLUSH, FOUNDATION}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBeautyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //-------------Init have---------------//
        faceLandPoints = new ArrayList<>();
        mFaceRects = new int[4];
        mRects = new Rect();
        // Only the width is used, to scale the image to the screen width.
        DisplayMetrics lMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(lMetrics);
        vertionIndex = Build.VERSION.SDK_INT;
        strBitmapPath = MyHelperClass.croshareuri;
        // The shared bitmap must be set here, before FaceDetectTask starts, because detection
        // reads it.
        MyHelperClass.makeup_edit_bmap = new ResizeImage().getScaledBitamp(strBitmapPath,lMetrics.widthPixels);
        binding.mainBitmap.setImageBitmap(MyHelperClass.makeup_edit_bmap);
        // ----------------Listener Attach----------------------//
        binding.linMainColor.setOnClickListener(this);
        binding.linMainEye.setOnClickListener(this);
        binding.linMainBlush.setOnClickListener(this);
        binding.linMainWhiten.setOnClickListener(this);
        binding.linMainBlur1.setOnClickListener(this);
        binding.linMainFoundation.setOnClickListener(this);

        // ---------------Process Start--------------//
        new FaceDetectTask().execute();
        binding.imgDone.setOnClickListener(view ->
        {
            //----------------Save Bitmap Screen----------------//
            new TaskFinalImageGetting().execute();
        });

        binding.imgBack.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Draws the view at its current size into an ARGB_8888 bitmap and trims transparent borders;
     * the view must already be laid out, since Bitmap.createBitmap rejects a zero width or height,
     * and the result is null if nothing drawn is opaque.
     */
    public Bitmap getBitmap(View getview){
        Bitmap bmap = Bitmap.createBitmap(getview.getWidth(),
                getview.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmap);
        getview.draw(canvas);
        return cropBitmapTransparency(bmap);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // These are the result codes used as request codes in onClick. An editor that returns
            // one of them hands back an image through the intent data, and the old shared bitmap
            // is recycled only once the new one has loaded.
            if (resultCode == index300 || resultCode == index400 || resultCode == index200 ||
                    resultCode == index100 || resultCode == index500)
            {
                // getEditedImage returns null when there is no data URI or when loading
                // fails, and then the current bitmap stays.
                Bitmap edited = getEditedImage(data);
                if (edited != null) {
                    if (MyHelperClass.makeup_edit_bmap != null && !MyHelperClass.makeup_edit_bmap.isRecycled())
                    {
                        MyHelperClass.makeup_edit_bmap.recycle();
                        MyHelperClass.makeup_edit_bmap = null;
                        System.gc();
                    }
                    MyHelperClass.makeup_edit_bmap = edited;
                }
                binding.mainBitmap.setImageBitmap(MyHelperClass.makeup_edit_bmap);
            }
        // RESULT_CANCELED (0) means the editor returned nothing, so the current bitmap is shown
        // again unchanged.
        if (resultCode == RESULT_CANCELED) {
            binding.mainBitmap.setImageBitmap(MyHelperClass.makeup_edit_bmap);
        }

    }

    /**
     * Depth first: children are removed before the directory itself, because File.delete fails on
     * a non-empty directory, and each child path is also passed to deleteFromGallery.
     */
    private void DeleteRecursive(File fileOrDirectory) {

        vertionIndex = Build.VERSION.SDK_INT;
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                DeleteRecursive(child);
                deleteFromGallery(child.getPath());
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * Looks up the MediaStore row whose DATA column equals the path and deletes it by its content
     * URI; with no row, it deletes the file directly and asks ScanFile to refresh the album.
     */
    private void deleteFromGallery(String strFileName) {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        String[] projection = {MediaStore.Images.Media._ID};
        String[] selectionArgs = new String[]{strFileName};
        Cursor cursor = contentResolver.query(uri, projection, MediaStore.Images.Media.DATA + " = ?", selectionArgs, null);
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            long fileIndex = cursor.getLong(columnIndex);
            Uri fileUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, fileIndex);
            contentResolver.delete(fileUri, null, null);
        } else {
            File file = new File(strFileName);
            file.delete();
            new ScanFile().refreshAlbum(BeautyActivity.this, strFileName, vertionIndex);
        }
        cursor.close();
    }

    /**
     * Any exception, including a null intent when data.getData() is called, yields null, so the
     * caller keeps the current bitmap.
     */
    private Bitmap getEditedImage(Intent data) {
        try {
            Uri selectedImage = data.getData();
            if (selectedImage == null) {
                return null;
            }
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),
                    selectedImage);
            // The path changes only after the bitmap has decoded, so a failed load leaves the old
            // path for the next editor.
            strBitmapPath = selectedImage.getPath();
            return bitmap;
        } catch (Exception ex) {
            return null;
        }
    }
    /**
     * Copies the raw landmark model into the file named by strFile in 4 KB chunks, so strFile must
     * be set before this is called. Failures are only printed, and a partly written file is
     * deleted so that the exists check in doInBackground copies it again.
     */
    public void copyDatToSdcard() {

        InputStream in = getResources().openRawResource(R.raw.shape_predictor_68_face_landmarks);
        try {
            FileOutputStream out = new FileOutputStream(strFile);
            byte[] buff = new byte[4 * 1024];
            try {
                int read;
                // The loop ends when read returns -1 at end of stream; with a 4096-byte buffer, a
                // 10000-byte model takes three writes of 4096, 4096 and 1808 bytes.
                while ((read = in.read(buff)) > 0) {
                    out.write(buff, 0, read);
                }
            } catch (Exception e) {
                e.printStackTrace();
                new File(strFile).delete();
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // An exception from closing the output goes to the outer catch and is only
                // printed.
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the bounding box of all pixels with alpha above zero by scanning every pixel. The
     * bounds start inverted (min at the size, max at -1), so the first opaque pixel sets all four.
     * Example: in a 4x3 bitmap where only (1,2) is opaque, minX=maxX=1 and minY=maxY=2, giving a
     * 1x1 crop at (1,2).
     */
    private Bitmap cropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // Alpha is the top byte of the packed ARGB int.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        // With no opaque pixel, maxX stays -1 and minX stays at the width, so this test is true.
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Every branch passes the current strBitmapPath, and the three LipBlushFoundationActivity
        // branches differ only in the Options value.
        int id = view.getId();
        if (id == R.id.linMainColor) {
            intent = new Intent(this, LipBlushFoundationActivity.class);
            intent.putExtra("imagePath",strBitmapPath);
            intent.putExtra("isBlushChecked",Options.LIPCOLOR);
            startActivityForResult(intent, index200);
        } else if (id == R.id.linMainEye) {
            intent = new Intent(this, EyesActivity.class);
            intent.putExtra("imagePath",strBitmapPath);
            startActivityForResult(intent, index100);
        } else if (id == R.id.linMainBlush) {
            intent = new Intent(this, LipBlushFoundationActivity.class);
            intent.putExtra("imagePath",strBitmapPath);
            intent.putExtra("isBlushChecked",Options.BLUSH);
            startActivityForResult(intent, index200);
        } else if (id == R.id.linMainFoundation) {
            intent = new Intent(this, LipBlushFoundationActivity.class);
            intent.putExtra("imagePath",strBitmapPath);
            intent.putExtra("isBlushChecked",Options.FOUNDATION);
            startActivityForResult(intent, index200);
        } else if (id == R.id.linMainWhiten) {
            intent = new Intent(this, WhitenActivity.class);
            intent.putExtra("imagePath",strBitmapPath);
            startActivityForResult(intent, index500);
        } else if (id == R.id.linMainBlur1) {
            intent = new Intent(this, BlurActivity.class);
            intent.putExtra("imagePath",strBitmapPath);
            startActivityForResult(intent, index400);
        }
    }

    @Override
    public void onBackPressed() {
        // The activity finish is requested first and cleanup runs after it; any exception during
        // cleanup is swallowed.
        super.onBackPressed();

        try {
            // Clearing the static list keeps stale points from carrying over to the next detection
            // run.
            faceLandPoints.clear();
            //--------------Delete storage temp folder-------------//
            if (MyHelperClass.makeup_edit_bmap != null && !MyHelperClass.makeup_edit_bmap.isRecycled())
            {
                MyHelperClass.makeup_edit_bmap.recycle();
                MyHelperClass.makeup_edit_bmap = null;
                System.gc();
            }
            // Everything under the temp folder, including its MediaStore entries, is removed
            // through DeleteRecursive.
            File mFolder = new File(MyHelperClass.TEMP_FOLDER_NAME);
            if (mFolder.exists()) {
                DeleteRecursive(mFolder);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs detection off the UI thread behind a non-cancelable spinner, and the UI-thread
     * callbacks close that spinner.
     */
    private class FaceDetectTask extends AsyncTask<Void, Void, Void> {
        AlertDialog dialog = new SpotsDialog.Builder()
                .setContext(BeautyActivity.this)
                .setCancelable(false)
                .setMessage(getString(R.string.text_detecting_face)).build();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // The model is copied from raw resources only when the file is missing, so later
                // launches reuse it.
                strFile = (new File(getFilesDir().getAbsolutePath() + "/shape_detector.dat")).toString();
                File file = new File(strFile);
                if (!file.exists()) {
                    copyDatToSdcard();
                }
                // detBitmapFace returns one result per face found in the shared bitmap, using the
                // model at strFile.
                for (VisionDetRet person : new PeopleDet().detBitmapFace(MyHelperClass.makeup_edit_bmap, strFile)) {
                    mFaceRects[0] = person.getLeft();
                    mFaceRects[1] = person.getTop();
                    mFaceRects[2] = person.getRight();
                    mFaceRects[3] = person.getBottom();
                    mRects.left = mFaceRects[0];
                    mRects.top = mFaceRects[1];
                    mRects.right = mFaceRects[2];
                    mRects.bottom = mFaceRects[3];
                    // The static landmark list is cleared and then replaced with this face's list,
                    // which the inner loop copies into PointF objects tagged with their index.
                    FaceLandmark.mLandmarkPoints.clear();
                    FaceLandmark.mLandmarkPoints = person.getFaceLandmarks();
                    for (int i = 0; i != person.getFaceLandmarks().size(); ++i) {
                        PointF point = new PointF();
                        point.set(FaceLandmark.mLandmarkPoints.get(i).x,
                                FaceLandmark.mLandmarkPoints.get(i).y);
                        faceLandPoints.add(new Landmark(point, i));
                    }
                }
                // An empty list after the loop means no face (or no landmarks) was found; the
                // toast is posted with runOnUiThread because this method runs off the UI thread.
                if (faceLandPoints.isEmpty()) {
                    runOnUiThread(new CouldFindFace());
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, such as a missing or partial model file, shows the same toast as
                // finding no face.
                runOnUiThread(new CouldFindFace());
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialog.dismiss();
        }

        /**
         * Posted to the UI thread to show the toast and close the spinner before onPostExecute
         * runs.
         */
        class CouldFindFace implements Runnable {
            @Override
            public void run() {
                Toast.makeText(BeautyActivity.this, getString(R.string.text_find_face), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        }
    }

    /**
     * The real work is in onPreExecute, because drawing a view must happen on the UI thread;
     * doInBackground does nothing, and onPostExecute then opens EditActivity after the shared
     * bitmap has been replaced.
     */
    private class TaskFinalImageGetting extends AsyncTask<Void, Void, Void> {
        AlertDialog dialog = new SpotsDialog.Builder()
                .setContext(BeautyActivity.this)
                .setCancelable(false)
                .setMessage(getString(R.string.text_please_wait)).build();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog.show();
            // This renders the frame layout on the UI thread and replaces the shared bitmap with
            // the result, which may be null if the render is fully transparent.
            MyHelperClass.makeup_edit_bmap = getBitmap(binding.frameLayout1);
        }

        @Override
        public Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialog.dismiss();
            // EditActivity is started only after the dialog is dismissed, so the spinner does not
            // outlive this step.
            startActivity(new Intent(getApplicationContext(), EditActivity.class));
        }
    }
}
