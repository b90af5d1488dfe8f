/*
 * Plays the device's default notification sound and posts notifications on one high-importance
 * channel. The Ringtone lives in a static field shared by every instance. So playNotificationSound
 * on any instance and the static stopNotificationSound act on the same sound, and each play stops
 * the previous one first. showNotificationMessage creates the channel, wraps the caller's Intent
 * in a PendingIntent and posts with an id taken from the clock. isAppIsInBackground lets a caller
 * check whether any of this app's processes is in the foreground.
 */
package com.example.epos_2021.online.notification;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.example.epos_2021.R;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.utils.Constants;

import java.util.Date;
import java.util.List;

/**
 * Plays the new-order sound and posts push messages as system notifications.
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "epos_notifications";
    private static final String CHANNEL_NAME = "Orders";
    /**
     * The sound playing now, kept so a screen that shows the new order can stop it.
     */
    private static Ringtone ringtone;

    private final Context mContext;

    public NotificationUtils(Context context) {
        mContext = context;
    }

    public void playNotificationSound() {
        try {
            // Stopping first keeps at most one sound alive; without it a second order would start
            // a second ringtone whose handle is overwritten and could no longer be stopped.
            stopNotificationSound();
            // getRingtone may return null, hence the check below; any failure is only printed, so
            // a missing sound never breaks the caller.
            ringtone = RingtoneManager.getRingtone(mContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) {
                ringtone.play();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopNotificationSound() {
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
        // Cleared even when the sound had already finished, so isPlaying is never asked of a stale
        // handle on the next call.
        ringtone = null;
    }

    /**
     * True unless one of this app's processes is in the foreground.
     */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // With no process list there is no proof of a foreground process, so the app counts as in
        // the background.
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only processes at foreground importance count, and each one's package list is
            // searched because one process can host more than one package.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : process.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Posts a notification that opens intent when tapped. timeStamp ("yyyy-MM-dd HH:mm:ss") is
     * shown as its time; an unreadable one shows now.
     */
    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent) {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required on Android O and later; creating one with an existing id does
            // not duplicate it, so this runs on every post.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH));
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
        // whose extras are replaced by the latest intent; a mutability flag must be given on API
        // 31 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Date when = CommonFunctions.convertStringDateToDate(timeStamp, Constants.PHP_DATE_TIME_FORMAT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_tiffinicon)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setWhen(when != null ? when.getTime() : System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // The id comes from the clock so posts do not replace each other: at 1700000000123 ms the
        // id is 1700000000123 % 2147483647 = 1340435346. Two posts in the same millisecond share
        // an id, and the second replaces the first.
        manager.notify((int) (System.currentTimeMillis() % Integer.MAX_VALUE), builder.build());
    }
}
