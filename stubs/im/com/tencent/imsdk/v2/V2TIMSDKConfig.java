package com.tencent.imsdk.v2;

/** Stand-in. */
public class V2TIMSDKConfig {
}
