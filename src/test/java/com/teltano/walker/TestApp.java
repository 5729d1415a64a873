/*
 * These helpers rely on Robolectric's paused main looper, where posted work runs only when idle is
 * called; start and fromOtherThread call it for the test.
 */
package com.teltano.walker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Starts the app as its launcher does, and reads what the app and the stand-ins log. */
public final class TestApp {

    public static MainActivity start() {
        // setup runs create, start, postCreate, resume and visible, and idle then runs what
        // start-up posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** The intent of the last activity started and not yet taken, or null. */
    public static Intent nextStarted() {
        // Each call removes what it returns, so repeated calls walk back from the newest start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the call on another thread, as the game's GL thread does, then the main looper. */
    public static void fromOtherThread(Runnable call) throws InterruptedException {
        Thread thread = new Thread(call);
        thread.start();
        // join waits until the call has ended before idling, so anything it posted runs before the
        // test checks.
        thread.join();
        idle();
    }

    public static List<String> log(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Only debug lines count, so warnings or errors logged under the same tag leave the
            // expected lists unchanged.
            if (item.type == Log.DEBUG) {
                lines.add(item.msg);
            }
        }
        return lines;
    }

    public static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The given type becomes the active, connected network; 0 is its subtype.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }
}
