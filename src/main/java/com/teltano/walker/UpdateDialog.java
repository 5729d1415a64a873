/*
 * Update prompt whose text and buttons come from the server's JSON. shouldShow is the gate: it
 * needs a nonzero version that differs from the stored ignored version, plus a non-empty msg and
 * url. bindAndShow fills the views and keeps the layout defaults for absent title and button
 * labels. onClick maps the three buttons to opening the url, dismissing (and finishing the
 * activity when force is set), or storing the version as ignored; that stored value sits in
 * private shared preferences and is also sent with the update request.
 */
package com.teltano.walker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import org.json.JSONObject;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    private final Activity activity;
    /**
     * Set by bindAndShow and read by onClick, so the dialog must be bound before any button can be
     * pressed.
     */
    private JSONObject updateInfo;


    private final TextView titleView;

    private final TextView messageView;

    private final Button positiveButton;
    private final Button negativeButton;
    private final Button neutralButton;

    public UpdateDialog(Activity activity) {
        super(activity, R.style.AppDialogTheme);

        this.activity = activity;

        // The content view must be set before the findViewById lookups below, or they find
        // nothing.
        setContentView(R.layout.activity_update);

        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.msg);
        positiveButton = (Button) findViewById(R.id.btn1);
        negativeButton = (Button) findViewById(R.id.btn2);
        neutralButton = (Button) findViewById(R.id.btn3);

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        neutralButton.setOnClickListener(this);
    }

    public static int getIgnoredVersion(Context context) {
        return context.getSharedPreferences("update", Context.MODE_PRIVATE)
                .getInt("ignored", 0);
    }

    /**
     * commit writes synchronously, so the value is stored before the dialog dismisses.
     */
    public static void setIgnoredVersion(Context context, int ignoredVersion) {
        context.getSharedPreferences("update", Context.MODE_PRIVATE)
                .edit().putInt("ignored", ignoredVersion).commit();
    }

    public static boolean shouldShow(Context context, JSONObject updateInfo) {
        if (updateInfo == null) {
            return false;
        }

        // optInt returns 0 when version is missing or not numeric, so such responses are rejected;
        // version 12 with 12 stored as ignored is rejected too.
        int version = updateInfo.optInt("version");
        if (version == 0 || version == getIgnoredVersion(context)) {
            return false;
        }

        // optString gives an empty string for a missing key, so both the message and the link are
        // required.
        if (TextUtils.isEmpty(updateInfo.optString("msg"))) {
            return false;
        }
        if (TextUtils.isEmpty(updateInfo.optString("url"))) {
            return false;
        }

        return true;
    }

    public void bindAndShow(JSONObject updateInfo) {
        this.updateInfo = updateInfo;

        String title = updateInfo.optString("title");
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        String msg = updateInfo.optString("msg");
        // Always set, since shouldShow has already required a message.
        messageView.setText(msg);

        String btn1 = updateInfo.optString("btn1");
        if (!TextUtils.isEmpty(btn1)) {
            positiveButton.setText(btn1);
        }

        String btn2 = updateInfo.optString("btn2");
        if (!TextUtils.isEmpty(btn2)) {
            negativeButton.setText(btn2);
        }

        String btn3 = updateInfo.optString("btn3");
        if (!TextUtils.isEmpty(btn3)) {
            neutralButton.setText(btn3);
        }

        show();
    }

    @Override
    public void onClick(View v) {
        if (v == positiveButton) {
            // The dialog stays open after the view intent starts, so it is still there when the
            // user comes back.
            String url = updateInfo.optString("url");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            getContext().startActivity(intent);
        } else if (v == negativeButton) {
            dismiss();
            // With force true, declining also finishes the host activity.
            if (updateInfo.optBoolean("force")) {
                activity.finish();
            }
        } else if (v == neutralButton) {
            // The stored version goes out as ignore on the next check and blocks this dialog for
            // that version.
            setIgnoredVersion(getContext(), updateInfo.optInt("version"));
            dismiss();
        }
    }

    @Override
    public void show() {
        // Width is set after super.show() so it applies to the shown window: 80% of screen width,
        // e.g. 864 px on a 1080 px wide screen.
        super.show();

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (metrics.widthPixels * .8);
        getWindow().setAttributes(lp);
    }
}
