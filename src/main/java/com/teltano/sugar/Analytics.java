/*
 * Static wrapper that stores one Context in init and hands it, with event names, page names or
 * key/value maps, to library calls; init must run before any other method, since each of them
 * reads that stored context.
 */
package com.teltano.sugar;

import android.content.Context;

import com.umeng.a.b_2;

import java.util.HashMap;
import java.util.Map;

public class Analytics {
    private static Context context;

    static void onPause() {
        com.umeng.a.b.a.b(context);
    }

	static void init(Context context) {
        Analytics.context = context;
        com.umeng.a.b.a.d(context);
    }

    public static void onEvent(String event) {
        com.umeng.a.b.a.a(context, event);
    }

    public static void onEventValue(String event, int value) {
        HashMap<String, String> map = new HashMap<>();
        map.put("", String.valueOf(value));
        b_2.a(context, event, map);
    }

    public static void onEventMap(String event, String[] kv) {
        if (kv == null || kv.length < 2) {
            onEvent(event);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        // Takes elements in pairs as key then value, so {"a","1","b"} gives one pair and drops the
        // odd last element; a repeated key keeps its later value.
        for (int i = 0; i < kv.length / 2; i++) {
            params.put(kv[i * 2], kv[i * 2 + 1]);
        }
        b_2.a(context, event, params);
    }

    static void onResume() {
        com.umeng.a.b.a.a(context);
    }

    public static void onPageStart(String page) {
        b_2.b(context, page);
    }

    public static void onPageEnd(String page) {
        b_2.c(context, page);
    }
}
