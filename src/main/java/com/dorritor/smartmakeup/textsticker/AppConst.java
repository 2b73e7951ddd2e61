/*
 * Static, mutable values shared across screens: sticker text, typeface, bitmap and a colour that
 * defaults to white.
 */
package com.dorritor.smartmakeup.textsticker;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;

public class AppConst {
    public static String text;
    public static Typeface typeface;
    public static int color = Color.WHITE;
    public static Bitmap bitmap;
}
