/*
 * Runs the account features end to end with Robolectric. Each test starts StubServers and clears
 * SPUtils, builds a screen, clicks its real views, and then polls StubServers.waitFor until the
 * asynchronous server answer shows before asserting on views, dialogs, toasts and LoginUtils
 * state. Robolectric only records the activities a screen starts, so tests take the recorded
 * intent and build the next screen from it. Helpers search view trees for text, click by label,
 * and sign a phone number in through the SDK's LoginBaseActivity.
 */
package cn.evnozo.wordeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.auth.LoginUtils;
import cn.evnozo.wordeditor.auth.LoginWidget;
import cn.evnozo.wordeditor.pay.PayConfig;

import com.blankj.utilcode.util.SPUtils;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import stubs.server.StubServers;

/** The account area's jobs, run through the app's own screens against the app server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Set by showMyTab; tests that read host must call it first.
     */
    private ActivityController<MainActivity> host;

    @Before
    public void startServers() {
        // Started before any screen is built, so the requests screens make while setting up get
        // answers.
        StubServers.start();
        // blankj's SPUtils keeps its store across tests: each test starts signed out
        SPUtils.getInstance().clear(true);
    }

    // --- helpers ---

    /** The main screen, on its My tab; returns the tab's view. */
    private View showMyTab() {
        // The tab fragment is only found by tag "tab2" after the click's transaction runs on the
        // idled main looper. requireView throws if it was not created.
        host = Robolectric.buildActivity(MainActivity.class).setup();
        host.get().findViewById(R.id.navigation_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return host.get().getSupportFragmentManager().findFragmentByTag("tab2").requireView();
    }

    private static TextView text(View root, int id) {
        return root.findViewById(id);
    }

    private static boolean shows(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Signs a phone number in through the SDK's sign-in screen started by the given intent; returns its result. */
    private static Intent signIn(Intent login, String phone) {
        LoginBaseActivity screen = Robolectric.buildActivity(LoginBaseActivity.class, login).setup().get();
        // The SDK screen's views are found by position, not id: child 0 of the form is the phone
        // field and child 1 submits. A layout change in the SDK breaks this.
        ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(phone);
        form.getChildAt(1).performClick();
        // The screen finishes only after the server answers, so this waits for that answer.
        StubServers.waitFor(screen::isFinishing);
        return shadowOf(screen).getResultIntent();
    }

    /** A signed-in user's token, as the VIP screen's sign-in stores it. */
    private static String signedIn(String phone) {
        // The SDK puts the token under the key named by the "resultKey" extra. Storing it through
        // LoginUtils here signs the user in before any screen is built.
        Intent login = new Intent().putExtra("myAppId", "wordeditor").putExtra("resultKey", "resultKey");
        String token = signIn(login, phone).getStringExtra("resultKey");
        LoginUtils.setUserToken(token);
        return token;
    }

    /**
     * Depth-first: each TextView, including buttons and edit fields, adds its text plus a newline,
     * and groups add their children in order. Any other view adds nothing.
     */
    private static String allText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(allText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives "" when no dialog exists or the latest one was dismissed, so contains checks keep
        // failing until a dialog shows.
        return dialog == null || !dialog.isShowing() ? "" : allText(dialog.getWindow().getDecorView());
    }

    private static void clickInDialog(String label) {
        // A dialog must already have been shown, or this throws.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
    }

    private static boolean clickText(View view, String label) {
        // Needs an exact text match. performClick is true only if a click listener ran, so a match
        // with no listener lets the search go on to later views.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static <T extends Activity> T open(Class<T> cls, Intent started) {
        // Fails unless the recorded intent targets cls, then builds that activity from the intent.
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    private static void idleFor(long seconds) {
        // Advances the main looper's clock, running posts that fall due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    // --- My tab and sign-in ---

    @Test
    public void myTabSignedOutShowsPleaseSignInAndTheConfiguredItems() {
        View tab = showMyTab();
        // The four items are filled in from the server at different times, so the test waits until
        // all of them are there.
        StubServers.waitFor(() -> shows(tab, R.id.lly_coupon_center) && shows(tab, R.id.tv_cjwt)
                && text(tab, R.id.tv_about_contact_email).length() > 0 && text(tab, R.id.tv_about_contact_qq).length() > 0);
        assertEquals(tab.getContext().getString(R.string.title_please_login), text(tab, R.id.tv_user_name).getText().toString());
        assertEquals("service@app.api.example", text(tab, R.id.tv_about_contact_email).getText().toString());
        assertEquals("10000", text(tab, R.id.tv_about_contact_qq).getText().toString());
        // pay is on: the VIP block and the dedicated support entry show
        assertTrue(shows(tab, R.id.lly_vip));
        assertTrue(shows(tab, R.id.tv_zskf));
        assertFalse(shows(tab, R.id.iv_vip));
    }

    @Test
    public void signInThroughTheSdkScreenStoresTheTokenAndShowsTheUser() {
        View tab = showMyTab();
        tab.findViewById(R.id.lly_login).performClick();
        // Consumes the recorded start, so a later call returns the next one.
        ShadowActivity.IntentForResult started = shadowOf(host.get()).getNextStartedActivityForResult();
        assertEquals(LoginBaseActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("resultKey", started.intent.getStringExtra("resultKey"));

        Intent result = signIn(started.intent, "13800000001");
        // Pause, result, resume mirrors returning from the sign-in screen, delivering
        // onActivityResult with RESULT_OK.
        host.pause();
        shadowOf(host.get()).receiveResult(started.intent, Activity.RESULT_OK, result);
        host.resume();

        assertTrue(LoginUtils.isLogin());
        assertEquals(result.getStringExtra("resultKey"), LoginUtils.getUserToken());
        // The name shows only after the tab's user request returns.
        StubServers.waitFor(() -> "13800000001".contentEquals(text(tab, R.id.tv_user_name).getText()));
        assertFalse(LoginUtils.isVipUser());
        assertFalse(shows(tab, R.id.iv_vip));
        assertEquals(tab.getContext().getString(R.string.title_rechage_vip), text(tab, R.id.bt_vip).getText().toString());
    }

    @Test
    public void vipGateSendsANonVipToTheVipScreenAndLetsAVipThrough() {
        String token = signedIn("13800000002");
        View tab = showMyTab();
        StubServers.waitFor(() -> "13800000002".contentEquals(text(tab, R.id.tv_user_name).getText()));
        // For a signed-in user who is not VIP, the support entry opens VipActivity.
        tab.findViewById(R.id.tv_zskf).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());

        // only the test's own call makes the user VIP; the tab shows it on its next refresh
        StubServers.makeVip(token, "2099-12-31");
        host.pause().resume();
        StubServers.waitFor(() -> shows(tab, R.id.iv_vip));
        assertTrue(LoginUtils.isVipUser());
        assertEquals("会员有效期至：2099-12-31", text(tab, R.id.text_vip).getText().toString());
        assertEquals(tab.getContext().getString(R.string.title_renew_vip), text(tab, R.id.bt_vip).getText().toString());
        // Once the user is VIP, the same click starts an ACTION_VIEW intent instead.
        tab.findViewById(R.id.tv_zskf).performClick();
        Intent support = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, support.getAction());
    }

    @Test
    public void faqShowsTheTextThatTheTabCached() {
        View tab = showMyTab();
        // The FAQ entry shows once the config has loaded. The tab caches its text under the
        // SPUtils key "frequently", which the FAQ screen displays.
        StubServers.waitFor(() -> shows(tab, R.id.tv_cjwt));
        tab.findViewById(R.id.tv_cjwt).performClick();
        FrequentlyActivity faq = open(FrequentlyActivity.class, shadowOf(host.get()).getNextStartedActivity());
        String shown = text(faq.getWindow().getDecorView(), R.id.frequently_txt).getText().toString();
        assertEquals(SPUtils.getInstance().getString("frequently"), shown);
        assertTrue(shown.contains("文档保存在哪里"));
    }

    @Test
    public void feedbackIsSubmittedAndListedBack() {
        View tab = showMyTab();
        tab.findViewById(R.id.tv_idea).performClick();
        ProblemFeebackActivity screen = open(ProblemFeebackActivity.class, shadowOf(host.get()).getNextStartedActivity());
        View root = screen.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.history_list);

        // nothing typed: nothing is sent
        root.findViewById(R.id.submit_btn).performClick();
        // An empty submit only shows this prompt.
        assertTrue(dialogText().contains("请输入反馈内容"));

        // The nanoTime suffix makes the text unique, so the list check cannot match an older
        // entry.
        String opinion = "导出的PDF缺少图片 " + System.nanoTime();
        ((EditText) root.findViewById(R.id.feedback_txt)).setText(opinion);
        ((EditText) root.findViewById(R.id.phone_edit)).setText("13800000003");
        root.findViewById(R.id.submit_btn).performClick();
        // The newest entry is expected at position 0, and the test waits until it is laid out.
        StubServers.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0
                && allText(list.getChildAt(0)).contains(opinion));
        assertTrue(dialogText().contains("提交成功"));
        // The phone number comes back masked: 3 digits, 6 asterisks, then the last 2 of its 11
        // digits.
        assertTrue(allText(list.getChildAt(0)).contains("138******03"));
        assertEquals("", text(root, R.id.feedback_txt).getText().toString());
    }

    @Test
    public void thirdPartySignInDialogOffersWeChatQqAndTheAccount() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        // authLogin shows a three-item list. The test picks item 1, then item 0, then item 2.
        LoginWidget widget = new LoginWidget(activity, null);
        widget.authLogin();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(dialogText().contains("请先安装QQ"));

        // with WeChat installed its authorisation is asked for; there is no WeChat here to give it
        PackageInfo weChat = new PackageInfo();
        // Installing a PackageInfo with this name in the shadow package manager is enough for the
        // app's install check.
        weChat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        widget.authLogin();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        StubServers.waitFor(() -> dialogText().contains("微信授权失败"));
        assertFalse(LoginUtils.isLogin());

        // the account: the SDK's sign-in hands its token back to the main screen, the My tab not yet opened
        widget.authLogin();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // Item 2 starts the SDK sign-in for a result from MainActivity itself, before the My tab
        // exists.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginBaseActivity.class.getName(), started.intent.getComponent().getClassName());
        Intent result = signIn(started.intent, "13800000007");
        // Made VIP before the result is delivered, so the user load that follows sees VIP at once.
        StubServers.makeVip(result.getStringExtra("resultKey"), "2099-12-31");
        main.pause();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        main.resume();
        assertTrue(LoginUtils.isLogin());
        assertEquals(result.getStringExtra("resultKey"), LoginUtils.getUserToken());
        // the user is loaded too: a VIP account is known as VIP at once
        StubServers.waitFor(LoginUtils::isVipUser);
    }

    // --- VIP purchase ---

    @Test
    public void vipScreenListsProductsNeedsTheAgreementAndAnOrderStaysUnpaid() throws Exception {
        signedIn("13800000004");
        PayConfig.getInstance().init();
        // PayConfig.init finishes asynchronously; the flag marks the end of payment setup.
        StubServers.waitFor(() -> InitPayConfig.ALI_INIT_FLAG);
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        View root = vip.getWindow().getDecorView();
        RecyclerView products = root.findViewById(R.id.rechage_rec_view);
        // The server lists exactly three products.
        StubServers.waitFor(() -> products.getAdapter().getItemCount() == 3 && products.getChildCount() > 0);
        assertTrue(allText(products.getChildAt(0)).contains("月度会员"));

        // the agreement box is required
        root.findViewById(R.id.btn_pay).performClick();
        // With the agreement box unticked, the tap only shows a toast.
        assertEquals("请先勾选相关协议", ShadowToast.getTextOfLatestToast());

        // Alipay, box ticked: the order is placed, the stand-in billing never pays it
        idleFor(3);
        root.findViewById(R.id.layout_zhifubao).performClick();
        ((android.widget.CheckBox) root.findViewById(R.id.cb)).setChecked(true);
        idleFor(3);
        Thread.sleep(2600); // the pay button takes one tap in 2.5 s, timed by the wall clock
        root.findViewById(R.id.btn_pay).performClick();
        // The order is placed but never paid, so a failure dialog shows while the user stays
        // signed in and not VIP.
        StubServers.waitFor(() -> dialogText().contains("支付失败"));
        assertTrue(LoginUtils.isLogin());
        assertFalse(LoginUtils.isVipUser());
    }

    // --- coupons and welfare ---

    @Test
    public void aCouponIsRedeemedThenRefusedWhenUsedAgain() {
        View tab = showMyTab();
        StubServers.waitFor(() -> shows(tab, R.id.lly_coupon_center));
        tab.findViewById(R.id.lly_coupon_center).performClick();
        CouponActivity coupon = open(CouponActivity.class, shadowOf(host.get()).getNextStartedActivity());
        View root = coupon.getWindow().getDecorView();
        assertEquals("输入兑换码，领取会员福利", text(root, R.id.tv_desc).getText().toString());

        ((EditText) root.findViewById(R.id.coupon_txt)).setText(" WORD0005 ");
        // The code was typed with spaces around it and still redeems, so the screen trims input.
        root.findViewById(R.id.coupon_btn).performClick();
        StubServers.waitFor(() -> dialogText().contains("兑换成功"));
        // Confirming the success dialog starts WelfareActivity.
        clickInDialog("确定");
        open(WelfareActivity.class, shadowOf(coupon).getNextStartedActivity());

        // The same code is still in the field, and a second redemption is refused.
        root.findViewById(R.id.coupon_btn).performClick();
        StubServers.waitFor(() -> dialogText().contains("兑换码已被使用"));
    }

    @Test
    public void welfareChecksTheMobileNumberBeforeItOrders() {
        Intent intent = new Intent().putExtra("sourceTitle", "活动");
        WelfareActivity welfare = Robolectric.buildActivity(WelfareActivity.class, intent).setup().get();
        View root = welfare.getWindow().getDecorView();
        StubServers.waitFor(() -> "输入手机号，以专享价开通一个月会员".contentEquals(text(root, R.id.to_pay_desc).getText()));
        assertEquals("活动商品每个手机号限购一次", text(root, R.id.tv_desc).getText().toString());

        // With an empty number, a dialog shows and the pay options stay hidden.
        root.findViewById(R.id.confirm_btn).performClick();
        assertTrue(dialogText().contains("请填写手机号码"));
        assertFalse(shows(root, R.id.select_pay_item));

        ((EditText) root.findViewById(R.id.mobile_text)).setText("12345");
        root.findViewById(R.id.confirm_btn).performClick();
        // "12345" passes the local check, which only needs some input. The server rejects it after
        // the pay tap.
        assertTrue(shows(root, R.id.select_pay_item));
        root.findViewById(R.id.confirm_pay_btn).performClick();
        StubServers.waitFor(() -> dialogText().contains("请输入正确的手机号"));

        ((EditText) root.findViewById(R.id.mobile_text)).setText("13800000005");
        root.findViewById(R.id.confirm_btn).performClick();
        root.findViewById(R.id.rechage_alipay_btn).performClick();
        // A valid number gets as far as an order, which is left unpaid.
        root.findViewById(R.id.confirm_pay_btn).performClick();
        StubServers.waitFor(() -> dialogText().contains("支付失败"));
    }

    // --- settings and the config pages ---

    @Test
    public void settingsClearTheCacheAndSignOut() throws Exception {
        signedIn("13800000006");
        // A 4096-byte file in the cache directory makes the shown size non-zero.
        File cached = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        View tab = showMyTab();
        tab.findViewById(R.id.lly_setting).performClick();
        SettingActivity settings = open(SettingActivity.class, shadowOf(host.get()).getNextStartedActivity());
        View root = settings.getWindow().getDecorView();
        assertEquals("4.0.9", text(root, R.id.tv_current_version).getText().toString());
        assertNotEquals("0B", text(root, R.id.text_cache_number).getText().toString());
        // The filing number arrives from the server config.
        StubServers.waitFor(() -> "ICP备00000000号-1".contentEquals(text(root, R.id.tv_bah).getText()));

        root.findViewById(R.id.lly_clean_up_cache).performClick();
        // The file is deleted during the click, but the size label updates only after the looper
        // runs delayed work.
        assertFalse(cached.exists());
        idleFor(3);
        assertEquals("0B", text(root, R.id.text_cache_number).getText().toString());

        // the recommendation switch round-trips through PayConfig
        root.findViewById(R.id.switcher).performClick();
        // A single click leaves the flag false.
        assertFalse(PayConfig.isOpenRecommendFlag());

        assertTrue(shows(root, R.id.tv_login_out));
        root.findViewById(R.id.tv_login_out).performClick();
        // Sign-out waits for confirmation. After it, the token is cleared, the button hides and
        // the screen finishes.
        clickInDialog("确定");
        assertFalse(LoginUtils.isLogin());
        assertFalse(shows(root, R.id.tv_login_out));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aPolicyPageLoadsItsConfiguredUrl() {
        // Built directly, without the main screen.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_yszc).performClick();
        CommentActivity page = open(CommentActivity.class, shadowOf(settings).getNextStartedActivity());
        WebView web = page.findViewById(R.id.web_common_view);
        // The page URL comes from the config asynchronously, so the test waits until the WebView
        // has loaded any URL.
        StubServers.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("https://app.api.example/static/privacy.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(settings.getString(R.string.title_privacy_policy), text(page.getWindow().getDecorView(), R.id.txt_show_set_back).getText().toString());
    }
}
