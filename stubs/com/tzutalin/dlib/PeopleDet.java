// Stand-in for dlib-android's PeopleDet (com.tzutalin.dlib), which is not served: no 68-point face
// model runs in a served package, so this places the average frontal face's 68 landmarks in the
// middle of the bitmap, scaled to it (face box 60% of its width and height), instead of finding a
// face. Like the real detector it needs a bitmap and an existing model file.
package com.tzutalin.dlib;

import android.graphics.Bitmap;
import android.graphics.Point;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PeopleDet {

    /**
     * The average frontal face as x,y pairs in percent of its box (jaw 0-16, brows 17-26,
     * nose 27-35, eyes 36-47, outer lips 48-59, inner lips 60-67).
     */
    private static final int[] MEAN_FACE = {
            0, 22, 1, 34, 3, 46, 6, 58, 10, 69, 17, 79, 25, 88, 36, 95, 50, 98,
            64, 95, 75, 88, 83, 79, 90, 69, 94, 58, 97, 46, 99, 34, 100, 22,
            8, 10, 16, 4, 26, 2, 35, 4, 43, 8, 57, 8, 65, 4, 74, 2, 84, 4, 92, 10,
            50, 20, 50, 30, 50, 40, 50, 50, 40, 56, 45, 58, 50, 59, 55, 58, 60, 56,
            18, 24, 23, 21, 30, 21, 36, 25, 30, 27, 23, 27,
            64, 25, 70, 21, 77, 21, 82, 24, 77, 27, 70, 27,
            33, 74, 39, 70, 45, 68, 50, 69, 55, 68, 61, 70, 67, 74, 61, 79, 56, 82, 50, 83, 44, 82, 39, 79,
            35, 74, 44, 72, 50, 73, 56, 72, 65, 74, 56, 76, 50, 77, 44, 76};

    public List<VisionDetRet> detBitmapFace(Bitmap bitmap, String modelPath) {
        if (bitmap == null) {
            throw new IllegalArgumentException("No bitmap to detect a face on");
        }
        if (modelPath == null || !new File(modelPath).exists()) {
            throw new IllegalStateException(new FileNotFoundException("No landmark model at " + modelPath));
        }
        // This always gives one face at a fixed place, even on a picture without a face, unlike
        // dlib, which returns an empty list.
        int left = bitmap.getWidth() / 5;
        int top = bitmap.getHeight() / 4;
        int boxWidth = bitmap.getWidth() * 3 / 5;
        int boxHeight = bitmap.getHeight() * 3 / 5;
        ArrayList<Point> points = new ArrayList<>();
        for (int i = 0; i < MEAN_FACE.length; i += 2) {
            points.add(new Point(left + MEAN_FACE[i] * boxWidth / 100, top + MEAN_FACE[i + 1] * boxHeight / 100));
        }
        return Collections.singletonList(new VisionDetRet(left, top, left + boxWidth, top + boxHeight, points));
    }
}
