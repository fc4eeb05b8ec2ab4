/*
 * Robolectric tests of the launch path: the splash, the intro pages, the privacy consent, the
 * start-up chain's calls to StubServers, and tab switching on the main screen. Before each test,
 * setUp starts StubServers and wipes the stored preferences, so each test sets up only the flags
 * it needs. nextStarted steps the main looper until some activity is started, so network replies
 * can arrive between steps. StartApp reuses both nextStarted and the launch flow.
 */
package cn.evnozo.wordeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.activity.ui.course.CourseFragment;
import cn.evnozo.wordeditor.activity.ui.doc.DocFragment;
import cn.evnozo.wordeditor.activity.ui.my.MyFragment;
import cn.evnozo.wordeditor.pay.PayConfig;
import cn.evnozo.wordeditor.util.DeviceUuidFactory;
import cn.evnozo.wordeditor.util.SpUtils;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import stubs.server.StubServers;

/** Start-up: the launcher, the intro, the privacy consent, the start-up chain and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /** Runs the main thread until an activity is started, as the start-up's network replies arrive. */
    static Intent nextStarted(long timeoutMs) throws InterruptedException {
        // The deadline uses wall-clock time, because idleFor moves only the looper's clock while
        // the replies come in on real threads.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Starts are read from the application's shadow, which records starts made from any
            // activity.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            // The short real sleep lets network threads deliver before the next pass.
            Thread.sleep(20);
        }
        // On timeout it returns null instead of failing, so callers can also assert that nothing
        // started.
        return null;
    }

    @Before
    public void setUp() {
        StubServers.start();
        // the preferences outlive a test in blankj's cache: start each launch as a fresh install
        SPUtils.getInstance().clear(true);
    }

    static Activity launchSplash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void firstLaunchGoesThroughIntroAndConsentToMain() throws Exception {
        launchSplash();
        Intent intent = nextStarted(1000);
        assertEquals(SplashIndicatorActivity.class.getName(), intent.getComponent().getClassName());
        // The first launch clears the first-use flag.
        assertFalse(SpUtils.getInstance().getBoolean("IS_FIRST_USE", true));

        SplashIndicatorActivity intro = Robolectric.buildActivity(SplashIndicatorActivity.class, intent).setup().get();
        View go = intro.findViewById(R.id.bt_vip);
        // The go button stays hidden until the last of the three pages is reached.
        assertEquals(View.GONE, go.getVisibility());
        LinearLayout dots = intro.findViewById(R.id.in_ll);
        assertEquals(3, dots.getChildCount());
        dots.getChildAt(2).performClick();
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();

        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // The box is ticked before tv_close, which is what lets the dialog close and the launch
        // continue.
        consent.findViewById(R.id.cb).performClick();
        consent.findViewById(R.id.tv_close).performClick();
        assertFalse(consent.isShowing());
        // Agreement is stored as "1" under "ysxy".
        assertEquals("1", SpUtils.getInstance().getString("ysxy", "0"));

        Intent main = nextStarted(15000);
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void laterLaunchGoesStraightToMainWithoutConsent() throws Exception {
        SpUtils.getInstance().put("IS_FIRST_USE", false);
        // With the first-use flag cleared and consent already stored, the splash skips the intro
        // and the dialog.
        SpUtils.getInstance().put("ysxy", "1");
        launchSplash();
        Intent intent = nextStarted(1000);
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());

        Robolectric.buildActivity(StartActivity.class, intent).setup();
        assertNull(ShadowDialog.getLatestDialog());
        Intent main = nextStarted(15000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void startUpChainRegistersTheDeviceAndReadsTheSwitches() throws Exception {
        // Only consent is set, so StartActivity goes straight through the chain to the main
        // screen.
        SpUtils.getInstance().put("ysxy", "1");
        Robolectric.buildActivity(StartActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextStarted(15000).getComponent().getClassName());

        String device = String.valueOf(DeviceUuidFactory.getInstance(RuntimeEnvironment.getApplication()).getDeviceUuid());
        // StubServers exposes its state map through this system property. The test reads the
        // registered devices from it.
        Map<String, Object> server = (Map<String, Object>) System.getProperties().get("stubs.state");
        // The test waits for both the device's registration on the server and the stored pay
        // switch, since the replies arrive at different times.
        StubServers.waitFor(() -> ((Map<String, ?>) server.get("app.devices")).containsKey(device)
                && "0".equals(SpUtils.getInstance().getString("pay_switch", null)));
        assertEquals("0", SpUtils.getInstance().getString("ad_switch", null));
        assertEquals("customad", SpUtils.getInstance().getString("ad_type", null));
        // PayConfig reports pay as open while the stored pay_switch is "0".
        assertTrue(PayConfig.getInstance().isPayOpen());
        assertEquals("oppo", SpUtils.getInstance().getString("app_channel_no", null));
    }

    @Test
    public void agreeingWithoutTheBoxTickedDoesNotGoOn() throws Exception {
        // The first-use flag is cleared but no consent is stored, so StartActivity shows the
        // dialog.
        SpUtils.getInstance().put("IS_FIRST_USE", false);
        Robolectric.buildActivity(StartActivity.class).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.tv_close).performClick();

        assertTrue(consent.isShowing());
        assertEquals("请先同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertEquals("0", SpUtils.getInstance().getString("ysxy", "0"));
        // Nothing may start within 3 s while consent is missing.
        assertNull(nextStarted(3000));
    }

    @Test
    public void mainActivitySwitchesBetweenItsThreeTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(visible(main, DocFragment.class));

        main.findViewById(R.id.navigation_course).performClick();
        // The looper is idled so the fragment transaction commits before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visible(main, CourseFragment.class));
        assertFalse(visible(main, DocFragment.class));

        main.findViewById(R.id.navigation_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visible(main, MyFragment.class));
        assertFalse(visible(main, CourseFragment.class));

        main.findViewById(R.id.navigation_doc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visible(main, DocFragment.class));
        assertFalse(visible(main, MyFragment.class));
    }

    private static boolean visible(MainActivity main, Class<? extends Fragment> type) {
        // Returns the visibility of the first attached fragment of that type, and false when none
        // is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.isVisible();
            }
        }
        return false;
    }
}
