/*
 * Logged-in user parsed from stored JSON: a session token and a company-account flag.
 */
package com.zendetor.job.bean;

public class UserInfoBean {
    private String token;
    private boolean companyAccount;

    public String getToken() {
        return token;
    }

    public boolean isCompanyAccount() {
        return companyAccount;
    }
}
