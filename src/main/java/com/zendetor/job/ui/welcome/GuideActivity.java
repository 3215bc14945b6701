/*
 * Shows the config's guide images one at a time, moving on with each tap. After the last image it
 * clears the show-guide flag and finishes with RESULT_OK for the activity that called skipTo.
 */
package com.zendetor.job.ui.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zendetor.job.base.SystemConst;

public class GuideActivity extends Activity {
    private ImageView imageView;
    private int index;

    public static void skipTo(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, GuideActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = new ImageView(this);
        // Pre-increment means the first tap shows position 1; with two images, the second tap asks
        // for position 2 and ends the guide.
        imageView.setOnClickListener(view -> showImage(++index));
        setContentView(imageView);
        showImage(0);
    }

    private void showImage(int position) {
        if (position < SystemConst.getConfig().getAppGuideImage().size()) {
            Glide.with(this).load(SystemConst.getConfig().getAppGuideImage().get(position)).into(imageView);
        } else {
            SystemConst.setShowGuide(false);
            setResult(RESULT_OK);
            finish();
        }
    }
}
