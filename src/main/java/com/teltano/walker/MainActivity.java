/*
 * Cocos2d-x host activity that forwards its lifecycle and activity results to Sugars, logs a start
 * event and checks for an app update over Wi-Fi. The check runs UpdateCheckTask, which calls
 * fetchUpdateInfo off the main thread and hands the JSON to UpdateDialog; the ignored version
 * stored by that dialog is sent with the request. It implements GameHost by adding or removing a
 * spinning loading image over the game frame, and it kills the process when destroyed.
 */
package com.teltano.walker;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.a.g;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.teltano.sugar.FileUtils;
import com.teltano.sugar.GameHost;
import com.teltano.sugar.Sugars;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class MainActivity extends Cocos2dxActivity implements GameHost {

    /**
     * Loading image currently in the frame, or null; lets a later showLoading(false) find and
     * remove it.
     */
    private View loadingView;

    /**
     * Created lazily by getTracker.
     */
    private Tracker tracker;

    private void checkForUpdate() {
        // Update checks run only on Wi-Fi; on any other network, or none, nothing is requested.
        if (!isWifiConnected()) {
            return;
        }

        new UpdateCheckTask(this).execute();
    }

    private boolean isWifiConnected() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A null active network counts as disconnected, so getType is never called on null.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        return isConnected && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Called from UpdateCheckTask's background thread because it does blocking network I/O.
     * Returns the parsed JSON, or null on a non-200 status or any exception.
     */
    JSONObject fetchUpdateInfo() {
        InputStream is = null;

        try {
            PackageManager pm = getPackageManager();
            String packageName = getPackageName();
            int versionCode = pm.getPackageInfo(packageName, 0).versionCode;
            String channel = Sugars.getChannel();

            Uri uri = Uri.parse("http://www.gamestudio.example/api/checkUpdate");
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter("plat", "android")
                    .appendQueryParameter("ver", versionCode + "")
                    .appendQueryParameter("pkg", packageName)
                    .appendQueryParameter("ch", channel)
                    .appendQueryParameter("model", Build.MODEL)
                    .appendQueryParameter("os", Build.VERSION.SDK_INT + "");

            // 0 is the default when nothing is stored, so the ignore parameter is sent only after
            // the user has skipped a version.
            int ignoredVersion = UpdateDialog.getIgnoredVersion(this);
            if (ignoredVersion != 0) {
                builder.appendQueryParameter("ignore", ignoredVersion + "");
            }

            String url = builder.build().toString();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();

            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }

            int length = connection.getContentLength();
            // A known length sizes the buffer exactly; an unknown length (-1) starts it at 4096
            // bytes.
            byte[] data = new byte[length < 0 ? 4096 : length];
            is = connection.getInputStream();
            int offset = 0;
            while (offset < data.length) {
                // With a known length, reading stops once that many bytes have arrived or the
                // stream ends.
                int count = is.read(data, offset, data.length - offset);
                if (count == -1) {
                    break;
                }
                offset += count;
                // With an unknown length, a full buffer doubles, so 4096 bytes read grows the
                // array to 8192, then 16384, until the stream ends.
                if (length < 0 && offset == data.length) {
                    data = Arrays.copyOf(data, offset * 2);
                }
            }

            // Only the bytes actually read are decoded; a zero-length body yields an empty string,
            // which JSONObject rejects, so the catch returns null.
            String content = new String(data, 0, offset, "utf8");
            return new JSONObject(content);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return, where is is still null.
            FileUtils.closeQuietly(is);
        }
        return null;
    }

    /**
     * Sends one event through the shared tracker carrying the given category, action and value.
     */
    public void trackEvent(String category, String action, int value) {
        getTracker().send(new g()
                .a("Default")
                .b(category)
                .c(action)
                .a(value)
                .a());
    }

    // Shows a spinning loading image while true, removes it otherwise.
    @Override
    public void showLoading(boolean show) {
        if (show) {
            ImageView waiting = new ImageView(this);
            waiting.setImageResource(R.drawable.wide_ad_loading);
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            flp.gravity = Gravity.CENTER;
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Pushes the image an eighth of the screen height from centre, e.g. 240 px on a 1920
            // px tall display.
            flp.topMargin = dm.heightPixels / 8;
            this.mFrameLayout.addView(waiting, flp);
            // Only the most recent image is remembered, so a later removal takes out that one
            // alone.
            loadingView = waiting;

            // Ten full turns over 10000 ms with a linear interpolator give a steady one turn per
            // second about the image centre.
            RotateAnimation anim = new RotateAnimation(
                    0, 360 * 10,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            anim.setInterpolator(new LinearInterpolator());
            anim.setDuration(10000);

            waiting.setAnimation(anim);
        } else if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            mFrameLayout.removeView(loadingView);
            loadingView = null;
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one tracker.
     */
    synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.analytics);
        }
        return tracker;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Sugars sees the result before the superclass handles it.
        Sugars.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Loads and initializes AsyncTask on the main thread before any task exists; on older
            // Android versions its internal handler binds to the thread that first loads the
            // class, which decides where onPostExecute runs.
            Class.forName("android.os.AsyncTask");
        } catch (ClassNotFoundException ignored) {
        }

        Sugars.onCreate(this);

        // Logged after Sugars.onCreate, once per activity creation.
        trackEvent("Start", "Main", 1);

        checkForUpdate();
    }

    @Override
    protected void onDestroy() {
        Sugars.onDestroy(this);
        super.onDestroy();

        // Ends the whole process after Sugars and the superclass have cleaned up, so a later
        // launch starts with fresh native state.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onLoadNativeLibraries() {
        // Loads libgame.so, the native library the Cocos2d-x activity runs.
        System.loadLibrary("game");
    }

    @Override
    protected void onPause() {
        super.onPause();

        Sugars.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Sugars.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Sugars.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sugars.onStop(this);
    }
}
