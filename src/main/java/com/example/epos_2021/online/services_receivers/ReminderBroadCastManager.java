/*
 * Turns the reminder alarm into a notification whose tap launches the app. The text is built from
 * the placedTime and targetTime extras of the alarm intent.
 */
package com.example.epos_2021.online.services_receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.epos_2021.online.notification.NotificationUtils;

/**
 * Receives the reminder alarm set by NotificationScheduler and shows it as a notification that
 * opens the app.
 */
public class ReminderBroadCastManager extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent openApp = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launcher activity an empty Intent is used, so the notification is still
        // posted.
        if (openApp == null) {
            openApp = new Intent();
        }
        // NEW_TASK is needed to start an activity from outside one; CLEAR_TASK replaces any
        // existing task with a fresh launch.
        openApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        new NotificationUtils(context).showNotificationMessage("Reminder",
                "Reminder set at " + intent.getStringExtra("placedTime") + " for " + intent.getStringExtra("targetTime"),
                null, openApp);
    }
}
