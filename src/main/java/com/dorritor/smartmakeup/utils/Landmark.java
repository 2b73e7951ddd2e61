package com.dorritor.smartmakeup.utils;

import android.graphics.PointF;

/**
 * One face landmark: its point on the photo and its index in the 68-point model.
 */
public class Landmark {
    public final PointF point;
    /**
     * Position in the 68-point model, from 0 to 67.
     */
    public final int index;

    public Landmark(PointF point, int index) {
        this.point = point;
        this.index = index;
    }
}
