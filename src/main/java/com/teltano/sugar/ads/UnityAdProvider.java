/*
 * Reward-video provider built on Unity Ads. The constructor initializes the SDK with this object
 * as its listener, and readiness comes from the fetch callback. Hide events and unskipped
 * completions are forwarded to native code on the GL thread through small runnables.
 */
package com.teltano.sugar.ads;

import android.app.Activity;
import android.util.Log;

import com.teltano.sugar.Sugars;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

public class UnityAdProvider extends AdProvider implements IUnityAdsListener {

    /**
     * Set by onFetchCompleted and never cleared, so isReady stays true after the first successful
     * fetch.
     */
    private boolean fetchCompleted;

    protected UnityAdProvider(Activity activity) {
        super(activity);

        UnityAds.init(activity, "YOUR_UNITY_GAME_ID", this);
        UnityAds.changeActivity(activity);
    }

    @Override
    public void onResume() {
        // Re-points the SDK at this activity on every resume, as the constructor does at start.
        UnityAds.changeActivity(activity);
    }

    @Override
    public boolean isReady() {
        return fetchCompleted;
    }

    @Override
    public void show() {
        // The zone is set before the checks, so every show uses the rewardVideo zone; if either
        // check fails, nothing is shown and no callback follows.
        UnityAds.setZone("rewardVideo");

        if (UnityAds.canShow() && UnityAds.canShowAds()) {
            UnityAds.show();
        }
    }

    @Override
    public void onFetchCompleted() {
        Log.d("XXX", "onFetchCompleted");
        fetchCompleted = true;
    }

    @Override
    public void onFetchFailed() {
        Log.d("XXX", "onFetchFailed");
    }

    @Override
    public void onHide() {
        // Native code is reached through runOnGLThread rather than being called directly from this
        // callback.
        Sugars.runOnGLThread(new AdClosedRunnable(this));
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onVideoCompleted(String videoTitle, boolean skipped) {
        // Skipped videos send nothing, so no reward event reaches native code.
        if (!skipped) {
            Sugars.runOnGLThread(new RewardCompletedRunnable(this));
        }
    }

    @Override
    public void onVideoStarted() {

    }
}
