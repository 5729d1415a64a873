/*
 * Mediav provider that loads nothing up front; show and close only pass the activity to static k.a
 * overloads.
 */
package com.teltano.sugar.ads;

import android.app.Activity;

import com.mediav.ads.sdk.a.k;

public class MediavAdProvider extends AdProvider {

    MediavAdProvider(Activity activity) {
        super(activity);
    }

    @Override
    public void close() {
        k.a(activity);
    }

    @Override
    public void show() {
        k.a(activity, "YOUR_MEDIAV_AD_SPACE_ID", false);
    }
}
