/*
 * One critic review decoded by Gson from the criticreviews call, holding a nested Critic and Org
 * object along with the excerpt, link, movie id and rating. Unlike the other models it has
 * setters, so callers can build or change a Review after decoding.
 */
package com.ralvatec.bollywood.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Review implements Serializable {

    @SerializedName("Critic")
    private Critic critic;

    @SerializedName("Excerpt")
    private String excerpt;

    @SerializedName("Link")
    private String link;

    @SerializedName("MovieId")
    private String movieId;

    @SerializedName("Org")
    private Org org;

    /**
     * A missing Rating key leaves 0.0.
     */
    @SerializedName("Rating")
    private double rating;

    public Critic getCritic() {
        return critic;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public String getLink() {
        return link;
    }

    public String getMovieId() {
        return movieId;
    }

    public Org getOrg() {
        return org;
    }

    public double getRating() {
        return rating;
    }

    /**
     * Replaces the nested Critic wholesale; null is accepted, and getCritic then returns null.
     */
    public void setCritic(Critic critic) {
        this.critic = critic;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setOrg(Org org) {
        this.org = org;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }
}
