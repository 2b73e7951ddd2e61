/*
 * Drives each makeup editor opened from BeautyActivity on a generated face photo and judges the
 * saved result by its pixels. setUp points the helper's temp folder and source path at
 * Robolectric's external storage, builds the beauty screen, waits for 68 landmarks and keeps a
 * copy of the loaded photo. edit opens one tool, picks a swatch or blur level, presses Done, hands
 * the result back to the beauty screen and decodes the saved file into out. The tests then compare
 * photo and out around averaged landmarks with toward and detail.
 */
package com.dorritor.smartmakeup.makeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.dorritor.smartmakeup.R;
import com.dorritor.smartmakeup.TestSupport;
import com.dorritor.smartmakeup.activity.BeautyActivity;
import com.dorritor.smartmakeup.activity.BlurActivity;
import com.dorritor.smartmakeup.activity.EyesActivity;
import com.dorritor.smartmakeup.activity.LipBlushFoundationActivity;
import com.dorritor.smartmakeup.utils.MyHelperClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakeupEditorsTest {
    private BeautyActivity beauty;
    private Bitmap photo;
    private Bitmap out;
    /**
     * Colour of the last tapped swatch, read in edit and used by toward; the blur test never sets
     * or reads it.
     */
    private int colour;

    @Before
    public void setUp() throws Exception {
        File dir = Environment.getExternalStorageDirectory();
        // Set before the activity is built so that edit can check that every saved path starts
        // with this folder.
        MyHelperClass.TEMP_FOLDER_NAME = new File(dir, MyHelperClass.app_name + "/temp").getPath();
        // croshareuri is the file BeautyActivity loads, a face.jpg written by TestSupport.photo
        // with sizes 400 and 500.
        MyHelperClass.croshareuri = TestSupport.photo(dir, "face.jpg", 400, 500).getPath();
        beauty = Robolectric.buildActivity(BeautyActivity.class).setup().get();
        // await polls until all 68 landmarks exist, because at() indexes into them by number.
        TestSupport.await(() -> BeautyActivity.faceLandPoints.size() == 68);
        // A copy is kept because edit asserts that the old makeup_edit_bmap gets recycled, which
        // would leave photo unreadable.
        photo = MyHelperClass.makeup_edit_bmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    /** Opens tool's editor, taps swatch choice (or sets the blur to it), presses Done, hands the result to beauty. */
    private <T extends Activity> T edit(View tool, Class<T> type, int code, int choice) {
        tool.performClick();
        T editor = TestSupport.next(beauty, type);
        // The blur editor has a seek bar instead of a swatch row, so choice becomes its progress
        // value.
        if (type == BlurActivity.class) {
            ((SeekBar) editor.findViewById(R.id.seekBlur)).setProgress(choice);
        } else {
            // choice picks a child of the swatch row, and its ColorDrawable background gives the
            // colour that toward measures against.
            View view = ((ViewGroup) editor.findViewById(R.id.linColors)).getChildAt(choice);
            colour = ((ColorDrawable) view.getBackground()).getColor();
            view.performClick();
        }
        editor.findViewById(R.id.imgDone).performClick();
        // The tests pass 200 for lip, blush and foundation, 100 for eyes and 400 for blur, and
        // each editor must return that code.
        assertEquals(code, shadowOf(editor).getResultCode());
        String path = shadowOf(editor).getResultIntent().getData().getPath();
        assertTrue(editor.isFinishing() && path.startsWith(MyHelperClass.TEMP_FOLDER_NAME));
        Bitmap old = MyHelperClass.makeup_edit_bmap;
        // Delivers the editor's result to beauty, matched by the editor's launch intent, as
        // onActivityResult would receive it.
        shadowOf(beauty).receiveResult(editor.getIntent(), code, shadowOf(editor).getResultIntent());
        // Robolectric's MediaStore.getBitmap gives a blank bitmap: the pixels are read from the file,
        // and the next tool opens that file.
        assertTrue(old.isRecycled() && shown(beauty.binding.mainBitmap) == MyHelperClass.makeup_edit_bmap);
        // Opening the eye tool again reveals, through its imagePath extra, the file beauty now
        // treats as the current photo.
        beauty.binding.linMainEye.performClick();
        assertEquals(path, shadowOf(beauty).getNextStartedActivity().getStringExtra("imagePath"));
        out = BitmapFactory.decodeFile(path);
        assertEquals(photo.getWidth(), out.getWidth());
        // A corner pixel that changed by less than 12 in total over three channels shows the edit
        // stayed on the face.
        assertTrue("corner", diff(out.getPixel(3, 3), photo.getPixel(3, 3)) < 12);
        return editor;
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The average of the landmarks (repeat one to weight it). */
    private static int[] at(int... index) {
        // Each coordinate is divided by the count before it is added, so at(1, 1, 31, 41) gives
        // landmark 1 half the weight and pulls the point toward it; the result is cut to whole
        // pixels.
        float x = 0;
        float y = 0;
        for (int i : index) {
            PointF p = BeautyActivity.faceLandPoints.get(i).point;
            x += p.x / index.length;
            y += p.y / index.length;
        }
        return new int[]{(int) x, (int) y};
    }

    private static int diff(int a, int b) {
        int d = 0;
        // Shifts 0, 8 and 16 take the blue, green and red bytes; alpha is ignored, so the sum runs
        // from 0 to 765.
        for (int s = 0; s < 24; s += 8) {
            d += Math.abs((a >> s & 255) - (b >> s & 255));
        }
        return d;
    }

    /** How far the pixel at p moved toward the chosen colour. */
    private int toward(int[] p) {
        // Positive when out is nearer to colour than photo was: a pixel 300 away that ends 100
        // away gives 200.
        return diff(photo.getPixel(p[0], p[1]), colour) - diff(out.getPixel(p[0], p[1]), colour);
    }

    /** Red range over a 6x6 patch at p: the skin's texture. */
    private static int detail(Bitmap b, int[] p) {
        int min = 255;
        int max = 0;
        for (int i = 0; i < 36; i++) {
            // i walks the patch row by row, column i % 6 and row i / 6 from p, and bits 16 to 23
            // hold the red channel.
            int red = b.getPixel(p[0] + i % 6, p[1] + i / 6) >> 16 & 255;
            min = Math.min(min, red);
            max = Math.max(max, red);
        }
        return max - min;
    }

    @Test
    public void lipColourFillsLipsButNotMouth() {
        edit(beauty.binding.linMainColor, LipBlushFoundationActivity.class, 200, 1);
        // In the 68-point layout 51/62 and 57/66 average to points on the upper and lower lip,
        // while 62/66 falls between the lips and must barely change.
        assertTrue(toward(at(51, 62)) > 80 && toward(at(57, 66)) > 80);
        assertTrue(Math.abs(toward(at(62, 66))) < 20);
    }

    @Test
    public void blushOnEachCheekFadingOut() {
        edit(beauty.binding.linMainBlush, LipBlushFoundationActivity.class, 200, 0);
        assertTrue(toward(at(1, 31, 41)) > 40 && toward(at(15, 35, 46)) > 40);
        // Adding a second weight on landmark 1 moves the point toward the face edge, where the
        // blush must be weaker; landmark 30 on the nose must stay as it was.
        assertTrue(toward(at(1, 31, 41)) > toward(at(1, 1, 31, 41)) && Math.abs(toward(at(30))) < 20);
    }

    @Test
    public void foundationTintsInsideFaceOutline() {
        edit(beauty.binding.linMainFoundation, LipBlushFoundationActivity.class, 200, 7);
        assertTrue(toward(at(29)) > 60 && toward(at(3, 31)) > 60);
    }

    @Test
    public void eyeShadowOverUpperLids() {
        edit(beauty.binding.linMainEye, EyesActivity.class, 100, 2);
        // Three parts eye landmark to one part brow landmark lands just above the eye, on the
        // upper lid.
        assertTrue(toward(at(37, 37, 37, 19)) > 60 && toward(at(44, 44, 44, 24)) > 60);
        assertTrue(Math.abs(toward(at(30))) < 20);
    }

    @Test
    public void blurSmoothsSkinMoreAsSeekBarRises() {
        BlurActivity blur = edit(beauty.binding.linMainBlur1, BlurActivity.class, 400, 12);
        int[] nose = at(29);
        // The nose patch must show texture at first and keep less than a quarter of it after blur
        // level 12.
        assertTrue(detail(photo, nose) > 20 && detail(out, nose) < detail(photo, nose) / 4);
        SeekBar seek = blur.findViewById(R.id.seekBlur);
        ImageView view = blur.findViewById(R.id.imgPhoto);
        // The preview updates as the seek bar moves: level 1 must smooth less than 12, and level 0
        // must show the original pixels.
        seek.setProgress(1);
        int light = detail(shown(view), nose);
        seek.setProgress(0);
        assertTrue(light > detail(out, nose) && shown(view).sameAs(photo));
    }

    @Test
    public void backReturnsNothingAndKeepsPhoto() {
        Bitmap before = shown(beauty.binding.mainBitmap);
        beauty.binding.linMainEye.performClick();
        EyesActivity eyes = TestSupport.next(beauty, EyesActivity.class);
        eyes.findViewById(R.id.imgBack).performClick();
        // Back must finish with RESULT_CANCELED and no result intent, and passing that to beauty
        // must leave the same bitmap object shown.
        assertTrue(eyes.isFinishing() && shadowOf(eyes).getResultIntent() == null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(eyes).getResultCode());
        shadowOf(beauty).receiveResult(eyes.getIntent(), Activity.RESULT_CANCELED, null);
        assertSame(before, shown(beauty.binding.mainBitmap));
    }
}
