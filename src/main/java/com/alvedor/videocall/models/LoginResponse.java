/*
 * Gson model of the login reply, holding the value under the JSON key token.
 */
package com.alvedor.videocall.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse  {

    @SerializedName("token")
    @Expose
    private String token;

    public String getToken() {
        return token;
    }

}
