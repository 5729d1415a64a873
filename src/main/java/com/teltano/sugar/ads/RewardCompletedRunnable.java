/*
 * Posted to the GL thread by UnityAdProvider when a reward video finishes unskipped, to report
 * that to native code.
 */
package com.teltano.sugar.ads;

import com.teltano.sugar.Sugars;

class RewardCompletedRunnable implements Runnable {

    final UnityAdProvider provider;

    RewardCompletedRunnable(UnityAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
        Sugars.nativeRewardAdCompleted();
    }
}
