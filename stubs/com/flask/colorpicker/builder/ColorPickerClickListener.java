// Stand-in for the flask ColorPicker library's ColorPickerClickListener, which is not served: the
// positive button's listener, given the picked colour.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
