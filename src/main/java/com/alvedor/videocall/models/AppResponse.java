/*
 * Gson model of one app entry from the backend, mapping the JSON keys app_name, app_package and
 * icon_url onto fields that have getters only. ApiClient saves lists of these after a successful
 * /app call.
 */
package com.alvedor.videocall.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppResponse {

    @SerializedName("app_name")
    @Expose
    private String appName;

    @SerializedName("app_package")
    @Expose
    private String appPackageId;

    @SerializedName("icon_url")
    @Expose
    private String appIconUrl;

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackageId() {
        return appPackageId;
    }
}
