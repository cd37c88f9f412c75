/*
 * Builds the app's single Retrofit lazily on the first getInstance call, over an OkHttp client
 * whose interceptor can send each request to another host named by a system property. Both create
 * methods return proxies from that one Retrofit, so every service shares the client, timeouts,
 * Gson converter and call adapters.
 */
package com.dravator.basic.common.http;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the whole app: Gson bodies, RxJava 2 and RxJava 3 return types. Services name
 * plain paths (against BASE_URL) or full URLs through @Url.
 */
public class RetrofitManager {
    private static final String BASE_URL = "https://m.app.example/";
    /** e.g. http://127.0.0.1:8080: sends every request to that host instead. */
    public static final String API_HOST = "api.host";

    /**
     * volatile, so a thread that sees a non-null value also sees the fully built manager.
     */
    private static volatile RetrofitManager instance;
    private final Retrofit retrofit;

    private RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ApiHostInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // Each adapter factory claims only its own library's return types, so both can sit side by
        // side.
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    public static RetrofitManager getInstance() {
        // The first check skips locking once built; the second, inside the lock, stops two threads
        // that both saw null from building two managers.
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Returns exactly what create does.
     */
    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    /** Read per request, so the setting may change after start. */
    private static class ApiHostInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String host = System.getProperty(API_HOST);
            if (host == null || host.isEmpty()) {
                return chain.proceed(request);
            }
            // The property must be a full http or https URL; otherwise HttpUrl.get throws
            // IllegalArgumentException.
            HttpUrl target = HttpUrl.get(host);
            // Only scheme, host and port change, while path, query and headers stay, so a call for
            // news/list reaches the same path on the configured host and port.
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme()).host(target.host()).port(target.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }
}
