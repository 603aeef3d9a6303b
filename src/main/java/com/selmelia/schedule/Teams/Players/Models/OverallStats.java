/*
 * Wraps one String cell, set by the constructor and returned unchanged by getStats.
 */
package com.selmelia.schedule.Teams.Players.Models;

/**
 * One cell of a player's statistics table.
 */
public class OverallStats {
    private String stats;

    public OverallStats(String stats) {
        this.stats = stats;
    }

    public String getStats() {
        return stats;
    }
}
