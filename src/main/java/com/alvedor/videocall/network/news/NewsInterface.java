/*
 * Retrofit declaration of the top-headlines request, which takes a country filter and an API key
 * as query parameters.
 */
package com.alvedor.videocall.network.news;

import com.alvedor.videocall.models.NewsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NewsInterface {
    @GET("top-headlines")
    Call<NewsResponse> getNews(@Query("country") String country, @Query("apiKey") String apiKey);


}
