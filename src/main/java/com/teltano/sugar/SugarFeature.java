package com.teltano.sugar;

import android.app.Activity;
import android.content.Intent;

/**
 * No-op defaults; Sugars calls these on whatever create returns, and subclasses override only
 * what they need.
 */
public class SugarFeature {

    static SugarFeature create(Activity activity) {
        return new GamesLeaderboard(activity);
    }

    void onStart() {

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    void onStop() {

    }

    public void submitScore(int score) {

    }

    public void showLeaderboard() {

    }

    protected void onPause() {

    }

    protected void onResume() {

    }

}
