// Stand-in for Play services' connection result: an error code, and the activity that resolves
// the failure when there is one.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public class a {

    private final int errorCode;

    private final Intent resolution;

    public a(int errorCode, Intent resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
    }

    // Has a resolution.
    public boolean a() {
        return resolution != null;
    }

    // Starts the resolution for result.
    public void a(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startActivityForResult(resolution, requestCode);
    }

    // The error code.
    public int c() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "ConnectionResult{" + errorCode + ", resolution=" + a() + "}";
    }
}
