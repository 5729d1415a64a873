// Stand-in for Umeng's feedback agent: logs each call under the tag "UmengFeedback".
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class c_2 {

    public c_2(Context context) {
    }

    // Syncs the conversation with the feedback server.
    public void c() {
        Log.d("UmengFeedback", "sync");
    }

    // Opens the conversation screen.
    public void f() {
        Log.d("UmengFeedback", "open conversation");
    }
}
