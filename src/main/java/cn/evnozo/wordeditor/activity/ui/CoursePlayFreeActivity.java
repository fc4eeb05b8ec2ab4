/*
 * Plays course videos and shows a two-column grid of them loaded from a server request made at
 * startup. Tapping a grid item, or the play overlay for the position passed in the intent, sends a
 * VideoInfoBean through setDataDetail. That method either resolves a bilibili source link
 * asynchronously or takes the bean's direct link, then hands the result to playVideo. The network
 * callback fills hotCourseList, and only then is rlPlay made visible. Starting playback hides
 * rlPlay and creates wrapper, which onBackPressed later checks for full screen.
 */
package cn.evnozo.wordeditor.activity.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.activity.BaseActivity;
import cn.evnozo.wordeditor.adatper.ClassFreeAdapter;
import cn.evnozo.wordeditor.adatper.holder.ClassViewHolder;
import cn.evnozo.wordeditor.util.BiliUtil;
import cn.evnozo.wordeditor.util.LogUtil;

import com.blankj.utilcode.util.StringUtils;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CoursePlayFreeActivity extends BaseActivity {

    @BindView(R.id.nice_video_player)
    VideoView dk;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rv_activity_player)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_play)
    RelativeLayout rlPlay;

    private ClassFreeAdapter clascsAdapter;
    private StandardVideoController controller;
    private ControlWrapper wrapper;
    /**
     * An index into hotCourseList, set from the "clickPosition" intent extra with a default of 0;
     * only the overlay click reads it.
     */
    private int currentPosition = 0;
    private List<VideoInfoBean> hotCourseList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_play_free);
        ButterKnife.bind(this);
        currentPosition = getIntent().getIntExtra("clickPosition", 0);
        // Starts an asynchronous request whose response handler uses clascsAdapter, which is
        // assigned further down in this method.
        initData();
        rlPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is made visible only after rows have been added, so this lookup runs
                // against the loaded list.
                setDataDetail(hotCourseList.get(currentPosition));
            }
        });
        // Two columns laid out vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        clascsAdapter = new ClassFreeAdapter(this, new ClassFreeAdapter.OnItemClickListener() {
            @Override
            public void onClick(ClassViewHolder holder, VideoInfoBean data) {
                setDataDetail(data);
            }
        });
        mRecyclerView.setAdapter(clascsAdapter);
    }

    /**
     * Bilibili entries with a non-empty source link get their URL from BiliUtil; any other entry
     * plays getLink() directly. The try/catch only covers exceptions thrown before this method
     * returns, not those inside the later callbacks.
     */
    public void setDataDetail(VideoInfoBean currentBean) {
        try {
            if (StringUtils.equals(currentBean.getAuthor(), "bilibili") && !StringUtils.isEmpty(currentBean.getSourceLink())) {
                // The key repeats the video id around an underscore, so id 42 gives "42_42".
                BiliUtil.getUrl(currentBean.getVideoId() + "_" + currentBean.getVideoId(), currentBean.getSourceLink(), new BiliUtil.BiliListener() {
                    @Override
                    public void success(String url) {
                        Log.d("xxxxxxx", "id=========: " + currentBean.getVideoId() + "_" + currentBean.getVideoId() + "    url = " + url);
                        // Playback is posted to the UI thread because playVideo changes views and
                        // the player.
                        CoursePlayFreeActivity.this.runOnUiThread(() -> playVideo(url, currentBean.getTitle()));
                    }

                    @Override
                    public void error(String error) {
                        Toast.makeText(CoursePlayFreeActivity.this, "播放地址出错啦", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                playVideo(currentBean.getLink(), currentBean.getTitle());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void initData() {
        // A fixed category id; initData loads only this category.
        setDataList("3449");
    }

    private void setDataList(String categoryId) {
        try {
            ReqVideoBean hotBean = new ReqVideoBean();
            hotBean.setCategoryId(categoryId);
            hotBean.setAppId("wordeditor");
            // Requests the first page with up to ten items.
            hotBean.setPageSize(String.valueOf(10));
            hotBean.setPageIndex(String.valueOf(1));
            RequestGetVideo.getData(hotBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.d("xxxx", "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped by ResponseBaseUtils before Gson parses it.
                    response = ResponseBaseUtils.getRealResponse(response);
                    LogUtil.d("xxxx", "返回:" + response);
                    RespVideoBean bean = new Gson().fromJson(response, RespVideoBean.class);
                    // Only a code of "0" with non-null rows is accepted; in any other case the
                    // list, the grid and the overlay's visibility stay as they were.
                    if (bean != null && "0".equals(bean.getCode()) && bean.getRows() != null) {
                        // addAll appends, so each successful response adds to any rows already
                        // loaded.
                        hotCourseList.addAll(bean.getRows());
                        clascsAdapter.updateData(hotCourseList);
                        rlPlay.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @OnClick(R.id.iv_back)
    protected void clickBack(View view) {
        supportFinishAfterTransition();
    }

    private void playVideo(String url, String titles) {
        // The overlay is hidden and the previous playback released before a new controller is
        // attached to the same VideoView.
        rlPlay.setVisibility(View.GONE);
        dk.release();
        controller = new StandardVideoController(this);
        controller.addDefaultControlComponent(titles, false);
        // Kept only so onBackPressed can ask about full screen and leave it.
        wrapper = new ControlWrapper(dk, controller);
        dk.setUrl(url);
        dk.setVideoController(controller);
        dk.start();
    }

    @Override
    public void onBackPressed() {
        // Before any video has played there is no wrapper, so back just closes the screen.
        if (wrapper == null) {
            finish();
        } else {
            if (wrapper.isFullScreen()) {
                // In full screen, the first back press only leaves full screen; a second one
                // finishes.
                wrapper.toggleFullScreen(this);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player when the activity is destroyed, whether or not a video was ever
        // started.
        dk.release();
    }
}
