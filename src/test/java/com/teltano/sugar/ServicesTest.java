/*
 * Robolectric tests of the Sugars calls that reach Android services and other apps: notifications,
 * analytics, online config, feedback, rating, links, mail and device queries. Results come from
 * the system manager shadows, the started activity intents and debug lines under each tag.
 */
package com.teltano.sugar;

import static com.teltano.walker.TestApp.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.teltano.walker.MainActivity;
import com.teltano.walker.TestApp;
import com.umeng.a.b_2;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Test
    public void notificationGoesFromScheduleToReceiverAndIsCancelledAtTheNextStart() {
        Context context = TestApp.start();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

        // The delay is in seconds: 1.5 becomes 1500 ms on elapsedRealtime, which Robolectric does
        // not advance by itself, so the sum matches exactly.
        Sugars.scheduleNotification("Come back", 1.5f);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
        assertEquals(SystemClock.elapsedRealtime() + 1500, alarm.triggerAtTime);
        alarms.fireAlarm(alarm);
        // Firing the alarm delivers its broadcast; idle lets SugarReceiver post the notification,
        // expected under id 1000.
        TestApp.idle();
        Notification notification = notifications.getNotification(1000);
        assertEquals("Walker", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Come back", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());

        Sugars.scheduleNotification("Again", 60);
        // A new start after another schedule is expected to cancel both the pending alarm and the
        // shown notification.
        TestApp.start();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertNull(notifications.getNotification(1000));

        // A bare broadcast to SugarReceiver after that cancel must not bring the notification
        // back.
        context.sendBroadcast(new Intent(context, SugarReceiver.class));
        TestApp.idle();
        assertNull(notifications.getNotification(1000));
    }

    @Test
    public void analyticsReachUmengAndGoogle() {
        MainActivity activity = TestApp.start();
        ShadowLog.clear();
        Sugars.statEvent("a");
        Sugars.statEvent("b", new String[] {"k", "v", "k2", "v2"});
        // Attribute arrays are read in key-value pairs; a lone key with no value is expected to
        // log the event with no map at all.
        Sugars.statEvent("c", new String[] {"k"});
        // A number is logged under an empty key: d with 5 gives {=5}.
        Sugars.statEventValue("d", 5);
        Sugars.statBeginEvent("p");
        Sugars.statEndEvent("p");
        assertEquals(List.of("event a", "event b {k=v, k2=v2}", "event c", "event d {=5}",
                "page start p", "page end p"), log("Umeng"));

        // The first argument becomes the action ea and the second the label el, while the category
        // ec is Default here.
        activity.trackEvent("Level", "Won", 3);
        assertEquals(List.of("UA-00000000-1 {ea=Level, ec=Default, el=Won, ev=3, t=event}"),
                log("GoogleAnalytics"));
    }

    @Test
    public void onlineConfigFallsBackToTheDefault() {
        TestApp.start();
        try {
            b_2.onlineParams.put("number", "7");
            b_2.onlineParams.put("empty", "");
            b_2.onlineParams.put("word", "seven");
            // Only a whole-number string is used; the empty value, the word and the missing key
            // all give the default 1.
            assertEquals(7, Sugars.getIntOnlineConfig("number", 1));
            assertEquals(1, Sugars.getIntOnlineConfig("empty", 1));
            assertEquals(1, Sugars.getIntOnlineConfig("word", 1));
            assertEquals(1, Sugars.getIntOnlineConfig("missing", 1));
        } finally {
            // onlineParams is static, so it is cleared to keep it out of later tests.
            b_2.onlineParams.clear();
        }
    }

    @Test
    public void feedbackRateLinksAndMailOpenTheirScreens() throws Exception {
        TestApp.start();
        Sugars.openFeedback();
        TestApp.fromOtherThread(Sugars::openFeedback);
        assertEquals(List.of("sync", "open conversation", "open conversation"), log("UmengFeedback"));

        TestApp.fromOtherThread(Sugars::rateApp);
        assertEquals("market://details?id=com.teltano.walker", TestApp.nextStarted().getDataString());

        // Indexes -1 and 2 start nothing and 1 starts one link, so exactly one intent is queued.
        Sugars.openLink(-1);
        Sugars.openLink(2);
        Sugars.openLink(1);
        Intent link = TestApp.nextStarted();
        assertEquals("http://a.app.qq.com/o/simple.jsp?pkgname=com.example.bigbang", link.getDataString());
        assertNull(TestApp.nextStarted());

        Sugars.sendMail("team@example.com", "Hi");
        Intent mail = TestApp.nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:team@example.com", mail.getDataString());
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // With checkActivities on, starting an intent no installed app handles throws; openLink(0)
        // is expected to catch it and log startActivity as the second Sugars entry.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Sugars.openLink(0);
        assertEquals("startActivity", ShadowLog.getLogsForTag("Sugars").get(1).msg);
    }

    @Test
    public void deviceQueries() {
        TestApp.start();
        assertTrue(Sugars.isInstalled("com.teltano.walker"));
        assertFalse(Sugars.isInstalled("com.example.missing"));
        assertEquals("Google", Sugars.getChannel());
    }
}
