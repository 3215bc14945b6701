/*
 * Shows the about screen with a title, the app icon loaded through Glide, the installed version
 * name, a back arrow and two text links that open the agreement and privacy pages in
 * WebViewActivity. The layout comes from getViewBinding, initData fills in its content and
 * setListener wires up the clicks.
 */
package com.zendetor.job.ui.my.about;

import android.os.Bundle;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.databinding.ActivityAboutUsBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.tools.web.WebViewActivity;

public class AboutUsActivity extends BaseActivity<MainViewModel, ActivityAboutUsBinding> {
    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.titleAboutUs.tvTitle.setText("关于");
        Glide.with(this).load(AppUtils.getAppIcon()).into(binding.ivAboutUsLogo);
        // The version label is the fixed prefix followed by the installed version name from
        // AppUtils.
        binding.tvAboutUsVer.setText("当前版本 " + AppUtils.getAppVersionName());
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setListener() {
        // The back arrow in the included title bar closes only this screen.
        binding.titleAboutUs.ivLeft.setOnClickListener(view -> finish());
        binding.tvAboutUsTerms.setOnClickListener(view ->
                WebViewActivity.skipTo(this, "https://portal.example/account/agreement?from=shanyan", "用户协议", true));
        binding.tvAboutUsPrivacy.setOnClickListener(view ->
                WebViewActivity.skipTo(this, "https://portal.example/account/privacypolicy?from=shanyan", "隐私政策", true));
    }

    @Override
    protected ActivityAboutUsBinding getViewBinding() {
        return ActivityAboutUsBinding.inflate(getLayoutInflater());
    }
}
