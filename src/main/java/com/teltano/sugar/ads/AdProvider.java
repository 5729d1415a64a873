/*
 * Base ad provider whose lifecycle hooks do nothing; create picks an interstitial subclass by the
 * build channel, and createRewardAd always returns the Unity reward provider. Subclasses start
 * loading in their own constructors, so callers only need show and, where a subclass overrides
 * them, the lifecycle hooks.
 */
package com.teltano.sugar.ads;

import android.app.Activity;

import com.teltano.sugar.Sugars;

public class AdProvider {

    protected Activity activity;

    public static AdProvider create(Activity activity) {
        String channel = Sugars.getChannel();

        if ("Google".equals(channel)) {
            return new GoogleAdProvider(activity);
        }

        if ("Baidu".equals(channel)) {
            return new BaiduAdProvider(activity);
        }

        if ("Q360".equals(channel)) {
            return new MediavAdProvider(activity);
        }

        // Any other channel, including null, falls back to GDT, because each check calls equals on
        // the literal.
        return new GdtAdProvider(activity);
    }

    public static AdProvider createRewardAd(Activity activity) {
        return new UnityAdProvider(activity);
    }
    
    protected AdProvider(Activity activity) {
        this.activity = activity;
    }

    public void load() {

    }

    public void onResume() {
        
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void close() {

    }

    /**
     * Default reports ready; only UnityAdProvider overrides this.
     */
    public boolean isReady() {
        return true;
    }

    public void show() {

    }

}
