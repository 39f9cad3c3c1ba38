/*
 * Carries one movie record decoded by Gson from the v2 API, mapping each PascalCase JSON key onto
 * a field through @SerializedName. Instances come from MovieFetcher as lists and from
 * WatchLinksFetcher nested inside Watch. It is a @Table for the ORM and Serializable. It offers
 * getters only, so its contents are set solely by decoding.
 */
package com.ralvatec.bollywood.model;

import com.orm.dsl.Table;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Table
public class Movie implements Serializable {

    /**
     * Transient, so Gson skips it and Java serialization drops it; a Movie decoded from JSON
     * returns null from getId.
     */
    private transient Long id;

    /**
     * The API's own identifier, kept apart from the local id field.
     */
    @SerializedName("Id")
    private String movieId;

    /**
     * Kept as the raw string from the JSON, alongside the separate numeric releaseYear; nothing
     * here parses or cross-checks the two.
     */
    @SerializedName("ReleaseDate")
    private String releaseDate;

    /**
     * Gson leaves primitive fields at zero when their key is absent, so 0 here, as in runtime,
     * ratingCount and the other int and double fields, can mean either missing or a real zero.
     */
    @SerializedName("ReleaseYear")
    private int releaseYear;

    @SerializedName("Title")
    private String title;

    @SerializedName("Description")
    private String description;

    @SerializedName("PosterPath")
    private String posterPath;

    @SerializedName("Genre")
    private String genre;

    @SerializedName("Country")
    private String country;

    @SerializedName("CensorRating")
    private String censorRating;

    /**
     * Whole number taken straight from "Runtime"; a fractional JSON value makes Gson fail the
     * decode and so the whole call.
     */
    @SerializedName("Runtime")
    private int runtime;

    @SerializedName("Budget")
    private double budget;

    @SerializedName("Revenue")
    private double revenue;

    @SerializedName("Rating")
    private double rating;

    @SerializedName("RatingCount")
    private int ratingCount;

    @SerializedName("OriginalTitle")
    private String originalTitle;

    @SerializedName("ImdbId")
    private String imdbId;

    /**
     * The field name differs from its JSON key "TotalCriticReviews"; getCriticsReviews returns it.
     */
    @SerializedName("TotalCriticReviews")
    private int criticsReviews;

    @SerializedName("TrailerLink")
    private String trailerLink;

    /**
     * Kept as the raw string from the API, unmodified.
     */
    @SerializedName("TrailerEmbedCode")
    private String trailerEmbedCode;

    /**
     * Raw string like the other date fields; no time parsing happens here.
     */
    @SerializedName("LastUpdateTime")
    private String lastUpdateTime;

    /**
     * Stored as the int the API sends, with no conversion; releaseDateAvailable is handled the
     * same way.
     */
    @SerializedName("PosterReleased")
    private int posterReleased;

    @SerializedName("ReleaseDateAvailable")
    private int releaseDateAvailable;

    @SerializedName("Region")
    private String region;

    public double getBudget() {
        return budget;
    }

    public String getCensorRating() {
        return censorRating;
    }

    public String getCountry() {
        return country;
    }

    public int getCriticsReviews() {
        return criticsReviews;
    }

    public String getDescription() {
        return description;
    }

    public String getGenre() {
        return genre;
    }

    public Long getId() {
        return this.id;
    }

    public String getImdbId() {
        return imdbId;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getMovieId() {
        return movieId;
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public int getPosterReleased() {
        return posterReleased;
    }

    public double getRating() {
        return rating;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public String getRegion() {
        return region;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public int getReleaseDateAvailable() {
        return releaseDateAvailable;
    }

    public int getReleaseYear() {
        return releaseYear;
    }

    public double getRevenue() {
        return revenue;
    }

    public int getRuntime() {
        return runtime;
    }

    public String getTitle() {
        return title;
    }

    public String getTrailerEmbedCode() {
        return trailerEmbedCode;
    }

    public String getTrailerLink() {
        return trailerLink;
    }
}
