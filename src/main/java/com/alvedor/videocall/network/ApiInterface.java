package com.alvedor.videocall.network;

import com.alvedor.videocall.models.AppResponse;
import com.alvedor.videocall.models.LoginResponse;

import java.util.List;

import retrofit2.d_2;
import retrofit2.z.c_2;
import retrofit2.z.e_2;
import retrofit2.z.f_2;
import retrofit2.z.o;
import retrofit2.z.t;

/**
 * ApiClient.Callback recognises these calls by the "/login" and "/app" substrings, so renaming the
 * paths breaks token and app storage.
 */
public interface ApiInterface {

    @e_2
    @o("/login")
    d_2<LoginResponse> login(@c_2("username") String username, @c_2("password") String password);

    @f_2("/app")
    d_2<List<AppResponse>> getApps(@t("country_code") String countryCode);

}
