/*
 * Checks the makeup screen end to end under Robolectric. It covers loading a cropped photo and
 * finding a face on it, handing the photo to each editor and taking results back, passing the
 * finished picture on, and clearing up on back. Each test sets the crop path in the shared helper
 * before the activity is built. It then polls until the loading dialog closes. setUp points the
 * temp folder at the emulated external storage, so every test writes there.
 */
package com.dorritor.smartmakeup.beauty;

import static com.dorritor.smartmakeup.TestSupport.await;
import static com.dorritor.smartmakeup.TestSupport.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.dorritor.smartmakeup.R;
import com.dorritor.smartmakeup.activity.BeautyActivity;
import com.dorritor.smartmakeup.activity.BeautyActivity.Options;
import com.dorritor.smartmakeup.activity.BlurActivity;
import com.dorritor.smartmakeup.activity.EditActivity;
import com.dorritor.smartmakeup.activity.EyesActivity;
import com.dorritor.smartmakeup.activity.LipBlushFoundationActivity;
import com.dorritor.smartmakeup.activity.WhitenActivity;
import com.dorritor.smartmakeup.databinding.ActivityBeautyBinding;
import com.dorritor.smartmakeup.utils.Landmark;
import com.dorritor.smartmakeup.utils.MyHelperClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dmax.dialog.SpotsDialog;

