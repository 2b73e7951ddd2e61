package com.dorritor.smartmakeup.adscalss.admob;

import android.content.Context;

/**
 * Adaptive banner loader. The ad network is not part of this build: load() answers as a network
 * that has no ad to fill (onAdFailedToLoad with ERROR_CODE_NO_FILL).
 */
public class AdmobAdaptiveBanner {

    private AdmobAdsListener listener;

    /**
     * The context is not kept.
     */
    public AdmobAdaptiveBanner(Context context) {
    }

    /**
     * The id is ignored; this returns this so calls can chain.
     */
    public AdmobAdaptiveBanner setAdmobId(String admobId) {
        return this;
    }

    public AdmobAdaptiveBanner setListener(AdmobAdsListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Fails at once, inside load(), so the listener runs before load() returns.
     */
    public void load() {
        // With no listener, load() does nothing.
        if (listener != null) {
            listener.onAdFailedToLoad(AdmobNativeAdvanced.ERROR_CODE_NO_FILL);
        }
    }
}
