// Stand-in for Play in-app review, which no registry serves: there is no store here, so a review
// request completes unsuccessfully.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.tasks.Task;

public class ReviewManagerFactory {

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                // Always fails, unlike Play, whose request normally yields a ReviewInfo.
                return Task.forException(new IllegalStateException("No store on this device"));
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                return Task.forResult(null);
            }
        };
    }
}
