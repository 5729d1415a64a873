// Stand-in for Play services' error dialogs: codes 1 to 3 (services missing, to update, disabled)
// are the ones that the user can mend, and get a dialog; others get none.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public class g {

    public static Dialog a(int errorCode, Activity activity, int requestCode) {
        if (errorCode < 1 || errorCode > 3) {
            return null;
        }
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services error " + errorCode)
                .setNeutralButton(android.R.string.ok, null)
                .create();
    }
}
