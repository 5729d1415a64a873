// Stand-in for Play Games: its API and scope names, and the leaderboards, which log under the tag
// "Games" (there is no Games server).
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.h;

public class c {

    public static final String b = "https://www.googleapis.com/auth/games";

    public static final String c = "Games.API";

    public static final Leaderboards j = new Leaderboards();

    public static class Leaderboards {

        // Submits a score.
        public void a(h client, String leaderboardId, long score) {
            Log.d("Games", "submit " + leaderboardId + " " + score);
        }

        // The leaderboard screen.
        public Intent a(h client, String leaderboardId) {
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD")
                    .putExtra("leaderboardId", leaderboardId);
        }
    }
}
