package com.alvedor.videocall.network.news;

import android.util.Log;

import com.alvedor.videocall.models.NewsResponse;
import com.alvedor.videocall.utils.SharedPrefs;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class NewsClient {
    public static final String BASE_URL = System.getProperty("videocall.news.url", "https://newsapi.org/v2/");
    public static NewsInterface apiInterface;

    public static NewsInterface getClient() {

        if (apiInterface == null) {

            // HTTP client that logs full request and response bodies
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpClient.interceptors().add(logging);

            OkHttpClient client = httpClient.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .client(client)
                    .build();
            apiInterface = retrofit.create(NewsInterface.class); //Initializing the interface
        }
        return apiInterface;
    }

    public static abstract class Callback<T> implements retrofit2.Callback<T> {
        /**
         * Invoked for a received HTTP response.
         * <p>
         * <p>Note: An HTTP response may still indicate an application-level failure such as an error
         * response. It is the responsibility of the caller to verify that the response body is present
         * and can be parsed.
         */
        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (response.isSuccessful()) {
                // Success response
                success(response.body());
            } else {
                try {
                    // convert errorbody to our custom error class from json
                    String error = response.errorBody().string();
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
        public void onFailure(Call<T> call, Throwable t) {
            Log.d("NewsClient", "onFailure: retrofit failure " + t.getMessage());
            failure(new Error(t.getMessage()));
        }

        public abstract void success(T data);

        public abstract void failure(Error error);
    }

}
