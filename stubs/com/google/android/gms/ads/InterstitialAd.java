// Stand-in for Google Mobile Ads' interstitial: there is no ad server, so a load, logged under the
// tag "AdMob", always brings an ad; showing it logs and closes it at once. Callbacks are posted to
// the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private String adUnitId;

    private AdListener listener;

    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.d("AdMob", "load " + adUnitId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Unlike Google Mobile Ads, which calls the listener's onAdLoaded or
                // onAdFailedToLoad when a load ends, this stub calls no listener on load.
                loaded = true;
            }
        });
    }

    // Loaded.
    public boolean a() {
        return loaded;
    }

    // Shows the loaded ad.
    public void b() {
        Log.d("AdMob", "show " + adUnitId);
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.c();
            }
        });
    }
}
