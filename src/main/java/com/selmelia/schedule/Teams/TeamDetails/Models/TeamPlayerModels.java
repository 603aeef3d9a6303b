/*
 * Holds one squad player's name, image, style and profile link as Strings fixed by the
 * constructor. Getters return each value as given, and nothing can change it after the object is
 * built.
 */
package com.selmelia.schedule.Teams.TeamDetails.Models;

/**
 * One player of a team's squad: name, picture, playing style and profile link.
 */
public class TeamPlayerModels {
    private String playerName;
    private String playerImage;
    private String playerStyle;
    private String playerURL;

    public TeamPlayerModels(String playerName, String playerImage, String playerStyle, String playerURL) {
        this.playerName = playerName;
        this.playerImage = playerImage;
        this.playerStyle = playerStyle;
        this.playerURL = playerURL;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerImage() {
        return playerImage;
    }

    public String getPlayerStyle() {
        return playerStyle;
    }

    public String getPlayerURL() {
        return playerURL;
    }
}
