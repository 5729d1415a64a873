/*
 * Passes itself to Sugars.handleWXIntent during onCreate, then calls finish at once, so the
 * activity closes without showing a screen of its own.
 */
package com.teltano.walker.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.teltano.sugar.Sugars;

/**
 * WeChat starts this activity with a share's result.
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Sugars.handleWXIntent(this);
        finish();
    }
}
