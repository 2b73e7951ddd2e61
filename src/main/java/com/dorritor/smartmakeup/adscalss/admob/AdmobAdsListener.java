package com.dorritor.smartmakeup.adscalss.admob;

import android.view.View;

/**
 * Callbacks of the ad loaders; callers override the ones they need.
 */
public class AdmobAdsListener {

    /**
     * Empty defaults, so a subclass overrides only the callbacks it handles.
     */
    public void onAdLoaded() {
    }

    public void onAdLoaded(View view) {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
