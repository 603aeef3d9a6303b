// Stand-in for the AdMob SDK, which no registry serves: no ad service here, so initialization
// completes with no adapters and every load fails through its callback.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
