/*
 * Holds a row's position, image, name and ratting as Strings fixed by the constructor. With
 * getters only, a row cannot change after it is built.
 */
package com.selmelia.schedule.Rankings.Models;

/**
 * One row of a player ranking table.
 */
public class TestBatsmanModels {
    private String position;
    private String teamImage;
    private String teamName;
    private String ratting;

    /**
     * All four parameters are Strings in a fixed order, so swapping two of them still compiles.
     */
    public TestBatsmanModels(String position, String teamImage, String teamName, String ratting) {
        this.position = position;
        this.teamImage = teamImage;
        this.teamName = teamName;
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

    public String getRatting() {
        return ratting;
    }
}
