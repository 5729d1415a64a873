// Stand-in for the support library's notification builder: hands each call on to
// android.app.Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class az {

    private final Notification.Builder builder;

    public az(Context context) {
        builder = new Notification.Builder(context);
    }

    // Auto cancel.
    public az a(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    // Title.
    public az a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    // Text.
    public az b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    // Opened on a tap.
    public az a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    // Defaults, such as Notification.DEFAULT_SOUND.
    public az b(int defaults) {
        builder.setDefaults(defaults);
        return this;
    }

    // Builds the notification.
    public Notification a() {
        return builder.build();
    }
}
