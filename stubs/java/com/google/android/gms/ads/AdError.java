// Stand-in for the AdMob SDK, which no registry serves: no ad service here, so initialization
// completes with no adapters and every load fails through its callback.
package com.google.android.gms.ads;

public class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
