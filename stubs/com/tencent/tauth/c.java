// Stand-in for the Tencent QQ SDK's entry point: there is no QQ app, so a share is logged under the
// tag "QQ" and reported complete.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.TreeMap;

public class c {

    public static c a(String appId, Context context) {
        return new c();
    }

    // Shares the bundle's content.
    public void a(Activity activity, Bundle params, final b listener) {
        TreeMap<String, Object> shared = new TreeMap<>();
        for (String key : params.keySet()) {
            shared.put(key, params.get(key));
        }
        Log.d("QQ", "share " + shared);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a((Object) "shared");
            }
        });
    }
}
