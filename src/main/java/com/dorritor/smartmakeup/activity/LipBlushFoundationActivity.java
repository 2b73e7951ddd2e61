/*
 * Draws one of three makeups on a copy of the original photo, chosen by the Options value sent by
 * BeautyActivity. Lip colour fills the outer-lip polygon minus the inner mouth. Blush lays a
 * fading circle on each cheek. Any other value softly tints the whole face outline. All sizes
 * scale with faceWidth, and Done returns the result with code 200.
 */
package com.dorritor.smartmakeup.activity;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Bundle;

import com.dorritor.smartmakeup.R;

/** Lip colour, blush or foundation, as BeautyActivity chose with the isBlushChecked extra. */
public class LipBlushFoundationActivity extends MakeupEditorActivity {

    private BeautyActivity.Options option;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null, which matches neither LIPCOLOR nor BLUSH, so render falls
        // through to the foundation branch.
        option = (BeautyActivity.Options) getIntent().getSerializableExtra("isBlushChecked");
        setUp(R.layout.activity_lip_blush_foundation, 200);
        setUpSwatches();
    }

    @Override
    Bitmap render(int colour) {
        Bitmap bitmap = copy();
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(colour);
        float width = faceWidth();
        if (option == BeautyActivity.Options.LIPCOLOR) {
            // The outer lip less the inner mouth.
            Path lips = polygon(48, 59);
            lips.addPath(polygon(60, 67));
            // With EVEN_ODD, the region where the inner polygon (60 to 67) overlaps the outer one
            // is left unpainted.
            lips.setFillType(Path.FillType.EVEN_ODD);
            paint.setAlpha(140);
            canvas.drawPath(lips, paint);
        } else if (option == BeautyActivity.Options.BLUSH) {
            // Radius is 0.14 of the face width, for example 42 px on a 300 px face. Landmarks 1,
            // 31 and 41 place one cheek, and 15, 35 and 46 the other.
            blush(canvas, colour, width * 0.14f, 1, 31, 41);
            blush(canvas, colour, width * 0.14f, 15, 35, 46);
        } else {
            paint.setAlpha(100);
            // The blur radius of 0.04 of the face width (12 px on a 300 px face) feathers the
            // outline's edge.
            paint.setMaskFilter(new BlurMaskFilter(width * 0.04f, BlurMaskFilter.Blur.NORMAL));
            canvas.drawPath(faceOutline(), paint);
        }
        return bitmap;
    }

    /** A round patch fading out from the middle of a jaw point, a nose point and a lower-lid point. */
    private static void blush(Canvas canvas, int colour, float radius, int jaw, int nose, int lid) {
        float x = (point(jaw).x + point(nose).x + point(lid).x) / 3;
        float y = (point(jaw).y + point(nose).y + point(lid).y) / 3;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The centre has the colour's RGB at alpha 0x99 and fades to fully transparent at the
        // radius. CLAMP keeps the edge value beyond it.
        paint.setShader(new RadialGradient(x, y, radius, (colour & 0xffffff) | 0x99000000,
                colour & 0xffffff, Shader.TileMode.CLAMP));
        canvas.drawCircle(x, y, radius, paint);
    }
}
