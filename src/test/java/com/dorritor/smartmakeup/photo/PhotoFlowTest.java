/*
 * Exercises the photo path from the start screen: permission handling, gallery and camera sources,
 * cropping and saving, then the album of saved pictures with paging, sharing and deleting. setUp
 * grants the three permissions, places the temp folder under the app folder on external storage
 * and builds the start screen. chooser opens the source dialog, album opens MyPhotosActivity and
 * tile answers a confirm dialog raised from the first grid tile. TestSupport.photo writes real
 * image files, so the crop, album and file checks work on actual pixels and sizes.
 */
package com.dorritor.smartmakeup.photo;

import static com.dorritor.smartmakeup.TestSupport.next;
import static com.dorritor.smartmakeup.TestSupport.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.dorritor.smartmakeup.R;
import com.dorritor.smartmakeup.TestSupport;
import com.dorritor.smartmakeup.activity.BeautyActivity;
import com.dorritor.smartmakeup.activity.CropActivity;
import com.dorritor.smartmakeup.activity.FullScreenViewActivity;
import com.dorritor.smartmakeup.activity.MyPhotosActivity;
import com.dorritor.smartmakeup.activity.StartActivity;
import com.dorritor.smartmakeup.databinding.ActivityCropBinding;
import com.dorritor.smartmakeup.utils.MyHelperClass;
import com.isseiaoki.simplecropview.CropImageView;
import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFlowTest {
    /**
     * The permissions that the start flow requests through Dexter; the tests grant or deny all
     * three together.
     */
    private static final String[] PERMS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private File app;
    private ActivityController<StartActivity> controller;
    private StartActivity start;

    @Before
    public void setUp() {
        // The app folder on external storage; temp files, crop output and album images all sit
        // beneath it.
        app = new File(Environment.getExternalStorageDirectory(), MyHelperClass.app_name);
        MyHelperClass.TEMP_FOLDER_NAME = new File(app, "temp").getPath();
        // Granted up front so that chooser() opens the source dialog at once; the first test
        // revokes them to force the request path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        controller = Robolectric.buildActivity(StartActivity.class).setup();
        start = controller.get();
    }

    private Dialog chooser() {
        start.findViewById(R.id.start).performClick();
        // The click returns no handle to the dialog, so it is taken as the most recently shown
        // one.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void startAsksForPermissionsBeforeTheChooser() {
        assertTrue(chooser().findViewById(R.id.tvGallery).isShown());
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMS);
        // With the permissions denied, option 1 sends the request through Dexter's own activity,
        // which next() then fetches.
        start.onOptionSelected(1);
        DexterActivity dexter = next(start, DexterActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        assertEquals(new HashSet<>(Arrays.asList(PERMS)), new HashSet<>(Arrays.asList(asked.requestedPermissions)));
        // Each of the three is reported as denied (-1), which makes the app show its denied
        // dialog; permissions are granted again before tvAsk so that the retry reaches the
        // chooser.
        dexter.onRequestPermissionsResult(asked.requestCode, PERMS, new int[]{-1, -1, -1});
        Dialog denied = ShadowDialog.getLatestDialog();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        denied.findViewById(R.id.tvAsk).performClick();
        assertFalse(denied.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tvCamera).isShown());
    }

    @Test
    public void galleryPickOpensCropOnTheRowsFile() {
        chooser().findViewById(R.id.tvGallery).performClick();
        Intent pick = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "p.jpg");
        // Robolectric's content resolver hands back a real row uri, which is then returned as the
        // result of the pick.
        Uri picked = start.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        shadowOf(start).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Cursor data = start.getContentResolver().query(picked, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        assertTrue(data.moveToFirst());
        // The app must turn the picked uri into that row's DATA path and store it in imageUri.
        assertEquals(data.getString(0), MyHelperClass.imageUri);
        data.close();
        next(start, CropActivity.class);
    }

    @Test
    public void cameraShotOpensCropOnTheTempFile() throws Exception {
        File temp = new File(MyHelperClass.TEMP_FOLDER_NAME);
        // The camera click must delete any earlier file in temp, as the exists check below shows.
        File stale = photo(temp, "old.jpg", 20, 20);
        chooser().findViewById(R.id.tvCamera).performClick();
        Intent shot = shadowOf(start).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        Uri out = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output is a content uri under the app's provider authority; its last segment names
        // the file the camera writes into temp.
        assertEquals("com.dorritor.smartmakeup.provider", out.getAuthority());
        assertFalse(stale.exists());
        // Stands for the camera writing an 80 by 60 image under that name.
        File taken = photo(temp, out.getLastPathSegment(), 80, 60);
        // The activity is recreated before the result arrives, so the path to the shot must
        // survive recreation to reach imageUri.
        start = controller.recreate().get();
        shadowOf(start).receiveResult(shot, Activity.RESULT_OK, null);
        assertEquals(Uri.fromFile(taken).toString(), MyHelperClass.imageUri);
        next(start, CropActivity.class);
    }

    @Test
    public void cropSetsFramesRotatesAndSaves() throws Exception {
        MyHelperClass.imageUri = photo(app, "src.jpg", 400, 300).getPath();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        ActivityCropBinding b = crop.binding;
        CropImageView view = b.cropImageView;
        // The intrinsic sizes read below need the drawable, so await polls until the crop view has
        // one.
        TestSupport.await(() -> view.getDrawable() != null);
        b.layRatio.performClick();
        assertEquals(View.VISIBLE, b.horizontalScrollRatio.getVisibility());
        // layRatio toggles the ratio strip, so a second click hides it again.
        b.layRatio.performClick();
        assertEquals(View.GONE, b.horizontalScrollRatio.getVisibility());
        int w = view.getDrawable().getIntrinsicWidth();
        int h = view.getDrawable().getIntrinsicHeight();
        View[] buttons = {b.button11, b.button34, b.button43, b.button916, b.button169, b.buttonFree,
                b.buttonCustom, b.buttonCircle};
        // Ratios line up with the buttons in order: free keeps the image's own shape (400 by 300
        // would give 1.33), custom is checked as 7:5, and circle as square.
        float[] ratios = {1, 3 / 4f, 4 / 3f, 9 / 16f, 16 / 9f, (float) w / h, 7 / 5f, 1};
        Bitmap cut = null;
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            cut = view.getCroppedBitmap();
            assertEquals(ratios[i], (float) cut.getWidth() / cut.getHeight(), 0.02f);
            // The crop frame must fill the image along at least one side.
            assertTrue(cut.getWidth() == w || cut.getHeight() == h);
        }
        // The last button was circle, so the corner outside the circle is transparent and the
        // centre is opaque.
        assertEquals(0, Color.alpha(cut.getPixel(1, 1)));
        assertEquals(255, Color.alpha(cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2)));
        b.layRotateLeft.performClick();
        // Rotating left swaps intrinsic width and height, and rotating right turns them back.
        assertEquals(Arrays.asList(h, w), Arrays.asList(view.getDrawable().getIntrinsicWidth(), view.getDrawable().getIntrinsicHeight()));
        b.layRotateRight.performClick();
        assertEquals(w, view.getDrawable().getIntrinsicWidth());
        b.button34.performClick();
        saved(crop, 3 / 4f);
        b.button169.performClick();
        saved(crop, 16 / 9f);
        b.layRotateRight.performClick();
        b.buttonFree.performClick();
        // After one more right rotation the image is h by w, so a free crop saves at h/w.
        saved(crop, (float) h / w);
    }

    /**
     * Done writes the crop into crop_folder_name under the app folder and stores its path in
     * croshareuri; the file must keep the ratio within 0.02, fit the screen and be followed by
     * BeautyActivity.
     */
    private void saved(CropActivity crop, float ratio) {
        crop.binding.imgDone.performClick();
        File file = new File(MyHelperClass.croshareuri);
        assertEquals(new File(app, MyHelperClass.crop_folder_name), file.getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertEquals(ratio, (float) saved.getWidth() / saved.getHeight(), 0.02f);
        DisplayMetrics screen = crop.getResources().getDisplayMetrics();
        assertTrue(saved.getWidth() <= screen.widthPixels && saved.getHeight() <= screen.heightPixels);
        assertEquals(BeautyActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
    }

    private MyPhotosActivity album() {
        start.findViewById(R.id.myalbum).performClick();
        return next(start, MyPhotosActivity.class);
    }

    @Test
    public void albumListsLargeJpegAndPngOnly() throws Exception {
        MyPhotosActivity empty = album();
        // Before any image exists the album shows the empty message instead of the grid.
        assertEquals(View.VISIBLE, empty.binding.tvNoScannedImages.getVisibility());
        assertEquals(View.GONE, empty.binding.gridMyPhotos.getVisibility());
        File jpg = photo(app, "a.jpg", 60, 60);
        File png = photo(app, "b.png", 60, 60);
        // A 900-byte jpg and a 5000-byte txt file must both be left out, so only the two real
        // images qualify.
        Files.write(new File(app, "tiny.jpg").toPath(), new byte[900]);
        Files.write(new File(app, "notes.txt").toPath(), new byte[5000]);
        MyPhotosActivity full = album();
        // imageList is static and is read only after album() has built the screen.
        assertEquals(new HashSet<>(Arrays.asList(jpg.getPath(), png.getPath())), new HashSet<>(MyPhotosActivity.imageList));
        assertEquals(2, full.binding.gridMyPhotos.getAdapter().getCount());
        assertEquals(View.VISIBLE, full.binding.gridMyPhotos.getVisibility());
        assertEquals(View.GONE, full.binding.tvNoScannedImages.getVisibility());
    }

    @Test
    public void tappingAPhotoPagesFromIt() throws Exception {
        photo(app, "a.jpg", 60, 60);
        photo(app, "b.jpg", 60, 60);
        MyPhotosActivity album = album();
        // Tapping position 1 must open the pager on the second of the two photos.
        album.binding.gridMyPhotos.performItemClick(null, 1, 1);
        ViewPager pager = next(album, FullScreenViewActivity.class).findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    private AlertDialog tile(MyPhotosActivity album, int icon, int button) {
        GridView grid = album.binding.gridMyPhotos;
        // getView builds the tile for position 0 directly, so its icon can be clicked without
        // laying out the grid.
        grid.getAdapter().getView(0, null, grid).findViewById(icon).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(button).performClick();
        // Runs anything the button queued on the main looper before the caller's checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        return ask;
    }

    @Test
    public void shareAsksThenScansTheFile() throws Exception {
        File a = photo(app, "a.jpg", 60, 60);
        MyPhotosActivity album = album();
        tile(album, R.id.imgShare, AlertDialog.BUTTON_NEGATIVE);
        // Declining must not scan; accepting must scan exactly that file's path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        tile(album, R.id.imgShare, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Collections.singleton(a.getPath()), ShadowMediaScannerConnection.getSavedPaths());
    }

    @Test
    public void deleteAsksThenRemovesFileAndTile() throws Exception {
        File a = photo(app, "a.jpg", 60, 60);
        File b = photo(app, "b.jpg", 60, 60);
        MyPhotosActivity album = album();
        tile(album, R.id.imgDelete, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(a.exists() && b.exists());
        tile(album, R.id.imgDelete, AlertDialog.BUTTON_POSITIVE);
        // Either file may sit at position 0, so XOR checks that exactly one was deleted.
        assertTrue(a.exists() ^ b.exists());
        assertEquals(1, album.binding.gridMyPhotos.getAdapter().getCount());
        tile(album, R.id.imgDelete, AlertDialog.BUTTON_POSITIVE);
        // Deleting the last photo must switch the screen back to the empty message.
        assertFalse(a.exists() || b.exists());
        assertEquals(View.VISIBLE, album.binding.tvNoScannedImages.getVisibility());
        assertEquals(View.GONE, album.binding.gridMyPhotos.getVisibility());
    }
}
