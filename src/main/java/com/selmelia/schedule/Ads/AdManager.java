/*
 * Sets the IronSource "do_not_sell" metadata flag and starts the Google Mobile Ads SDK. When
 * initialization reports back, it logs each mediation adapter's status, requests a banner for the
 * given AdView and attaches a listener that logs the banner's lifecycle events. Interstitials go
 * through the mInterstitialAd field: both show methods display it only when it is non-null and
 * otherwise log that it is not ready. showMinimumInterstitial adds a random gate, so it shows on
 * about half of its calls. This class only reads mInterstitialAd, so an ad must be assigned to it
 * before any show call can display anything.
 */
package com.selmelia.schedule.Ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;

import java.util.Map;
import java.util.Random;

public class AdManager {

    /**
     * Tag for the banner log lines; the interstitial methods log under the literal "TAG" instead,
     * so filter on both when tracing ads.
     */
    private static final String TAG = "AdMob_TAG";
    /**
     * Package-private so other classes in this package can assign a loaded interstitial; null
     * means there is nothing to show.
     */
    InterstitialAd mInterstitialAd;

    /**
     * The activity parameter is not used; because the banner is requested from the initialization
     * callback, mAdView must still be attached when that callback fires.
     */
    public void loadBanner(AdView mAdView, Context context, Activity activity) {

        // Runs before MobileAds.initialize, so the flag is already set when the mediation adapters
        // start.
        IronSource.setMetaData("do_not_sell", "true");

        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                // Writes one debug line per adapter with its description and latency, which shows
                // which mediation networks finished starting.
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d(TAG, String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
                // The request is built only inside the completion callback, so no banner is
                // requested before the SDK reports that initialization is done.
                mAdView.loadAd(new AdRequest.Builder().build());

                // Every callback only writes a log line; none retries or changes state, so a
                // failed load is only visible in the log.
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdClosed() {

                        Log.d(TAG, "onAdClosed: ");

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {

                        Log.d(TAG, "onAdFailedToLoad: ");
                    }

                    @Override
                    public void onAdImpression() {

                        Log.d(TAG, "onAdImpression: ");

                    }

                    @Override
                    public void onAdLoaded() {

                        Log.d(TAG, "onAdLoaded: ");

                    }

                    @Override
                    public void onAdOpened() {

                        Log.d(TAG, "onAdOpened: ");
                    }
                });

            }
        });

    }

    /**
     * Shows the interstitial on every call where one is present; activity hosts the full-screen ad
     * and context is not used.
     */
    public void showInterstitial(Activity activity,Context context) {

        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }

    }

    public void showMinimumInterstitial(Activity activity,Context context) {

        // nextInt(95) gives 0..94, so counter is 5..99, and 47 of those 95 values are even; for
        // example, 3 gives 8 and the ad is shown, while 0 gives 5 and nothing happens.
        int counter = new Random().nextInt(95) + 5;
        if (counter % 2 == 0) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(activity);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }

        }
    }
    public void destroyBanner() {



    }



}
