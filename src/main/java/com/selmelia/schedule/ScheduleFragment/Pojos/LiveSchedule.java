/*
 * Carries one live match row as nine plain strings: match number, both team names, both team image
 * references, both scores, a result line and a url. The fields are package-private and mutable, so
 * code in this package can read or change them directly as well as through the getters and
 * setters. The empty constructor leaves every field null.
 */
package com.selmelia.schedule.ScheduleFragment.Pojos;

public class LiveSchedule {
    String matchMNo;
    String firstTeamName;
    String secondTeamName;
    String firstTeamImage;
    String secondTeamImage;
    String fastTeamScore;
    String secondTeamScore;
    String resultText;
    String url;

    public LiveSchedule() {
    }

    /**
     * Every parameter is a String matched by position in field order, with url last, so swapping
     * two arguments still compiles and silently fills the wrong fields.
     */
    public LiveSchedule(String matchMNo, String firstTeamName, String secondTeamName, String firstTeamImage, String secondTeamImage, String fastTeamScore, String secondTeamScore, String resultText,String url) {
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
