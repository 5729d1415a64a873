// Stand-in for Umeng analytics' session and event agent: logs each call under the tag "Umeng".
package com.umeng.a.b;

import android.content.Context;
import android.util.Log;

public class a {

    // Session resumed.
    public static void a(Context context) {
        Log.d("Umeng", "resume");
    }

    // Session paused.
    public static void b(Context context) {
        Log.d("Umeng", "pause");
    }

    // Agent set up.
    public static void d(Context context) {
        Log.d("Umeng", "init");
    }

    // Plain event.
    public static void a(Context context, String event) {
        Log.d("Umeng", "event " + event);
    }
}
