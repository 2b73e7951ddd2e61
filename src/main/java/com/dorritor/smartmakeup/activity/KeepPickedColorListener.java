/*
 * Shared, stateless listener that forwards each colour the picker reports as selected to
 * EditActivity.keepPickedColor, which stores it in AppConst.color.
 */
package com.dorritor.smartmakeup.activity;

import com.flask.colorpicker.OnColorSelectedListener;

public final class KeepPickedColorListener implements OnColorSelectedListener {
    public static final KeepPickedColorListener INSTANCE = new KeepPickedColorListener();

    private KeepPickedColorListener() {
    }

    @Override // com.flask.colorpicker.OnColorSelectedListener
    public final void onColorSelected(int selectedColor) {
        EditActivity.keepPickedColor(selectedColor);
    }
}
