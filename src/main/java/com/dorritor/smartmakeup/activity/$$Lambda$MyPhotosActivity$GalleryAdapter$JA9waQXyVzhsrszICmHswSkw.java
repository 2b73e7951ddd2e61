package com.dorritor.smartmakeup.activity;

import android.content.DialogInterface;

/**
 * Stateless click listener shared through INSTANCE, matching its sibling class.
 */
public final /* synthetic */ class $$Lambda$MyPhotosActivity$GalleryAdapter$JA9waQXyVzhsrszICmHswSkw implements DialogInterface.OnClickListener {
    public static final /* synthetic */ $$Lambda$MyPhotosActivity$GalleryAdapter$JA9waQXyVzhsrszICmHswSkw INSTANCE = new $$Lambda$MyPhotosActivity$GalleryAdapter$JA9waQXyVzhsrszICmHswSkw();

    private /* synthetic */ $$Lambda$MyPhotosActivity$GalleryAdapter$JA9waQXyVzhsrszICmHswSkw() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Cancels rather than dismisses, so the dialog's cancel listener, if set, also runs.
        dialogInterface.cancel();
    }
}
