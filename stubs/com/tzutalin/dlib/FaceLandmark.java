// Stand-in for dlib-android's FaceLandmark (com.tzutalin.dlib), which is not served: the shared
// list that holds the landmark points of the face found last.
package com.tzutalin.dlib;

import android.graphics.Point;

import java.util.ArrayList;

public class FaceLandmark {
    public static ArrayList<Point> mLandmarkPoints = new ArrayList<>();
}
