/*
 * Static app settings. Consent, the guide flag and per-key daily markers persist in the default
 * SPUtils store, and the logged-in user is read back from stored JSON. The server config lives
 * only in memory until setConfig is called.
 */
package com.zendetor.job.base;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.UserInfoBean;

public class SystemConst {
    private static final SPUtils SP = SPUtils.getInstance();
    private static ConfigBean config;

    public static boolean hasAgreePrivacyAgreement() {
        return SP.getBoolean("agreePrivacyAgreement");
    }

    public static void setAgreePrivacyAgreement(boolean agree) {
        SP.put("agreePrivacyAgreement", agree);
    }

    public static ConfigBean getConfig() {
        // Never returns null: before setConfig runs, callers get an empty ConfigBean with default
        // fields.
        return config != null ? config : new ConfigBean();
    }

    public static void setConfig(ConfigBean configBean) {
        config = configBean;
    }

    public static boolean showGuide() {
        return SP.getBoolean("showGuide", true);
    }

    public static void setShowGuide(boolean show) {
        SP.put("showGuide", show);
    }

    public static boolean isFirstDaily(String key) {
        // Keys hold millisecond timestamps; a key never set reads as a value that is not today, so
        // it counts as first.
        return !TimeUtils.isToday(SP.getLong(key));
    }

    public static void setFirstDaily(String key) {
        SP.put(key, System.currentTimeMillis());
    }

    public static UserInfoBean getUserInfoBean() {
        // BaseActivity.isLogin treats a null result here as logged out.
        return GsonUtils.fromJson(SP.getString("userInfo"), UserInfoBean.class);
    }
}
