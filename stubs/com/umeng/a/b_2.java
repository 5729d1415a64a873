// Stand-in for Umeng analytics' event and online-config agent: logs each call under the tag
// "Umeng". There is no Umeng server: the online parameters are those put into onlineParams.
package com.umeng.a;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class b_2 {

    public static final Map<String, String> onlineParams = new HashMap<>();

    // Event with parameters.
    public static void a(Context context, String event, Map<String, String> params) {
        Log.d("Umeng", "event " + event + " " + new TreeMap<>(params));
    }

    // Page start.
    public static void b(Context context, String page) {
        Log.d("Umeng", "page start " + page);
    }

    // Page end.
    public static void c(Context context, String page) {
        Log.d("Umeng", "page end " + page);
    }

    // Fetches the online configuration.
    public static void c(Context context) {
        Log.d("Umeng", "update online config");
    }

    // One online parameter, or null when there is none.
    public static String d(Context context, String key) {
        return onlineParams.get(key);
    }
}
