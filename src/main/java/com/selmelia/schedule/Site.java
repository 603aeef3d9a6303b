/*
 * Gives the base address that every scraper puts before its "/cricket/..." paths, reading the
 * property afresh on each call.
 */
package com.selmelia.schedule;

/**
 * The address of the site whose pages the app reads. It is the system property "site.host" when
 * set, so that runs and tests can point the app at another server, and the sports site otherwise.
 */
public final class Site {

    private Site() {
    }

    public static String host() {
        return System.getProperty("site.host", "https://sports.ndtv.com");
    }
}
