/*
 * Pairs a fixed bitmap with a mutable Matrix. TextStickerView edits that matrix in place to move,
 * scale, flip and rotate the sticker, and the methods here map through it for drawing and hit
 * tests.
 */
package com.dorritor.smartmakeup.textsticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * A bitmap placed on a TextStickerView; its matrix maps the bitmap's pixels to the view.
 */
public class Sticker {
    private final Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    /**
     * Bitmap filtering smooths the image when the matrix scales or rotates it.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    Sticker(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * The live matrix, not a copy; changes made by callers show at the next draw.
     */
    public Matrix getMatrix() {
        return matrix;
    }

    /** The bitmap's corners in the view: top-left, top-right, bottom-left, bottom-right (x, y pairs). */
    float[] getMappedCorners() {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float[] points = {0, 0, w, 0, 0, h, w, h};
        // Example: a matrix that only translates by (10, 20) turns a 100x50 bitmap into corners
        // (10,20), (110,20), (10,70), (110,70).
        matrix.mapPoints(points);
        return points;
    }

    PointF getMappedCenter() {
        float[] point = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // Maps the touch back into bitmap pixels, so the bounds check works for any rotation,
        // scale or flip.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
