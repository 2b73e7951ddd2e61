// Stand-in for the SimpleCropView library's CropImageView, which is not served: an ImageView that
// keeps a crop frame of a chosen ratio centred on its picture, draws that frame over it, turns the
// picture by quarter turns and cuts the frame out of it.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The frame here always stays the largest one of the ratio, centred on the picture, and cannot be
 * moved or resized by touch. This is unlike the library's frame, which the user drags by its edges
 * and corners.
 */
public class CropImageView extends ImageView {

    /** Frame ratios as width:height; FREE (0:0) takes the whole picture. */
    public enum CropMode {
        SQUARE(1, 1), RATIO_3_4(3, 4), RATIO_4_3(4, 3), RATIO_9_16(9, 16), RATIO_16_9(16, 9),
        FREE(0, 0), CIRCLE(1, 1);

        final int w;
        final int h;

        CropMode(int w, int h) {
            this.w = w;
            this.h = h;
        }
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private int ratioW = 1;
    private int ratioH = 1;
    private boolean circle;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
    }

    public void setCropMode(CropMode mode) {
        ratioW = mode.w;
        ratioH = mode.h;
        circle = mode == CropMode.CIRCLE;
        invalidate();
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        ratioW = ratioX;
        ratioH = ratioY;
        circle = false;
        invalidate();
    }

    /** Turns the shown picture itself, so the frame and the crop follow the new orientation. */
    public void rotateImage(RotateDegrees degrees) {
        Bitmap source = getBitmap();
        if (source == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.degrees);
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true));
    }

    /** The frame cut out of the picture at its full size; with CIRCLE the corners are transparent. */
    public Bitmap getCroppedBitmap() {
        Bitmap source = getBitmap();
        if (source == null) {
            return null;
        }
        Rect frame = frame(source.getWidth(), source.getHeight());
        if (!circle) {
            return Bitmap.createBitmap(source, frame.left, frame.top, frame.width(), frame.height());
        }
        Bitmap out = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix shift = new Matrix();
        shift.setTranslate(-frame.left, -frame.top);
        shader.setLocalMatrix(shift);
        paint.setShader(shader);
        new Canvas(out).drawOval(new RectF(0, 0, frame.width(), frame.height()), paint);
        return out;
    }

    /**
     * Only the frame's outline is drawn, unlike the library, which also dims the picture outside
     * the frame and draws handles and guide lines.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF shown = new RectF(frame(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        if (circle) {
            canvas.drawOval(shown, framePaint);
        } else {
            canvas.drawRect(shown, framePaint);
        }
    }

    /** The largest frame of the ratio centred on a picture of that size. */
    private Rect frame(int width, int height) {
        int w = width;
        int h = height;
        if (ratioW > 0 && ratioH > 0) {
            h = Math.round((float) width * ratioH / ratioW);
            if (h > height) {
                h = height;
                w = Math.round((float) height * ratioW / ratioH);
            }
        }
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    private Bitmap getBitmap() {
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
