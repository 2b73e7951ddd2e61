package com.dorritor.smartmakeup.utils;

import android.content.Context;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * An image view that pinch-zooms and drags its picture.
 */
public class TouchImageView extends ImageViewTouch {

    /**
     * Only the inflation constructor exists, so this view can be created only from a layout.
     */
    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
