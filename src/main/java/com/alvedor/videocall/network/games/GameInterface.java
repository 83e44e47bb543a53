package com.alvedor.videocall.network.games;

import com.alvedor.videocall.models.GameResponse;

import retrofit2.d_2;
import retrofit2.z.f_2;
import retrofit2.z.t;

public interface GameInterface {

    /**
     * The relative path has no leading slash, so it resolves under the path of BASE_URL.
     */
    @f_2("games")
    d_2<GameResponse> getGames(@t("id") String playerId, @t("appendParams") Boolean asp);

}
