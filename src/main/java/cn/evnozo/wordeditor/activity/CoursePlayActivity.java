/*
 * Plays a course video and lists more videos under it in a two-column staggered grid with
 * pull-to-refresh and load-more. Intent extras choose the first video (play_url, or for author
 * "bilibili" a sourceLink that is resolved to a URL) and the list source: items_id when type is
 * empty, otherwise type. Tapping the play overlay or a grid item releases any current playback,
 * builds a fresh controller and starts the new URL. wrapper stays null until that first play, and
 * setData and onBackPressed use this to tell whether playback has begun. The lifecycle callbacks
 * pause, resume and release the VideoView.
 */
package cn.evnozo.wordeditor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.adatper.ClassAdapter;
import cn.evnozo.wordeditor.adatper.holder.ClassViewHolder;
import cn.evnozo.wordeditor.http.request.VideoListReq;
import cn.evnozo.wordeditor.http.response.VideoListResp;
import cn.evnozo.wordeditor.util.HomeKeyWatcher;
import cn.evnozo.wordeditor.util.LogUtil;
import cn.evnozo.wordeditor.util.StringUtils;
import cn.evnozo.wordeditor.util.ToastUtils;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.umcrash.UMCrash;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.request.bilibili.BilibiliCallBackListener;
import com.zsxf.framework.request.bilibili.RequestBilibili;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import okhttp3.Call;

import org.apache.commons.collections4.CollectionUtils;

public class CoursePlayActivity extends BaseActivity {
    private ClassAdapter clascsAdapter;
    // Page counter: a refresh resets it to 1, each load-more advances it before the request, giving
    // pages 2, 3, and so on, and a failed load-more steps it back so a retry asks for the same page.
    private int page_index = 1;
    /**
     * Rows from each successful refresh are added here; load-more pages go only to the adapter.
     */
    private List<VideoListResp.RowsBean> list = new ArrayList<>();

    @BindView(R.id.rv_activity_player)
    RecyclerView mRecyclerView;

    @BindView(R.id.smoothRefreshLayout)
    MaterialSmoothRefreshLayout mRefreshLayout;

