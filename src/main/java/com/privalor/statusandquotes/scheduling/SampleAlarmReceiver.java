/*
 * Pairs a repeating AlarmManager broadcast with onReceive, which creates the channel and then
 * posts the notification; the explicit intent naming this class is what links the two halves.
 */
package com.privalor.statusandquotes.scheduling;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.privalor.statusandquotes.R;
import com.privalor.statusandquotes.SplashQuotesStatusAndSayingsApp;

/**
 * The daily reminder: setAlarm schedules a daily broadcast to this receiver, which posts a
 * notification that opens the splash screen.
 */
public class SampleAlarmReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "daily_quotes";
    /**
     * A fixed id means each day's notification replaces the one before instead of stacking.
     */
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0; creating one that already exists with the same
        // values does nothing, so repeating it on every broadcast is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and up.
        PendingIntent openSplash = PendingIntent.getActivity(context, 0,
                new Intent(context, SplashQuotesStatusAndSayingsApp.class), PendingIntent.FLAG_IMMUTABLE);
        notificationManager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.daily_reminder))
                .setContentIntent(openSplash)
                .setAutoCancel(true)
                .build());
    }

    /**
     * Schedules an inexact daily alarm. The PendingIntent is the same on every call, so a new call
     * replaces the alarm instead of adding one.
     */
    public void setAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, SampleAlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The first trigger comes one day after the call: a call at 09:00 first fires near 09:00
        // the next day, then about every 24 hours. RTC_WAKEUP wakes the device for it.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, alarmIntent);
    }
}
