package com.dorritor.smartmakeup.network;

import com.dorritor.smartmakeup.model.RemoteReturnData;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Builds the API service and unwraps the server's replies.
 */
public class RetrofitHelper {

    private static final String BASE_URL = "http://www.appvendor.example/";
    /**
     * This is the code field in the reply body, not the HTTP status; only 200 lets the data
     * through.
     */
    private static final int CODE_SUCCESS = 200;
    private ApiService apiService;

    /**
     * Built on the first call and reused by later calls.
     */
    public ApiService getApiService() {
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    /**
     * Runs the call on io, answers on the main thread, and hands on the data of a successful
     * reply; any other code becomes an error with the server's message.
     */
    public <T> Observable.Transformer<RemoteReturnData<T>, T> applySchedulers() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> result.getCode() == CODE_SUCCESS
                        ? Observable.just(result.getData())
                        : Observable.<T>error(new IllegalStateException(result.getMsg())));
    }
}
