// Stand-in for Play in-app review, which no registry serves: there is no store here, so a review
// request completes unsuccessfully.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {

    void onComplete(Task<ResultT> task);
}
