// Stand-in for the Baidu ads SDK's interstitial listener.
package com.baidu.mobads;

public interface InterstitialAdListener {

    void onAdClick(InterstitialAd interstitialAd);

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdReady();
}
