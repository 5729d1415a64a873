/*
 * Listener that makes the Google provider request a new ad whenever c() is called.
 */
package com.teltano.sugar.ads;

import com.google.android.gms.ads.AdListener;

class GoogleAdListener extends AdListener {

    final GoogleAdProvider provider;

    GoogleAdListener(GoogleAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public void c() {
        provider.requestAd();
    }
}
