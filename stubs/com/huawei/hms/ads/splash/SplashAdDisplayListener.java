// Stand-in for Huawei HMS Ads' SplashAdDisplayListener, which is not served: no ad is ever shown,
// so these are never called.
package com.huawei.hms.ads.splash;

/**
 * Display callbacks of a splash ad.
 */
public abstract class SplashAdDisplayListener {
    public void onAdShowed() {
    }

    public void onAdClick() {
    }
}
