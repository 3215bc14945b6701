/*
 * Callbacks from the privacy dialog: its two buttons and taps on a linked page.
 */
package com.zendetor.job.widget.popup;

public interface OnPrivacyPolicyListener {
    void onBtnConfirm();

    void onBtnCancel();

    void onSkipPage(String url, String title);
}
