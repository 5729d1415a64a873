// Stand-in for the GDT ads SDK's interstitial: there is no ad server, so a load, logged under the
// tag "GdtAds", always brings an ad; showing a received ad logs, exposes and closes it. Callbacks
// are posted to the main looper.
package com.qq.e.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final String positionId;

    private InterstitialAdListener listener;

    private boolean received;

    public InterstitialAd(Activity activity, String appId, String positionId) {
        this.positionId = positionId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.d("GdtAds", "load " + positionId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                received = true;
                listener.onAdReceive();
            }
        });
    }

    public void show() {
        if (!received) {
            Log.d("GdtAds", "no ad to show");
            return;
        }
        Log.d("GdtAds", "show " + positionId);
        received = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onExposure();
                listener.onBack();
            }
        });
    }
}
