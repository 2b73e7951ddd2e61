/*
 * Checks the photo editor that follows the makeup screen. It covers filter thumbnails, the
 * add-text dialog with its font and colour pickers, sticker gestures, and saving the result. setUp
 * puts a plain 200x200 blue bitmap in the shared makeup_edit_bmap before building the activity. It
 * also resets the shared text colour, which an earlier test may have left red. The helpers map
 * sticker-local points through the sticker's matrix and send one-step drags to the sticker view,
 * so gestures can be aimed at corners and checked in view coordinates.
 */
package com.dorritor.smartmakeup.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritor.smartmakeup.R;
import com.dorritor.smartmakeup.TestSupport;
import com.dorritor.smartmakeup.activity.EditActivity;
import com.dorritor.smartmakeup.activity.MyPhotosActivity;
import com.dorritor.smartmakeup.activity.ThankYouActivity;
import com.dorritor.smartmakeup.databinding.DialogAddTextBinding;
import com.dorritor.smartmakeup.textsticker.AppConst;
import com.dorritor.smartmakeup.textsticker.Sticker;
import com.dorritor.smartmakeup.textsticker.TextStickerView;
import com.dorritor.smartmakeup.utils.MyHelperClass;
import com.zomato.photofilters.FilterPack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Native graphics gives real pixels for the filter and saved-file checks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
    private Bitmap photo;
    private EditActivity edit;
    private TextStickerView stickers;

    @Before
    public void setUp() {
        // As BeautyActivity's Done: the made-up photo in makeup_edit_bmap, then the editor.
        photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(40, 80, 160));
        MyHelperClass.makeup_edit_bmap = photo;
        AppConst.color = Color.WHITE;
        edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        // Runs work the activity posted during setup, so the lists and views are laid out before
        // they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        stickers = edit.findViewById(R.id.stickerView);
    }

    @Test
    public void filterThumbnailFiltersTheUnfilteredPhoto() {
        RecyclerView list = edit.findViewById(R.id.rvFilters);
        ImageView image = edit.findViewById(R.id.imgPhoto);
        // There is one thumbnail per filter in the pack. Before any tap the image shows the very
        // input bitmap.
        assertEquals(FilterPack.getFilterPack().size(), list.getAdapter().getItemCount());
        assertSame(photo, shown(image));
        list.getChildAt(1).performClick();
        int mono = shown(image).getPixel(100, 100);
        // The filter at position 1 must leave the centre pixel's red and blue within 2 of each
        // other.
        assertEquals(Color.red(mono), Color.blue(mono), 2);
        list.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Filter 4 runs on the original photo, not on the already filtered one. Its centre pixel
        // equals the pack's filter 4 applied to the unfiltered bitmap.
        assertEquals(FilterPack.getFilterPack().get(4).processFilter(photo).getPixel(100, 100),
                shown(image).getPixel(100, 100));
        assertTrue(list.getChildAt(4).isSelected());
        // Only the last tapped thumbnail stays selected.
        assertFalse(list.getChildAt(1).isSelected() || list.getChildAt(0).isSelected());
    }

    @Test
    public void addTextDialogPutsThePreviewOnThePhoto() {
        DialogAddTextBinding dialog = openAddText();
        TextView preview = (TextView) dialog.frameTextview.getChildAt(0);
        dialog.etText.setText("Hi");
        assertEquals("Hi", preview.getText().toString());
        dialog.rvFontStyle.getChildAt(1).performClick();
        Typeface font = preview.getTypeface();
        dialog.rvFontStyle.getChildAt(0).performClick();
        // Font 1 differs from the default, and font 0 restores Typeface.DEFAULT.
        assertTrue(font != Typeface.DEFAULT && preview.getTypeface() == Typeface.DEFAULT);

        dialog.tvPickColor.performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker's first child holds the swatches; index 3 is the red one.
        View red = ((ViewGroup) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0)).getChildAt(3);
        red.performClick();
        assertEquals(Color.RED, ((ColorDrawable) red.getBackground()).getColor());
        // The swatch tap sets the shared colour at once. The preview is checked only after OK is
        // pressed.
        assertEquals(Color.RED, AppConst.color);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, preview.getCurrentTextColor());
        dialog.tvPickColor.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel closes the picker.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        dialog.etText.setText(" ");
        dialog.btnAdd.performClick();
        // Text of only whitespace is refused with a toast and adds no sticker.
        assertEquals(edit.getString(R.string.edit_enter_text), ShadowToast.getTextOfLatestToast());
        assertNull(stickers.getCurrentSticker());
        dialog.etText.setText("Hi");
        dialog.btnAdd.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Accepted text closes the dialog and becomes a sticker drawn from AppConst.bitmap, with
        // AppConst.text set.
        assertSame(AppConst.bitmap, stickers.getCurrentSticker().getBitmap());
        assertEquals("Hi", AppConst.text);

        // The close icon dismisses the dialog without adding anything.
        openAddText().imgClose.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void stickerDragsFlipsZoomsAndIsDeleted() {
        stickers.addSticker(Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888));
        Sticker sticker = stickers.getCurrentSticker();
        float[] centre = at(sticker, 40, 20);
        // A drag from the centre moves the whole sticker by (30, 15).
        drag(centre[0], centre[1], centre[0] + 30, centre[1] + 15);
        assertEquals(centre[0] + 30, at(sticker, 40, 20)[0], 0.01f);
        assertEquals(centre[1] + 15, at(sticker, 40, 20)[1], 0.01f);

        float[] topRight = at(sticker, 80, 0);
        drag(topRight[0], topRight[1], topRight[0], topRight[1]);
        // A tap on the top-right corner flips the sticker horizontally, so local (0, 0) lands
        // where (80, 0) was.
        assertEquals(topRight[0], at(sticker, 0, 0)[0], 0.01f);
        assertEquals(topRight[1], at(sticker, 0, 0)[1], 0.01f);

        // The zoom corner, bottom right, dragged a quarter turn on at twice the distance from the centre.
        Sticker[] zoomed = new Sticker[1];
        stickers.setOnStickerOperationListener(s -> zoomed[0] = s);
        float[] c = at(sticker, 40, 20);
        float[] corner = at(sticker, 80, 40);
        float toX = c[0] - 2 * (corner[1] - c[1]);
        // Turning the centre-to-corner vector (dx, dy) a quarter turn gives (-dy, dx), and it is
        // doubled. A corner offset of (40, 20) puts the target at centre + (-40, 80).
        float toY = c[1] + 2 * (corner[0] - c[0]);
        drag(corner[0], corner[1], toX, toY);
        assertEquals(toX, at(sticker, 80, 40)[0], 0.1f);
        assertEquals(toY, at(sticker, 80, 40)[1], 0.1f);
        // The corner lands on the target while the centre stays put, so the sticker was scaled and
        // turned, not moved, and the listener received it.
        assertEquals(c[0], at(sticker, 40, 20)[0], 0.1f);
        assertSame(sticker, zoomed[0]);

        float[] delete = at(sticker, 0, 0);
        // A tap on the local top-left corner removes the sticker.
        drag(delete[0], delete[1], delete[0], delete[1]);
        assertNull(stickers.getCurrentSticker());
        drag(c[0], c[1], c[0], c[1]);
        // A tap where the sticker was then selects nothing.
        assertNull(stickers.getCurrentSticker());
    }

    @Test
    public void saveWritesPhotoWithStickersIntoAppFolder() {
        Bitmap yellow = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        yellow.eraseColor(Color.YELLOW);
        stickers.addSticker(yellow);
        // The yellow sticker is placed over the middle of the photo, where the saved file is
        // sampled below.
        edit.findViewById(R.id.btnSave).performClick();

        File folder = new File(Environment.getExternalStorageDirectory(), MyHelperClass.app_name);
        MyPhotosActivity.imageList.clear();
        // imageList is static, so it is cleared before listing the app folder. Exactly one saved
        // file must be found.
        MyPhotosActivity.listAllImages(folder);
        assertEquals(1, MyPhotosActivity.imageList.size());
        String path = MyPhotosActivity.imageList.get(0);
        assertTrue(path.endsWith(".jpg") && ShadowMediaScannerConnection.getSavedPaths().contains(path));
        Bitmap saved = BitmapFactory.decodeFile(path);
        // The file is saved at the photo's own 200-pixel width, not at the view's size.
        assertEquals(200, saved.getWidth());
        assertTrue(near(saved.getPixel(100, 100), Color.YELLOW));
        // The sticker is composited at the centre, while a corner keeps the photo's blue.
        assertTrue(near(saved.getPixel(5, 5), Color.rgb(40, 80, 160)));
        // No border (white) and no icon colours anywhere.
        int[] marks = {Color.WHITE, 0xFFE53935, 0xFF1E88E5, 0xFF8E24AA, 0xFF43A047};
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                for (int mark : marks) {
                    assertFalse(x + "," + y, near(saved.getPixel(x, y), mark));
                }
            }
        }
        // Saving then starts the thank-you screen.
        TestSupport.next(edit, ThankYouActivity.class);
    }

    private DialogAddTextBinding openAddText() {
        edit.findViewById(R.id.btnAddText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // btnAdd's parent is the root of the dialog layout, which the binding needs.
        return DialogAddTextBinding.bind((View) ShadowDialog.getLatestDialog().findViewById(R.id.btnAdd).getParent());
    }

    private static Bitmap shown(ImageView image) {
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    private static float[] at(Sticker sticker, float x, float y) {
        float[] point = {x, y};
        // Maps a sticker-local point to view coordinates through the sticker's current matrix.
        sticker.getMatrix().mapPoints(point);
        return point;
    }

    /**
     * Sends down at the start, one move to the end and up there. When start and end match, this is
     * a tap.
     */
    private void drag(float x, float y, float toX, float toY) {
        stickers.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        stickers.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        stickers.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private static boolean near(int a, int b) {
        // Each channel must be within 39, which leaves room for JPEG error.
        return Math.abs(Color.red(a) - Color.red(b)) < 40 && Math.abs(Color.green(a) - Color.green(b)) < 40
                && Math.abs(Color.blue(a) - Color.blue(b)) < 40;
    }
}
