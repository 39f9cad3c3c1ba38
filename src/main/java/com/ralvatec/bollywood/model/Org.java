package com.ralvatec.bollywood.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The outlet a critic writes for.
 */
public class Org implements Serializable {

    @SerializedName("Name")
    private String name;

    public String getName() {
        return name;
    }
}
