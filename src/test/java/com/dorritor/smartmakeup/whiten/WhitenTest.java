/*
 * Robolectric tests of WhitenActivity's whiten brush, erase, zoom, done and back, run with native
 * graphics so the pixels are real. open() writes a photo, opens BeautyActivity on it, clicks its
 * whiten entry and builds a WhitenActivity from the intent that click started. It keeps the
 * bitmaps of that activity's two image views as orig and work. Each test sends drag() gestures and
 * then compares pixels of those bitmaps.
 */
package com.dorritor.smartmakeup.whiten;

import static android.graphics.Color.*;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.dorritor.smartmakeup.TestSupport;
import com.dorritor.smartmakeup.activity.BeautyActivity;
import com.dorritor.smartmakeup.activity.WhitenActivity;
import com.dorritor.smartmakeup.databinding.ActivityWhitenBinding;
import com.dorritor.smartmakeup.utils.MyHelperClass;

import it.sephiroth.android.library.imagezoom.graphics.IBitmapDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WhitenTest.Media.class)
public class WhitenTest {
    /** Robolectric's MediaStore getBitmap is blank; this reads the file. */
    @Implements(MediaStore.Images.Media.class)
    public static class Media {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws Exception {
            return BitmapFactory.decodeStream(resolver.openInputStream(uri));
        }
    }

    private BeautyActivity beauty;
    private Intent started;
    private ActivityWhitenBinding b;
    private Bitmap orig, work;

    @Before
    public void open() throws Exception {
        File dir = Environment.getExternalStorageDirectory();
        // Sets the app's static temp folder and input photo path, which must be in place before
        // BeautyActivity is built below.
        MyHelperClass.TEMP_FOLDER_NAME = new File(dir, MyHelperClass.app_name + "/temp").getPath();
        MyHelperClass.croshareuri = TestSupport.photo(dir, "face.jpg", 320, 400).getPath();
        beauty = Robolectric.buildActivity(BeautyActivity.class).setup().get();
        // Waits until BeautyActivity's static landmark list holds 68 points before the whiten
        // entry is clicked.
        TestSupport.await(() -> BeautyActivity.faceLandPoints.size() == 68);
        beauty.binding.linMainWhiten.performClick();
        // The whiten click starts WhitenActivity for a result. Its intent is kept so whiten() can
        // build more instances from it and the done test can hand a result back to the same
        // request.
        started = shadowOf(beauty).getNextStartedActivityForResult().intent;
        b = whiten().binding;
        // The tests read these bitmap objects after drawing, so they rely on the activity painting
        // into the same bitmaps in place.
        orig = bmp(b.mViewWhite2);
        work = bmp(b.mViewWhite1);
    }

    private WhitenActivity whiten() {
        return Robolectric.buildActivity(WhitenActivity.class, started).setup().get();
    }

    private static Bitmap bmp(ImageView view) {
        return ((IBitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static int mid(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Drags across the middle of v, or spreads two fingers there. */
    private static void drag(View v, boolean pinch) {
        PointerCoords[] p = {new PointerCoords(), new PointerCoords()};
        for (int i = 0; i < 7; i++) {
            // A plain drag moves finger 0 in 15 px steps from 40 px left of centre to 50 px right
            // of it. A pinch moves finger 0 left and finger 1 right, so the gap between them grows
            // from 80 px at i = 0 to 260 px at i = 6.
            p[0].x = v.getWidth() / 2f - 40 + (pinch ? -15 : 15) * i;
            p[1].x = v.getWidth() / 2f + 40 + 15 * i;
            p[0].y = p[1].y = v.getHeight() / 2f;
            // In a pinch, 256 is pointer index 1 shifted by ACTION_POINTER_INDEX_SHIFT (8), which
            // marks the second finger as the one going down.
            int action = i == 0 ? ACTION_DOWN : i == 1 && pinch ? ACTION_POINTER_DOWN | 256 : i == 6 ? ACTION_UP : ACTION_MOVE;
            // A pinch reports two pointers on events 1 to 5 and one on the first and last event,
            // since 6 % 6 is 0. obtain uses only the first n coordinates.
            int n = pinch && i % 6 > 0 ? 2 : 1;
            v.dispatchTouchEvent(obtain(0, 10 * i, action, n, new int[]{0, 1}, p, 0, 1, 1, 0, 0, 0, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void whitenBrushesWhiter() {
        assertTrue(b.imgWhiten.isSelected() && b.txtWhiten.isSelected() && !b.imgWhiteErase.isSelected()
                && !b.txtWhiteErase.isSelected() && !b.imgWhiteZoom.isSelected() && !b.txtWhiteZoom.isSelected());
        drag(b.mViewWhite1, false);
        int o = mid(orig), w = mid(work);
        // Whitening must raise the middle pixel by more than 30 summed channel levels and cut
        // red's lead over blue by more than 20.
        assertTrue(red(w) + green(w) + blue(w) > red(o) + green(o) + blue(o) + 30);
        assertTrue(red(w) - blue(w) < red(o) - blue(o) - 20);
        assertEquals(orig.getPixel(160, 120), work.getPixel(160, 120));
    }

    @Test
    public void eraseRestoresTheOriginal() {
        drag(b.mViewWhite1, false);
        ((View) b.imgWhiteErase.getParent()).performClick();
        assertTrue(b.imgWhiteErase.isSelected() && b.txtWhiteErase.isSelected() && !b.txtWhiten.isSelected());
        drag(b.mViewWhite1, false);
        assertEquals(mid(orig), mid(work));
    }

    @Test
    public void zoomShowsResultWithoutPainting() {
        drag(b.mViewWhite1, false);
        b.linWhiteZoom.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(b.touchImage.isShown() && !b.mViewWhite1.isShown() && bmp(b.touchImage).sameAs(work));
        assertTrue(b.txtWhiteZoom.isSelected() && !b.txtWhiten.isSelected());
        Bitmap before = work.copy(Bitmap.Config.ARGB_8888, false);
        drag(b.touchImage, true);
        assertTrue(b.touchImage.getScale() > 1.2f);
        // With zoom selected, touches sent straight to the hidden painting view must leave work
        // unchanged. Once erase is chosen, the same drag brings back original pixels where
        // whitening was, so work then differs from the whitened copy.
        drag(b.mViewWhite1, false);
        assertTrue(work.sameAs(before));
        ((View) b.imgWhiteErase.getParent()).performClick();
        drag(b.mViewWhite1, false);
        assertFalse(work.sameAs(before));
    }

    @Test
    public void doneReturnsPhotoBackNothing() {
        drag(b.mViewWhite1, false);
        int w = mid(work);
        WhitenActivity w1 = (WhitenActivity) b.getRoot().getContext();
        b.linWhiteDone.performClick();
        // Done returns result code 500. Passing that code and intent back to BeautyActivity must
        // show a middle pixel close to the whitened one, within a small colour tolerance.
        assertEquals(500, shadowOf(w1).getResultCode());
        shadowOf(beauty).receiveResult(started, 500, shadowOf(w1).getResultIntent());
        int shown = mid(((BitmapDrawable) beauty.binding.mainBitmap.getDrawable()).getBitmap());
        assertTrue(Math.abs(red(shown) - red(w)) + Math.abs(blue(shown) - blue(w)) < 16);

        WhitenActivity again = whiten();
        again.binding.imgBack.performClick();
        // A fresh instance left with the back button finishes with code 0 (RESULT_CANCELED) and no
        // result intent.
        assertTrue(again.isFinishing() && shadowOf(again).getResultCode() == 0);
        assertNull(shadowOf(again).getResultIntent());
    }
}
