// Stand-in for Unity Ads: there is no ad server, so the fetch, logged under the tag "UnityAds",
// completes after init, and show plays the video of the zone to its end. Callbacks are posted to
// the main looper.
package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UnityAds {

    private static IUnityAdsListener listener;

    private static boolean fetched;

    private static String zone;

    public static void init(Activity activity, String gameId, final IUnityAdsListener listener) {
        Log.d("UnityAds", "init " + gameId);
        UnityAds.listener = listener;
        fetched = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fetched = true;
                listener.onFetchCompleted();
            }
        });
    }

    /**
     * Empty in this stub; Unity Ads keeps the given activity as the one that shows ads.
     */
    public static void changeActivity(Activity activity) {
    }

    public static void setZone(String zone) {
        UnityAds.zone = zone;
    }

    public static boolean canShow() {
        return fetched;
    }

    public static boolean canShowAds() {
        return fetched;
    }

    public static void show() {
        Log.d("UnityAds", "show " + zone);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onShow();
                listener.onVideoStarted();
                listener.onVideoCompleted(zone, false);
                listener.onHide();
            }
        });
    }
}
