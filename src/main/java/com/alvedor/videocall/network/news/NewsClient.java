package com.alvedor.videocall.network.news;

import android.util.Log;

import com.alvedor.videocall.models.NewsResponse;
import com.alvedor.videocall.utils.SharedPrefs;
import com.google.gson.Gson;

import f.c0;
import f.l0.a;

import retrofit2.d_2;
import retrofit2.f_2;
import retrofit2.s;
import retrofit2.t;

public class NewsClient {
    public static final String BASE_URL = "https://newsapi.org/v2/";
    public static NewsInterface apiInterface;

    public static NewsInterface getClient() {

        if (apiInterface == null) {

            // HTTP client that logs full request and response bodies
            c0.a httpClient = new c0.a();
            a logging = new a();
            logging.c(a.a_2.BODY);
            httpClient.J().add(logging);

            c0 client = httpClient.c();
            t retrofit = new t.b()
                    .b(BASE_URL)
                    .a(retrofit2.y.a.a.f())
                    .f(client)
                    .d();
            apiInterface = retrofit.b(NewsInterface.class); //Initializing the interface
        }
        return apiInterface;
    }

    public static abstract class Callback<T> implements f_2<T> {
        /**
         * Invoked for a received HTTP response.
         * <p>
         * <p>Note: An HTTP response may still indicate an application-level failure such as an error
         * response. It is the responsibility of the caller to verify that the response body is present
         * and can be parsed.
         */
        @Override
        public void onResponse(d_2<T> call, s<T> response) {
            if (response.e()) {
                // Success response
                success(response.a());
                SharedPrefs.setNews((NewsResponse) response.a());
            } else {
                try {
                    // convert errorbody to our custom error class from json
                    String error = response.d().Q();
                    Log.d("NewsClient", "onResponse: error response is " + error);
                    Error errorResponse = new Gson().fromJson(error, Error.class);
                    failure(errorResponse);
                } catch (Exception e) {
                    Log.d("NewsClient", "onResponse Exception failure " + e.getMessage());
                    failure(new Error());
                }
            }
        }

        /**
         * Invoked when a network exception occurred talking to the server or when an unexpected
         * exception occurred creating the request or processing the response.
         */
        @Override
        public void onFailure(d_2<T> call, Throwable t) {
            Log.d("NewsClient", "onFailure: retrofit failure " + t.getMessage());
            failure(new Error(t.getMessage()));
        }

        public abstract void success(T data);

        public abstract void failure(Error error);
    }

}
