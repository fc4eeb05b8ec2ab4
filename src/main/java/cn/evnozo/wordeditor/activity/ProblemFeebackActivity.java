/*
 * Checks and sends the typed feedback with the optional phone number and the user token, then
 * reloads the history from page 1 when the send succeeds. History is fetched by the device IMEI in
 * pages of PAGE_SIZE. Page 1 replaces the adapter's rows and later pages are appended. pageIndex
 * and hasMore are updated only on a good response, and they drive the scroll listener that asks
 * for the next page.
 */
package cn.evnozo.wordeditor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.adatper.ProblemFeedbackHistoryAdapter;
import cn.evnozo.wordeditor.auth.LoginUtils;
import cn.evnozo.wordeditor.http.bean.FeedbackList;
import cn.evnozo.wordeditor.http.request.FeedbackAddReq;
import cn.evnozo.wordeditor.http.request.FeedbackListReq;
import cn.evnozo.wordeditor.http.response.CommonResp;
import cn.evnozo.wordeditor.http.response.FeedbackListResp;
import cn.evnozo.wordeditor.util.PhoneUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;

import java.util.ArrayList;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 * Feedback screen: sends the user's opinion through FeedbackAddReq and lists the earlier feedback
 * of this device with its replies, one page more each time the list is scrolled to its end.
 */
public class ProblemFeebackActivity extends BaseActivity {
    /**
     * A page is taken to be the last one when it holds fewer than this many entries.
     */
    private static final int PAGE_SIZE = 30;

    private EditText feedback_txt;
    private EditText phone_edit;
    private PromptDialog promptDialog;
    private ProblemFeedbackHistoryAdapter adapter;
    /**
     * The last page that loaded successfully, so the next request asks for pageIndex + 1.
     */
    private int pageIndex = 1;
    /**
     * True only while the last page came back full. It starts false so nothing is requested before
     * page 1 arrives.
     */
    private boolean hasMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_feeback);
        promptDialog = new PromptDialog(this);
        feedback_txt = findViewById(R.id.feedback_txt);
        phone_edit = findViewById(R.id.phone_edit);
        findViewById(R.id.iv_back).setOnClickListener(v -> supportFinishAfterTransition());
        findViewById(R.id.submit_btn).setOnClickListener(v -> submit());
        RecyclerView history_list = findViewById(R.id.history_list);
        history_list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps its own list: updateData clears it before adding the new page.
        adapter = new ProblemFeedbackHistoryAdapter(this, new ArrayList<>());
        history_list.setAdapter(adapter);
        history_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list can no longer scroll down, that
                // is, when its end is reached.
                if (hasMore && !recyclerView.canScrollVertically(1)) {
                    // Cleared before the request so that further scroll events do not send the
                    // same page again. Only a full page in the response sets it back to true.
                    hasMore = false;
                    getHistory(pageIndex + 1);
                }
            }
        });
        getHistory(1);
    }

    private void submit() {
        String feedBack = feedback_txt.getText().toString().trim();
        // Text that is empty after trimming is rejected before any request is made.
        if (TextUtils.isEmpty(feedBack)) {
            promptDialog.showError("请输入反馈内容");
            return;
        }
        // The phone number is sent trimmed and may be empty; only the feedback text is required.
        FeedbackAddReq.getData(feedBack, phone_edit.getText().toString().trim(), LoginUtils.getUserToken(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                promptDialog.showError("提交失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // Stays null when the body is not valid JSON for CommonResp, and that case is
                // reported like a failed send.
                CommonResp resp = null;
                try {
                    resp = new Gson().fromJson(ResponseBaseUtils.getRealResponse(response), CommonResp.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // A code of "0" counts as success; any other code, or no parsed response, shows an
                // error.
                if (resp != null && "0".equals(resp.getCode())) {
                    promptDialog.showSuccess("提交成功");
                    feedback_txt.setText("");
                    // Reloads from page 1 so the entry just sent appears and the paging state
                    // restarts.
                    getHistory(1);
                } else {
                    // Shows the server's message when it has one, and the generic failure text
                    // otherwise.
                    promptDialog.showError(resp == null || TextUtils.isEmpty(resp.getMsg()) ? "提交失败" : resp.getMsg());
                }
            }
        });
    }

    private void getHistory(int page) {
        FeedbackList reqBean = new FeedbackList();
        reqBean.setAppId("wordeditor");
        // History is keyed by this device's IMEI and the fixed app id, not by the user token.
        reqBean.setImei(PhoneUtils.getIMEIDeviceId(this));
        reqBean.setPageIndex(String.valueOf(page));
        reqBean.setPageSize(String.valueOf(PAGE_SIZE));
        FeedbackListReq.getData(reqBean, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                FeedbackListResp resp = null;
                try {
                    resp = new Gson().fromJson(ResponseBaseUtils.getRealResponse(response), FeedbackListResp.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // On a failed, unparsable or empty-data response the method returns early, leaving
                // the rows, pageIndex and hasMore as they were.
                if (resp == null || !"0".equals(resp.getCode()) || resp.getData() == null) {
                    return;
                }
                if (page == 1) {
                    adapter.updateData(resp.getData());
                } else {
                    adapter.addData(resp.getData());
                }
                pageIndex = page;
                // For example, a page of 30 entries sets hasMore and the next scroll to the end
                // loads page + 1, while 29 entries stop the paging.
                hasMore = resp.getData().size() >= PAGE_SIZE;
            }
        });
    }
}
