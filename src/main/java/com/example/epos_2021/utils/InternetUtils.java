/*
 * Returns true only when the system reports an active network that is connected; a missing
 * ConnectivityManager or no active network counts as offline.
 */
package com.example.epos_2021.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity check shared by MyApp and CommonFunctions.
 */
public class InternetUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Connected means a link exists, not that the internet can be reached through it.
        return info != null && info.isConnected();
    }
}
