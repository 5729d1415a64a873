/*
 * Google interstitial provider that creates one ad object, attaches GoogleAdListener and loads a
 * request at construction. show displays the ad when a() is true and otherwise issues another
 * request, and the listener triggers further requests.
 */
package com.teltano.sugar.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class GoogleAdProvider extends AdProvider {

    private final InterstitialAd interstitial;

    /**
     * Field initializers run before the constructor body, so the listener already exists when
     * setAdListener is called.
     */
    private final AdListener listener = new GoogleAdListener(this);

    GoogleAdProvider(Activity activity) {
        super(activity);

        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitial.setAdListener(listener);

        requestAd();
    }

    @Override
    public void show() {
        if (interstitial.a()) {
            interstitial.b();
        } else {
            requestAd();
        }
    }

    void requestAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        interstitial.loadAd(builder.a());
    }

}
