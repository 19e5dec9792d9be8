/*
 * Reports whether a connected network is active, reading the system connectivity service on each
 * call and holding no state.
 */
package com.quasato.android.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity check made before a request is sent.
 */
public class NetworkUtil {

    public NetworkUtil() {
    }

    /**
     * True when the device has an active network that is connected. Needs the
     * ACCESS_NETWORK_STATE permission.
     */
    public boolean checkNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is reported as offline rather than throwing.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
