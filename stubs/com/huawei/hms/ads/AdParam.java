// Stand-in for Huawei HMS Ads' AdParam, which is not served: the ad service is not rebuilt here.
package com.huawei.hms.ads;

/**
 * Ad request parameters; the stand-in carries none.
 */
public class AdParam {

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
