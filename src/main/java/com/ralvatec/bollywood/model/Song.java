/*
 * One song decoded by Gson from the v2 API through SongsFetcher, with its title, duration and
 * YouTube video details, read through getters only.
 */
package com.ralvatec.bollywood.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Song implements Serializable {
    @SerializedName("Id")
    private String id;

    @SerializedName("Title")
    private String title;

    /**
     * Decoded as a double from "Duration"; a missing key leaves 0.0, and no unit conversion
     * happens here.
     */
    @SerializedName("Duration")
    private double duration;

    /**
     * Field names differ from the JSON keys, e.g. "YouTubeVideoId" maps to youtubeId; changing an
     * annotation string leaves that field null on decode.
     */
    @SerializedName("YouTubeVideoId")
    private String youtubeId;

    @SerializedName("YouTubeLink")
    private String youtubeLink;

    @SerializedName("YouTubeEmbed")
    private String youtubeEmbed;

    @SerializedName("YouTubeReleaseDate")
    private String youtubeReleaseDate;

    public double getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getYoutubeEmbed() {
        return youtubeEmbed;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }

    public String getYoutubeReleaseDate() {
        return youtubeReleaseDate;
    }
}
