package com.dorritor.smartmakeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** Shared by the tests: a test photo, waiting for background work, and following started screens. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Writes a JPEG: a textured skin-toned oval face in the middle of a blue background. */
    public static File photo(File dir, String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(40, 80, 160));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(220, 180, 150));
        canvas.drawOval(new RectF(width * 0.15f, height * 0.1f, width * 0.85f, height * 0.9f), paint);
        paint.setColor(Color.rgb(190, 150, 120));
        // A 2x2 darker dot every 4 px gives texture. Alternate 4-row bands shift by 2, so y=4
        // starts at x+2 and the dots stagger.
        for (int y = (int) (height * 0.1f); y < height * 0.9f; y += 4) {
            for (int x = (int) (width * 0.15f) + (y / 4 % 2) * 2; x < width * 0.85f; x += 4) {
                // Dots go only where the oval was painted, never on the blue background.
                if (bitmap.getPixel(x, y) != Color.rgb(40, 80, 160)) {
                    canvas.drawRect(x, y, x + 2, y + 2, paint);
                }
            }
        }
        // Creates the folder if it is missing; the result is ignored, so an unwritable folder
        // fails at the stream below.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** Runs the main looper and waits for background threads until done holds, at most 20 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Fixed 20-second deadline for the whole wait.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Idling the main looper runs callbacks posted from background threads; done is
            // checked after every pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // Fails instead of looping forever. The check comes after done, so a pass that
            // finishes just before the deadline still succeeds.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Gives background threads time to progress between passes.
            Thread.sleep(20);
        }
    }

    /** Checks that from started type last, and builds that screen from its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes and removes the latest started intent. If none was started, intent is null and the
        // next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
