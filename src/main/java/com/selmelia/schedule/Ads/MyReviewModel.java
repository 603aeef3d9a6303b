/*
 * Wraps the Play in-app review flow in two steps. activateReviewInfo asks a ReviewManager for a
 * ReviewInfo and stores it when the request succeeds, and startReviewFlow later launches the
 * review UI with it. The calls must happen in that order: startReviewFlow does nothing until
 * reviewInfo is set, and even then it launches on only about half of its calls, chosen at random.
 */
package com.selmelia.schedule.Ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import java.util.Random;

public class MyReviewModel {

    private Activity activity;
    private Context context;
    /**
     * Created in activateReviewInfo and reused by startReviewFlow, so startReviewFlow relies on
     * activateReviewInfo having run first.
     */
    private ReviewManager manager;
    private ReviewInfo reviewInfo;

    public MyReviewModel(Context context, Activity activity) {
        this.context=context;
        this.activity=activity;
    }

    public void activateReviewInfo() {

        manager= ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task1 -> {

            if (task1.isSuccessful()) {

                reviewInfo = task1.getResult();

                Log.d("review","Thanks for your review");

            } else {

                Log.d("review","Review failed to start");

            }

        });
    }

    public void startReviewFlow() {

        // Same gate as the interstitial: counter falls in 5..99 and 47 of those 95 values are
        // even, so the flow launches on roughly 49% of calls.
        int counter =new Random().nextInt(95) + 5;
        if (counter %2==0) {
            if (reviewInfo != null) {

                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    Log.d("review","Thanks for your review");
                });

            }
        }

    }

}
