package com.alvedor.videocall.network.news;

import com.alvedor.videocall.models.NewsResponse;

import retrofit2.d_2;
import retrofit2.z.f_2;
import retrofit2.z.t;

public interface NewsInterface {
    @f_2("top-headlines")
    d_2<NewsResponse> getNews(@t("country") String country, @t("apiKey") String apiKey);


}
