// Stand-in for the flask ColorPicker library's ColorPickerDialogBuilder, which is not served: an
// AlertDialog with a grid of colour swatches; a tap picks a swatch (shown full size, the others
// smaller) and the positive button hands on the picked colour.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Offers twelve fixed swatches, unlike the library, which draws a colour wheel to pick from.
 */
public class ColorPickerDialogBuilder {
    private static final int[] SWATCHES = {
            Color.WHITE, Color.BLACK, Color.GRAY, Color.RED,
            0xFFFF9800, Color.YELLOW, Color.GREEN, 0xFF009688,
            Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA};
    private static final int COLUMNS = 4;

    private final Context context;
    private final AlertDialog.Builder builder;
    private int selectedColor;
    private OnColorSelectedListener onColorSelectedListener;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        selectedColor = color;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        onColorSelectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) ->
                listener.onClick(dialog, selectedColor, new Integer[]{selectedColor}));
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setBackgroundColor(Color.LTGRAY);
        grid.setPadding(size / 2, size / 2, size / 2, size / 2);
        View[] swatches = new View[SWATCHES.length];
        LinearLayout row = null;
        for (int i = 0; i < SWATCHES.length; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                grid.addView(row);
            }
            int color = SWATCHES[i];
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> {
                selectedColor = color;
                mark(swatches);
                if (onColorSelectedListener != null) {
                    onColorSelectedListener.onColorSelected(color);
                }
            });
            swatches[i] = swatch;
            row.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
        mark(swatches);
        builder.setView(grid);
        return builder.create();
    }

    private void mark(View[] swatches) {
        for (int i = 0; i < swatches.length; i++) {
            float scale = SWATCHES[i] == selectedColor ? 1f : 0.7f;
            swatches[i].setScaleX(scale);
            swatches[i].setScaleY(scale);
        }
    }
}
