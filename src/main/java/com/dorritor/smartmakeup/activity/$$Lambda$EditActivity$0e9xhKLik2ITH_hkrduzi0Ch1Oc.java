package com.dorritor.smartmakeup.activity;

import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Stateless listener, so one shared INSTANCE serves every color picker dialog.
 */
public final /* synthetic */ class $$Lambda$EditActivity$0e9xhKLik2ITH_hkrduzi0Ch1Oc implements OnColorSelectedListener {
    public static final /* synthetic */ $$Lambda$EditActivity$0e9xhKLik2ITH_hkrduzi0Ch1Oc INSTANCE = new $$Lambda$EditActivity$0e9xhKLik2ITH_hkrduzi0Ch1Oc();

    private /* synthetic */ $$Lambda$EditActivity$0e9xhKLik2ITH_hkrduzi0Ch1Oc() {
    }

    @Override // com.flask.colorpicker.OnColorSelectedListener
    public final void onColorSelected(int i) {
        // Forwards the selected color int unchanged to the static EditActivity handler.
        EditActivity._lambda$openColorPickerDialog$9(i);
    }
}
