/*
 * Holds one innings heading as a single mutable string, set through the constructor or the setter,
 * and null until set.
 */
package com.selmelia.schedule.ScheduleFragment.Pojos;

public class InningsTitle {
    private String inningsTitle;

    public InningsTitle() {
    }

    public InningsTitle(String inningsTitle) {
        this.inningsTitle = inningsTitle;
    }

    public String getInningsTitle() {
        return inningsTitle;
    }

    public void setInningsTitle(String inningsTitle) {
        this.inningsTitle = inningsTitle;
    }
}
