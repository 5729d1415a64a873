/*
 * Robolectric tests of the Sugars ad calls: each channel's interstitial, the reward video and the
 * loading spinner. The expected lists of debug lines under each ad tag fix the order and number of
 * load and show calls, and fromOtherThread checks calls made off the main thread.
 */
package com.teltano.sugar;

import static com.teltano.walker.TestApp.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.teltano.walker.MainActivity;
import com.teltano.walker.R;
import com.teltano.walker.TestApp;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static final String GOOGLE_UNIT = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Rewrites UMENG_CHANNEL in the package meta-data the shadow package manager holds; the change
     * lasts for this test, so each change is followed by a new start.
     */
    private static void channel(String channel) {
        ApplicationInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.teltano.walker").applicationInfo;
        info.metaData.putString("UMENG_CHANNEL", channel);
    }

    @Test
    public void interstitialOfTheChannelShowsWhenLoadedAndLoadsAgain() throws Exception {
        TestApp.start();
        Sugars.showAd();
        // Per the expected list: load at start, show and reload for the first call, a further load
        // for this call made before that reload runs, then show and reload from the other thread.
        Sugars.showAd();
        TestApp.idle();
        TestApp.fromOtherThread(Sugars::showAd);
        assertEquals(List.of("load " + GOOGLE_UNIT, "show " + GOOGLE_UNIT, "load " + GOOGLE_UNIT,
                "load " + GOOGLE_UNIT, "show " + GOOGLE_UNIT, "load " + GOOGLE_UNIT), log("AdMob"));

        channel("Baidu");
        TestApp.start();
        Sugars.showAd();
        TestApp.idle();
        assertEquals(List.of("load", "show", "load"), log("BaiduAds"));

        channel("Tencent");
        TestApp.start();
        TestApp.fromOtherThread(Sugars::showAd);
        assertEquals(List.of("load YOUR_GDT_POSITION_ID", "show YOUR_GDT_POSITION_ID",
                "load YOUR_GDT_POSITION_ID"), log("GdtAds"));

        channel("Q360");
        // Mediav is run through the whole lifecycle because its expected close entry follows
        // destroy.
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        Sugars.showAd();
        controller.pause().stop().destroy();
        assertEquals(List.of("show YOUR_MEDIAV_AD_SPACE_ID", "close"), log("Mediav"));
    }

    @Test
    public void rewardVideoReachesTheGameOnceFetched() throws Exception {
        MainActivity activity = TestApp.start();
        Sugars.onCreate(activity);
        // The reward video is ready only after the main looper runs, so the answer turns from
        // false to true across idle.
        assertFalse(Sugars.canShowRewardAd());
        TestApp.idle();
        assertTrue(Sugars.canShowRewardAd());

        TestApp.fromOtherThread(Sugars::showRewardAd);
        assertEquals(List.of("show rewardVideo"), log("UnityAds").subList(2, 3));
        assertEquals(List.of("nativeRewardAdCompleted", "nativeOnAdClosed"), log("game"));
    }

    @Test
    public void loadingSpinsOnTheGameFrameUntilHidden() throws Exception {
        MainActivity activity = TestApp.start();
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout frame = (FrameLayout) content.getChildAt(0);

        Sugars.showLoading(true);
        // The spinner is expected as the first child of the frame MainActivity puts in the content
        // view, and hiding removes it.
        ImageView spinner = (ImageView) frame.getChildAt(0);
        assertEquals(R.drawable.wide_ad_loading,
                shadowOf(spinner.getDrawable()).getCreatedFromResId());
        assertTrue(spinner.getAnimation() != null);
        Sugars.showLoading(false);
        assertEquals(0, frame.getChildCount());

        // Views may only be changed on the main thread, so the calls from another thread are
        // checked after fromOtherThread has idled the main looper.
        TestApp.fromOtherThread(() -> Sugars.showLoading(true));
        assertEquals(1, frame.getChildCount());
        TestApp.fromOtherThread(() -> Sugars.showLoading(false));
        assertEquals(0, frame.getChildCount());
    }
}
