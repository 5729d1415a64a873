/*
 * Posted to the GL thread by UnityAdProvider.onHide to report a closed ad to native code.
 */
package com.teltano.sugar.ads;

import com.teltano.sugar.Sugars;

class AdClosedRunnable implements Runnable {

    final UnityAdProvider provider;

    AdClosedRunnable(UnityAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
        Sugars.nativeOnAdClosed();
    }
}
