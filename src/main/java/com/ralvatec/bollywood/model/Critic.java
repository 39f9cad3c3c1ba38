/*
 * Critic identity nested inside each Review under the "Critic" key, decoded by Gson and read
 * through getters. Serializable, like the Review that holds it.
 */
package com.ralvatec.bollywood.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Critic implements Serializable {
    @SerializedName("Id")
    private String criticId;

    @SerializedName("Name")
    private String name;

    @SerializedName("ProfilePath")
    private String profilePath;

    public String getCriticId() {
        return criticId;
    }

    public String getName() {
        return name;
    }

    public String getProfilePath() {
        return profilePath;
    }
}
