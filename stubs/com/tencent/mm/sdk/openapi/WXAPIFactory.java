// Stand-in for the WeChat SDK's factory. There is no WeChat app: sendReq logs the share under the
// tag "WeChat" and answers as WeChat does, by starting the app's <package>.wxapi.WXEntryActivity
// with the result, which handleIntent reads back.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {

    public static final String EXTRA_ERR_CODE = "wx_errCode";

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                Log.d("WeChat", "registerApp " + appId);
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // A request other than SendMessageToWX.Req throws ClassCastException here, while
                // WeChat's SDK takes any BaseReq.
                SendMessageToWX.Req send = (SendMessageToWX.Req) req;
                Log.d("WeChat", "sendReq scene=" + send.scene + " title=" + send.message.title
                        + " url=" + send.message.mediaObject.webpageUrl
                        + " thumb=" + (send.message.thumb != null));
                final Intent answer = new Intent()
                        .setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                        .putExtra(EXTRA_ERR_CODE, 0)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        context.startActivity(answer);
                    }
                });
                return true;
            }

            @Override
            public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent.hasExtra(EXTRA_ERR_CODE)) {
                    BaseResp resp = new BaseResp();
                    resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
                    handler.onResp(resp);
                }
            }
        };
    }
}
