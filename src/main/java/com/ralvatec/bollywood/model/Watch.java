/*
 * The reply to WatchLinksFetcher, holding one link string per viewing service plus the Movie those
 * links belong to, all decoded by Gson. A service field stays null when its key is absent or null
 * in the JSON, so a null getter result means the reply carries no link for that service.
 */
package com.ralvatec.bollywood.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Watch implements Serializable {

    @SerializedName("BigFlix")
    private String bigflix;

    @SerializedName("BoxTV")
    private String boxtv;

    @SerializedName("ErosNow")
    private String eros;

    @SerializedName("Hotstar")
    private String hotstar;

    @SerializedName("SonyLiv")
    private String sonyliv;

    @SerializedName("Spuul")
    private String spuul;

    @SerializedName("YouTube")
    private String youtube;

    /**
     * Nested Movie under the "Movie" key, decoded with the same mapping as MovieFetcher results;
     * Watch stays Serializable because Movie is.
     */
    @SerializedName("Movie")
    private Movie movie;

    public String getBigflix() {
        return bigflix;
    }

    public String getBoxtv() {
        return boxtv;
    }

    public String getEros() {
        return eros;
    }

    public String getHotstar() {
        return hotstar;
    }

    public Movie getMovie() {
        return movie;
    }

    public String getSonyliv() {
        return sonyliv;
    }

    public String getSpuul() {
        return spuul;
    }

    public String getYoutube() {
        return youtube;
    }
}
