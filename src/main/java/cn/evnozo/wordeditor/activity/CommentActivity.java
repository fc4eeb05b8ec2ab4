/*
 * Shows a titled web page whose address comes from the server rather than the caller: the
 * "keyword" extra is sent through ConfigListReq, and the first config entry's value is loaded into
 * the WebView. onCreate builds the views in initView before calling getData, because the response
 * path writes to the title and the WebView. A single PromptDialog is shared: it is shown while the
 * config request runs, and again from each page start until that page finishes.
 */
package cn.evnozo.wordeditor.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.animation.Interpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.http.request.ConfigListReq;
import cn.evnozo.wordeditor.http.response.ConfigListResp;
import cn.evnozo.wordeditor.util.LogUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.umcrash.UMCrash;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.config.Constants;
import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.apache.commons.collections4.CollectionUtils;

public class CommentActivity extends BaseActivity {

    private ImageView iv_back;
    private WebView web_common_view;
    private TextView txt_show_set_back;
    private SmoothRefreshLayout refreshLayout;

    private PromptDialog promptDialog;

    private String title = "";
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        promptDialog = new PromptDialog(this);
        initView();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        refreshLayout = findViewById(R.id.smoothRefreshLayout_one_search);
        refreshLayout.setDisableLoadMore(false);
        // Scale mode, the 550 ms close duration and the spring-back curve below together set how
        // the content returns after being pulled.
        refreshLayout.setMode(Constants.MODE_SCALE);
        refreshLayout.setDurationToClose(550);
        //设置弹回来动画的插值器
        Interpolator interpolator = input -> (float) ((input - 1) * (input - 1)
                * (2.7 * (input - 1) + 1.7) + 1);
        refreshLayout.setSpringBackInterpolator(interpolator);
        txt_show_set_back = findViewById(R.id.txt_show_set_back);
        web_common_view = findViewById(R.id.web_common_view);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(view -> {
            supportFinishAfterTransition();
        });
    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }

    private void getData() {
        promptDialog.showLoading("");
        title = getIntent().getStringExtra("title");
        keyword = getIntent().getStringExtra("keyword");
        // A missing keyword is sent as an empty string instead of null.
        ConfigListReq.getData(keyword != null ? keyword : "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the page stays blank and the header title is never set,
                // because only setData writes it.
                promptDialog.dismiss();
                LogUtil.d("http_tag", "网络错误:" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                String result = ResponseBaseUtils.getRealResponse(response);
                promptDialog.dismiss();
                LogUtil.d("http_tag", "返回:" + result);
                ConfigListResp configListResp = null;
                try {
                    configListResp = new Gson().fromJson(result, ConfigListResp.class);
                } catch (JsonSyntaxException ex) {
                    UMCrash.generateCustomLog("ConfigListResp JsonException", result);
                }
                // Only the first entry is used; an empty list, a null first entry or unparseable
                // JSON loads nothing.
                if (configListResp != null && CollectionUtils.isNotEmpty(configListResp.getData())) {
                    ConfigListResp.DataBean dataBean = configListResp.getData().get(0);
                    if (dataBean != null) {
                        setData(dataBean.getConfigValue());
                    }
                }
            }
        });
    }

    private void setData(String pageUrl) {
        txt_show_set_back.setText(title);
        web_common_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // This fires for every navigation, including links followed inside the view, so
                // the loading dialog reappears for each page.
                promptDialog.showLoading("加载中...");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                promptDialog.dismiss();
            }
        });
        WebSettings browserSettings = web_common_view.getSettings();
        browserSettings.setJavaScriptEnabled(true); // 打开js支持
        browserSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Wide viewport plus overview mode lays the page out at its own width, then zooms out to
        // fit the screen.
        browserSettings.setUseWideViewPort(true);
        browserSettings.setLoadWithOverviewMode(true);
        browserSettings.setSupportZoom(true); // 支持缩放
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        browserSettings.setBuiltInZoomControls(true);
        browserSettings.setDisplayZoomControls(false);

        browserSettings.setAllowFileAccess(true);
        browserSettings.setDomStorageEnabled(true);

        browserSettings.setDatabaseEnabled(true);
        browserSettings.setBlockNetworkLoads(false);

        browserSettings.setJavaScriptEnabled(true);
        // Cached resources are used even when expired; the network is used only when nothing is
        // cached.
        browserSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        browserSettings.setDomStorageEnabled(true);
        //加载网页

        web_common_view.loadUrl(pageUrl);
    }
}
