// Stand-in for the Zomato photofilters library's ThumbnailItem, which is not served: one entry of
// the filter list, the filter and a small picture made with it.
package com.zomato.photofilters.utils;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class ThumbnailItem {
    public Bitmap image;
    public Filter filter;
}
