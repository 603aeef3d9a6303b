/*
 * Holds one short-scorecard line as Strings fixed at construction, with getters only. The values
 * are display text and are never parsed, so a heading line can carry labels where a player line
 * carries figures.
 */
package com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Model;

/**
 * One line of the short scorecard: a heading or a player, with the colour of its row.
 */
public class OverViewScoreCard {
    private String name;
    private String runs;
    private String ball;
    private String fore;
    private String six;
    private String sr;
    private String color;

    /**
     * Seven Strings in the order name, runs, ball, fore, six, sr, color. A swapped pair compiles
     * and lands in the wrong column.
     */
    public OverViewScoreCard(String name, String runs, String ball, String fore, String six, String sr, String color) {
        this.name = name;
        this.runs = runs;
        this.ball = ball;
        this.fore = fore;
        this.six = six;
        this.sr = sr;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public String getRuns() {
        return runs;
    }

    public String getBall() {
        return ball;
    }

    public String getFore() {
        return fore;
    }

    public String getSix() {
        return six;
    }

    public String getSr() {
        return sr;
    }
}
