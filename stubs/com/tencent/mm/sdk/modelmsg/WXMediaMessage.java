// Stand-in for the WeChat SDK's shared message.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {

    public String title;

    public WXWebpageObject mediaObject;

    public Bitmap thumb;

    public void setThumbImage(Bitmap bitmap) {
        // WeChat's SDK stores the thumbnail as compressed thumbData bytes instead.
        thumb = bitmap;
    }
}
