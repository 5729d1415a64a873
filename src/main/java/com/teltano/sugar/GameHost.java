/*
 * Contract a host implements to run a Runnable on its GL thread and show or hide loading.
 */
package com.teltano.sugar;

public interface GameHost {
    void runOnGLThread(Runnable r);
    void showLoading(boolean show);
}
