/*
 * Gson model for one ranking row. @SerializedName maps each JSON key to a field, and @Expose marks
 * the field for a Gson instance built to honour exposure annotations. Every value is kept as a
 * string, so callers must parse points and position before comparing them as numbers.
 */
package com.selmelia.schedule.POJO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ranking {

    @SerializedName("points")
    @Expose
    private String points;
    @SerializedName("position")
    @Expose
    private String position;
    /**
     * Matches the JSON key "ratting" exactly; changing the annotation value would leave this field
     * null after parsing.
     */
    @SerializedName("ratting")
    @Expose
    private String ratting;
    @SerializedName("team")
    @Expose
    private String team;

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRatting() {
        return ratting;
    }

    public void setRatting(String ratting) {
        this.ratting = ratting;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

}
