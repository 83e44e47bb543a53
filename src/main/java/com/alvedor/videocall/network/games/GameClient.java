package com.alvedor.videocall.network.games;

import android.util.Log;

import com.alvedor.videocall.VideoCallApp;
import com.google.gson.Gson;

import f.c0;
import f.d_2;
import f.e0;
import f.e_2;
import f.g0;
import f.z;

import java.io.File;
import java.util.concurrent.TimeUnit;

import retrofit2.f_2;
import retrofit2.s;
import retrofit2.t;

public class GameClient {

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes for the on-disk cache.
     */
    private static final int DEFAULT_SIZE = 100 * 1024 * 1024;
    private static final String CACHE_CONTROL = "Cache-Control";

    public static final String BASE_URL = "https://pub.gamezop.com/v3/";
    public static GameInterface apiInterface;

    public static GameInterface getClient() {
        if(apiInterface == null) {
            c0.a clientBuilder = new c0.a();
            f.l0.a interceptor = new f.l0.a();
            interceptor.c(f.l0.a.a_2.BODY);
            clientBuilder.J().add(interceptor);

            // The offline interceptor is registered with clientBuilder.a and the response rewriter
            // with clientBuilder.b. Swapping them changes which one sees cached responses.
            clientBuilder.a(provideOfflineCacheInterceptor());
            clientBuilder.b(provideCacheInterceptor());
            clientBuilder.d(provideCache());

            c0 client = clientBuilder.c();

            t.b retroBuilder = new t.b();
            retroBuilder.b(BASE_URL);
            retroBuilder.a(retrofit2.y.a.a.f());
            retroBuilder.f(client);

            apiInterface = retroBuilder.d().b(GameInterface.class);
        }
        return apiInterface;
    }

    /**
     * Returns null if the cache directory cannot be created, in which case the client runs without
     * a disk cache.
     */
    private static d_2 provideCache() {
        d_2 cache = null;
        try {
            cache = new d_2(new File(VideoCallApp.getAppContext().getCacheDir(), "http-cache"),
                    (long) DEFAULT_SIZE);
        } catch (Exception e) {
        }
        return cache;
    }

    public static z provideCacheInterceptor() {
        return new z() {
            @Override
            public g0 intercept(z.a chain) {
                // The request is sent first; only the response header is replaced.
                g0 response = chain.b(chain.a());

                e_2.a cacheControlBuilder = new e_2.a();
                cacheControlBuilder.c(0, TimeUnit.MINUTES);
                e_2 cacheControl = cacheControlBuilder.a();

                g0.a newResponse = response.x0();
                // Overwrites whatever Cache-Control header the server sent with a value built from
                // 0 minutes.
                newResponse.j(CACHE_CONTROL, cacheControl.toString());

                return newResponse.c();
            }
        };
    }

    // When offline, allow cached responses up to 7 days old
    public static z provideOfflineCacheInterceptor() {
        return new z() {
            @Override
            public g0 intercept(z.a chain) {
                e0 request = chain.a();

                // When the network is available, the request is passed through unchanged.
                if (!VideoCallApp.hasNetwork()) {
                    e_2.a cacheControlBuilder = new e_2.a();
                    cacheControlBuilder.d(7, TimeUnit.DAYS);
                    e_2 cacheControl = cacheControlBuilder.a();

                    e0.a requestBuilder = request.i();

                    requestBuilder.c(cacheControl);

                    request = requestBuilder.b();
                }

                return chain.b(request);
            }
        };
    }

    /**
     * Same flow as ApiClient.Callback, but with no 401 handling and no token or app hooks.
     */
    public static abstract class Callback<T> implements f_2<T> {

        public abstract void success(T data);

        public abstract void failure(Error error);

        @Override
        public void onResponse(retrofit2.d_2<T> call, s<T> response) {
            if(response.e()) {
                success(response.a());
            }
            else {
                try {
                    String errorResponse = response.d().Q();
                    Log.d("devtag", "onResponse: error response is " + errorResponse);
                    Error error = new Gson().fromJson(errorResponse, Error.class);
                    failure(error);
                } catch (Exception e) {
                    Log.d("devtag","onResponse Exception failure " + e.getMessage());
                    failure(new Error());
                }
            }
        }

        @Override
        public void onFailure(retrofit2.d_2<T> call, Throwable t) {
            Log.d("devtag", "onFailure: retrofit failure " + t.getMessage());
            failure(new Error(t.getMessage()));
        }
    }
}
