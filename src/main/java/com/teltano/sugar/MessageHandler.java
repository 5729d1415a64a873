/*
 * Handler bound to the main looper that turns message codes into Sugars calls, so code on other
 * threads can post a Message whose what field picks the action; unknown codes go to Handler's
 * default handling.
 */
package com.teltano.sugar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MessageHandler extends Handler {
    public MessageHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 6: {
                Sugars.showLeadboard();
                break;
            }
            case 1: {
                Sugars.openFeedback();
                break;
            }
            case 2: {
                Sugars.rateApp();
                break;
            }
            case 4: {
                Sugars.showAd();
                break;
            }
            case 5: {
                Sugars.showRewardAd();
                break;
            }
            case 7: {
                // arg1 equal to 1 passes true; any other value passes false.
                Sugars.showLoading(msg.arg1 == 1);
                break;
            }
            default: {
                super.handleMessage(msg);
            }
        }
    }
}
