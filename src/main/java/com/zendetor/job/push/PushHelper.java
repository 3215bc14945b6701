/*
 * Umeng setup in two calls. preInit takes only the app key, while init adds the channel, device
 * type and message secret and then registers the device with PushAgent. Registration is
 * asynchronous and its callback only logs the device token or the error code and description.
 */
package com.zendetor.job.push;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class PushHelper {
    public static void preInit(Context context) {
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", "");
    }

    public static void init(Context context, String channel) {
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        // The token is not stored anywhere, so anything that needs it has to read it from this
        // callback.
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i("PushHelper", deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                Log.e("PushHelper", errCode + errDesc);
            }
        });
    }
}
