// Stand-in for Unity Ads' listener.
package com.unity3d.ads.android;

/**
 * Receives fetch, show, hide and video callbacks.
 */
public interface IUnityAdsListener {

    void onFetchCompleted();

    void onFetchFailed();

    void onHide();

    void onShow();

    void onVideoCompleted(String videoTitle, boolean skipped);

    void onVideoStarted();
}
