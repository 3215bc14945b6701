/*
 * Login screen; skipTo starts it with a plain Intent carrying no extras.
 */
package com.zendetor.job.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class LoginActivity extends Activity {
    public static void skipTo(Context context, String phone, int type) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
