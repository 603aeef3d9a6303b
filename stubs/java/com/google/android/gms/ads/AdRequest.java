// Stand-in for the AdMob SDK, which no registry serves: no ad service here, so initialization
// completes with no adapters and every load fails through its callback.
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
