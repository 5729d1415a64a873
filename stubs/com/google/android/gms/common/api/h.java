// Stand-in for Play services' API client: there is no sign-in server, so a connect, logged under
// the tag "Games", reports connected unless a test set nextConnectFailure, which the next connect
// reports instead. Results are posted to the main looper, as the real client answers later.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;

public class h {

    public static com.google.android.gms.common.a nextConnectFailure;

    private final j callbacks;

    private final k failureListener;

    private boolean connected;

    h(j callbacks, k failureListener, List<String> apis) {
        this.callbacks = callbacks;
        this.failureListener = failureListener;
        Log.d("Games", "client for " + apis);
    }

    // Connects.
    public void a() {
        Log.d("Games", "connect");
        final com.google.android.gms.common.a failure = nextConnectFailure;
        nextConnectFailure = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                connected = failure == null;
                if (connected) {
                    callbacks.a(null);
                } else {
                    failureListener.a(failure);
                }
            }
        });
    }

    // Connected.
    public boolean c() {
        return connected;
    }
}
