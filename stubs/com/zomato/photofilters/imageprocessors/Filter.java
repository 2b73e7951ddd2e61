// Stand-in for the Zomato photofilters library's Filter, which is not served: a named colour
// matrix that is applied to every pixel of a bitmap.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class Filter {
    private final String name;
    private final ColorMatrix matrix;

    public Filter(String name, ColorMatrix matrix) {
        this.name = name;
        this.matrix = matrix;
    }

    /** Returns a new bitmap: the input with the colour matrix applied; the input is left as it was. */
    public Bitmap processFilter(Bitmap input) {
        Bitmap output = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(output).drawBitmap(input, 0, 0, paint);
        return output;
    }

    @Override
    public String toString() {
        return name;
    }
}
