/*
 * Builds one Retrofit service for the games API and caches it, over an OkHttp client with a disk
 * cache. Every network response is rewritten to max-age 0, so a cached copy is never fresh while
 * online and must be revalidated. Requests made without a network ask the cache for entries up to
 * seven days stale. Callback passes the parsed body to success, or passes failure an Error parsed
 * from the error body or built from the failure message.
 */
package com.alvedor.videocall.network.games;

import android.util.Log;

import com.alvedor.videocall.VideoCallApp;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.Cache;
import okhttp3.Request;
import okhttp3.CacheControl;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

public class GameClient {

    /**
     * 100 * 1024 * 1024 = 104857600 bytes, a 100 MiB cache limit.
     */
    private static final int DEFAULT_SIZE = 100 * 1024 * 1024;
    private static final String CACHE_CONTROL = "Cache-Control";

    /**
     * Can be overridden by a system property. Retrofit requires the trailing slash so that the
     * relative path games resolves under v3.
     */
    public static final String BASE_URL = System.getProperty("videocall.games.url", "https://pub.gamezop.com/v3/");
    public static GameInterface apiInterface;

    public static GameInterface getClient() {
        if(apiInterface == null) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            okhttp3.logging.HttpLoggingInterceptor interceptor = new okhttp3.logging.HttpLoggingInterceptor();
            // BODY level logs full request and response bodies, not just the request lines.
            interceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
            clientBuilder.interceptors().add(interceptor);

            // The offline interceptor is registered with addInterceptor and the response rewriter
            // with addNetworkInterceptor. Swapping them changes which one sees cached responses.
            clientBuilder.addInterceptor(provideOfflineCacheInterceptor());
            // Application interceptors run before the cache lookup, so the offline request change
            // takes effect there. Network interceptors run only on real network responses, just
            // before they are stored.
            clientBuilder.addNetworkInterceptor(provideCacheInterceptor());
            clientBuilder.cache(provideCache());

            OkHttpClient client = clientBuilder.build();

            Retrofit.Builder retroBuilder = new Retrofit.Builder();
            retroBuilder.baseUrl(BASE_URL);
            retroBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
            retroBuilder.client(client);

            apiInterface = retroBuilder.build().create(GameInterface.class);
        }
        return apiInterface;
    }

    private static Cache provideCache() {
        // If creating the cache throws, null is returned and the client runs with no cache, so
        // offline requests cannot be served from disk.
        Cache cache = null;
        try {
            cache = new Cache(new File(VideoCallApp.getAppContext().getCacheDir(), "http-cache"),
                    DEFAULT_SIZE);
        } catch (Exception e) {
        }
        return cache;
    }

    public static Interceptor provideCacheInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
                // The request goes out unchanged; only the response headers are rewritten.
                Response response = chain.proceed(chain.request());

                CacheControl.Builder cacheControlBuilder = new CacheControl.Builder();
                cacheControlBuilder.maxAge(0, TimeUnit.MINUTES);
                CacheControl cacheControl = cacheControlBuilder.build();

                Response.Builder newResponse = response.newBuilder();
                // header replaces any Cache-Control the server sent with max-age=0.
                newResponse.header(CACHE_CONTROL, cacheControl.toString());

                return newResponse.build();
            }
        };
    }

    // When offline, allow cached responses up to 7 days old
    public static Interceptor provideOfflineCacheInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
                Request request = chain.request();

                // Checked per request, so the same client changes behaviour as connectivity comes
                // and goes.
                if (!VideoCallApp.hasNetwork()) {
                    CacheControl.Builder cacheControlBuilder = new CacheControl.Builder();
                    cacheControlBuilder.maxStale(7, TimeUnit.DAYS);
                    CacheControl cacheControl = cacheControlBuilder.build();

                    Request.Builder requestBuilder = request.newBuilder();

                    // Without only-if-cached, a request the cache cannot satisfy still goes to the
                    // network and ends in onFailure while offline.
                    requestBuilder.cacheControl(cacheControl);

                    request = requestBuilder.build();
                }

                return chain.proceed(request);
            }
        };
    }

    /**
     * Same result handling as the backend callback in ApiClient, but with no path hooks and no 401
     * handling.
     */
    public static abstract class Callback<T> implements retrofit2.Callback<T> {

        public abstract void success(T data);

        public abstract void failure(Error error);

        @Override
        public void onResponse(retrofit2.Call<T> call, retrofit2.Response<T> response) {
            if(response.isSuccessful()) {
                success(response.body());
            }
            else {
                try {
                    String errorResponse = response.errorBody().string();
                    Log.d("devtag", "onResponse: error response is " + errorResponse);
                    // Any exception while reading or parsing the body leads to a new Error with no
                    // message.
                    Error error = new Gson().fromJson(errorResponse, Error.class);
                    failure(error);
                } catch (Exception e) {
                    Log.d("devtag","onResponse Exception failure " + e.getMessage());
                    failure(new Error());
                }
            }
        }

        @Override
        public void onFailure(retrofit2.Call<T> call, Throwable t) {
            Log.d("devtag", "onFailure: retrofit failure " + t.getMessage());
            // Transport and conversion failures arrive here with the throwable's message.
            failure(new Error(t.getMessage()));
        }
    }
}
