/*
 * Asserts nothing; a person reads its output. After resume it polls up to 100 times, 50 ms apart,
 * about five seconds in all, idling the main looper each round until a dialog appears, which gives
 * work off the main thread time to finish.
 */
package com.teltano.walker;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gameserver.GameServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the program as a user does, on Wi-Fi with the game's server stand-in up, prints the log
 * lines of the app and the stand-ins and what the screen shows, then closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        // Every log line goes to standard out as it is written.
        ShadowLog.stream = System.out;
        // The relative path resolves against the working directory, so the test must run from the
        // folder that holds stubs.
        GameServer server = GameServer.start(new File("stubs/gameserver/root"));
        // Wi-Fi is needed because the update check sends nothing on a mobile network, as
        // UpdateCheckTest shows.
        TestApp.network(ConnectivityManager.TYPE_WIFI);

        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).create().start().resume();
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            TestApp.idle();
        }

        System.out.println("== screen");
        print(controller.get().getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            System.out.println("== update dialog");
            print(dialog.getWindow().getDecorView(), "");
        }

        controller.pause().stop().destroy();
        server.stop();
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
