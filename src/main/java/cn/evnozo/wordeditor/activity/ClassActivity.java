/*
 * Lists the videos of one category, read from the "type" extra, in a two-column staggered grid
 * with pull-to-refresh and load-more paging. Each refresh or load-more calls loadDataStart, whose
 * network callback unwraps the body with ResponseBaseUtils and passes it to setData. setData
 * parses the body with Gson and either replaces the adapter's rows on a refresh or appends them on
 * a load-more. The mode flag, 0 or 1, is carried from the listener through both callbacks to
 * choose between these paths. Tapping a video opens CoursePlayActivity with that item's fields as
 * extras.
 */
package cn.evnozo.wordeditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import cn.evnozo.wordeditor.util.LogUtil;
import cn.evnozo.wordeditor.util.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.umcrash.UMCrash;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import okhttp3.Call;

import org.apache.commons.collections4.CollectionUtils;

public class ClassActivity extends BaseActivity {

    //标题
    @BindView(R.id.tv_title)
    TextView tv_title;

    //返回
    @BindView(R.id.iv_back)
    ImageView iv_back;


    @BindView(R.id.smoothRefreshLayout)
    MaterialSmoothRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_activity_class)
    RecyclerView mRecyclerView;

    //分类类型
    String type;

    //分类列表适配器
    private ClassAdapter clascsAdapter;
    // Page counter: a refresh resets it to 1, each load-more advances it by one before requesting,
    // and a failed load-more steps it back so a retry asks for the same page.
    private int page_index = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class);
        // Binding must come before any use of the annotated views below, which stay null until
        // then.
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        String title = getIntent().getStringExtra("title");
        tv_title.setText(title);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        clascsAdapter = new ClassAdapter(this, new ClassAdapter.OnItemClickListener() {
            @Override
            public void onClick(ClassViewHolder holder, VideoListResp.RowsBean videoItem) {
                Intent intent = new Intent(getApplicationContext(), CoursePlayActivity.class);
                intent.putExtra("items_id", videoItem.getCategoryId());
                intent.putExtra("title", videoItem.getTitle());
                intent.putExtra("play_url", videoItem.getLink());
                intent.putExtra("pic", videoItem.getCoverImage());
                intent.putExtra("author", videoItem.getAuthor());
                intent.putExtra("sourceLink", videoItem.getSourceLink());
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-activity context such as the application context used here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(clascsAdapter);

        mRefreshLayout.setDisableLoadMore(false);
        mRefreshLayout.materialStyle();
        mRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // Pull-to-refresh always restarts from page 1 and, through mode 0, swaps out the
                // whole list.
                page_index = 1;
                loadDataStart(0, page_index);
            }
            @Override
            public void onLoadingMore() {
                page_index++;
                loadDataStart(1, page_index);
            }
        });
        mRefreshLayout.setEnableSmoothRollbackWhenCompleted(true);
        //不满一页时，是否可以上拉加载更多
        mRefreshLayout.setDisableLoadMoreWhenContentNotFull(true);
        // Fires onRefreshing programmatically, so the first page loads as soon as the screen
        // opens.
        mRefreshLayout.autoRefresh(false);
    }

    @OnClick({R.id.iv_back})
    protected void clickBack(View view) {
        supportFinishAfterTransition();
    }

    /**
     * 加载数据
     *
     * @param isRefreshOrLoadMore 是否为下拉刷新和上拉加载更多
     */
    public void loadDataStart(final int isRefreshOrLoadMore, int page_num) {
        // Example: the third load-more after a refresh asks for page 4 of this type.
        VideoListReq.getCodeData(type, page_num, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("http_tag", "网络错误：" + e.getMessage());
                if (isRefreshOrLoadMore == 1) page_index--;
                // Null-checked because the binding's unbind clears this field; refreshComplete
                // ends the refresh or load-more spinner on both the error and the response path.
                if (mRefreshLayout != null) {
                    mRefreshLayout.refreshComplete();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                String result = ResponseBaseUtils.getRealResponse(response);
                if (mRefreshLayout != null) {
                    mRefreshLayout.refreshComplete();
                }
                LogUtil.d("http_tag", "返回：" + result);
                // A null or empty body is dropped without a toast.
                if (result != null && !result.isEmpty()) {
                    setData(isRefreshOrLoadMore, result);
                }
            }
        });
    }

    /**
     * A null body, a row list that is null or empty, and JSON that fails to parse all count as no
     * data here.
     */
    private void setData(int isRefreshOrLoadMore, String result) {
        VideoListResp videoListResp = null;
        try {
            // A parse failure is reported to UMCrash with the raw text and then falls into the
            // empty-result branch, so the user sees the same toast as for no rows.
            videoListResp = new Gson().fromJson(result, VideoListResp.class);
        } catch (JsonSyntaxException ex) {
            UMCrash.generateCustomLog("VideoListResp JsonException", result);
        }
        if (videoListResp != null && CollectionUtils.isNotEmpty(videoListResp.getRows())) {
            if (isRefreshOrLoadMore == 0) {
                clascsAdapter.updateData(videoListResp.getRows());
            } else if (isRefreshOrLoadMore == 1) {
                clascsAdapter.appendData(videoListResp.getRows());
            }
        } else {
            // On an empty refresh, the old rows stay in the adapter; on an empty load-more page,
            // page_index stays advanced.
            if (isRefreshOrLoadMore == 0) {
                ToastUtils.showShort("暂无数据");
            } else if (isRefreshOrLoadMore == 1) {
                ToastUtils.showShort("没有更多数据了");
            }
        }
    }
}
