/*
 * Gson model for a played match. It pairs fast-side and second-side team fields (image, team,
 * score, overs) with the match number, status, result text and a url. Every value is a string, so
 * scores and overs arrive as text and need parsing before any arithmetic. A key missing from the
 * JSON leaves its field null.
 */
package com.selmelia.schedule.POJO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson fills instances through reflection with the default constructor, so any constructor added
 * here must keep a no-argument one available.
 */
public class Results {

    /**
     * The fast and second prefixes form parallel sets describing the two teams; keep the pairs in
     * step when adding or renaming one.
     */
    @SerializedName("fastImage")
    @Expose
    private String fastImage;
    @SerializedName("fastOver")
    @Expose
    private String fastOver;
    @SerializedName("fastScore")
    @Expose
    private String fastScore;
    @SerializedName("fastTeam")
    @Expose
    private String fastTeam;
    @SerializedName("gameStatus")
    @Expose
    private String gameStatus;
    /**
     * matchNo is text, so sorting by it compares characters: "10" sorts before "9" unless it is
     * parsed to a number first.
     */
    @SerializedName("matchNo")
    @Expose
    private String matchNo;
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("secondImage")
    @Expose
    private String secondImage;
    @SerializedName("secondOver")
    @Expose
    private String secondOver;
    @SerializedName("secondScore")
    @Expose
    private String secondScore;
    @SerializedName("secondTeam")
    @Expose
    private String secondTeam;
    /**
     * The url arrives as plain text with no format check.
     */
    @SerializedName("url")
    @Expose
    private String url;

    public String getFastImage() {
        return fastImage;
    }

    public void setFastImage(String fastImage) {
        this.fastImage = fastImage;
    }

    public String getFastOver() {
        return fastOver;
    }

    public void setFastOver(String fastOver) {
        this.fastOver = fastOver;
    }

    public String getFastScore() {
        return fastScore;
    }

    public void setFastScore(String fastScore) {
        this.fastScore = fastScore;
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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getSecondImage() {
        return secondImage;
    }

    public void setSecondImage(String secondImage) {
        this.secondImage = secondImage;
    }

    public String getSecondOver() {
        return secondOver;
    }

    public void setSecondOver(String secondOver) {
        this.secondOver = secondOver;
    }

    public String getSecondScore() {
        return secondScore;
    }

    public void setSecondScore(String secondScore) {
        this.secondScore = secondScore;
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
