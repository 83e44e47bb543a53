/*
 * Gson model of a games reply: a top-level games list whose items hold a nested name object, an
 * assets object and a url. Game's getters flatten this nesting and return the English name and the
 * thumbnail url. Both of those getters dereference the nested object. A game whose JSON lacks name
 * or assets therefore throws NullPointerException when read.
 */
package com.alvedor.videocall.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameResponse {

    @SerializedName("games")
    @Expose
    private List<Game> games;

    public class Game {
        @SerializedName("name")
        @Expose
        private Name gameName;

        @SerializedName("assets")
        @Expose
        private Assets assets;

        @SerializedName("url")
        @Expose
        private String gameUrl;

        public String getGameName() {
            return gameName.getEn();
        }

        public String getGameUrl() {
            return gameUrl;
        }

        public String getThumbnailUrl() {
            return assets.getThumbUrl();
        }

        public class Assets {
            @SerializedName("thumb")
            @Expose
            private String thumbUrl;

            public String getThumbUrl() {
                return thumbUrl;
            }
        }

        public class Name {
            @SerializedName("en")
            @Expose
            private String en;

            public String getEn() {
                return en;
            }
        }
    }

    public List<Game> getGames() {
        return games;
    }
}
