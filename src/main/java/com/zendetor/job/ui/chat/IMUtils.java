/*
 * Initializes the Tencent IM SDK with the given app id, a default config and no listener.
 */
package com.zendetor.job.ui.chat;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;

public class IMUtils {
    public static void initIMSDK(Context context, int sdkAppId) {
        V2TIMManager.getInstance().initSDK(context, sdkAppId, new V2TIMSDKConfig(), null);
    }
}
