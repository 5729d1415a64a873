/*
 * Turns an alarm broadcast from Notifications into a visible notification. The title is the app's
 * label, the text is the "content" extra, and tapping the notification opens the app's launch
 * activity.
 */
package com.teltano.sugar;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

public class SugarReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String content = intent.getStringExtra("content");
        // A broadcast with no or empty content posts nothing.
        if (!TextUtils.isEmpty(content)) {
            ApplicationInfo app = context.getApplicationInfo();
            PackageManager pm = context.getPackageManager();
            CharSequence title = app.loadLabel(pm);

            String packageName = context.getPackageName();
            Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
            // Wraps the launcher intent so that tapping the notification starts the app.
            // Auto-cancel set below dismisses it on that tap.
            PendingIntent pendingLaunchIntent = PendingIntent.getActivity(context, 0, launchIntent, 0);

            Notification notification = new NotificationCompat.Builder(context)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setContentIntent(pendingLaunchIntent)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .build();
            NotificationManager manager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Uses the shared id, so Notifications.cancelNotifications can remove this
            // notification and a newer one replaces it.
            manager.notify(Notifications.getNotificationId(), notification);
        }
    }
}
