/*
 * Robolectric tests of the update check MainActivity runs at start. The answer is the file each
 * test writes at api/checkUpdate under the temporary root the GameServer serves. AsyncTask work
 * runs inline and the network is Wi-Fi unless changed, so the dialog exists when TestApp.start
 * returns.
 */
package com.teltano.walker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import gameserver.GameServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /**
     * The closing brace is left off so tests can close it, or add fields such as force first.
     */
    private static final String ANSWER = "{\"version\": 2, \"title\": \"New\", \"msg\": \"Ten levels\","
            + " \"url\": \"market://details?id=x\", \"btn1\": \"Get\", \"btn2\": \"No\", \"btn3\": \"Skip\"";

    @Rule
    public TemporaryFolder root = new TemporaryFolder();

    private GameServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server on an empty root, and tearDown stops it even when the test
        // fails.
        server = GameServer.start(root.getRoot());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        TestApp.network(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void answer(String json) throws Exception {
        File file = new File(root.getRoot(), "api/checkUpdate");
        // The api folder does not exist in a new root, hence mkdirs.
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), json);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void dialogShowsTheAnswerOfARequestThatNamesTheDeviceAndUpdateOpensTheUrl()
            throws Exception {
        answer(ANSWER + "}");
        TestApp.start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("New", text(dialog, R.id.title));
        assertEquals("Ten levels", text(dialog, R.id.msg));
        assertEquals("Get", text(dialog, R.id.btn1));
        assertEquals("No", text(dialog, R.id.btn2));
        assertEquals("Skip", text(dialog, R.id.btn3));
        // The whole query string is compared, so a change in field order or a new field breaks
        // this check.
        assertEquals("plat=android&ver=1&pkg=com.teltano.walker&ch=Google&model=robolectric&os=35",
                server.lastQuery);

        dialog.findViewById(R.id.btn1).performClick();
        Intent intent = TestApp.nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=x", intent.getDataString());
    }

    @Test
    public void anAnswerWithoutContentLengthIsReadWhole() throws Exception {
        String msg = "Ten levels".repeat(1000);
        answer(ANSWER.replace("Ten levels", msg) + "}");
        // chunked makes the server send no Content-Length; the message is 10 characters times
        // 1000, 10000 in all, so the reader must read to the end of the stream.
        server.chunked = true;
        TestApp.start();
        assertEquals(msg, text(ShadowDialog.getLatestDialog(), R.id.msg));
    }

    @Test
    public void ignoreStoresTheVersionAndTheNextCheckSendsIt() throws Exception {
        answer(ANSWER + "}");
        TestApp.start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Skip, btn3, stores version 2; the next start sends ignore=2 after os, and since the
        // server still answers version 2, no new dialog is shown and the old one stays latest.
        dialog.findViewById(R.id.btn3).performClick();
        assertFalse(dialog.isShowing());

        TestApp.start();
        assertTrue(server.lastQuery.endsWith("&os=35&ignore=2"));
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void laterDismissesAndFinishesOnlyWhenForced() throws Exception {
        answer(ANSWER + "}");
        MainActivity activity = TestApp.start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Without force, btn2 only dismisses; with force true the same button finishes the
        // activity.
        dialog.findViewById(R.id.btn2).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        answer(ANSWER + ", \"force\": true}");
        activity = TestApp.start();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noDialogWithoutMessageOrUrlOnAnErrorOrOffWifi() throws Exception {
        // Renaming a key to x removes that field from the answer.
        answer(ANSWER.replace("\"msg\"", "\"x\"") + "}");
        TestApp.start();
        answer(ANSWER.replace("\"url\"", "\"x\"") + "}");
        TestApp.start();
        new File(root.getRoot(), "api/checkUpdate").delete();
        // lastQuery is reset so the check after this start proves a request was still made with no
        // answer file.
        server.lastQuery = null;
        TestApp.start();
        assertTrue(server.lastQuery.startsWith("plat=android"));
        assertNull(ShadowDialog.getLatestDialog());

        server.lastQuery = null;
        // On a mobile network no request is sent at all, so lastQuery stays null despite a valid
        // answer.
        TestApp.network(ConnectivityManager.TYPE_MOBILE);
        answer(ANSWER + "}");
        TestApp.start();
        assertNull(server.lastQuery);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
