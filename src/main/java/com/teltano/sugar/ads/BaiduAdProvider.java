/*
 * Baidu interstitial that starts loading at construction and loads again as soon as each ad
 * appears, so one ad is usually ready for the next show call. The provider is its own listener,
 * and failures are only logged.
 */
package com.teltano.sugar.ads;

import android.app.Activity;
import android.util.Log;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

public class BaiduAdProvider extends AdProvider implements InterstitialAdListener {

    private final InterstitialAd ad;

    protected BaiduAdProvider(Activity activity) {
        super(activity);

        ad = new InterstitialAd(activity);
        ad.setListener(this);
        ad.loadAd();
    }

    @Override
    public void show() {
        if (ad.isAdReady()) {
            ad.showAd(activity);
        } else {
            // When nothing is ready, this call starts another load instead and shows nothing.
            ad.loadAd();
        }
    }

    @Override
    public void onAdClick(InterstitialAd interstitialAd) {
    }

    @Override
    public void onAdDismissed() {
    }

    @Override
    public void onAdFailed(String reason) {
        Log.d("XXX", "BaiduAdFailed:" + reason);
    }

    @Override
    public void onAdPresent() {
        // Queues the next ad as soon as this one is on screen.
        ad.loadAd();
    }

    @Override
    public void onAdReady() {
    }
}
