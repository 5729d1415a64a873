// Stand-in for the GDT ads SDK's interstitial listener.
package com.qq.e.ads;

public interface InterstitialAdListener {

    void onAdReceive();

    void onFail();

    void onFail(int errorCode);

    void onBack();

    void onExposure();

    void onClicked();
}
