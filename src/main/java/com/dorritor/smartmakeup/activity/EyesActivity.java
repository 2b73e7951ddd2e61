/*
 * Eye shadow editor. render copies the original photo and paints, over each eye, a closed band
 * that runs along the upper-lid landmarks and back through points halfway to the brow. The band
 * uses the swatch colour at partial alpha with a blurred edge. Done returns the result with code
 * 100.
 */
package com.dorritor.smartmakeup.activity;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Bundle;

import com.dorritor.smartmakeup.R;

/** Eye shadow: a soft band of the chosen colour over each upper lid. */
public class EyesActivity extends MakeupEditorActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_eyes, 100);
        setUpSwatches();
    }

    @Override
    Bitmap render(int colour) {
        Bitmap bitmap = copy();
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(colour);
        // Set after setColor, so alpha 130 of 255 replaces the swatch's own alpha.
        paint.setAlpha(130);
        // The edge blur grows with the face: 0.01 of its width plus 1, so a face 300 px wide gets
        // a radius of 4.
        paint.setMaskFilter(new BlurMaskFilter(faceWidth() * 0.01f + 1, BlurMaskFilter.Blur.NORMAL));
        // Lid landmarks 36 to 39 with brow landmarks 18 to 21 for one eye, and 42 to 45 with 22 to
        // 25 for the other.
        canvas.drawPath(lid(36, 18), paint);
        canvas.drawPath(lid(42, 22), paint);
        return bitmap;
    }

    /** Along the upper lid points eye..eye+3, then back halfway up to the brow points brow..brow+3. */
    private static Path lid(int eye, int brow) {
        Path path = new Path();
        path.moveTo(point(eye).x, point(eye).y);
        for (int i = 1; i < 4; i++) {
            path.lineTo(point(eye + i).x, point(eye + i).y);
        }
        for (int i = 3; i >= 0; i--) {
            PointF lid = point(eye + i);
            PointF top = point(brow + i);
            path.lineTo((lid.x + top.x) / 2, (lid.y + top.y) / 2);
        }
        path.close();
        return path;
    }
}
