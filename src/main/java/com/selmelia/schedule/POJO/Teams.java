/*
 * Gson model for a team entry holding its name, image, caption, teamClick value and players.
 * players is a single string rather than a list, so any split into individual players happens
 * outside this class.
 */
package com.selmelia.schedule.POJO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Each field stays null when its key is missing from the JSON, so callers should check a value
 * before using it.
 */
public class Teams {

    @SerializedName("caption")
    @Expose
    private String caption;
    @SerializedName("players")
    @Expose
    private String players;
    @SerializedName("teamClick")
    @Expose
    private String teamClick;
    @SerializedName("teamImage")
    @Expose
    private String teamImage;
    @SerializedName("teamName")
    @Expose
    private String teamName;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getPlayers() {
        return players;
    }

    public void setPlayers(String players) {
        this.players = players;
    }

    public String getTeamClick() {
        return teamClick;
    }

    public void setTeamClick(String teamClick) {
        this.teamClick = teamClick;
    }

    public String getTeamImage() {
        return teamImage;
    }

    public void setTeamImage(String teamImage) {
        this.teamImage = teamImage;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

}
