/*
 * Gson model for a scheduled fixture: date, match number, status, url, and the image and name of
 * each of the two teams. It uses the same fast/second naming and the same JSON keys as the
 * matching fields in Results, so both models are filled the same way from those keys.
 */
package com.selmelia.schedule.POJO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Schedules {

    /**
     * date is kept as raw text with no parsing or format check, so ordering fixtures by it depends
     * entirely on the text format the JSON supplies.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("fastImage")
    @Expose
    private String fastImage;
    @SerializedName("fastTeam")
    @Expose
    private String fastTeam;
    /**
     * gameStatus is free text, so checking a status needs an exact string comparison with equals,
     * not ==.
     */
    @SerializedName("gameStatus")
    @Expose
    private String gameStatus;
    @SerializedName("matchNo")
    @Expose
    private String matchNo;
    @SerializedName("secondImage")
    @Expose
    private String secondImage;
    @SerializedName("secondTeam")
    @Expose
    private String secondTeam;
    @SerializedName("url")
    @Expose
    private String url;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFastImage() {
        return fastImage;
    }

    public void setFastImage(String fastImage) {
        this.fastImage = fastImage;
    }

    public String getFastTeam() {
        return fastTeam;
    }

    public void setFastTeam(String fastTeam) {
        this.fastTeam = fastTeam;
    }

    public String getGameStatus() {
        return gameStatus;
    }

    public void setGameStatus(String gameStatus) {
        this.gameStatus = gameStatus;
    }

    public String getMatchNo() {
        return matchNo;
    }

    public void setMatchNo(String matchNo) {
        this.matchNo = matchNo;
    }

    public String getSecondImage() {
        return secondImage;
    }

    public void setSecondImage(String secondImage) {
        this.secondImage = secondImage;
    }

    public String getSecondTeam() {
        return secondTeam;
    }

    public void setSecondTeam(String secondTeam) {
        this.secondTeam = secondTeam;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
