/*
 * Creates a WeChat API handle and registers the app id with WeChat; the handle is not kept.
 */
package com.zendetor.job.utils.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatUtils {
    public static void init(Context context) {
        WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID").registerApp("YOUR_WECHAT_APP_ID");
    }
}
