/*
 * GDT interstitial provider in which each request builds a new ad object with its own listener and
 * loads it; that listener calls requestAd again after each exposure.
 */
package com.teltano.sugar.ads;

import android.app.Activity;

import com.qq.e.ads.InterstitialAd;

class GdtAdProvider extends AdProvider {

    private InterstitialAd interstitial;

    GdtAdProvider(Activity activity) {
        super(activity);

        requestAd();
    }

    /**
     * Replaces the previous ad object, so show only ever uses the newest one.
     */
    final void requestAd() {
        interstitial = new InterstitialAd(activity, "YOUR_GDT_APP_ID", "YOUR_GDT_POSITION_ID");
        interstitial.setAdListener(new GdtAdListener(this));
        interstitial.loadAd();
    }

    @Override
    public void show() {
        if (interstitial != null) {
            interstitial.show();
        }
    }

}
