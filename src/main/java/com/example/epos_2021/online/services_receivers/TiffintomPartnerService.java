/*
 * A started, unbound service that does no work of its own. START_STICKY asks the system to
 * recreate it after its process is killed, and onDestroy sends an explicit broadcast to
 * ServiceStopReceiver so it can be started again.
 */
package com.example.epos_2021.online.services_receivers;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the app's process alive for incoming orders. When the system stops it, it asks
 * ServiceStopReceiver to start it again.
 */
public class TiffintomPartnerService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sendBroadcast(new Intent(this, ServiceStopReceiver.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients can only start it.
        return null;
    }
}
