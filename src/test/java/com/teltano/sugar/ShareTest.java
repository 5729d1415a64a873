/*
 * Robolectric tests of Sugars.share by scene number: 1 goes to WeChat and its answer returns
 * through WXEntryActivity, 2 goes to QQ, and 3 to 5 start Android send intents.
 */
package com.teltano.sugar;

import static com.teltano.walker.TestApp.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.teltano.walker.MainActivity;
import com.teltano.walker.TestApp;
import com.teltano.walker.wxapi.WXEntryActivity;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void weChatShareComesBackThroughTheEntryActivity() {
        MainActivity activity = TestApp.start();
        Sugars.share(1, "http://link", "Title", "Desc", "assets/share.png");
        TestApp.idle();
        // The WeChat request puts the description in its title; subList(1, 2) skips the first
        // WeChat entry.
        assertEquals(List.of("sendReq scene=1 title=Desc url=http://link thumb=true"),
                log("WeChat").subList(1, 2));
        // An image under assets/ is first copied into the app's private files as share.png.
        assertTrue(activity.getFileStreamPath("share.png").isFile());

        Intent answer = TestApp.nextStarted();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).create().get();
        assertTrue(entry.isFinishing());
        // The fourth Umeng entry is the shared event, with scene 1 as its value.
        assertEquals("event shared {=1}", log("Umeng").get(3));

        // With error code -2 the answer adds no Umeng entry, so the count stays at 4.
        answer.putExtra(WXAPIFactory.EXTRA_ERR_CODE, -2);
        Robolectric.buildActivity(WXEntryActivity.class, answer).create();
        assertEquals(4, log("Umeng").size());

        // WeChat may start the entry activity in a new process, before the game's onCreate.
        ReflectionHelpers.setStaticField(Sugars.class, "wxHandler", null);
        // With wxHandler cleared, two more Umeng entries come first, so the shared event lands at
        // index 6 rather than 4.
        answer.putExtra(WXAPIFactory.EXTRA_ERR_CODE, 0);
        Robolectric.buildActivity(WXEntryActivity.class, answer).create();
        assertEquals("event shared {=1}", log("Umeng").get(6));
    }

    @Test
    public void qqShareRecordsTheSharedEvent() {
        TestApp.start();
        Sugars.share(2, "http://link", "Title", "Desc", "/sdcard/shot.jpg");
        TestApp.idle();
        // QQ gets title and description separately, and the image path as a one-item list.
        assertEquals(List.of("share {imageUrl=[/sdcard/shot.jpg], req_type=1, summary=Desc,"
                + " targetUrl=http://link, title=Title}"), log("QQ"));
        assertEquals("event shared {=2}", log("Umeng").get(3));
    }

    @Test
    public void otherScenesSendToTheirApps() {
        TestApp.start();
        // Scenes map to apps: 3 Facebook, 4 Twitter, 5 no set package; 99 starts nothing.
        Sugars.share(3, "http://link", "Title", "Desc", "/sdcard/shot.jpg");
        Sugars.share(4, "http://link", "Title", "Desc", "assets/missing.png");
        Sugars.share(99, "http://link", "Title", "Desc", "/sdcard/shot.jpg");
        Sugars.share(5, "http://link", "Title", "Desc", "/sdcard/shot.jpg");
        TestApp.idle();

        // The last started comes first.
        Intent system = TestApp.nextStarted();
        assertNull(system.getPackage());
        assertEquals(Intent.ACTION_SEND, system.getAction());

        // Scene 4's asset image does not exist, so it falls back to a plain-text send with no
        // stream.
        Intent twitter = TestApp.nextStarted();
        assertEquals("com.twitter.android", twitter.getPackage());
        assertEquals("text/plain", twitter.getType());
        assertNull(twitter.getParcelableExtra(Intent.EXTRA_STREAM));

        // The file goes as a file Uri typed image/jpeg, and the text joins description and link
        // with a space.
        Intent facebook = TestApp.nextStarted();
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertEquals(Intent.ACTION_SEND, facebook.getAction());
        assertEquals("image/jpeg", facebook.getType());
        assertEquals(Uri.fromFile(new File("/sdcard/shot.jpg")),
                facebook.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Title", facebook.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Desc http://link", facebook.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(TestApp.nextStarted());
    }
}
