/*
 * Listener for GDT interstitials that mostly logs events; on exposure it makes the provider build
 * and load a fresh ad object, since GdtAdProvider replaces its ad on every request.
 */
package com.teltano.sugar.ads;

import android.util.Log;

import com.qq.e.ads.InterstitialAdListener;

class GdtAdListener implements InterstitialAdListener {

    final GdtAdProvider provider;

    GdtAdListener(GdtAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onAdReceive() {
        Log.d("GDT", "onAdReceive");
    }

    @Override
    public void onFail() {
        Log.d("GDT", "onFail");
    }

    @Override
    public void onFail(int i) {
    }

    @Override
    public void onBack() {
        Log.d("GDT", "onBack");
    }

    @Override
    public void onExposure() {
        Log.d("GDT", "onExposure");
        // Requesting here keeps the next interstitial loading while this one is shown.
        provider.requestAd();
    }

    @Override
    public void onClicked() {
        Log.d("GDT", "onClicked");
    }
}
