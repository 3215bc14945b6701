/*
 * Runs the launch sequence: it stops on a rooted device or on a repeat launcher start, asks for
 * privacy consent, fetches config, then after a 2.5 s delay opens the guide or the next screen.
 * Consent is stored in SystemConst and gates the config request. The observer set up in
 * initDataCallback calls initPage whether the request succeeds or fails, so mConfigBean can stay
 * null. An OK result from the guide also leads to skipMainPage, which starts the SDKs, routes by
 * account and finishes.
 */
package com.zendetor.job.ui.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.BuildConfig;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.databinding.ActivityWelcomeBinding;
import com.zendetor.job.push.PushHelper;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.chat.IMUtils;
import com.zendetor.job.ui.login.LoginActivity;
import com.zendetor.job.ui.tools.web.WebViewActivity;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.RootCheckUtils;
import com.zendetor.job.utils.wechat.WeChatUtils;
import com.zendetor.job.widget.popup.OnPrivacyPolicyListener;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends BaseActivity<MainViewModel, ActivityWelcomeBinding> {
    /**
     * Request code passed to GuideActivity; onActivityResult matches it to continue the flow.
     */
    public static final int REQUEST_GUIDE = 0x01;
    /**
     * Set only on a successful config response. skipMainPage reads it to decide whether a user who
     * is not signed in must log in first.
     */
    ConfigBean mConfigBean;
    /**
     * Created in initPage, so it stays null if the activity finishes earlier, which is why
     * onDestroy checks for null.
     */
    private CompositeDisposable mCompositeDisposable;

    public static void skip(Context context) {
        context.startActivity(new Intent(context, WelcomeActivity.class));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 如果是ROOT设备，则提示并结束
        if (RootCheckUtils.checkRootPathSU() || RootCheckUtils.checkRootWhichSU()) {
            ToastUtils.showLong("ROOT设备无法登陆");
            finish();
            return;
        }

        // 已有任务栈时从桌面再次启动，直接结束
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        // Registers the config observer first; the consent step below is what triggers the request
        // that feeds it.
        initDataCallback();
        showAgreePrivacyDialog();
    }

    /**
     * 初始化回调
     */
    private void initDataCallback() {
        // Both outcomes call initPage, so a failed config request still moves on, only without
        // mConfigBean.
        mViewModel.getConfigLiveData().observe(this, configBeanResource -> {
            configBeanResource.handler(new Resource.OnHandleCallback<ConfigBean>() {
                @Override
                public void onSuccess(ConfigBean data) {
                    mConfigBean = data;
                    initPage();
                }

                @Override
                public void onFailed(String msg) {
                    initPage();
                }
            });
        });
    }

    /**
     * 展示隐私政策对话框
     */
    private void showAgreePrivacyDialog() {

        // The dialog appears only until consent is stored. Confirming stores consent before
        // requesting config, so later launches call getConfig directly.
        if (!SystemConst.hasAgreePrivacyAgreement()) {
            DialogUtils.INSTANCE.showPrivacyPolicyDialog(getContext(),
                    "https://portal.example/account/agreement?from=shanyan",
                    "https://portal.example/account/privacypolicy?from=shanyan",
                    new OnPrivacyPolicyListener() {
                        @Override
                        public void onBtnConfirm() {
                            SystemConst.setAgreePrivacyAgreement(true);
                            mViewModel.getConfig();
                        }

                        @Override
                        public void onBtnCancel() {
                            // Declining opens a second prompt. Its first button reopens this
                            // dialog and its second ends the process, so the flow cannot continue
                            // without consent.
                            showRejectAgreePrivacyDialog();
                        }

                        @Override
                        public void onSkipPage(String url, String title) {
                            WebViewActivity.skipTo(WelcomeActivity.this, url, title, true);
                        }
                    }
            );
        } else {
            mViewModel.getConfig();
        }
    }

    /**
     * 不同意隐私政策后对话框
     */
    private void showRejectAgreePrivacyDialog() {
        DialogUtils.INSTANCE.showMessage(getContext(), "温馨提示", "我们非常重视对您个人信息的保护，值得您信赖。如果不同意该政策，很遗憾我们将无法为您提供服务。", "我再看看", "退出应用", () -> showAgreePrivacyDialog(), () -> {
            System.exit(0);
        });
    }

    /**
     * 初始化页面
     */
    final void initPage() {
        // Marks privacy as shown and agreed for the map, search and location SDKs. initPage is
        // reached only through getConfig, which runs only after consent.
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);

        // 2.5s 跳转
        mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(Observable.timer(2500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            // The guide opens only if showGuide is true and the config has at least one guide
            // image; for example, an empty image list goes straight to skipMainPage.
            if (SystemConst.showGuide() && SystemConst.getConfig().getAppGuideImage() != null && SystemConst.getConfig().getAppGuideImage().size() > 0) {
                // The result comes back in onActivityResult under REQUEST_GUIDE.
                GuideActivity.skipTo(this, REQUEST_GUIDE);
            } else {
                skipMainPage();
            }
        }));

        // 每日首次登录记录
        if (isLogin()) {
            // Only logged-in users are logged, and the key is marked before loginLog is sent.
            if (SystemConst.isFirstDaily("firstDailyLogin")) {
                SystemConst.setFirstDaily("firstDailyLogin");
                mViewModel.loginLog();
            }
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the guide continues to the main page.
        if (requestCode == REQUEST_GUIDE && resultCode == BaseActivity.RESULT_OK) {
            skipMainPage();
        }
    }

    /**
     * 跳转至首页
     */
    private void skipMainPage() {
        // The SDKs start here, after consent and after any guide, not at launch.
        initSdk();
        UserInfoBean userInfoBean = SystemConst.getUserInfoBean();
        // A stored user chooses the value passed to MainActivity: 1002 for company accounts and
        // 1001 for everyone else.
        if (userInfoBean != null) {
            if (userInfoBean.isCompanyAccount()) {
                MainActivity.skipToNoNewTask(this, 1002);
            } else {
                MainActivity.skipToNoNewTask(this, 1001);
            }
        } else {
            // With no stored user, login opens only when config loaded and its flag is set. A
            // failed config leaves mConfigBean null and falls through to 1001.
            if (mConfigBean != null && mConfigBean.isUnlogin_no_auth_entry_app()) {
                // 未登录不允许进入应用，跳转登录
                LoginActivity.skipTo(this, "", -1);
            } else {
                MainActivity.skipToNoNewTask(this, 1001);
            }
        }
        // Every branch ends here, so the welcome screen does not stay on the back stack.
        finish();
    }

    /**
     * 初始化SDK
     */
    private void initSdk() {
        initPushSDK();
        // Turns off UMConfigure logging before the other SDKs start.
        UMConfigure.setLogEnabled(false);
        IMUtils.initIMSDK(getApplicationContext(), BuildConfig.imSdkAppId);
        WeChatUtils.init(getApplicationContext());
    }

    /**
     * 初始化推送SDK
     */
    private void initPushSDK() {
        // preInit runs every time, but full init runs only once consent is stored. In the main
        // process init runs on a new thread; in any other process it runs on the calling thread.
        PushHelper.preInit(getApplicationContext());
        if (SystemConst.hasAgreePrivacyAgreement()) {
            if (UMUtils.isMainProgress(this)) {
                new Thread(() -> PushHelper.init(getApplicationContext(), "")).start();
            } else {
                PushHelper.init(getApplicationContext(), "");
            }
        }

    }

    @Override
    protected ActivityWelcomeBinding getViewBinding() {
        return ActivityWelcomeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes the pending timer, so its callback cannot open a screen after this
        // activity is destroyed.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.clear();
        }
    }
}
