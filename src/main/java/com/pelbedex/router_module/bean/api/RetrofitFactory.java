/*
 * Builds Retrofit API proxies for a given base URL. Each call makes a new Retrofit instance, but
 * all of them share one OkHttp client, and so one connection pool and dispatcher.
 */
package com.pelbedex.router_module.bean.api;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes each module's ApiService: one Retrofit (Gson, RxJava 1) on a base URL, over one shared OkHttp client.
 */
public class RetrofitFactory {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static <T> T create(Class<T> service, String baseUrl) {
        // A base URL that has a path must end in "/", or Retrofit's baseUrl throws
        // IllegalArgumentException. Gson decodes the bodies, and service methods may return RxJava
        // 1 Observables.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(service);
    }
}
