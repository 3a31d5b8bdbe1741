package com.pelbedex.mine_module.dao.api;

import com.pelbedex.mine_module.dao.Constant;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The module's {@link ApiService}, made by one Retrofit (Gson, RxJava 1, OkHttp) on the app's base URL.
 */
public class APIRetrofit {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static ApiService service;

    public static synchronized ApiService getDefault() {
        if (service == null) {
            service = build(Constant.baseUrl);
        }
        return service;
    }

    private static ApiService build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
