package com.tencent.imsdk.v2;

import android.content.Context;
import android.util.Log;

/** Stand-in for Tencent IM's SDK, which needs a native library: logs the init. */
public class V2TIMManager {
    public static V2TIMManager getInstance() {
        return new V2TIMManager();
    }

    /**
     * Only logs; real SDK may return false.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        Log.i("V2TIMManager", "initSDK " + sdkAppID);
        return true;
    }
}
