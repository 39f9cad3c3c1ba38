/*
 * Holds one actor as decoded by Gson from the v2 API, with JSON keys mapped by @SerializedName and
 * values exposed only through getters. It is marked @Table for the ORM and is Serializable;
 * ActorInfoFetcher and MovieActorsFetcher both produce lists of it.
 */
package com.ralvatec.bollywood.model;

import com.orm.dsl.Table;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Table
public class Actor implements Serializable{

    /**
     * Transient, so Gson neither reads nor writes it and Java serialization drops it; getId
     * returns null for an instance freshly decoded from JSON or deserialized.
     */
    private transient Long id;

    @SerializedName("Id")
    private String actorId;

    @SerializedName("Name")
    private String actorName;

    @SerializedName("BirthPlace")
    private String birthPlace;

    @SerializedName("DateOfBirth")
    private String dateOfBirth;

    @SerializedName("ProfilePath")
    private String profilePath;

    @SerializedName("OfficialFacebookPage")
    private String facebookPage;

    @SerializedName("OfficialTwitterPage")
    private String twitterPage;

    @SerializedName("OfficialWebsite")
    private String website;

    /**
     * A missing Rating key leaves 0.0, which cannot be told apart from a real zero rating.
     */
    @SerializedName("Rating")
    private double rating;


    public String getActorId() {
        return actorId;
    }

    public String getActorName() {
        return actorName;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    /**
     * Returned as the raw JSON string; no date parsing is done.
     */
    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getFacebookPage() {
        return facebookPage;
    }

    public Long getId() {
        return this.id;
    }

    public String getProfilePath() {
        return profilePath;
    }

    public double getRating() {
        return rating;
    }

    public String getTwitterPage() {
        return twitterPage;
    }

    public String getWebsite() {
        return website;
    }
}
