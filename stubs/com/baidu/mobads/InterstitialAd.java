// Stand-in for the Baidu ads SDK's interstitial: there is no ad server, so a load, logged under the
// tag "BaiduAds", always brings an ad; showing it logs, presents and dismisses it. Callbacks are
// posted to the main looper.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private InterstitialAdListener listener;

    private boolean ready;

    public InterstitialAd(Context context) {
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.d("BaiduAds", "load");
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onAdReady();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        Log.d("BaiduAds", "show");
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdPresent();
                listener.onAdDismissed();
            }
        });
    }
}
