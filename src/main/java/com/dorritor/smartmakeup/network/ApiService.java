package com.dorritor.smartmakeup.network;

import com.dorritor.smartmakeup.model.RemoteReturnData;
import com.dorritor.smartmakeup.model.VersionInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * API服务
 */
public interface ApiService {

    /**
     * 检查更新
     * @param packageName 包名
     * @param version 版本号
     * @param channel 渠道
     */
    @GET("http://www.appvendor.example/appserver/api/update")
    Observable<RemoteReturnData<VersionInfo>> update(@Query("packagename") String packageName, @Query("version") String version, @Query("channel") String channel);
}
