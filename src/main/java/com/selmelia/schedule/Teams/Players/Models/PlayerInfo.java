/*
 * Holds a heading and its value as two Strings, set once by the constructor and returned unchanged
 * by the getters.
 */
package com.selmelia.schedule.Teams.Players.Models;

/**
 * One line of a player's biography: a heading and its value.
 */
public class PlayerInfo {
    private String head;
    private String data;

    public PlayerInfo(String head, String data) {
        this.head = head;
        this.data = data;
    }

    public String getHead() {
        return head;
    }

    public String getData() {
        return data;
    }
}
