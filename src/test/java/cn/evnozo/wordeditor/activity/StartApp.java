/*
 * Walks a first launch step by step, from the splash through the intro pages and the consent
 * dialog to the main screen. At each step it collects the visible texts and prints them. It reuses
 * StartUpTest.nextStarted to wait for each screen the start-up chain opens. The screen size comes
 * from the Config qualifiers, and native graphics lets the main screen be drawn into a PNG.
 */
package cn.evnozo.wordeditor.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.evnozo.wordeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.server.StubServers;

/**
 * Starts the app as it runs here, for a first-time user: the launcher, the intro, the privacy consent,
 * the start-up chain against the stand-in servers, and the main screen. Prints what each screen shows
 * and saves a picture of the main screen to target/main-screen.png. Not a test: `.ci/run` does not run
 * it; the README's start command does (`mvn -q -B test -Dtest=StartApp`).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServers.start();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print("SplashActivity", splash.getWindow().getDecorView());
        // The splash opens its next screen within a second.
        Intent intent = StartUpTest.nextStarted(1000);

        SplashIndicatorActivity intro = Robolectric.buildActivity(SplashIndicatorActivity.class, intent).setup().get();
        LinearLayout dots = intro.findViewById(R.id.in_ll);
        for (int page = 0; page < 3; page++) {
            // A tap on each dot turns the pager to that page, and the idle call completes the page
            // change.
            dots.getChildAt(page).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ViewPager pager = intro.findViewById(R.id.in_viewpager);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < pager.getChildCount(); i++) {
                // Only the page on screen is collected. It is the child whose left edge equals the
                // current index times the pager width. At w360dp and xhdpi the width is 720 px, so
                // page 2 (index 1) lies at left 720.
                if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                    collect(pager.getChildAt(i), text);
                }
            }
            collect(intro.findViewById(R.id.bt_vip), text);
            System.out.println("== SplashIndicatorActivity, page " + (page + 1) + ":" + text);
        }
        intro.findViewById(R.id.bt_vip).performClick();

        Dialog consent = ShadowDialog.getLatestDialog();
        print("privacy consent", consent.getWindow().getDecorView());
        // The box is ticked before tv_close is tapped; without it the dialog stays open.
        consent.findViewById(R.id.cb).performClick();
        consent.findViewById(R.id.tv_close).performClick();

        // The start-up chain waits for network replies before opening the main screen, hence the
        // longer wait.
        intent = StartUpTest.nextStarted(15000);
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the tabs' first requests to the stand-in server
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View decor = main.getWindow().getDecorView();
        print("MainActivity", decor);

        // The bitmap takes the decor view's laid-out size, so it is drawn only after the main
        // screen has been set up.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture of the main screen: " + png.getAbsolutePath());
    }

    private static void print(String screen, View root) {
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("== " + screen + ":" + text);
    }

    private static void collect(View view, StringBuilder text) {
        // Views that are not visible are skipped along with all of their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each text is trimmed and its line breaks flattened, so every view prints as one
            // indented line.
            text.append("\n  ").append(((TextView) view).getText().toString().trim().replace("\n", " "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
