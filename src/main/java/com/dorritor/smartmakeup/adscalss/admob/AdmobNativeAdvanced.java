package com.dorritor.smartmakeup.adscalss.admob;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Native ad loader. The ad network is not part of this build: load() answers as a network that
 * has no ad to fill (onAdFailedToLoad with ERROR_CODE_NO_FILL).
 */
public class AdmobNativeAdvanced {

    /**
     * Both loaders in this package pass this to onAdFailedToLoad.
     */
    public static final int ERROR_CODE_NO_FILL = 3;
    private AdmobAdsListener listener;

    /**
     * The context is not kept.
     */
    public AdmobNativeAdvanced(Context context) {
    }

    /**
     * The id is ignored; this returns this so calls can chain.
     */
    public AdmobNativeAdvanced setAdId(String adId) {
        return this;
    }

    /**
     * The container is ignored, so nothing is ever added to it.
     */
    public AdmobNativeAdvanced setNativeAdContainerAdmob(ViewGroup nativeAdContainerAdmob) {
        return this;
    }

    public AdmobNativeAdvanced setListener(AdmobAdsListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Fails at once, inside load(), so the listener runs before load() returns; with no listener
     * it does nothing.
     */
    public void load() {
        if (listener != null) {
            listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }
}
