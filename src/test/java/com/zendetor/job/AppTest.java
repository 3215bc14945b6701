/*
 * Robolectric tests of the launch flow against a local HTTP backend started once per class. Each
 * test serves {} as config, clears preferences, runs io work inline and freezes computation
 * timers. launch starts the launcher screen, next advances virtual time and names the next started
 * screen, and click presses a dialog button.
 */
package com.zendetor.job;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelmsg.*;
import com.zendetor.job.bean.event.WechatRespEvent;
import com.zendetor.job.ui.welcome.*;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import stubs.Backend;

import java.nio.file.*;
import java.util.*;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The backend reads config on every request and appends to logins, so a test changes its
     * answers by rewriting the file.
     */
    static final Path config = Path.of("target/config.json"), logins = Path.of("target/logins.log");
    final TestScheduler timer = new TestScheduler();

    @BeforeClass
    public static void backend() throws Exception {
        // Cleared once per class so the daily-login check can expect exactly one line.
        Files.deleteIfExists(logins);
        Backend.main(new String[]{config.toString(), logins.toString()});
    }

    @Before
    public void setUp() throws Exception {
        Files.writeString(config, "{}");
        SPUtils.getInstance().clear();
        // Delays on the computation scheduler wait until next advances this TestScheduler.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timer);
        // trampoline runs io work on the subscribing thread, so network calls finish inside
        // launch.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    static ActivityController<WelcomeActivity> launch(boolean taskRoot) {
        var app = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Must be set before setup runs onCreate; a launch that is not the task root is expected
        // to finish at once.
        shadowOf(app.get()).setIsTaskRoot(taskRoot);
        return app.setup();
    }

    String next(Activity activity, long millis) {
        timer.advanceTimeBy(millis, TimeUnit.MILLISECONDS);
        shadowOf(getMainLooper()).idle();
        Intent page = shadowOf(activity).getNextStartedActivity();
        // Short class name joined with the extras, for example
        // .ui.MainActivityBundle[{type=1001}], or a name ending in null when there are none.
        return page == null ? null : page.getComponent().getShortClassName() + page.getExtras();
    }

    static CharSequence click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
        // Returns the newest dialog's title after the click, which shows whether the press opened
        // another dialog.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle();
    }

    @Test
    public void rootedOrRepeatedLaunchCloses() throws Exception {
        assertTrue(launch(false).get().isFinishing());
        // Robolectric runs on the host, so this creates a real file that checkRootPathSU finds;
        // finally removes it.
        Path su = Files.createFile(Path.of("/sbin/su"));
        try {
            assertTrue(launch(true).get().isFinishing());
        } finally {
            Files.delete(su);
        }
        assertEquals("ROOT设备无法登陆", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText() + "");
    }

    @Test
    public void consentIsAskedThenTheAppStarts() {
        Activity activity = launch(true).get();
        // The first refusal is expected to bring up a dialog titled 温馨提示; after one more refusal
        // and an agree, some screen must start.
        assertEquals("温馨提示", click(AlertDialog.BUTTON_NEGATIVE));
        click(AlertDialog.BUTTON_NEGATIVE);
        click(AlertDialog.BUTTON_POSITIVE);
        assertNotNull(next(activity, 2500));
        // The IM stub logs the app id, so this shows init ran with BuildConfig.imSdkAppId.
        assertTrue(ShadowLog.getLogs().toString().contains("initSDK 0"));
        ShadowAlertDialog.reset();
        launch(true);
        // Consent is kept in preferences, so a second launch shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void routesByConfigAndUserAndLogsLoginDaily() throws Exception {
        SPUtils.getInstance().put("agreePrivacyAgreement", true);
        Files.writeString(config, "{\"unlogin_no_auth_entry_app\":true}");
        var app = launch(true);
        // With no user stored, the expected route is LoginActivity without extras.
        assertEquals(".ui.login.LoginActivitynull", next(app.get(), 2500));
        SPUtils.getInstance().put("userInfo", "{\"token\":\"t1\",\"companyAccount\":true}");
        // A company user is expected to get type 1002, and a non-company user type 1001.
        assertEquals(".ui.MainActivityBundle[{type=1002}]", next(launch(true).get(), 2500));
        SPUtils.getInstance().put("userInfo", "{\"token\":\"t1\"}");
        Files.writeString(config, "");
        assertEquals(".ui.MainActivityBundle[{type=1001}]", next(launch(true).get(), 2500));
        // Two launches had a user, but only one line holding t1 was logged: the login log is sent
        // once per day.
        assertTrue(Files.readString(logins).matches("[^\\n]+ t1\n"));
        app = launch(true);
        // Destroying the screen during the 2500 ms wait means nothing is started afterwards.
        app.destroy();
        assertNull(next(app.get(), 2500));
    }

    @Test
    public void guideThenMainThenAbout() throws Exception {
        SPUtils.getInstance().put("agreePrivacyAgreement", true);
        Files.writeString(config, "{\"appGuideImage\":[\"a.png\",\"b.png\"]}");
        Activity activity = launch(true).get();
        assertEquals(".ui.welcome.GuideActivitynull", next(activity, 2500));
        Activity guide = Robolectric.setupActivity(GuideActivity.class);
        // Two taps move past both images, so the guide finishes with RESULT_OK, which is then
        // handed back to the welcome screen.
        shadowOf(guide).getContentView().performClick();
        shadowOf(guide).getContentView().performClick();
        shadowOf(activity).receiveResult(new Intent(activity, GuideActivity.class), shadowOf(guide).getResultCode(), null);
        // Once the guide result arrives, the main screen starts without any further delay.
        assertEquals(".ui.MainActivityBundle[{type=1001}]", next(activity, 0));

        activity = Robolectric.setupActivity(com.zendetor.job.ui.MainActivity.class);
        shadowOf(activity).getContentView().performClick();
        activity = Robolectric.buildActivity(com.zendetor.job.ui.my.about.AboutUsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("关于当前版本 1.0.0", ((TextView) activity.findViewById(R.id.tv_title)).getText() + "" + ((TextView) activity.findViewById(R.id.tv_about_us_ver)).getText());
    }

    @Test
    public void weChatEntryPostsAuthCodesAndCloses() {
        List<String> codes = new ArrayList<>();
        LiveEventBus.get(WechatRespEvent.class).observeForever(event -> codes.add(event.getCode()));
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "c1";
        var entry = Robolectric.setupActivity(com.zendetor.job.wxapi.WXEntryActivity.class);
        // A response that is not an auth response only closes the entry screen.
        entry.onResp(new SendMessageToWX.Resp());
        assertTrue(entry.isFinishing());
        entry.onResp(auth);
        // LiveEventBus delivers on the main looper, so it is idled before the codes are checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("c1"), codes);
    }
}
