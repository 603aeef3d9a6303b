/*
 * Holds a ranking row's position, image, team name, matches, points and ratting as display
 * Strings. They are fixed at construction and read back unchanged by getters.
 */
package com.selmelia.schedule.Rankings.Models;

/**
 * One row of a team ranking table.
 */
public class TestRankingModel {
    private String position;
    private String teamImage;
    private String teamName;
    private String matches;
    private String points;
    private String ratting;

    /**
     * Six String parameters in a fixed order. A swapped pair, such as matches and points, compiles
     * and shows each value in the other's place.
     */
    public TestRankingModel(String position, String teamImage, String teamName, String matches, String points, String ratting) {
        this.position = position;
        this.teamImage = teamImage;
        this.teamName = teamName;
        this.matches = matches;
        this.points = points;
        this.ratting = ratting;
    }

    public String getPosition() {
        return position;
    }

    public String getTeamImage() {
        return teamImage;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getMatches() {
        return matches;
    }

    public String getPoints() {
        return points;
    }

    public String getRatting() {
        return ratting;
    }
}
