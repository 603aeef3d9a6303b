/*
 * Built by HomeFragment's UpComingContent from one schedule card. All five values are Strings kept
 * exactly as scraped: the url is a path relative to the site host, and the date is in the page's
 * own format. Getters only, so a row never changes after parsing.
 */
package com.selmelia.schedule.ScheduleFragment.Pojos;

/**
 * One upcoming match: its number, the teams as "A vs B, ...", the start date, the venue and the
 * match page path.
 */
public class UpComingSchedule {
    private String matchNo;
    private String team;
    private String date;
    private String venue;
    private String url;

    /**
     * Parameter order is number, team, date, venue, url, matching the order UpComingContent passes
     * its selectors.
     */
    public UpComingSchedule(String matchNo, String team, String date, String venue, String url) {
        this.matchNo = matchNo;
        this.team = team;
        this.date = date;
        this.venue = venue;
        this.url = url;
    }

    public String getMatchNo() {
        return matchNo;
    }

    public String getTeam() {
        return team;
    }

    public String getDate() {
        return date;
    }

    public String getVenue() {
        return venue;
    }

    public String getUrl() {
        return url;
    }
}
