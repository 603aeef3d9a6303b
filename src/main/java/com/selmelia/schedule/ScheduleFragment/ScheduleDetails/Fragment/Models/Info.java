/*
 * Holds a title and its value as two Strings fixed by the constructor. There are no setters, so a
 * line is replaced rather than edited.
 */
package com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment.Models;

/**
 * One line of match info: a title and its value.
 */
public class Info {
    private String title;
    private String data;

    public Info(String title, String data) {
        this.title = title;
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public String getData() {
        return data;
    }
}
