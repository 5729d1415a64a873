/*
 * Checks one launch of MainActivity through setup: the game frame is the first content child, and
 * start-up registers with each service in an order the log tags fix. Destroying the activity is
 * then expected to log pause to Umeng and kill the process.
 */
package com.teltano.walker;

import static com.teltano.walker.TestApp.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.teltano.sugar.Sugars;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsWithTheGameFrameAndSugarsWired() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.idle();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof FrameLayout);

        Sugars.nativeOnAdClosed();
        assertEquals(List.of("nativeOnAdClosed"), log("game"));
        assertEquals(List.of("update online config", "init", "resume"), log("Umeng"));
        assertEquals(List.of("sync"), log("UmengFeedback"));
        assertTrue(log("Sugars").contains("onConnected:null"));
        assertEquals(List.of("UA-00000000-1 {ea=Start, ec=Default, el=Main, ev=1, t=event}"),
                log("GoogleAnalytics"));

        controller.pause().stop().destroy();
        // Index 3 follows the three start-up entries.
        assertEquals("pause", log("Umeng").get(3));
        // ShadowProcess records the kill instead of ending the test run.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
