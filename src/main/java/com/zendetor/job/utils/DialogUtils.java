/*
 * Singleton enum for dialogs. showPrivacyPolicyDialog builds a message with two clickable page
 * titles, each reporting its url to the listener. It shows the message through showMessage, whose
 * two buttons call the listener's cancel or confirm.
 */
package com.zendetor.job.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.zendetor.job.widget.popup.OnPrivacyPolicyListener;

public enum DialogUtils {
    INSTANCE;

    public void showPrivacyPolicyDialog(Context context, String agreementUrl, String privacyUrl, OnPrivacyPolicyListener listener) {
        SpannableStringBuilder text = new SpannableStringBuilder("请阅读并同意");
        // Each pair is a title and a url; the span captures its pair, so a tap reports the
        // matching url and title.
        for (String[] page : new String[][]{{"用户协议", agreementUrl}, {"隐私政策", privacyUrl}}) {
            text.append("《" + page[0] + "》", new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onSkipPage(page[1], page[0]);
                }
            }, 0);
        }
        // findViewById works here because showMessage has already shown the dialog;
        // LinkMovementMethod makes the spans respond to taps.
        AlertDialog dialog = showMessage(context, null, text, "不同意", "同意", listener::onBtnCancel, listener::onBtnConfirm);
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    public AlertDialog showMessage(Context context, String title, CharSequence message, String leftText, String rightText, Runnable left, Runnable right) {
        // Not cancelable, so back and outside taps do nothing; only the two buttons close it.
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
                .setNegativeButton(leftText, (dialog, which) -> left.run())
                .setPositiveButton(rightText, (dialog, which) -> right.run()).show();
    }
}
