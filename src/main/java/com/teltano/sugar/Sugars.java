/*
 * Acts as the static bridge between the game and Android services: ads, the leaderboard feature,
 * sharing, analytics, notifications, links and asset files. onCreate must run first, because it
 * stores the activity and creates the handler, share handler, feature and ads that the other
 * methods use. Calls that touch UI check whether they are on the main thread. If not, they send a
 * message code to the handler instead (1 feedback, 2 rate, 4 interstitial, 5 reward ad, 6
 * leaderboard, 7 loading with arg1 as the flag). The lifecycle methods forward each activity event
 * to whichever of feature, interstitialAd and rewardAd exist.
 */
package com.teltano.sugar;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.teltano.sugar.ads.AdProvider;
import com.umeng.a.b_2;
import com.umeng.fb.c_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class Sugars {
	/**
	 * Shared by every static method here and by Notifications. It is cleared in onDestroy only
	 * when the destroyed activity is this one.
	 */
	static Activity activity;

	/**
	 * Indexed by openLink. An id outside 0 to length-1 is ignored.
	 */
	private final static String[] urls = {
			"http://www.game-studio.example",
			"http://a.app.qq.com/o/simple.jsp?pkgname=com.example.bigbang",

    };

	static ShareHandler wxHandler;
	private static Handler handler;

    private static AdProvider interstitialAd; // 插页广告
	private static AdProvider rewardAd; // 奖励广告

    /**
     * Created in onCreate only when the language is not "zh", and otherwise possibly later in
     * showLeadboard. Callers null-check it because it may never exist.
     */
    private static SugarFeature feature;

	static void startActivitySafely(Intent intent) {
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			Log.e("Sugars", "startActivity", e);
		}
	}

	private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
	}

    private static boolean isChineseLocale() {
		Locale locale = Locale.getDefault();
		// Compares only the language code, so any region of "zh" counts.
		return "zh".equals(locale.getLanguage());
	}

    private static boolean isAdEnabled() {
        return true;
    }

    public static boolean canShowRewardAd() {
        return rewardAd != null && rewardAd.isReady();
    }

    public static void checkMapUpdate(String filePath, String url) {
        MapUpdateTask mapUpdateTask = new MapUpdateTask(url, filePath);
        mapUpdateTask.execute();
    }

    public static void showLoading(boolean show) {
        if (!isMainThread()) {
            Message.obtain(handler, 7, show ? 1 : 0, 0).sendToTarget();
        } else {
            ((GameHost) activity).showLoading(show);
        }
    }

    /**
     * Overwrites the file at path with the bundled "maps.dat". It returns true only when the whole
     * copy finished, and the streams are closed after the return value is decided.
     */
    public static boolean copyDefaultMap(String path) {
        AssetManager am = activity.getAssets();
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = am.open("maps.dat");
            out = new FileOutputStream(path);
            FileUtils.copyStream(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            FileUtils.closeQuietly(in);
            FileUtils.closeQuietly(out);
        }
    }

    public static String getChannel() {
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(
                    activity.getPackageName(), PackageManager.GET_META_DATA);
            // Any failure, including an exception thrown when the app has no meta-data bundle,
            // yields null.
            return info.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
            return null;
        }
    }

    static native void nativeUpdateMap(int result);

    /**
     * Returns the fetched value as an int. For example, "12" gives 12. A null, empty or
     * non-numeric value such as "abc" falls back to def.
     */
    public static int getIntOnlineConfig(String key, int def) {
        String v = b_2.d(activity, key);
        if (v != null && !TextUtils.isEmpty(v)) {
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
            }
        }
        return def;
    }

    public static void handleWXIntent(Activity activity) {
        if (wxHandler == null) {
            // Initialises everything first when no share handler exists yet, so the intent can be
            // handled even if onCreate has not run.
            onCreate(activity);
        }
        wxHandler.handleWxIntent(activity.getIntent());
    }

	/**
	 * Any lookup failure counts as not installed.
	 */
	public static boolean isInstalled(String packageName) {
		boolean installed = false;
		PackageManager pm = activity.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(packageName, 0);
			if (pi != null) {
				installed = true;
			}
		} catch (Exception e) {
		}

		return installed;
	}

    /**
     * An "assets/" prefix lists packaged assets. "assets/maps" lists "maps" and returns entries
     * such as "maps/a.dat", without the prefix. Any other path lists the file system and returns
     * absolute paths. It returns null when the listing fails or the path is not a directory.
     */
    public static String[] listDir(String path) {
        try {
            if (path.startsWith("assets/")) {
                String rootdir = path.substring("assets/".length());
                String[] files = activity.getAssets().list(rootdir);
                if (files != null) {
                    String[] files2 = new String[files.length];
                    for (int i = 0; i < files.length; i++) {
                        files2[i] = rootdir + "/" + files[i];
                    }
                    return files2;
                }
            } else {
                File dir = new File(path);
                File[] files = dir.listFiles();
                if (files != null) {
                    String[] files2 = new String[files.length];
                    for (int i = 0; i < files.length; i++) {
                        files2[i] = files[i].getAbsolutePath();
                    }
                    return files2;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

	public static native void nativeOnAdClosed();

    public static native void nativeRewardAdCompleted();

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (feature != null) {
            feature.onActivityResult(requestCode, resultCode, data);
        }
    }

	public static void onCreate(Activity activity) {
		Sugars.activity = activity;
		handler = new MessageHandler();

        b_2.c(activity);
        
        c_2 feedbackAgent = new c_2(Sugars.activity);
        feedbackAgent.c(); // 友盟反馈

        Analytics.init(activity);

		wxHandler = new ShareHandler(activity);

		// Only non-"zh" locales get the feature at startup.
		if (!isChineseLocale()) {
            feature = SugarFeature.create(activity);
		}

        if (isAdEnabled()) {
            interstitialAd = AdProvider.create(activity);
        }
        rewardAd = AdProvider.createRewardAd(activity);

        // Opening the app clears every pending scheduled notification and the one on screen.
        Notifications.cancelNotifications();
	}

	public static void onDestroy(Activity activity) {
		if (interstitialAd != null) {
            interstitialAd.close();
			interstitialAd = null;
		}

        if (rewardAd != null) {
            rewardAd.close();
            rewardAd = null;
        }

		// Clears the reference only when it still points to this activity, so a newer activity
		// that already ran onCreate keeps its reference.
		if (Sugars.activity == activity) {
			Sugars.activity = null;
		}
	}

	public static void onPause(Activity activity) {
        Analytics.onPause();

        if (feature != null) {
            feature.onPause();
        }

		if (interstitialAd != null) {
            interstitialAd.onPause();
		}

        if (rewardAd != null) {
            rewardAd.onPause();
        }

	}

	public static void onResume(Activity activity) {
        Analytics.onResume();

        if (feature != null) {
            feature.onResume();
        }

		if (interstitialAd != null) {
            interstitialAd.onResume();
		}

        if (rewardAd != null) {
            rewardAd.onResume();
        }

	}

	/**
	 * Ads start loading on each start, so they are ready by the time showAd or showRewardAd is
	 * called.
	 */
	public static void onStart(Activity activity) {
        if (feature != null) {
            feature.onStart();
        }

		if (interstitialAd != null) {
            interstitialAd.load();
		}

        if (rewardAd != null) {
            rewardAd.load();
        }
	}

	public static void onStop(Activity activity) {
		// Assumes onCreate has set wxHandler. The ads get onDestroy here, while
		// onDestroy(Activity) closes and drops them.
		wxHandler.onDestroy();

        if (feature != null) {
            feature.onStop();
        }

		if (interstitialAd != null) {
            interstitialAd.onDestroy();
		}

        if (rewardAd != null) {
            rewardAd.onDestroy();
        }
	}

	public static void openFeedback() {
		if (!isMainThread()) {
			handler.sendEmptyMessage(1);
		} else {
			c_2 feedbackAgent = new c_2(activity);
			feedbackAgent.f();
		}
	}

	public static void openLink(int linkId) {
		if (linkId >= 0 && linkId < urls.length) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(urls[linkId]));
			startActivitySafely(intent);
		}
	}

	public static void rateApp() {
		if (!isMainThread()) {
			handler.sendEmptyMessage(2);
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW);

			String packageName = activity.getPackageName();
			// Opens the store listing for this package. startActivitySafely logs and swallows the
			// failure when no app handles the market URI.
			intent.setData(Uri.parse("market://details?id=" + packageName));
			startActivitySafely(intent);
		}
	}

    public static void runOnGLThread(Runnable r) {
        ((GameHost) activity).runOnGLThread(r);
    }

    public static void scheduleNotification(String content, float time) {
        Notifications.scheduleNotification(content, time);
    }

	public static void sendMail(String addr, String subject) {
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse("mailto:" + addr));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		startActivitySafely(intent);
	}

	/**
	 * The task is always posted to the handler, even when called from the main thread, so the
	 * share runs on a later main-loop turn.
	 */
	public static void share(int scene, String link, String title,
			String description, String imagePath) {
		ShareTask task = new ShareTask(scene, link, title, description,
				imagePath);
		handler.post(task);
	}

    public static void showAd() {
        if (!isMainThread()) {
            handler.sendEmptyMessage(4);
        } else {
            if (interstitialAd != null) {
                interstitialAd.show();
            }
        }
    }

	public static void showLeadboard() {
		if (!isMainThread()) {
			handler.sendEmptyMessage(6);
		} else {
			// When no feature exists, one is created only in a "zh" locale. That first call then
			// shows nothing, and a later call can show the leaderboard.
			if (feature != null) {
				feature.showLeaderboard();
			} else {
				if (isChineseLocale()) {
					feature = SugarFeature.create(activity);
				}
			}
		}
	}

    public static void showRewardAd() {
        if (!isMainThread()) {
            handler.sendEmptyMessage(5);
        } else {
            if (rewardAd != null) {
                rewardAd.show();
            }
        }
    }

	public static void statBeginEvent(String event) {
        Analytics.onPageStart(event);
	}

	public static void statEndEvent(String event) {
        Analytics.onPageEnd(event);
	}

	public static void statEvent(String event) {
        Analytics.onEvent(event);
	}

	public static void statEvent(String event, String[] params) {
        Analytics.onEventMap(event, params);
	}

	public static void statEventValue(String event, int value) {
        Analytics.onEventValue(event, value);
	}

	/**
	 * Does nothing without a feature.
	 */
	public static void submitScore(int score) {
		if (feature != null) {
			feature.submitScore(score);
		}
	}

}
