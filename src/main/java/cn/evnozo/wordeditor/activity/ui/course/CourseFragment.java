/*
 * Shows a paged list of recommended courses fetched from the server, above a row of buttons that
 * open the shortcut, import and course-player screens. onCreateView binds the views, sets up the
 * list and a pull-to-refresh listener, then starts a refresh. A refresh calls loadDataStart with
 * mode 0 and page 1, and load-more calls it with mode 1 and the next page. The callback stops the
 * refresh animation and hands the body to setData, which parses it and replaces or appends the
 * adapter's rows. The three course buttons are pay-gated: when payment is on, only VIP users reach
 * the player and everyone else is sent to the VIP screen.
 */
package cn.evnozo.wordeditor.activity.ui.course;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.activity.CoursePlayActivity;
import cn.evnozo.wordeditor.activity.ShortcutKeyActivity;
import cn.evnozo.wordeditor.activity.VipActivity;
import cn.evnozo.wordeditor.activity.WordImportActivity;
import cn.evnozo.wordeditor.adatper.CourseAdapter;
import cn.evnozo.wordeditor.auth.LoginUtils;
import cn.evnozo.wordeditor.enums.EnumClass;
import cn.evnozo.wordeditor.http.request.AdCodeListReq;
import cn.evnozo.wordeditor.http.response.AdCodeListResp;
import cn.evnozo.wordeditor.pay.PayConfig;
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

public class CourseFragment extends Fragment {
    private static final String TAG = "CourseFragment";
    /**
     * These fields are filled by CourseFragment_ViewBinding when ButterKnife.bind runs, and its
     * unbind sets them back to null, so code that runs later, like the network callbacks, checks
     * mRefreshLayout before use.
     */
    @BindView(R.id.bt_shortcut_key)
    Button bt_shortcut_key;
    @BindView(R.id.bt_import)
    Button bt_import;
    @BindView(R.id.bt_advanced_course)
    View bt_advanced_course;
    @BindView(R.id.bt_senior_office)
    View bt_senior_office;
    @BindView(R.id.bt_introduction)
    View bt_introduction;

