// Stand-in for a Google Analytics tracker: there is no Analytics server, so each hit is logged
// under the tag "GoogleAnalytics" with the tracking id.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {

    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> hit) {
        Log.d("GoogleAnalytics", trackingId + " " + new TreeMap<>(hit));
    }
}
