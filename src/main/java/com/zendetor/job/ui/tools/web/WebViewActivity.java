/*
 * In-app browser screen. skipTo passes the url and title as extras, and onCreate stacks a title
 * bar above a WebView that loads the url, all in a vertical layout. The back icon finishes the
 * screen.
 */
package com.zendetor.job.ui.tools.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.zendetor.job.databinding.LayoutTitleBinding;

public class WebViewActivity extends Activity {
    public static void skipTo(Context context, String url, String title, boolean showTitle) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", url).putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutTitleBinding title = LayoutTitleBinding.inflate(getLayoutInflater());
        // A missing title extra gives a null string, which the TextView shows as empty text.
        title.tvTitle.setText(getIntent().getStringExtra("title"));
        title.ivLeft.setOnClickListener(view -> finish());
        WebView webView = new WebView(this);
        webView.loadUrl(getIntent().getStringExtra("url"));
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        // Views appear in the order they are added, so the title bar sits above the page.
        page.addView(title.getRoot());
        page.addView(webView);
        setContentView(page);
    }
}
