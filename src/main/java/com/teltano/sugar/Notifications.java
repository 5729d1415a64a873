/*
 * Schedules and cancels delayed local notifications. scheduleNotification sets an alarm whose
 * broadcast goes to SugarReceiver and saves the alarm's id in the shared preferences file named
 * "sugars". cancelNotifications reads those ids back, rebuilds a matching PendingIntent for each
 * and cancels it. Every method reaches the context through Sugars.activity, so Sugars.onCreate
 * must run first.
 */
package com.teltano.sugar;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

class Notifications {

    /**
     * Each id gets its own data URI, so alarms with different ids are distinct PendingIntents even
     * though all use request code 0. Extras play no part in matching, so a cancel built with null
     * content still finds the alarm that carries the message.
     */
    private static PendingIntent createPendingIntent(Context context, long id, String content) {
        Intent intent = new Intent(context, SugarReceiver.class);
        intent.setData(Uri.parse("sugar://notification/" + id));
        if (content != null) {
            intent.putExtra("content", content);
        }
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }

    /**
     * Cancels every alarm id recorded in preferences and forgets the ids, then the notification on
     * screen.
     */
    public static void cancelNotifications() {
        Context context = Sugars.activity;
        long[] ids = loadPendingIds();
        if (ids != null) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            for (long id : ids) {
                PendingIntent pendingIntent = createPendingIntent(context, id, null);
                alarmManager.cancel(pendingIntent);
            }
            // The saved id list is removed only after at least one id has been loaded.
            getPreferences().edit().remove("pendingIds").commit();
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the notification SugarReceiver last posted, because it posts every notification
        // under this same id.
        nm.cancel(getNotificationId());
    }

    private static SharedPreferences getPreferences() {
        return Sugars.activity.getSharedPreferences("sugars", Context.MODE_PRIVATE);
    }

    /**
     * A single fixed id, so each new notification replaces the one before it.
     */
    public static int getNotificationId() {
        return 1000;
    }

    /**
     * Parses the comma-separated list written by savePendingId. For example, "1500,2300" becomes
     * [1500, 2300]. A missing or empty value returns null, not an empty array.
     */
    private static long[] loadPendingIds() {
        SharedPreferences preferences = getPreferences();
        String listDetail = preferences.getString("pendingIds", null);
        if (!TextUtils.isEmpty(listDetail)) {
            String[] tokens = TextUtils.split(listDetail, ",");
            long[] ids = new long[tokens.length];
            int i = 0;
            for (String token : tokens) {
                ids[i++] = Long.parseLong(token);
            }
            return ids;
        } else {
            return null;
        }
    }

    public static void scheduleNotification(String message, float delay) {
        Context context = Sugars.activity;
        // The wall-clock time serves only as the alarm's id. The alarm itself is timed on the
        // elapsed-realtime clock.
        long triggerTime = System.currentTimeMillis();
        PendingIntent pendingIntent = createPendingIntent(context, triggerTime, message);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // delay is in seconds and is truncated to whole milliseconds. For example, 1.5 fires 1500
        // ms from now and wakes the device if it is asleep.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + (int) (delay * 1000), pendingIntent);
        savePendingId(triggerTime);
    }

    /**
     * Appends to the stored list. Starting from empty, saving 1500 and then 2300 stores
     * "1500,2300".
     */
    private static void savePendingId(long id) {
        SharedPreferences preferences = getPreferences();
        String listDetail = preferences.getString("pendingIds", null);
        if (TextUtils.isEmpty(listDetail)) {
            listDetail = "" + id;
        } else {
            listDetail += "," + id;
        }
        preferences.edit().putString("pendingIds", listDetail).commit();
    }
}
