/*
 * Reports through ConnectivityManager whether the device's current default network exists and
 * declares internet capability; isNetworkAvailable only forwards to it.
 */
package com.quavizo.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Network reachability.
 */
public class NetworkUtils2 {

    /** True when the active network has internet capability. */
    public static boolean isAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any missing link, whether the service, the active network or its capabilities, yields
        // false instead of an exception.
        if (cm == null) return false;
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isAvailable(context);
    }
}
