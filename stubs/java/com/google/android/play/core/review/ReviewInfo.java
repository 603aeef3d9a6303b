// Stand-in for Play in-app review, which no registry serves: there is no store here, so a review
// request completes unsuccessfully.
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
