package com.tencent.imsdk.v2;

/** Stand-in. */
public abstract class V2TIMSDKListener {
}
