package com.example.epos_2021.online.services_receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.epos_2021.MyApp;

/**
 * Restarts the service and reschedules the job whenever this broadcast arrives.
 */
public class ServiceStopReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // startService can throw when the app is in the background on newer Android versions.
        try {
            context.startService(new Intent(context, TiffintomPartnerService.class));
        } catch (IllegalStateException e) {
            // The scheduled job below still runs when the service cannot be started here.
        }
        MyApp.getInstance();
        MyApp.schedulerJob(context);
    }
}
