package com.alvedor.videocall.network;

import android.util.Log;

import com.alvedor.videocall.models.AppResponse;
import com.alvedor.videocall.models.LoginResponse;
import com.alvedor.videocall.models.TokenExpireEvent;
import com.alvedor.videocall.utils.SharedPrefs;
import com.google.gson.Gson;

import f.c0;
import f.e0;
import f.g0;
import f.z;

import java.util.List;

import org.greenrobot.eventbus.c_2;

import retrofit2.d_2;
import retrofit2.f_2;
import retrofit2.s;
import retrofit2.t;

/**
 * Builds one cached client. Setting or clearing the token resets apiInterface, so the next
 * getClient() call rebuilds it.
 */
public class ApiClient {

    public static final String BASE_URL = "https://videocall-backend.example/";
    public static ApiInterface apiInterface;

    public static ApiInterface getClient() {
        if(apiInterface == null) {
            c0.a clientBuilder = new c0.a();
            f.l0.a interceptor = new f.l0.a();
            interceptor.c(f.l0.a.a_2.BASIC);
            clientBuilder.J().add(interceptor);

            // The auth interceptor is attached only if a token existed when the client was built.
            // That is why a token change has to force a rebuild.
            if(SharedPrefs.getLoginToken() != null) {
                z authInterceptor = new z() {
                    @Override
                    public g0 intercept(z.a chain) {
                        e0 original = chain.a();
                        e0.a builder = original.i();
                        // The token is read again on every request, not captured once when the
                        // client is built.
                        String tokenValue = "Token " + SharedPrefs.getLoginToken();
                        builder.a("Authorization", tokenValue);
                        return chain.b(builder.b());
                    }
                };

                clientBuilder.J().add(authInterceptor);
            }

            c0 client = clientBuilder.c();

            t.b retroBuilder = new t.b();
            retroBuilder.b(BASE_URL);
            retroBuilder.a(retrofit2.y.a.a.f());
            retroBuilder.f(client);

            apiInterface = retroBuilder.d().b(ApiInterface.class);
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
        // A null or empty list leaves the previously stored apps unchanged.
        if(apps != null && !apps.isEmpty()) {
            SharedPrefs.setApps(apps);
        }
    }

    public static abstract class Callback<T> implements f_2<T> {

        public abstract void success(T data);

        public abstract void failure(Error error);

        // Stores the login token or the fetched apps depending on the request path
        private void executeAPIHooks(String ApiString, s<T> response) {
            if (ApiString.contains("/login")) {
                LoginResponse loginResponse = (LoginResponse) response.a();
                setLoginToken(loginResponse.getToken());
            } else if (ApiString.contains("/app")) {
                List<AppResponse> response_apps = (List<AppResponse>) response.a();
                setApps(response_apps);
            }
        }

        @Override
        public void onResponse(d_2<T> call, s<T> response) {
            if(response.e()) {
                // The hooks run before success(), so the token or apps are already stored when the
                // caller sees the data.
                executeAPIHooks(call.a().k().u().getPath(), response);
                success(response.a());
            }
            else {
                // On 401 the token is cleared and the event is posted before failure() is called.
                if (response.b() == 401) {
                    clearLoginToken();
                    c_2.c().k(new TokenExpireEvent());
                }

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
        public void onFailure(d_2<T> call, Throwable t) {
            Log.d("devtag", "onFailure: retrofit failure " + t.getMessage());
            failure(new Error(t.getMessage()));
        }
    }
}
