/*
 * Retrofit description of the backend. It has a form-encoded POST to /login with username and
 * password that returns a token object, and a GET of /app with a country_code query that returns
 * the app list.
 */
package com.alvedor.videocall.network;

import com.alvedor.videocall.models.AppResponse;
import com.alvedor.videocall.models.LoginResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("/login")
    Call<LoginResponse> login(@Field("username") String username, @Field("password") String password);

    @GET("/app")
    Call<List<AppResponse>> getApps(@Query("country_code") String countryCode);

}
