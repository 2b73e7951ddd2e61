package com.dorritor.smartmakeup.activity;

import android.content.DialogInterface;

/**
 * Stateless click listener; the single INSTANCE can be attached to any dialog.
 */
public final /* synthetic */ class $$Lambda$MyPhotosActivity$GalleryAdapter$CNXn8r1GtAw9BCjk16ZFxzQc4 implements DialogInterface.OnClickListener {
    public static final /* synthetic */ $$Lambda$MyPhotosActivity$GalleryAdapter$CNXn8r1GtAw9BCjk16ZFxzQc4 INSTANCE = new $$Lambda$MyPhotosActivity$GalleryAdapter$CNXn8r1GtAw9BCjk16ZFxzQc4();

    private /* synthetic */ $$Lambda$MyPhotosActivity$GalleryAdapter$CNXn8r1GtAw9BCjk16ZFxzQc4() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Cancels the dialog whichever button index was clicked.
        dialogInterface.cancel();
    }
}
