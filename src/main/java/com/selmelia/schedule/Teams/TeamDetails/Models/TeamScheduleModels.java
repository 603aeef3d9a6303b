/*
 * Holds one match as plain strings: the match number, both team names and images, a date, and a
 * URL to follow when the match is picked. The values are stored as given, with no parsing. An
 * instance is built either empty and filled through setters, or through the full constructor.
 */
package com.selmelia.schedule.Teams.TeamDetails.Models;

public class TeamScheduleModels {

    /**
     * Private, unlike in TeamResultModel, so every read and write goes through the accessors
     * below.
     */
    private String matchNo, firstTeamName, secondTeamName, firstTeamImage, secondTeamImage, matchDate, clickUrl;

    public TeamScheduleModels() {
    }

    /**
     * Arguments are taken by position and are all strings, so an order mix-up compiles without
     * error.
     */
    public TeamScheduleModels(String matchNo, String firstTeamName, String secondTeamName, String firstTeamImage, String secondTeamImage, String matchDate, String clickUrl) {
        this.matchNo = matchNo;
        this.firstTeamName = firstTeamName;
        this.secondTeamName = secondTeamName;
        this.firstTeamImage = firstTeamImage;
        this.secondTeamImage = secondTeamImage;
        this.matchDate = matchDate;
        this.clickUrl = clickUrl;
    }

    public String getMatchNo() {
        return matchNo;
    }

    public void setMatchNo(String matchNo) {
        this.matchNo = matchNo;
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

    /**
     * The date is kept as raw text, so any sorting or comparison by date has to parse it
     * elsewhere.
     */
    public String getMatchDate() {
        return matchDate;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    /**
     * Returned exactly as stored, with no check of its form.
     */
    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }
}
