/*
 * Plain holder for one scoreboard line read by BowlerAdapter: a player name plus five statistics,
 * each stored as a String. The empty constructor with setters and the six-argument constructor are
 * two ways to fill the same fields. Nothing is validated or derived, so values are displayed
 * exactly as supplied.
 */
package com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment.Models;

public class BowlerModels {
    private String playerName;
    /**
     * Figures are Strings, so numbers keep whatever formatting the supplier gave, such as a strike
     * rate of "133.33".
     */
    private String playerRuns;
    private String playerBall;
    private String playerFores;
    private String playerSix;
    private String playerStrikeRate;

    public BowlerModels() {
    }

    /**
     * Argument order matters: all six parameters are Strings, so swapping two still compiles but
     * puts values in the wrong columns.
     */
    public BowlerModels(String playerName, String playerRuns, String playerBall, String playerFores, String playerSix, String playerStrikeRate) {
        this.playerName = playerName;
        this.playerRuns = playerRuns;
        this.playerBall = playerBall;
        this.playerFores = playerFores;
        this.playerSix = playerSix;
        this.playerStrikeRate = playerStrikeRate;
    }

    public String getPlayerName() {
        return playerName;
    }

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
}
