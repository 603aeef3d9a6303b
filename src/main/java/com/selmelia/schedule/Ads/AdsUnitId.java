/*
 * Holds the app key and the ad unit IDs as interface constants.
 */
package com.selmelia.schedule.Ads;

public interface AdsUnitId {

    String appKey="";
    String bannerAdUnit="";
    String interstitialAdUnit="";

}
