// Stand-in for Huawei HMS Ads' SplashView, which is not served: the ad service is not rebuilt
// here, so load() answers as the service does when it has no ad for the slot.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;

/**
 * Splash ad view.
 */
public class SplashView extends FrameLayout {

    /** The service's error code for "no ad". */
    public static final int AD_REQUEST_NO_AD = 204;

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioFocusType(int audioFocusType) {
    }

    public void setAdDisplayListener(SplashAdDisplayListener adDisplayListener) {
    }

    /**
     * Answers on the main thread, after the caller has finished setting up, that there is no ad.
     */
    public void load(String adId, int orientation, AdParam adParam, SplashAdLoadListener listener) {
        // This never requests an ad, so every load fails, unlike HMS, which fetches one.
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(AD_REQUEST_NO_AD));
    }

    public abstract static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }
}
