/*
 * Schedules and cancels a single exact wake-up alarm that broadcasts to ReminderBroadCastManager,
 * enabling that receiver when scheduling and disabling it when cancelling. Both methods build
 * their PendingIntent with the same request code, so at most one such alarm is pending at a time.
 */
package com.example.epos_2021.online.services_receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.example.epos_2021.comman.CommonFunctions;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class NotificationScheduler {

    public static final String TAG = "NotificationScheduler";

    /**
     * PendingIntent matching uses this request code plus the intent's component and ignores
     * extras. A new setReminder therefore replaces the earlier alarm, and FLAG_UPDATE_CURRENT
     * refreshes its extras.
     */
    public static final int DAILY_REMINDER_REQUEST_CODE = 100;

    /**
     * month is a zero-based Calendar month, date is a number of days added to today's day of
     * month, and hour is on the 24-hour clock.
     */
    public static void setReminder(Context context, int month, int date, int hour, int minute) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(System.currentTimeMillis());

        ComponentName receiver = new ComponentName(context, ReminderBroadCastManager.class);
        PackageManager pm = context.getPackageManager();

        // Enable the receiver so the alarm broadcast can be delivered
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);


        // Example: on March 10, month 3 and date 2 set the month to April, giving April 10, then
        // add 2 days to give April 12. A target already in the past fires at once.
        Calendar targetCalendar = new GregorianCalendar();
        targetCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        targetCalendar.set(Calendar.MONTH, month);
        targetCalendar.add(Calendar.DATE, date);
        targetCalendar.set(Calendar.HOUR_OF_DAY,hour);
        targetCalendar.set(Calendar.MINUTE,minute);
        // Seconds and milliseconds are copied from now, so the target is not rounded to the whole
        // minute.
        targetCalendar.set(Calendar.SECOND,calendar.get(Calendar.SECOND));
        targetCalendar.set(Calendar.MILLISECOND,calendar.get(Calendar.MILLISECOND));

        Intent alarmIntent = new Intent(context, ReminderBroadCastManager.class);
        // Both times are passed as formatted text extras for the receiver to read.
        alarmIntent.putExtra("placedTime", CommonFunctions.getCurrentTimeFormatted("dd-MM-yyyy hh:mm:ss a"));
        alarmIntent.putExtra("targetTime", CommonFunctions.formatMiliToDesireFormat(targetCalendar.getTimeInMillis(), "dd-MM-yyyy hh:mm:ss a"));

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, DAILY_REMINDER_REQUEST_CODE, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // From Android M on, the exact alarm may fire while the device is idle; older versions use
        // plain setExact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Wakes up the device in Doze Mode
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, targetCalendar.getTimeInMillis(), pendingIntent);
        } else {
            manager.setExact(AlarmManager.RTC_WAKEUP, targetCalendar.getTimeInMillis(), pendingIntent);
        }

    }

    /**
     * To cancel the alarm set by setReminder, cls must be ReminderBroadCastManager, because
     * matching depends on the component and request code.
     */
    public static void cancelReminder(Context context, Class<?> cls) {
        // Disable a receiver

        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        Intent alarmIntent = new Intent(context, cls);
        // Returns the matching PendingIntent, or creates one if none exists, so cancelling is
        // harmless when no alarm is set.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, DAILY_REMINDER_REQUEST_CODE, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pendingIntent);

        pendingIntent.cancel();
    }

}
