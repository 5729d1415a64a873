// Stand-in for the Mediav ads SDK's interstitial: there is no ad server, so it logs each call under
// the tag "Mediav".
package com.mediav.ads.sdk.a;

import android.app.Activity;
import android.util.Log;

public class k {

    // Shows the interstitial of an ad space.
    public static void a(Activity activity, String adSpaceId, boolean test) {
        Log.d("Mediav", "show " + adSpaceId);
    }

    // Closes the interstitial.
    public static void a(Activity activity) {
        Log.d("Mediav", "close");
    }
}
