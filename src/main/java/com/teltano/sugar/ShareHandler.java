/*
 * Shares a title, comment, link and image to a target chosen by an integer type. share first turns
 * the image string into a File, either an absolute path or a file FileUtils gets from the assets,
 * and makes it readable by all users so the receiving app can open it. WeChat and QQ then go
 * through their SDK clients, while the other targets use an ACTION_SEND intent. A WeChat response
 * with errCode 0, delivered through handleWxIntent, records a "shared" stat with value 1, and
 * ShareQQListener records value 2.
 */
package com.teltano.sugar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;

class ShareHandler implements IWXAPIEventHandler {
    private final Context context;
    private final IWXAPI wxApi;

    private final com.tencent.tauth.c qqApi;

    public ShareHandler(Context context) {
        super();
        this.context = context;

        wxApi = WXAPIFactory.createWXAPI(this.context, "", true);
        wxApi.registerApp("");

        qqApi = com.tencent.tauth.c.a("", context.getApplicationContext());
    }

    /**
     * Builds an ACTION_SEND intent whose text is the comment, a space and the link; with a file it
     * becomes an image/jpeg stream share, otherwise plain text, and the caller may set a package
     * to aim it at one app.
     */
    private Intent buildIntent(String title, String comment, String link, File file) {
        Intent it = new Intent(Intent.ACTION_SEND);
        it.putExtra(Intent.EXTRA_SUBJECT, title);
        it.putExtra(Intent.EXTRA_TEXT, comment + " " + link);
        if (file != null) {
            it.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            it.setType("image/jpeg");
        } else {
            it.setType("text/plain");
        }
        return it;
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only errCode 0, the SDK's OK code, records the share; every other code records nothing.
        if (resp.errCode == 0) {
            Sugars.statEvent("shared", new String[]{"", "1"});
        }
    }

    @Override
    public void onReq(BaseReq arg0) {
    }

    public void onDestroy() {
    }

    /**
     * image must be non-null; a value such as "assets/share.jpg" has its prefix stripped to
     * "share.jpg" before the asset lookup, and a type outside 1, 2, 3, 4 and 99 does nothing.
     */
    public void share(int type, String title, String comment, String link, String image) {
        File file = null;
        if (image.startsWith("/")) {
            file = new File(image);
            // Readable by every user, not only the owner, so the app that receives the Uri can
            // read it.
            file.setReadable(true, false);
        } else {
            if (image.startsWith("assets/")) {
                image = image.substring("assets/".length());
            }
            file = FileUtils.getFileFromAssets(context, image);
            if (file != null) {
                file.setReadable(true, false);
            }
        }

        switch (type) {
            case 1: { // WeChat timeline
                shareToWeChat(title, comment, link, file);
                break;
            }
            case 2: { // QQ
                shareToQQ(title, comment, link, file);
                break;
            }
            case 3: { // Facebook
                Intent it = buildIntent(title, comment, link, file);
                it.setPackage("com.facebook.katana");
                // The target app may not be installed, so the launch goes through
                // Sugars.startActivitySafely.
                Sugars.startActivitySafely(it);
                break;
            }
            case 4: { // Twitter
                Intent it = buildIntent(title, comment, link, file);
                it.setPackage("com.twitter.android");
                Sugars.startActivitySafely(it);
                break;
            }
            case 99: { // system chooser
                // No package is set here, so the system decides which installed app receives the
                // share.
                Sugars.startActivitySafely(buildIntent(title, comment, link, file));
                break;
            }
            default: {
            }
        }
    }

    /**
     * file must be non-null, because its path is decoded into the thumbnail bitmap.
     */
    private void shareToWeChat(String title, String comment, String link, File file) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        req.message = new WXMediaMessage();
        req.message.title = comment;

        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        req.message.setThumbImage(bitmap);
        req.message.mediaObject = new WXWebpageObject(link);
        wxApi.sendReq(req);
    }

    private void shareToQQ(String title, String comment, String link, File file) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", comment);
        params.putString("targetUrl", link);
        ArrayList<String> imageUrlList = new ArrayList<String>();
        imageUrlList.add(file.getAbsolutePath());
        params.putStringArrayList("imageUrl", imageUrlList);
        // context is cast to Activity here, so QQ sharing needs a ShareHandler built with an
        // Activity, or the cast throws.
        qqApi.a((Activity) context, params, new ShareQQListener(this));
    }

    /**
     * The SDK parses the intent and calls back onReq or onResp on this object, which is how WeChat
     * share results reach onResp.
     */
    public void handleWxIntent(Intent intent) {
        wxApi.handleIntent(intent, this);
    }
}
