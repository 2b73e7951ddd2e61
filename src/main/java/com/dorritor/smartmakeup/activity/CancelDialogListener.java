package com.dorritor.smartmakeup.activity;

import android.content.DialogInterface;

/**
 * Stateless click listener; the single INSTANCE can be attached to any dialog.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    /**
     * Set on a dialog button; it keeps no state, so one instance serves every dialog.
     */
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private CancelDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cancels the dialog whichever button index was clicked; it cancels rather than dismisses,
        // so the dialog's cancel listener, if set, also runs.
        dialog.cancel();
    }
}
