/*
 * Pairs a label with its value as two Strings set once by the constructor. Getters return them
 * unchanged and no setter exists.
 */
package com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Model;

/**
 * One label and value of a match's details.
 */
public class InfoOne {
    private String infoName;
    private String infoDetails;

    public InfoOne(String infoName, String infoDetails) {
        this.infoName = infoName;
        this.infoDetails = infoDetails;
    }

    public String getInfoName() {
        return infoName;
    }

    public String getInfoDetails() {
        return infoDetails;
    }
}
