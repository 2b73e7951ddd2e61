// Stand-in for ImageViewTouchAndDraw of the imagezoom library, which the served 2.3.0 lacks: an
// ImageViewTouch that, while drawing is on, paints the finger's path onto its bitmap.
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ImageViewTouchAndDraw extends ImageViewTouch {

    private Bitmap mBitmap;
    private Paint mPaint;
    private boolean mDrawing;
    private final float[] mLast = new float[2];

    public ImageViewTouchAndDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The bitmap is painted on in place, so it has to be mutable. */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setPaint(Paint paint) {
        mPaint = paint;
    }

    /** On: touches paint the path; off: touches zoom and scroll. */
    public void setDrawing(boolean drawing) {
        mDrawing = drawing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mDrawing) {
            return super.onTouchEvent(event);
        }
        // View coordinates go to the bitmap's through the inverse of the image matrix.
        Matrix inverse = new Matrix();
        getImageViewMatrix().invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mLast[0] = point[0];
            mLast[1] = point[1];
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            new Canvas(mBitmap).drawLine(mLast[0], mLast[1], point[0], point[1], mPaint);
            mLast[0] = point[0];
            mLast[1] = point[1];
            invalidate();
        }
        return true;
    }
}
