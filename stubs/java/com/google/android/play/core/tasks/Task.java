// Stand-in for Play in-app review, which no registry serves: there is no store here, so a review
// request completes unsuccessfully.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * A finished task: it holds either a result or the exception it failed with, and hands itself to
 * each listener on the main thread.
 */
public class Task<ResultT> {

    private final ResultT result;
    private final Exception exception;

    private Task(ResultT result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <ResultT> Task<ResultT> forResult(ResultT result) {
        return new Task<>(result, null);
    }

    public static <ResultT> Task<ResultT> forException(Exception exception) {
        return new Task<>(null, exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public ResultT getResult() {
        if (exception != null) {
            // Wraps the failure in IllegalStateException, unlike Play Core, which throws
            // RuntimeExecutionException when getResult is called on a failed task.
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
