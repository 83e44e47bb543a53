/*
 * Plain record of a site shown as a tile: name, address, icon address and type, plus an id and an
 * open counter.
 */
package com.alvedor.videocall.models;

/**
 * Local record of a social or shopping site, a row of the socialApps table. openTimes starts at 0.
 */
public class SocialApp {

    /**
     * Not set by the constructor; it stays 0 until setId is called.
     */
    private int id;
    private String name;
    private String url;
    private String imageUrl;
    private int openTimes = 0;
    private String type;

    public SocialApp(String name, String url, String imageUrl, String type) {
        this.name = name;
        this.url = url;
        this.imageUrl = imageUrl;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getOpenTimes() {
        return openTimes;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Overwrites the count. Any increment is left to the caller, e.g. setOpenTimes(getOpenTimes()
     * + 1).
     */
    public void setOpenTimes(int openTimes) {
        this.openTimes = openTimes;
    }
}