/**
 * Native graphics mode makes bitmaps, canvases and pixel reads real, which the size checks below
 * rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeautyFlowTest {
    private File temp;

    @Before
    public void setUp() {
        temp = new File(Environment.getExternalStorageDirectory(), MyHelperClass.app_name + "/temp");
        // TEMP_FOLDER_NAME is fixed when the helper class loads. It is reset from this run's
        // external storage root so the screen and the test agree on one folder.
        MyHelperClass.TEMP_FOLDER_NAME = temp.getPath();
    }

    private BeautyActivity open(String crop) throws Exception {
        // The screen reads this path when it is created, so it must be set before the build.
        MyHelperClass.croshareuri = crop;
        BeautyActivity beauty = Robolectric.buildActivity(BeautyActivity.class).setup().get();
        // A SpotsDialog showing right after setup proves the load started.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SpotsDialog);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return beauty;
    }

    private BeautyActivity open() throws Exception {
        // Writes a 300x400 test face into the Crop folder beside temp: a 3:4 photo.
        return open(photo(new File(temp.getParentFile(), MyHelperClass.crop_folder_name), "c.jpeg", 300, 400).getPath());
    }

    private static Bitmap shown(BeautyActivity beauty) {
        return ((BitmapDrawable) beauty.binding.mainBitmap.getDrawable()).getBitmap();
    }

    @Test
    public void detectsTheFaceOnTheScaledCrop() throws Exception {
        BeautyActivity beauty = open();
        Bitmap photo = shown(beauty);
        // The crop is scaled to screen width, keeping 3:4. A 300x400 photo on a 320-pixel-wide
        // screen becomes 320x427, within one pixel.
        assertEquals(beauty.getResources().getDisplayMetrics().widthPixels, photo.getWidth());
        assertEquals(photo.getWidth() * 4 / 3f, photo.getHeight(), 1);
        assertEquals(68, BeautyActivity.faceLandPoints.size());
        Rect bounds = new Rect(0, 0, photo.getWidth(), photo.getHeight());
        // All 68 landmarks must be present in model order, each inside the shown bitmap.
        for (int i = 0; i < 68; i++) {
            Landmark mark = BeautyActivity.faceLandPoints.get(i);
            assertTrue(mark.index == i && bounds.contains((int) mark.point.x, (int) mark.point.y));
        }
        int[] box = BeautyActivity.mFaceRects;
        // mFaceRects holds left, top, right and bottom of the face box, and the activity's Rect
        // must agree with it.
        assertEquals(new Rect(box[0], box[1], box[2], box[3]), beauty.mRects);
        assertTrue(!beauty.mRects.isEmpty() && bounds.contains(beauty.mRects));
        File model = new File(beauty.getFilesDir(), "shape_detector.dat");
        assertTrue(model.length() > 0);
        // The landmark model is copied into app files on the first open. Overwriting it and
        // reopening shows that an existing file is not copied again.
        Files.write(model.toPath(), "kept".getBytes());
        open();
        assertEquals("kept", new String(Files.readAllBytes(model.toPath())));
    }

    @Test
    public void missingPhotoShowsNoFaceToast() throws Exception {
        // A path to a file that does not exist yields no face: a toast and an empty landmark list.
        BeautyActivity beauty = open(new File(temp, "gone.jpg").getPath());
        assertEquals(beauty.getString(R.string.text_find_face), ShadowToast.getTextOfLatestToast());
        assertTrue(BeautyActivity.faceLandPoints.isEmpty());
    }

    @Test
    public void toolsOpenEditorsAndTakeResults() throws Exception {
        BeautyActivity beauty = open();
        ActivityBeautyBinding b = beauty.binding;
        View[] tools = {b.linMainColor, b.linMainBlush, b.linMainFoundation, b.linMainEye, b.linMainWhiten,
                b.linMainBlur1};
        Class<?> lip = LipBlushFoundationActivity.class;
        // The arrays run in parallel: tool i opens editors[i] with request code codes[i] and
        // options[i] in the isBlushChecked extra. The three lip, blush and foundation tools share
        // one editor and differ only by option.
        Class<?>[] editors = {lip, lip, lip, EyesActivity.class, WhitenActivity.class, BlurActivity.class};
        int[] codes = {200, 200, 200, 100, 500, 400};
        Object[] options = {Options.LIPCOLOR, Options.BLUSH, Options.FOUNDATION, null, null, null};
        String path = MyHelperClass.croshareuri;
        for (int i = 0; i < tools.length; i++) {
            tools[i].performClick();
            ShadowActivity.IntentForResult started = shadowOf(beauty).getNextStartedActivityForResult();
            assertEquals(editors[i].getName(), started.intent.getComponent().getClassName());
            assertEquals(codes[i], started.requestCode);
            // Each editor gets the current photo path. After each accepted result that path
            // becomes the edited file, so the next tool must pass the new one on.
            assertEquals(path, started.intent.getStringExtra("imagePath"));
            assertEquals(options[i], started.intent.getSerializableExtra("isBlushChecked"));
            Bitmap before = shown(beauty);
            // A cancelled result (0) and a result without data must leave the shown bitmap in
            // place and unrecycled. The test answers with the request code as the result code.
            shadowOf(beauty).receiveResult(started.intent, 0, null);
            assertTrue(before == shown(beauty) && !before.isRecycled());
            shadowOf(beauty).receiveResult(started.intent, codes[i], null);
            assertTrue(before == shown(beauty) && !before.isRecycled());
            File edited = photo(temp, "e" + i + ".jpg", 100, 120);
            // Only a result carrying a file URI replaces the photo: the old bitmap is recycled and
            // the shared makeup_edit_bmap is shown.
            shadowOf(beauty).receiveResult(started.intent, codes[i], new Intent().setData(Uri.fromFile(edited)));
            // The host's MediaStore.Images.Media.getBitmap answers a blank 100x100 bitmap.
            assertTrue(before.isRecycled() && shown(beauty) == MyHelperClass.makeup_edit_bmap);
            path = edited.getPath();
        }
    }

    @Test
    public void doneHandsTrimmedPhotoToEditor() throws Exception {
        BeautyActivity beauty = open();
        View frame = beauty.binding.frameLayout1;
        Bitmap before = MyHelperClass.makeup_edit_bmap;
        List<Runnable> background = new ArrayList<>();
        // AsyncTask work is queued in this list instead of running, so the UI-thread part of Done
        // can be checked first.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        beauty.binding.imgDone.performClick();
        assertNotSame("the view is drawn on the UI thread", before, MyHelperClass.makeup_edit_bmap);
        // Runs the queued work, then waits for the editor to start.
        background.forEach(Runnable::run);
        await(() -> shadowOf(beauty).peekNextStartedActivity() != null);
        assertEquals(EditActivity.class.getName(), shadowOf(beauty).getNextStartedActivity().getComponent().getClassName());
        Bitmap done = MyHelperClass.makeup_edit_bmap;
        // The handed-on bitmap is the 300x400 photo fitted into the frame. For a 320x480 frame the
        // scale is min(1.067, 1.2) = 1.067, which gives about 320x427.
        float scale = Math.min(frame.getWidth() / 300f, frame.getHeight() / 400f);
        assertEquals(300 * scale, done.getWidth(), 2);
        assertEquals(400 * scale, done.getHeight(), 2);
    }

    @Test
    public void backClearsFaceAndTempFolder() throws Exception {
        BeautyActivity beauty = open();
        ContentResolver media = beauty.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "a.jpg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, MyHelperClass.app_name + "/temp/");
        // The row is created first and the file is then written at the row's DATA path, so one
        // temp file is indexed. b.jpg below exists on disk only.
        Uri row = media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Cursor data = media.query(row, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        data.moveToFirst();
        photo(temp, new File(data.getString(0)).getName(), 40, 40);
        data.close();
        File unindexed = photo(temp, "b.jpg", 40, 40);
        beauty.binding.imgBack.performClick();
        assertTrue(beauty.isFinishing() && BeautyActivity.faceLandPoints.isEmpty());
        // Back clears the shared bitmap and deletes the whole temp folder.
        assertTrue(MyHelperClass.makeup_edit_bmap == null && !temp.exists());
        data = media.query(row, null, null, null, null);
        // The indexed file's MediaStore row is removed as well.
        assertEquals(0, data.getCount());
        data.close();
        // Only the unindexed file is handed to the media scanner; the indexed one leaves the store
        // through its row.
        assertEquals(Collections.singleton(unindexed.getPath()), ShadowMediaScannerConnection.getSavedPaths());
    }
}
