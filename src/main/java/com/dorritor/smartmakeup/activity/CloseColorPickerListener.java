/*
 * Shared, stateless click listener for the colour picker's Cancel button; it hands the dialog and
 * button index to EditActivity.closeColorPicker, which dismisses the dialog.
 */
package com.dorritor.smartmakeup.activity;

import android.content.DialogInterface;

public final class CloseColorPickerListener implements DialogInterface.OnClickListener {
    public static final CloseColorPickerListener INSTANCE = new CloseColorPickerListener();

    private CloseColorPickerListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EditActivity.closeColorPicker(dialog, which);
    }
}
