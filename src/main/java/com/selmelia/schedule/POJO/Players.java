/*
 * Holds one player's country, image, name and type, which Gson fills from JSON keys of the same
 * names. There are getters only, so instances come from deserializing JSON, as JsonAdaptersTest
 * does with a Players array.
 */
package com.selmelia.schedule.POJO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one player entry. Keys missing from the JSON leave their fields null.
 */
public class Players {

    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("type")
    @Expose
    private String type;

    public String getCountry() {
        return country;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

}
