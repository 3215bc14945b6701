package com.zendetor.job;

public final class BuildConfig {
    public static final int imSdkAppId = 0;
    public static final String BASE_URL = "http://localhost:18080/";
}
