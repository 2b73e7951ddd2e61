package com.dorritor.smartmakeup.views;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a photo file and scales it to a given width, keeping its aspect ratio.
 */
public class ResizeImage {

    public Bitmap getScaledBitamp(String path, int width) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // A missing or unreadable file yields null.
        if (bitmap == null) {
            return null;
        }
        // The float cast keeps the ratio from truncating. A 300x400 photo at width 1080 gives
        // height 1440.
        int height = Math.round((float) bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
