/*
 * Mutable bean for one batter's row. It is filled either by the seven-argument constructor or by
 * the setters after the empty one. BattingAdapter reads every getter, so each field feeds one
 * column of row_scoreboard_batting, and no value is parsed or checked here.
 */
package com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment.Models;

/**
 * Batting row data with the same six fields as BowlerModels plus playerOut. All values are Strings
 * kept as display text.
 */
public class BattingModel {
    /**
     * No field is validated. Null, empty or non-numeric text is stored and passed on unchanged.
     */
    private String playerName;
    private String playerRuns;
    private String playerBall;
    private String playerFores;
    private String playerSix;
    private String playerStrikeRate;
    private String playerOut;

    /**
     * All seven fields start null until set.
     */
    public BattingModel() {
    }

    /**
     * Takes seven String parameters in a fixed order. A swap, say runs and balls, compiles and
     * shows in the wrong column.
     */
    public BattingModel(String playerName, String playerRuns, String playerBall, String playerFores, String playerSix, String playerStrikeRate, String playerOut) {
        this.playerName = playerName;
        this.playerRuns = playerRuns;
        this.playerBall = playerBall;
        this.playerFores = playerFores;
        this.playerSix = playerSix;
        this.playerStrikeRate = playerStrikeRate;
        this.playerOut = playerOut;
    }

    public String getPlayerName() {
        return playerName;
    }

    /**
     * Each setter replaces one field. A row already on screen shows the change only after its
     * adapter is notified.
     */
    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerRuns() {
        return playerRuns;
    }

    public void setPlayerRuns(String playerRuns) {
        this.playerRuns = playerRuns;
    }

    public String getPlayerBall() {
        return playerBall;
    }

    public void setPlayerBall(String playerBall) {
        this.playerBall = playerBall;
    }

    public String getPlayerFores() {
        return playerFores;
    }

    public void setPlayerFores(String playerFores) {
        this.playerFores = playerFores;
    }

    public String getPlayerSix() {
        return playerSix;
    }

    public void setPlayerSix(String playerSix) {
        this.playerSix = playerSix;
    }

    public String getPlayerStrikeRate() {
        return playerStrikeRate;
    }

    public void setPlayerStrikeRate(String playerStrikeRate) {
        this.playerStrikeRate = playerStrikeRate;
    }

    /**
     * BattingAdapter shows this value in the playerOut view exactly as stored.
     */
    public String getPlayerOut() {
        return playerOut;
    }

    public void setPlayerOut(String playerOut) {
        this.playerOut = playerOut;
    }
}