    @BindView(R.id.nice_video_player)
    VideoView dk;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.rl_play)
    RelativeLayout rlPlay;

    private StandardVideoController controller;

    private ControlWrapper wrapper;

    private HomeKeyWatcher mHomeKeyWatcher;
    private boolean pressedHome;

    private static final String TAG = "CoursePlayActivity";
    /**
     * items_id and type pick which list request loadDataStart sends, and either may be null when
     * the extra is absent.
     */
    String items_id;
    String type;
    private String title;
    private String play_url;
    private String author;
    private String sourceLink;
    private boolean isPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_play);
        ButterKnife.bind(this);

        type = getIntent().getStringExtra("type");
        items_id = getIntent().getStringExtra("items_id");
        title = getIntent().getStringExtra("title");
        play_url = getIntent().getStringExtra("play_url");
        author = getIntent().getStringExtra("author");
        sourceLink = getIntent().getStringExtra("sourceLink");

        LogUtil.d("video_play", this.title + play_url);

        rlPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Objects.equals tolerates a null author. Only "bilibili" needs its link resolved
                // first, so a bean is built to reuse playVideo; every other author plays play_url
                // directly.
                if (Objects.equals(author, "bilibili")) {
                    VideoListResp.RowsBean bean = new VideoListResp.RowsBean();
                    bean.setTitle(title);
                    bean.setAuthor(author);
                    bean.setSourceLink(sourceLink);
                    playVideo(bean);
                } else{
                    playFromVideo();
                }
            }
        });

        // Two vertical columns, so item heights can differ between the columns.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        clascsAdapter = new ClassAdapter(this, true, new ClassAdapter.OnItemClickListener() {
            @Override
            public void onClick(ClassViewHolder holder, VideoListResp.RowsBean bean) {
                playVideo(bean);
            }
        });
        mRecyclerView.setAdapter(clascsAdapter);

        mRefreshLayout.setDisableLoadMore(false);
        mRefreshLayout.materialStyle();
        mRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                page_index =1;
                loadDataStart(0, page_index);
            }
            @Override
            public void onLoadingMore() {
                // Pre-increment: with page_index at 1, load-more requests page 2 and leaves the
                // field at 2.
                loadDataStart(1, ++page_index);
            }
        });
        mRefreshLayout.setEnableSmoothRollbackWhenCompleted(true);
        // Load-more stays off while the rows do not fill the screen, so a short first page does
        // not trigger a second request at once.
        mRefreshLayout.setDisableLoadMoreWhenContentNotFull(true);
        // Starts the first refresh, which goes through onRefreshing and loads page 1.
        mRefreshLayout.autoRefresh(false);
    }

    @OnClick(R.id.iv_back)
    protected void clickBack(View view) {
        supportFinishAfterTransition();
    }

    /**
     * Gives dk a new controller and URL and adds the title component, without starting playback.
     */
    private void initPlayer(String title, String play_url) {
        // 实例化控制器类，它继承了FrameLayout
        controller = new StandardVideoController(this);
        controller.setMediaPlayer(dk);
        wrapper = new ControlWrapper(dk, controller);

        // 准备好播放器
        dk.setUrl(play_url);
        dk.setVideoController(controller);

        controller.addDefaultControlComponent(title, false);
    }

    /**
     * The previous playback is released before anything new is set, and each call makes a new
     * controller titled with the bean's title; after this wrapper is non-null.
     */
    private void playVideo(VideoListResp.RowsBean bean) {

        rlPlay.setVisibility(View.GONE);

        dk.release();

        controller = new StandardVideoController(this);
        controller.addDefaultControlComponent(bean.getTitle(), false);
        dk.setVideoController(controller);
        wrapper = new ControlWrapper(dk, controller);
        if (Objects.equals(bean.getAuthor(), "bilibili")) {
            // The playable URL arrives asynchronously, so dk is only updated inside the callback.
            RequestBilibili.getPlayUrl(bean.getSourceLink(), new BilibiliCallBackListener() {
                @Override
                public void success(String json) {
                    // The Bilibili response reuses RespLoginBean, with the playable URL carried in
                    // data; a code other than "0" shows the failure toast.
                    RespLoginBean resp = new Gson().fromJson(json, RespLoginBean.class);
                    if ("0".equals(resp.getCode())) {
                        // The callback thread is not assumed to be the main thread, so setUrl and
                        // start are posted to the UI thread.
                        runOnUiThread(() -> {
                            dk.setUrl(resp.getData());
                            dk.start();
                        });
                    } else {
                        ToastUtils.showShort("播放失败，请稍后重试！");
                    }
                }

                @Override
                public void fail(String message) {
                    ToastUtils.showShort("播放失败，请稍后重试！");
                }
            });
        } else {
            // Non-Bilibili rows carry a directly playable link in getLink.
            runOnUiThread(() -> {
                dk.setUrl(bean.getLink());
                dk.start();
            });
        }
    }

    /**
     * Same teardown as playVideo, but plays the intent's play_url under the intent's title.
     */
    private void playFromVideo() {

        rlPlay.setVisibility(View.GONE);

        dk.release();

        controller = new StandardVideoController(this);
        controller.addDefaultControlComponent(title, false);
        dk.setVideoController(controller);
        wrapper = new ControlWrapper(dk, controller);
        dk.setUrl(play_url);
        dk.start();
    }

    /**
     * tag 0 is a refresh and tag 1 a load-more; the parameter page_index hides the field of the
     * same name, so the error path changes the field through CoursePlayActivity.this.
     */
    public void loadDataStart(int tag, int page_index) {
        if (StringUtils.isNullOrEmpty(type)) {
            VideoListReq.getData(items_id, page_index, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    LogUtil.e("http_tag", "网络错误：" + e.getMessage());
                    // Example: a load-more for page 3 fails, the field drops back to 2, and the
                    // next load-more asks for page 3 again.
                    if (tag == 1) CoursePlayActivity.this.page_index--;
                    if (mRefreshLayout != null) {
                        // The spinner is stopped on failure as well as on success, or the layout
                        // would stay in its loading state.
                        mRefreshLayout.refreshComplete();
                    }
                }

                @Override
                public void onResponse(String json, int i) {
                    String response = ResponseBaseUtils.getRealResponse(json);

                    if (mRefreshLayout != null) {
                        mRefreshLayout.refreshComplete();
                    }

                    LogUtil.d("http_tag", "返回：" + response);
                    // An empty unwrapped body only stops the spinner; the list is left unchanged.
                    if (response == null || response.isEmpty()) {

                    } else {
                        setData(tag, response);
                    }
                }
            });
        } else {
            // Same flow as above, but the request is keyed by type instead of items_id.
            VideoListReq.getCodeData(type, page_index, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    LogUtil.e("http_tag", "网络错误：" + e.getMessage());
                    if (tag == 1) CoursePlayActivity.this.page_index--;
                    if (mRefreshLayout != null) {
                        mRefreshLayout.refreshComplete();
                    }
                }

                @Override
                public void onResponse(String json, int i) {
                    String response = ResponseBaseUtils.getRealResponse(json);

                    if (mRefreshLayout != null) {
                        mRefreshLayout.refreshComplete();
                    }

                    LogUtil.d("http_tag", "返回：" + response);
                    if (response == null || response.isEmpty()) {

                    } else {
                        setData(tag, response);
                    }
                }
            });
        }
    }

    private void setData(int tag, String data) {
        VideoListResp resp = null;
        // Malformed JSON is recorded as a custom crash log and leaves resp null, so it is handled
        // as an empty page below.
        try {
            resp = new Gson().fromJson(data, VideoListResp.class);
        } catch (JsonSyntaxException e) {
            UMCrash.generateCustomLog("VideoListResp JsonException", data);
        }
        // No rows gives the refresh toast for tag 0 and the end-of-list toast for tag 1; the
        // adapter is untouched, and after a load-more the page counter stays advanced.
        if (resp == null || !CollectionUtils.isNotEmpty(resp.getRows())) {
            if (tag == 0) {
                ToastUtils.showShort("暂无数据");
            } else {
                if (tag == 1) {
                    ToastUtils.showShort("没有更多数据了");
                }
            }
            return;
        } else {
            if (tag == 0) {
                // The play overlay shows until a video is played; a refresh during playback keeps it hidden.
                if (wrapper == null) rlPlay.setVisibility(View.VISIBLE);
                list.addAll(resp.getRows());
                // A refresh passes its rows to updateData, while a load-more passes them to
                // appendData.
                clascsAdapter.updateData(resp.getRows());
            } else {
                if (tag == 1) {
                    clascsAdapter.appendData(resp.getRows());
                }
            }
        }
    }

    public void onBackPressed() {
        // Before anything has played there is no wrapper, so back simply finishes.
        if (wrapper == null) {
            finish();
            return;
        }

        if (!wrapper.isFullScreen()) {
            finish();
        } else {
            // In fullscreen the first back only leaves fullscreen, and a second back finishes.
            wrapper.toggleFullScreen(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses whenever the activity leaves the foreground and resumes with it.
        dk.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        dk.resume();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Releasing frees the player when the activity is destroyed.
        dk.release();
    }
}
