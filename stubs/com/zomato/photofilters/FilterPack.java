// Stand-in for the Zomato photofilters library's FilterPack, which is not served: the list of
// filters the editor offers, each a colour matrix (normal first).
package com.zomato.photofilters;

import android.graphics.ColorMatrix;

import com.zomato.photofilters.imageprocessors.Filter;

import java.util.ArrayList;
import java.util.List;

public class FilterPack {

    /**
     * Unlike photofilters, this takes no Context and offers only these seven matrix filters.
     */
    public static List<Filter> getFilterPack() {
        List<Filter> filters = new ArrayList<>();
        filters.add(new Filter("Normal", new ColorMatrix()));
        ColorMatrix mono = new ColorMatrix();
        mono.setSaturation(0);
        filters.add(new Filter("Mono", mono));
        filters.add(new Filter("Sepia", new ColorMatrix(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0})));
        filters.add(new Filter("Warm", scale(1.15f, 1.0f, 0.85f, 0)));
        filters.add(new Filter("Cool", scale(0.85f, 1.0f, 1.15f, 0)));
        filters.add(new Filter("Bright", scale(1f, 1f, 1f, 40)));
        // Stretches the channels away from mid grey.
        filters.add(new Filter("Contrast", scale(1.4f, 1.4f, 1.4f, -0.4f * 128)));
        return filters;
    }

    private static ColorMatrix scale(float r, float g, float b, float add) {
        return new ColorMatrix(new float[]{
                r, 0, 0, 0, add,
                0, g, 0, 0, add,
                0, 0, b, 0, add,
                0, 0, 0, 1, 0});
    }
}
