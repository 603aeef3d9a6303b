/*
 * Holds one played match as plain strings: the match number, both team names and images, both
 * scores, a result line and a URL. Nothing here parses or checks values. An instance is built
 * either with the empty constructor and filled through setters, or with the full constructor in
 * one step.
 */
package com.selmelia.schedule.Teams.TeamDetails.Models;

public class TeamResultModel {

    /**
     * Fields are package-private, so classes in this package can read or write them without the
     * accessors.
     */
    String matchMNo;
    String firstTeamName;
    String secondTeamName;
    String firstTeamImage;
    String secondTeamImage;
    /**
     * Its accessors keep the same spelling, getFastTeamScore and setFastTeamScore, so callers must
     * use that name.
     */
    String fastTeamScore;
    String secondTeamScore;
    String resultText;
    String url;

    public TeamResultModel() {
    }

    /**
     * Every argument is a String passed by position, so swapping two of them still compiles and
     * only shows up as wrong text.
     */
    public TeamResultModel(String matchMNo, String firstTeamName, String secondTeamName, String firstTeamImage, String secondTeamImage, String fastTeamScore, String secondTeamScore, String resultText, String url) {
        this.matchMNo = matchMNo;
        this.firstTeamName = firstTeamName;
        this.secondTeamName = secondTeamName;
        this.firstTeamImage = firstTeamImage;
        this.secondTeamImage = secondTeamImage;
        this.fastTeamScore = fastTeamScore;
        this.secondTeamScore = secondTeamScore;
        this.resultText = resultText;
        this.url = url;
    }

    public String getMatchMNo() {
        return matchMNo;
    }

    public void setMatchMNo(String matchMNo) {
        this.matchMNo = matchMNo;
    }

    public String getFirstTeamName() {
        return firstTeamName;
    }

    public void setFirstTeamName(String firstTeamName) {
        this.firstTeamName = firstTeamName;
    }

    public String getSecondTeamName() {
        return secondTeamName;
    }

    public void setSecondTeamName(String secondTeamName) {
        this.secondTeamName = secondTeamName;
    }

    public String getFirstTeamImage() {
        return firstTeamImage;
    }

    public void setFirstTeamImage(String firstTeamImage) {
        this.firstTeamImage = firstTeamImage;
    }

    public String getSecondTeamImage() {
        return secondTeamImage;
    }

    public void setSecondTeamImage(String secondTeamImage) {
        this.secondTeamImage = secondTeamImage;
    }

    public String getFastTeamScore() {
        return fastTeamScore;
    }

    public void setFastTeamScore(String fastTeamScore) {
        this.fastTeamScore = fastTeamScore;
    }

    public String getSecondTeamScore() {
        return secondTeamScore;
    }

    public void setSecondTeamScore(String secondTeamScore) {
        this.secondTeamScore = secondTeamScore;
    }

    public String getResultText() {
        return resultText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    /**
     * Returned exactly as stored; no check is made that it is a valid address.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
