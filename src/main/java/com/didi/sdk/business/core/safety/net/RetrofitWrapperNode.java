package com.didi.sdk.business.core.safety.net;

import com.didi.sdk.business.api.RequestEnv;
import com.didiglobal.teemo.Dns;

import net.lorrivex.EventTracker;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The safety module's Retrofit: JSON by gson, sent to the app server that RequestEnv names at the
 * time of each call (the server part of the URL is taken from its setting per request).
 */
public final class RetrofitWrapperNode {
    private static final RetrofitWrapperNode INSTANCE = new RetrofitWrapperNode();
    private final Retrofit retrofit;

    private RetrofitWrapperNode() {
        OkHttpClient client = EventTracker.getInstance().install(new OkHttpClient.Builder())
                .dns(Dns.resolver)
                .addInterceptor(chain -> {
                    HttpUrl base = HttpUrl.get(RequestEnv.getInstance().getBaseUrl());
                    HttpUrl url = chain.request().url().newBuilder()
                            .scheme(base.scheme()).host(base.host()).port(base.port()).build();
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                }).build();
        retrofit = new Retrofit.Builder().baseUrl(RequestEnv.getInstance().getBaseUrl()).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build();
    }

    public static RetrofitWrapperNode getInstance() {
        return INSTANCE;
    }

    public <T> T createRabit(Class<T> service) {
        return retrofit.create(service);
    }
}
