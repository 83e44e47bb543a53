/*
 * Gson model of a news answer: a list of articles, each holding an author, title, link, image link
 * and publication time as raw strings. The time is parsed only when asked for, through DateUtils.
 */
package com.alvedor.videocall.models;

import com.alvedor.videocall.utils.DateUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Gson model of the news API's top-headlines answer. SharedPrefs stores it as JSON with the same
 * keys.
 */
public class NewsResponse {

    /**
     * Left null when the JSON has no articles key, since Gson sets only the fields it finds.
     */
    @SerializedName("articles")
    @Expose
    private List<Article> articles;

    public List<Article> getArticles() {
        return articles;
    }

    public static class Article {
        @SerializedName("author")
        @Expose
        private String author;

        @SerializedName("title")
        @Expose
        private String title;

        @SerializedName("url")
        @Expose
        private String url;

        /**
         * Read back through getThumbnailUrl, not under its JSON name.
         */
        @SerializedName("urlToImage")
        @Expose
        private String urlToImage;

        @SerializedName("publishedAt")
        @Expose
        private String publishedAt;

        public String getAuthor() {
            return author;
        }

        /**
         * Null when publishedAt is not in the yyyy-MM-dd'T'HH:mm:ss'Z' form.
         */
        public Date getPublishedTime() {
            // Parsed from the stored string on each call; nothing is cached here.
            return DateUtils.getDate(publishedAt);
        }

        public String getThumbnailUrl() {
            return urlToImage;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
