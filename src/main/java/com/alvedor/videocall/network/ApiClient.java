/*
 * Builds one Retrofit service for the backend and caches it, and wraps its callbacks with side
 * effects. getClient creates the service on first use with basic request logging. If a login token
 * is stored at that moment, it also adds an interceptor that sets an Authorization header.
 * Callback sees each response before the subclass: a successful /login saves the token, a
 * successful /app saves the app list, and a 401 clears the token and posts TokenExpireEvent.
 * Saving or clearing the token drops the cached service, so the next getClient call builds a new
 * one with or without the auth header.
 */
package com.alvedor.videocall.network;

import android.util.Log;

import com.alvedor.videocall.models.AppResponse;
import com.alvedor.videocall.models.LoginResponse;
import com.alvedor.videocall.models.TokenExpireEvent;
import com.alvedor.videocall.utils.SharedPrefs;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Interceptor;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ApiClient {

    /**
     * Can be overridden by a system property. Retrofit requires the base url to end in a slash.
     */
    public static final String BASE_URL = System.getProperty("videocall.api.url", "https://videocall-backend.example/");
    /**
     * Cached service, null before the first getClient call and again after any token change.
     */
    public static ApiInterface apiInterface;

    public static ApiInterface getClient() {
        if(apiInterface == null) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            okhttp3.logging.HttpLoggingInterceptor interceptor = new okhttp3.logging.HttpLoggingInterceptor();
            interceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC);
            clientBuilder.interceptors().add(interceptor);

            // Checked only while building, so a client built without a token never gets the auth
            // interceptor until apiInterface is reset.
            if(SharedPrefs.getLoginToken() != null) {
                Interceptor authInterceptor = new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Interceptor.Chain chain) throws java.io.IOException {
                        Request original = chain.request();
                        Request.Builder builder = original.newBuilder();
                        // The token is read again on every request, so a stored value abc yields
                        // the header Authorization: Token abc.
                        String tokenValue = "Token " + SharedPrefs.getLoginToken();
                        builder.addHeader("Authorization", tokenValue);
                        return chain.proceed(builder.build());
                    }
                };

                clientBuilder.interceptors().add(authInterceptor);
            }

            OkHttpClient client = clientBuilder.build();

            Retrofit.Builder retroBuilder = new Retrofit.Builder();
            retroBuilder.baseUrl(BASE_URL);
            retroBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
            retroBuilder.client(client);

            apiInterface = retroBuilder.build().create(ApiInterface.class);
        }
        return apiInterface;
    }

    private static void setLoginToken(String token) {
        SharedPrefs.setLoginToken(token);
        apiInterface = null;
    }

    private static void clearLoginToken() {
        SharedPrefs.clearLoginToken();
        apiInterface = null;
    }

    private static void setApps(List<AppResponse> apps) {
        // A null or empty list leaves the previously saved apps in place.
        if(apps != null && !apps.isEmpty()) {
            SharedPrefs.setApps(apps);
        }
    }

    public static abstract class Callback<T> implements retrofit2.Callback<T> {

        public abstract void success(T data);

        public abstract void failure(Error error);

        // Stores the login token or the fetched apps depending on the request path
        private void executeAPIHooks(String ApiString, Response<T> response) {
            // Matched by substring on the url path. The ApiInterface paths are absolute, so the
            // path is exactly /login or /app whatever path BASE_URL has.
            if (ApiString.contains("/login")) {
                LoginResponse loginResponse = (LoginResponse) response.body();
                setLoginToken(loginResponse.getToken());
            } else if (ApiString.contains("/app")) {
                List<AppResponse> response_apps = (List<AppResponse>) response.body();
                setApps(response_apps);
            }
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if(response.isSuccessful()) {
                // Hooks run before success, so the token or apps are already saved when the
                // subclass handles the data.
                executeAPIHooks(call.request().url().url().getPath(), response);
                success(response.body());
            }
            else {
                // Only 401 clears the token; every other error code goes straight to parsing the
                // error body.
                if (response.code() == 401) {
                    clearLoginToken();
                    EventBus.getDefault().post(new TokenExpireEvent());
                }

                try {
                    String errorResponse = response.errorBody().string();
                    Log.d("devtag", "onResponse: error response is " + errorResponse);
                    // The error body is parsed into an Error. If reading or parsing throws,
                    // failure receives a new Error with no message instead.
                    Error error = new Gson().fromJson(errorResponse, Error.class);
                    failure(error);
                } catch (Exception e) {
                    Log.d("devtag","onResponse Exception failure " + e.getMessage());
                    failure(new Error());
                }
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            Log.d("devtag", "onFailure: retrofit failure " + t.getMessage());
            // Connection errors, timeouts and body conversion errors arrive here, and the
            // throwable's message is passed on.
            failure(new Error(t.getMessage()));
        }
    }
}
