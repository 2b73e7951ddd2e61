// Stand-in for the flask ColorPicker library's OnColorSelectedListener, which is not served: told
// each colour the user taps in the picker.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
