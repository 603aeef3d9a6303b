/*
 * Pairs a ball's shown score with its type string. Both are fixed by the constructor and returned
 * unchanged.
 */
package com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Model;

/**
 * One recent ball: what was scored and the kind of ball (the class the page gives it).
 */
public class RecentBall {
    private String score;
    private String scoreType;

    public RecentBall(String score, String scoreType) {
        this.score = score;
        this.scoreType = scoreType;
    }

    public String getScore() {
        return score;
    }

    public String getScoreType() {
        return scoreType;
    }
}
