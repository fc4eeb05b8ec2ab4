/*
 * Robolectric tests that drive MainActivity's courses tab, the category screen and both course
 * players against StubServers, which each test starts in setUp. Most steps go through a few
 * helpers. waitFor runs the main looper in 50 ms steps until a condition holds. click taps a view
 * and then drains the looper. tab() opens the courses tab and waits for its list. signInAsVip
 * makes the current user a VIP through the SDK's login screen. Network replies come back on other
 * threads, so list contents and playback are always awaited rather than read at once.
 */
package cn.evnozo.wordeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.activity.ui.CoursePlayFreeActivity;
import cn.evnozo.wordeditor.auth.LoginUtils;

import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import stubs.server.StubServers;

/** The courses tab and the video players, against the stand-in app server. */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {

    /**
     * Registered with ShadowMediaPlayer in setUp so the players can prepare it. Both the bilibili
     * path and the direct path in the tests are expected to end up playing this URL.
     */
    private static final String VIDEO = "https://app.api.example/static/video.mp4";

    @Before
    public void setUp() throws Exception {
        // Started before each test so that every request the screens make, including sign-in and
        // the VIP change, gets a reply.
        StubServers.start();
        // ButterKnife's debounce (a static flag that a posted task sets again) stays off when an earlier test in this
        // JVM ended between a tap and that task
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The receiver is null because the field is static.
        enabled.setBoolean(null, true);
        // the stand-in server's media, known to Robolectric's media player
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Runs the main looper, its clock going on (the refresh layout scrolls before it loads), until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        // The deadline uses wall-clock time because idleFor moves only the looper's fake clock. A
        // condition that never holds therefore fails after 30 real seconds and not after 30 s of
        // looper time.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not met within 30 s", System.currentTimeMillis() < end);
            // Each pass lets 50 ms of looper time go by, which runs delayed tasks such as the
            // refresh layout's scroll. The condition is checked first, so a condition that already
            // holds returns without running the looper.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** A tap on a button bound by ButterKnife, whose debouncing keeps every button off until the main looper runs. */
    private static void click(View button) {
        button.performClick();
        // Draining the looper runs the task that re-enables ButterKnife's debounce, so a later
        // click in the same test is not ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The courses tab's view (the documents tab beside it has views of the same ids). */
    private static View course(MainActivity host) {
        // requireView throws if the fragment tagged "tab1" has no view, so call this only after
        // the courses tab has been shown, as tab() does.
        return host.getSupportFragmentManager().findFragmentByTag("tab1").requireView();
    }

    /** Answers the activity's permission request as Android does: through the activity's result for it. */
    private static void answer(Activity host, int requestCode, String[] permissions, int result) {
        // Only one result is sent, so pass exactly one permission. The names and results are
        // packed into the extras the framework reads when it routes the answer to
        // onRequestPermissionsResult.
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result});
        // dispatchActivityResult is not public API and is reached through reflection. The
        // "@android:requestPermissions:" key is what makes the activity treat this result as a
        // permission answer and not as an ordinary activity result.
        ReflectionHelpers.callInstanceMethod(Activity.class, host, "dispatchActivityResult",
                ClassParameter.from(String.class, "@android:requestPermissions:"), ClassParameter.from(int.class, requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, data),
                ClassParameter.from(String.class, "permission answer"));
    }

    /** The main screen, on its courses tab. */
    private static MainActivity tab() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(host.findViewById(R.id.navigation_course));
        RecyclerView list = course(host).findViewById(R.id.recycler);
        // The test waits for both the adapter count and laid-out children, so that getChildAt(0)
        // in the tests returns a real row and not null.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return host;
    }

    /** Signs a phone number in through the SDK's screen, makes that user VIP (the test's own call) and reloads the user. */
    private static void signInAsVip(String phone) {
        Intent login = new Intent().putExtra("myAppId", "wordeditor").putExtra("resultKey", "resultKey");
        LoginBaseActivity screen = Robolectric.buildActivity(LoginBaseActivity.class, login).setup().get();
        // The form is the first child of the content view. Its child 0 is taken to be the phone
        // field and child 1 the button that submits it.
        ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(phone);
        form.getChildAt(1).performClick();
        // The screen finishes only after the login reply has arrived, so the result intent is set
        // by the time this wait ends.
        waitFor(screen::isFinishing);
        String token = shadowOf(screen).getResultIntent().getStringExtra("resultKey");
        LoginUtils.setUserToken(token);
        // The VIP grant is made on StubServers directly for this token. It does not go through the
        // app's pay flow.
        StubServers.makeVip(token, "2099-12-31");
        // The update flag is cleared before reloading so that the wait below sees this reload
        // finish and not a flag left set earlier.
        LoginUtils.clearUserDataUpdate();
        LoginUtils.updateLogin();
        waitFor(LoginUtils::isUserDataUpdate);
        assertTrue(LoginUtils.isVipUser());
    }

    private static <T extends Activity> T open(Class<T> cls, Intent started) {
        // Checks that the captured intent really targets cls before building that screen from it.
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    private static RecyclerView grid(Activity screen, int id) {
        RecyclerView grid = screen.findViewById(id);
        waitFor(() -> grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 0);
        return grid;
    }

    /** The text of the latest toast (blankj's ToastUtils shows it in its own view). */
    private static String toast() {
        // Returns null while no toast has been shown, so waitFor keeps polling. The text is read
        // from the message view inside the toast's own view.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Waits until the screen's player plays; returns the URL that it was given. */
    private static String played(Activity screen) throws Exception {
        VideoView dk = screen.findViewById(R.id.nice_video_player);
        // The URL is read only once playback has started, because that is when the player is known
        // to have taken a source.
        waitFor(dk::isPlaying);
        // mUrl is read by reflection; dk must be an instance of the class that declares it for get
        // to succeed.
        Field url = xyz.doikki.videoplayer.player.BaseVideoView.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        return (String) url.get(dk);
    }

    @Test
    public void recommendedCoursesLoadAndPage() {
        MainActivity host = tab();
        RecyclerView list = course(host).findViewById(R.id.recycler);
        // The first page returns three courses.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("Word 入门", text(first, R.id.tv_item_word_title));
        assertEquals("1200", text(first, R.id.tv_item_watch));
        assertEquals("10:05", text(first, R.id.tv_item_time));

        // page 2 is past the three courses: nothing is appended and the tab says so
        me.dkzwm.widget.srl.MaterialSmoothRefreshLayout layout = course(host).findViewById(R.id.smoothRefreshLayout);
        // The three rows do not fill the screen. Without this setting the layout would refuse to
        // load more, and autoLoadMore would not start a load.
        layout.setDisableLoadMoreWhenContentNotFull(false);
        assertTrue(layout.autoLoadMore(true));
        // Page 2 holds nothing beyond the three courses, so the tab shows this toast and the count
        // below stays at 3.
        waitFor(() -> "没有更多数据了".equals(toast()));
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void aCourseTapNeedsVipWhilePayIsOnThenOpensThePlayer() {
        MainActivity host = tab();
        RecyclerView list = course(host).findViewById(R.id.recycler);
        // This is a fresh user, and the pay switch is on in StubServers, so tapping a course is
        // expected to lead to VipActivity rather than the player.
        assertFalse(LoginUtils.isVipUser());
        list.getChildAt(0).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        signInAsVip("13800000101");
        // The second row is used after sign-in because the first row's tap already consumed a
        // started-activity entry.
        list.getChildAt(1).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CoursePlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("102", started.getStringExtra("items_id"));
        assertEquals("Word 进阶", started.getStringExtra("title"));
        assertEquals("bilibili", started.getStringExtra("author"));
        assertEquals("bv-stub-0001", started.getStringExtra("sourceLink"));
        // A bilibili course is passed with its source link and an empty play URL, so the player
        // has to resolve the link itself.
        assertEquals("", started.getStringExtra("play_url"));
    }

    @Test
    public void aCategoryOpensThePlayerWhoseVideosPlayDirectAndThroughBilibili() throws Exception {
        // The user is signed in as VIP before the tab is built, so the tab loads with the VIP
        // state already in place.
        signInAsVip("13800000102");
        MainActivity host = tab();
        click(course(host).findViewById(R.id.bt_advanced_course));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals("advanced_course", started.getStringExtra("type"));
        assertEquals(host.getString(R.string.title_advanced_course), started.getStringExtra("title"));

        // The controller is kept so the test can pause and resume the screen at the end.
        ActivityController<CoursePlayActivity> screen = Robolectric.buildActivity(CoursePlayActivity.class, started).setup();
        CoursePlayActivity player = screen.get();
        RecyclerView grid = grid(player, R.id.rv_activity_player);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("插入表格", text(grid.getChildAt(0), R.id.tv_item_word_title));
        assertEquals("150人学习过 时长07:03", text(grid.getChildAt(0), R.id.tv_item_word_desc));
        // The play overlay shows before any video is chosen.
        assertEquals(View.VISIBLE, player.findViewById(R.id.rl_play).getVisibility());

        // a "bilibili" video: its source link is resolved through the SDK
        grid.getChildAt(0).performClick();
        // A tap on a row hides the overlay at once, before playback starts.
        assertEquals(View.GONE, player.findViewById(R.id.rl_play).getVisibility());
        assertEquals(VIDEO, played(player));

        // a direct video plays its link
        grid.getChildAt(1).performClick();
        assertEquals(VIDEO, played(player));

        // leaving the screen pauses it, coming back plays on
        VideoView dk = player.findViewById(R.id.nice_video_player);
        // The pause and resume go through the activity lifecycle, so this checks that the screen
        // itself pauses and restarts the player.
        screen.pause();
        assertFalse(dk.isPlaying());
        screen.resume();
        assertTrue(dk.isPlaying());
    }

    @Test
    public void aCategoryScreenListsItsVideosAndOpensThePlayerWhichPlaysTheTappedOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassActivity.class)
                .putExtra("type", "introduction").putExtra("title", "入门教程");
        // ClassActivity is built straight from an intent carrying its type and title extras,
        // without going through the main screen.
        ClassActivity screen = Robolectric.buildActivity(ClassActivity.class, intent).setup().get();
        assertEquals("入门教程", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView grid = grid(screen, R.id.rv_activity_class);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("设置字体与段落", text(grid.getChildAt(1), R.id.tv_item_word_title));

        // a load-more that fails offline asks for the same page when pulled again
        List<String> pages = new CopyOnWriteArrayList<>();
        OkHttpClient client = OkHttpUtils.getOkHttpClient();
        // Swaps OkHttpUtils' static client for a copy with an interceptor. The interceptor records
        // each list request's page_index and fails only the first one with an IOException.
        ReflectionHelpers.setStaticField(OkHttpUtils.class, "client", client.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().equals("/api/video/list")) {
                pages.add(chain.request().url().queryParameter("page_index"));
                if (pages.size() == 1) throw new IOException("offline");
            }
            return chain.proceed(chain.request());
        }).build());
        me.dkzwm.widget.srl.MaterialSmoothRefreshLayout layout = screen.findViewById(R.id.smoothRefreshLayout);
        layout.setDisableLoadMoreWhenContentNotFull(false);
        assertTrue(layout.autoLoadMore(true));
        // The wait needs both the recorded attempt and the end of the loading state, or the second
        // autoLoadMore could be refused while the first is still running.
        waitFor(() -> pages.size() == 1 && !layout.isLoadingMore());
        assertTrue(layout.autoLoadMore(true));
        waitFor(() -> "没有更多数据了".equals(toast()));
        // Puts the saved client back before the assertions, so later requests in this test no
        // longer go through the interceptor.
        ReflectionHelpers.setStaticField(OkHttpUtils.class, "client", client);
        // Page 1 was loaded when the screen opened. The failed load-more asked for "2", and the
        // retry asked for "2" again, so a failure does not advance the page.
        assertEquals(Arrays.asList("2", "2"), pages);

        grid.getChildAt(1).performClick();
        // The start is read from the application's shadow, not from the activity's.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("101", started.getStringExtra("items_id"));
        assertEquals(VIDEO, started.getStringExtra("play_url"));

        // the player lists the category by its id and its play button plays the tapped video
        CoursePlayActivity player = open(CoursePlayActivity.class, started);
        RecyclerView related = grid(player, R.id.rv_activity_player);
        assertEquals(2, related.getAdapter().getItemCount());
        // A tap on the play overlay plays the video that was tapped on the category screen, whose
        // direct URL came in through play_url.
        player.findViewById(R.id.rl_play).performClick();
        assertEquals(VIDEO, played(player));
    }

    @Test
    public void theFreeCoursePlayerListsAndPlaysTheChosenCourse() throws Exception {
        // clickPosition 0 picks the first course in the free list as the one to play.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursePlayFreeActivity.class).putExtra("clickPosition", 0);
        CoursePlayFreeActivity screen = Robolectric.buildActivity(CoursePlayFreeActivity.class, intent).setup().get();
        RecyclerView grid = grid(screen, R.id.rv_activity_player);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("目录与页码", text(grid.getChildAt(1), R.id.tv_item_word_title));
        View play = screen.findViewById(R.id.rl_play);
        // The play overlay appears only after the course data has loaded.
        waitFor(() -> play.getVisibility() == View.VISIBLE);

        // the chosen course (position 0) is a "bilibili" one
        play.performClick();
        assertEquals(VIDEO, played(screen));
        // A tap on another row switches playback to that row's video.
        grid.getChildAt(1).performClick();
        assertEquals(VIDEO, played(screen));

        // a source link that the server cannot resolve: the user is told
        screen.setDataDetail(new Gson().fromJson("{\"videoId\":\"9\",\"author\":\"bilibili\",\"sourceLink\":\"bv-unknown\"}", VideoInfoBean.class));
        waitFor(() -> "播放地址出错啦".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theImportButtonOpensTheImportScreenOnceStorageIsGranted() {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Storage starts denied, so the first request opens the permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the documents tab's new document asks first, and is denied
        click(host.findViewById(R.id.fab));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(host).getNextStartedActivity().getAction());
        // The answer is given with BaseActivity's request code, which is the code the documents
        // tab's request uses.
        answer(host, BaseActivity.REQ_PERM_CODE, storage, PackageManager.PERMISSION_DENIED);
        // Drains the started activity that follows the denial, so later getNextStartedActivity
        // calls see only the import's own activities.
        shadowOf(host).getNextStartedActivity(); // the settings dialog that a lasting denial offers

        click(host.findViewById(R.id.navigation_course));
        click(course(host).findViewById(R.id.bt_import));
        // The import asks with request code 1, which keeps its answer apart from the documents
        // tab's request.
        assertEquals(1, shadowOf(host).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(host).getNextStartedActivity().getAction());
        // the import's grant answers no other request: no new document opens
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        answer(host, 1, storage, PackageManager.PERMISSION_GRANTED);
        // A grant under code 1 opens nothing: neither the new-document flow nor the import screen
        // itself.
        assertNull(shadowOf(host).getNextStartedActivity());

        // With storage now granted, a second tap goes straight to the import screen.
        click(course(host).findViewById(R.id.bt_import));
        assertEquals(WordImportActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
