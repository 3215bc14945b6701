/*
 * Home screen made of one tappable text that opens AboutUsActivity; skipToNoNewTask starts it with
 * an int extra named type.
 */
package com.zendetor.job.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zendetor.job.ui.my.about.AboutUsActivity;

public class MainActivity extends Activity {
    public static void skipToNoNewTask(Context context, int type) {
        context.startActivity(new Intent(context, MainActivity.class).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole content is a TextView built in code, so there is no layout file to edit.
        TextView about = new TextView(this);
        about.setText("关于");
        about.setOnClickListener(view -> startActivity(new Intent(this, AboutUsActivity.class)));
        setContentView(about);
    }
}
