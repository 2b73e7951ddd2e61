package com.dorritor.smartmakeup.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.SeekBar;

import com.dorritor.smartmakeup.R;

/** Smooths the skin: a blurred copy of the photo inside the face outline, its radius from the SeekBar. */
public class BlurActivity extends MakeupEditorActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 400 is the result code Done hands back to the caller of this editor.
        setUp(R.layout.activity_blur, 400);
        SeekBar seekBlur = findViewById(R.id.seekBlur);
        seekBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The SeekBar progress is the blur radius, so position 0 shows the photo
                // unblurred.
                show(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    Bitmap render(int radius) {
        // A radius of 0 would average one pixel with itself, so the original is returned as it is,
        // with no copy.
        if (radius == 0) {
            return original;
        }
        Bitmap bitmap = copy();
        Canvas canvas = new Canvas(bitmap);
        // The clip comes before the draw, so only pixels inside the face outline take the blur and
        // the rest keep the copy's pixels.
        canvas.clipPath(faceOutline());
        canvas.drawBitmap(boxBlur(original, radius), 0, 0, null);
        return bitmap;
    }

    /** A box blur of the given radius, across the rows and then down the columns. */
    private static Bitmap boxBlur(Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        int[] rows = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        // First pass: h rows of w pixels each, with rows w apart and pixels adjacent, written into
        // rows.
        blurLines(pixels, rows, h, w, w, 1, radius);
        // Second pass: w columns of h pixels each, with columns 1 apart and pixels w apart,
        // written back over pixels.
        blurLines(rows, pixels, w, h, 1, w, radius);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Averages each of count lines of length pixels over 2 * radius + 1 pixels with a running sum;
     * line n starts at n * lineStep and its pixels lie step apart. Past the ends the edge pixel repeats.
     */
    private static void blurLines(int[] in, int[] out, int count, int length, int lineStep, int step, int radius) {
        // The window holds the pixel plus radius on each side; radius 3 averages 7 pixels.
        int size = 2 * radius + 1;
        for (int line = 0; line < count; line++) {
            int start = line * lineStep;
            int red = 0;
            int green = 0;
            int blue = 0;
            // Primes the sum for pixel 0; the clamped indices count pixel 0 radius extra times in
            // place of the pixels before the line.
            for (int i = -radius; i <= radius; i++) {
                int p = in[start + Math.max(0, Math.min(length - 1, i)) * step];
                red += (p >> 16) & 255;
                green += (p >> 8) & 255;
                blue += p & 255;
            }
            for (int i = 0; i < length; i++) {
                // The pixel is written before the window slides. Alpha is always forced opaque,
                // and each average stays within 0 to 255.
                out[start + i * step] = 0xff000000 | (red / size) << 16 | (green / size) << 8 | blue / size;
                // The window moves from [i - radius, i + radius] to one step on, so pixel i +
                // radius + 1 enters, clamped to the last pixel.
                int add = in[start + Math.min(length - 1, i + radius + 1) * step];
                int drop = in[start + Math.max(0, i - radius) * step];
                red += ((add >> 16) & 255) - ((drop >> 16) & 255);
                green += ((add >> 8) & 255) - ((drop >> 8) & 255);
                blue += (add & 255) - (drop & 255);
            }
        }
    }
}
