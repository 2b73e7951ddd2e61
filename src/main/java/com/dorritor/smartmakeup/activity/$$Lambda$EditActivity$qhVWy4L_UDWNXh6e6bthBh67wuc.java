package com.dorritor.smartmakeup.activity;

import android.content.DialogInterface;

/**
 * Stateless click listener shared through INSTANCE across every dialog it is set on.
 */
public final /* synthetic */ class $$Lambda$EditActivity$qhVWy4L_UDWNXh6e6bthBh67wuc implements DialogInterface.OnClickListener {
    public static final /* synthetic */ $$Lambda$EditActivity$qhVWy4L_UDWNXh6e6bthBh67wuc INSTANCE = new $$Lambda$EditActivity$qhVWy4L_UDWNXh6e6bthBh67wuc();

    private /* synthetic */ $$Lambda$EditActivity$qhVWy4L_UDWNXh6e6bthBh67wuc() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Passes the dialog and the clicked button index straight to EditActivity.
        EditActivity._lambda$openColorPickerDialog$11(dialogInterface, i);
    }
}
