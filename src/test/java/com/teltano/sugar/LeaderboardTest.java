/*
 * Robolectric tests of the Sugars leaderboard calls and of how a failed connect is handled. A
 * failure is arranged by setting h.nextConnectFailure before TestApp.start, and results are read
 * from the Games log tag, the activities started for result and the latest dialog.
 */
package com.teltano.sugar;

import static com.teltano.walker.TestApp.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.common.a;
import com.google.android.gms.common.api.h;
import com.teltano.walker.MainActivity;
import com.teltano.walker.TestApp;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    private static final String SHOW = "com.google.android.gms.games.VIEW_LEADERBOARD";

    /**
     * Text of the latest dialog's message view; throws if no dialog has been shown.
     */
    private static String dialogMessage() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    @Test
    public void connectedLeaderboardTakesScoresAndShows() throws Exception {
        MainActivity activity = TestApp.start();
        Sugars.submitScore(42);
        assertEquals("submit leaderboard_the_king_on_wire 42", log("Games").get(2));

        TestApp.fromOtherThread(Sugars::showLeadboard);
        ShadowActivity.IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SHOW, shown.intent.getAction());
        assertEquals("leaderboard_the_king_on_wire", shown.intent.getStringExtra("leaderboardId"));
        // Request code 0 keeps the leaderboard apart from the sign-in request, which the next test
        // expects under 100.
        assertEquals(0, shown.requestCode);
    }

    @Test
    public void failedConnectIsResolvedOnceAndReconnectsOnItsResult() {
        Intent signIn = new Intent("sign-in");
        h.nextConnectFailure = new a(4, signIn);
        MainActivity activity = TestApp.start();
        // start is expected to start signIn for result under request code 100, and only once.
        ShadowActivity.IntentForResult resolution = shadowOf(activity).getNextStartedActivityForResult();
        assertSame(signIn, resolution.intent);
        assertEquals(100, resolution.requestCode);
        Sugars.submitScore(1);
        assertEquals(List.of("connect"), log("Games").subList(1, 2));

        h.nextConnectFailure = new a(4, signIn);
        Sugars.showLeadboard();
        TestApp.idle();
        // Another failure while the first resolution is pending must start nothing more.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // receiveResult returns RESULT_OK to the request started with signIn, code 100; this is
        // expected to reconnect, so after idle the leaderboard opens at once.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, null);
        TestApp.idle();
        Sugars.showLeadboard();
        assertEquals(SHOW, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void failureWithoutResolutionShowsAnErrorDialog() {
        // The two failures set without an intent differ only in their first argument, so the
        // dialog text is expected to depend on it.
        h.nextConnectFailure = new a(2, null);
        TestApp.start();
        assertEquals("Google Play services error 2", dialogMessage());

        h.nextConnectFailure = new a(8, null);
        Sugars.showLeadboard();
        TestApp.idle();
        assertEquals("Err", dialogMessage());
    }

    @Test
    public void chineseLocaleMakesTheLeaderboardOnTheFirstShow() {
        Locale.setDefault(Locale.CHINA);
        ReflectionHelpers.setStaticField(Sugars.class, "feature", null); // a new process
        MainActivity activity = TestApp.start();
        // Under this locale start logs nothing under Games; the first show logs Games entries but
        // opens nothing, and only the second opens the leaderboard.
        assertEquals(List.of(), log("Games"));

        Sugars.showLeadboard();
        TestApp.idle();
        assertFalse(log("Games").isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        Sugars.showLeadboard();
        assertEquals(SHOW, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }
}