    @BindView(R.id.smoothRefreshLayout)
    MaterialSmoothRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * Created in onCreateView; setData either replaces its rows (refresh) or adds to them (load
     * more).
     */
    private CourseAdapter courseAdapter;
    // Page counter, kept across refreshes: a refresh resets it to 1, each load-more advances it by one
    // before the request, and a failed load-more steps it back so a retry asks for the same page.
    private int page_index = 1;
    private FrameLayout mExpressContainer;

    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_course, container, false);
        // Must run before any bound field is touched below, or mRecyclerView and mRefreshLayout
        // are still null.
        ButterKnife.bind(this, root);

        // A span count of 1 with vertical orientation makes the grid a single-column list.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mExpressContainer = root.findViewById(R.id.express_container);
        courseAdapter = new CourseAdapter(getContext());
        mRecyclerView.setAdapter(courseAdapter);
        // Load-more is enabled here but suppressed by the setting further down while the list does
        // not fill the screen.
        mRefreshLayout.setDisableLoadMore(false);
        mRefreshLayout.materialStyle();
        mRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                page_index = 1;
                // Mode 0 tells the callback and setData that this is a refresh.
                loadDataStart(0, page_index);
            }


            @Override
            public void onLoadingMore() {
                page_index++;
                // The counter is advanced before the request; for example, going from page 2 to 3
                // requests page 3, and onError brings it back to 2.
                loadDataStart(1, page_index);
            }
        });
        mRefreshLayout.setEnableSmoothRollbackWhenCompleted(true);
        mRefreshLayout.setDisableLoadMoreWhenContentNotFull(true);
        // Starts a refresh as soon as the view is built, so the first page loads without a pull
        // gesture.
        mRefreshLayout.autoRefresh(false);
        return root;
    }


    /**
     * One handler serves all five buttons; the binding class forwards each click through a
     * debouncing listener.
     */
    @OnClick({R.id.bt_shortcut_key, R.id.bt_import, R.id.bt_introduction, R.id.bt_advanced_course, R.id.bt_senior_office})
    protected void clickClass(View view) {
        switch (view.getId()) {
            case R.id.bt_shortcut_key:
                Intent intent = new Intent(getContext(), ShortcutKeyActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_import:
                // On API 23 and later, storage write access must be granted at runtime. If it is
                // missing, a request with code 1 is made and the import screen does not open on
                // this click. Below API 23 the screen opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] permissions = {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                    for (String permission : permissions) {
                        if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(), permissions, 1);
                        } else {
                            Intent importIntent = new Intent(getContext(), WordImportActivity.class);
                            startActivity(importIntent);
                        }
                    }
                } else {
                    Intent importIntent = new Intent(getContext(), WordImportActivity.class);
                    startActivity(importIntent);
                }
                break;
            case R.id.bt_introduction:
                // The same gate is used for all three course buttons: with payment on, VIP users
                // go to the player and others to VipActivity; with payment off, every user goes to
                // the player.
                if (PayConfig.getInstance().isPayOpen()) {
                    if (LoginUtils.isVipUser()) {
                        startClassActivity(EnumClass.INTRODUCTION, getString(R.string.title_introduction), CoursePlayActivity.class);
                    } else {
                        startActivity(new Intent(requireActivity(), VipActivity.class));
                    }
                } else {
                    startClassActivity(EnumClass.INTRODUCTION, getString(R.string.title_introduction), CoursePlayActivity.class);
                }
                break;
            case R.id.bt_advanced_course:
                if (PayConfig.getInstance().isPayOpen()) {
                    if (LoginUtils.isVipUser()) {
                        startClassActivity(EnumClass.ADVANCED_COURSE, getString(R.string.title_advanced_course), CoursePlayActivity.class);
                    } else {
                        startActivity(new Intent(requireActivity(), VipActivity.class));
                    }
                } else {
                    startClassActivity(EnumClass.ADVANCED_COURSE, getString(R.string.title_advanced_course), CoursePlayActivity.class);
                }
                break;
            case R.id.bt_senior_office:
                if (PayConfig.getInstance().isPayOpen()) {
                    if (LoginUtils.isVipUser()) {
                        startClassActivity(EnumClass.SENIOR_OFFICE, getString(R.string.title_senior_office), CoursePlayActivity.class);
                    } else {
                        startActivity(new Intent(requireActivity(), VipActivity.class));
                    }
                } else {
                    startClassActivity(EnumClass.SENIOR_OFFICE, getString(R.string.title_senior_office), CoursePlayActivity.class);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Sends the course kind as enumClass.getText() under the key "type" and the shown title under
     * "title" to the given activity.
     */
    private void startClassActivity(EnumClass enumClass, String title, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(getContext(), cls);
        intent.putExtra("type", enumClass.getText());
        intent.putExtra("title", title);
        getContext().startActivity(intent);
    }

    /**
     * isRefreshOrLoadMore is carried through to the callback and setData; the request always asks
     * for the COURSE_RECOMMEND list at cur_page.
     */
    public void loadDataStart(final int isRefreshOrLoadMore, int cur_page) {
        AdCodeListReq.getData(EnumClass.COURSE_RECOMMEND.getText(), cur_page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtil.e("http_tag", "\u7f51\u7edc\u9519\u8bef\uff1a" + e.getMessage());
                // Only load-more moves the counter back; a refresh already reset it to 1.
                if (isRefreshOrLoadMore == 1) page_index--;
                if (mRefreshLayout != null) {
                    // Ends the spinner on failure as well, so the layout does not stay stuck
                    // refreshing.
                    mRefreshLayout.refreshComplete();
                }
            }

            @Override
            public void onResponse(String response, int i) {
                // Unwraps the payload from the raw body before it is checked and parsed.
                String resp = ResponseBaseUtils.getRealResponse(response);
                if (mRefreshLayout != null) {
                    mRefreshLayout.refreshComplete();
                }
                LogUtil.d("http_tag", "\u8fd4\u56de\uff1a" + resp);
                // A null or empty payload returns here, so the adapter is unchanged and no toast
                // is shown.
                if (resp == null || resp.isEmpty()) return;
                setData(isRefreshOrLoadMore, resp);
            }
        });
    }


    // isRefreshOrLoadMore: 0 = refresh, 1 = load more
    private void setData(final int isRefreshOrLoadMore, String resp) {
        AdCodeListResp adListResp = null;
        try {
            // A malformed body is logged to the crash service together with the raw text, then
            // left as null, so it takes the same path as an empty result below.
            adListResp = new Gson().fromJson(resp, AdCodeListResp.class);
        } catch (JsonSyntaxException e) {
            UMCrash.generateCustomLog("AdCodeListResp JsonException", resp);
        }
        // An empty list counts the same as a failed parse. For example, a refresh that returns no
        // rows keeps the earlier rows on screen instead of clearing them.
        if (adListResp != null && adListResp.getData() != null && CollectionUtils.isNotEmpty(adListResp.getData().getDataList())) {
            if (isRefreshOrLoadMore == 0) {
                courseAdapter.updateData(adListResp.getData().getDataList());
            } else if (isRefreshOrLoadMore == 1) {
                courseAdapter.appendData(adListResp.getData().getDataList());
            }
        } else {
            // Each mode shows its own fixed toast text.
            if (isRefreshOrLoadMore == 0) {
                ToastUtils.showShort("\u6682\u65e0\u6570\u636e");
            } else if (isRefreshOrLoadMore == 1) {
                ToastUtils.showShort("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
            }
        }
    }
}
