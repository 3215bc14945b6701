/*
 * Server config parsed by Gson; fields match JSON keys, and absent keys stay null or false.
 */
package com.zendetor.job.bean;

import java.util.List;

public class ConfigBean {
    private List<String> appGuideImage;
    private boolean unlogin_no_auth_entry_app;

    public List<String> getAppGuideImage() {
        return appGuideImage;
    }

    public boolean isUnlogin_no_auth_entry_app() {
        return unlogin_no_auth_entry_app;
    }
}
