/*
 * LiveData of connectivity: observers get true from onAvailable and false from onLost of the
 * default-network callback. onActive and onInactive pair the register and unregister calls, so the
 * callback exists only while at least one observer is active.
 */
package com.example.epos_2021.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

/**
 * Reports true while a network is available and false once it is lost. The callback is
 * registered only while someone observes; registering it reports the current network at once.
 */
public class NetworkWatcher extends LiveData<Boolean> {

    private final ConnectivityManager connectivityManager;

    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(@NonNull Network network) {
            // postValue, not setValue, because the callback runs off the main thread; quick
            // changes may be merged, so observers see only the latest value.
            postValue(true);
        }

        @Override
        public void onLost(@NonNull Network network) {
            postValue(false);
        }
    };

    public NetworkWatcher(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    protected void onActive() {
        super.onActive();
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        // Must match the earlier register; unregistering a callback that is not registered throws.
        connectivityManager.unregisterNetworkCallback(networkCallback);
    }
}
