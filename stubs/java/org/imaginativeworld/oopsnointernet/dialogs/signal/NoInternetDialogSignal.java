// Stand-in for the no-internet dialog library, which no registry serves: it checks the device's
// connectivity when its screen resumes, reports it to the callback and shows a plain dialog when
// offline.
package org.imaginativeworld.oopsnointernet.dialogs.signal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback;

public class NoInternetDialogSignal {

    private final Activity activity;
    private final DialogProperties properties;
    private AlertDialog dialog;

    private NoInternetDialogSignal(Activity activity, Lifecycle lifecycle, DialogProperties properties) {
        this.activity = activity;
        this.properties = properties;
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                check();
            } else if (event == Lifecycle.Event.ON_DESTROY && dialog != null) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Checks connectivity only when the screen resumes, unlike the library, which also watches for
     * network changes while the screen is shown.
     */
    private void check() {
        ConnectivityManager manager =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = network != null && network.isConnected();
        if (properties.connectionCallback != null) {
            properties.connectionCallback.hasActiveConnection(connected);
        }
        if (connected) {
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            if (dialog == null) {
                // Builds a plain system alert, unlike the library, which shows its own animated
                // signal dialog with configurable texts and buttons.
                dialog = new AlertDialog.Builder(activity)
                        .setTitle("No internet")
                        .setMessage("Please check your connection.")
                        .setPositiveButton(android.R.string.ok, null)
                        .create();
            }
            dialog.show();
        }
    }

    public static class DialogProperties {

        private ConnectionCallback connectionCallback;

        public void setConnectionCallback(ConnectionCallback connectionCallback) {
            this.connectionCallback = connectionCallback;
        }
    }

    public static class Builder {

        private final Activity activity;
        private final Lifecycle lifecycle;
        private final DialogProperties dialogProperties = new DialogProperties();

        public Builder(Activity activity, Lifecycle lifecycle) {
            this.activity = activity;
            this.lifecycle = lifecycle;
        }

        public DialogProperties getDialogProperties() {
            return dialogProperties;
        }

        public NoInternetDialogSignal build() {
            return new NoInternetDialogSignal(activity, lifecycle, dialogProperties);
        }
    }
}
