/*
 * Holds one award entry as four Strings: a title, name and score that AwardAdapter shows in a row,
 * plus a URL. The no-argument constructor and the setters let an instance be built field by field,
 * while the four-argument constructor sets all four at once.
 */
package com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment.Models;

public class Award {
    private String awardTitle;
    private String awardName;
    /**
     * Kept as a String so TextView.setText shows it verbatim, with no numeric parsing or
     * formatting.
     */
    private String awardScore;
    private String awardUrl;

    public Award() {
    }

    public Award(final String awardTitle, final String awardName, final String awardScore, final String awardUrl) {
        this.awardTitle = awardTitle;
        this.awardName = awardName;
        this.awardScore = awardScore;
        this.awardUrl = awardUrl;
    }

    public String getAwardTitle() {
        return awardTitle;
    }

    public void setAwardTitle(final String awardTitle) {
        this.awardTitle = awardTitle;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(final String awardName) {
        this.awardName = awardName;
    }

    public String getAwardScore() {
        return awardScore;
    }

    public void setAwardScore(final String awardScore) {
        this.awardScore = awardScore;
    }

    public String getAwardUrl() {
        return awardUrl;
    }

    public void setAwardUrl(final String awardUrl) {
        this.awardUrl = awardUrl;
    }
}
