/*
 * Runnable that MapUpdateTask hands to Sugars.runOnGLThread so that Sugars.nativeUpdateMap
 * receives the downloaded build number on that thread.
 */
package com.teltano.sugar;

class MapUpdateRunnable implements Runnable {
    final MapUpdateTask task;
    final int buildNumber;

    MapUpdateRunnable(MapUpdateTask task, int buildNumber) {
        this.task = task;
        this.buildNumber = buildNumber;
    }

    @Override
    public void run() {
        Sugars.nativeUpdateMap(buildNumber);
    }
}
