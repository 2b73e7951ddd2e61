/*
 * Singleton entry point for the update check that forwards the query to the Retrofit service. It
 * applies the inherited scheduler transformer, which produces plain VersionInfo values.
 */
package com.dorritor.smartmakeup.network;

import com.dorritor.smartmakeup.model.VersionInfo;

import rx.Observable;

public class ApiWrapper extends RetrofitHelper {
    private static ApiWrapper apiWrapper;

    public static ApiWrapper getInstance() {
        if (apiWrapper == null)
            apiWrapper = new ApiWrapper();
        return apiWrapper;
    }

    public Observable<VersionInfo> update(String packageName, String version, String channel) {
        return getApiService().update(packageName, version, channel).compose(applySchedulers());
    }
}
