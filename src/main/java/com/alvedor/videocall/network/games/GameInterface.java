/*
 * Retrofit description of the games API: GET games with an id query and an appendParams flag,
 * returning a GameResponse.
 */
package com.alvedor.videocall.network.games;

import com.alvedor.videocall.models.GameResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GameInterface {

    @GET("games")
    Call<GameResponse> getGames(@Query("id") String playerId, @Query("appendParams") Boolean asp);

}
