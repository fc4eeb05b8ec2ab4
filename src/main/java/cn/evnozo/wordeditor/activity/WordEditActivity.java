/*
 * Rich-text editing screen that loads a document's HTML into an AREditText and writes it back out
 * as a .doc file after each edit. onCreate builds the formatting toolbar and installs a text
 * watcher that calls autoSave. When the launching intent carries a "path" extra, onCreate also
 * reads that file on a worker thread and puts it into the editor with monitoring switched off. The
 * static path field links loading and saving: it holds the opened document, or for a new document
 * the name getFilePath creates on the first save, so later saves rewrite that same file. A scroll
 * arrow beside the toolbar tracks whether the strip is scrolled to its end.
 */
package cn.evnozo.wordeditor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evnozo.wordeditor.BuildConfig;
import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.ad.AdConfig;
import cn.evnozo.wordeditor.auth.LoginUtils;
import cn.evnozo.wordeditor.helpers.DemoImageStrategy;
import cn.evnozo.wordeditor.util.DateUtils;
import cn.evnozo.wordeditor.util.FileUtils;
import cn.evnozo.wordeditor.util.LogUtil;
import cn.evnozo.wordeditor.util.SpUtils;
import cn.evnozo.wordeditor.util.immersive.AndroidBug5497Workaround;
import cn.evnozo.wordeditor.word2html.HtmlFileUtil;
import cn.evnozo.wordeditor.word2html.WordToHtml;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.strategies.ImageStrategy;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentCenter;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentLeft;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentRight;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_At;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_BackgroundColor;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Bold;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_FontColor;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_FontSize;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Hr;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Image;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Italic;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Link;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListBullet;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListNumber;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Quote;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Strikethrough;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Subscript;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Superscript;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Underline;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.TipDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.request.RequestPlatAd;

import java.io.File;

import okhttp3.Call;

import org.wordpress.android.editor.lib.util.FileUtil;

public class WordEditActivity extends BaseActivity {
    private static final String TAG = "WordEditActivity";
    @BindView(R.id.iv_back)
    ImageView iv_back;//返回图标

    @BindView(R.id.tv_activity_word_title)
    TextView tv_activity_word_title;

    @BindView(R.id.richEditText)
    AREditText richEditText;

    @BindView(R.id.btn_right)
    TextView btn_right;

    @BindView(R.id.areToolbar)
    ARE_ToolbarDefault areToolbar;

    /*正在监听*/
    private static boolean MONITORING = true;
    private ImageStrategy imageStrategy = new DemoImageStrategy(this);
    private IARE_Toolbar mToolbar;
    /**
     * Message codes for mHandler: SAVE_DATE shows a wait dialog and SAVE_SUCCESS closes it and
     * shows a short tip.
     */
    private static final int SAVE_DATE = 2001;
    private static final int SAVE_SUCCESS = 2002;
    /**
     * Created on the thread that constructs the activity and uses that thread's looper. tip_theme
     * is set to 1 for the wait dialog and set back to 0 after the success tip, so any dialog shown
     * between the two messages also uses theme 1.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SAVE_DATE:
                    DialogSettings.tip_theme = 1;
                    WaitDialog.show(WordEditActivity.this, "数据保存中...");
                    break;
                case SAVE_SUCCESS:
                    WaitDialog.dismiss();
                    TipDialog.show(WordEditActivity.this, "保存文件成功", 2);
                    DialogSettings.tip_theme = 0;
                    break;
            }
        }
    };

    /**
     * Folder that receives both the intermediate HTML file and every saved .doc; it is read once,
     * when the activity object is constructed.
     */
    private String rootWordPath = FileUtils.getRootPath();
    /**
     * Static, so every instance of this activity shares it, and each onCreate overwrites it from
     * the intent; it stays null for a new document until getFilePath fills it on the first save.
     */
    private static String path;//转换为html的文档路径


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_edit);
        ButterKnife.bind(this);


        this.initToolbar();

        // While MONITORING is true, every text change, including each keystroke, runs a full save.
        // Code that sets the text itself switches MONITORING off around the change so that loading
        // a file does not write it straight back.
        richEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!MONITORING) {
                    return;
                }
                autoSave();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        initRichTextCon();
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));


    }

    /**
     * Whether the toolbar strip is taken to be scrolled to its right end. The scroll listener and
     * the arrow click both set it, and the click reads it to choose which way to scroll.
     */
    private boolean scrollerAtEnd;

    /**
     * Creates one instance of each formatting tool and adds them in the order listed, image first
     * and at last. The editor is then linked to this toolbar and to the image strategy before the
     * arrow is set up.
     */
    private void initToolbar() {

        mToolbar = this.areToolbar;//请注意，类型声明是接口：IARE_Toolbar，而不是实现类，ARE_ToolbarDefault
        ARE_ToolItem_Bold boldItem = new ARE_ToolItem_Bold();
        ARE_ToolItem_Italic italicItem = new ARE_ToolItem_Italic();
        ARE_ToolItem_Underline underlineItem = new ARE_ToolItem_Underline();
        ARE_ToolItem_Strikethrough strikethroughItem = new ARE_ToolItem_Strikethrough();
        ARE_ToolItem_FontSize fontSizeItem = new ARE_ToolItem_FontSize();
        ARE_ToolItem_FontColor fontColorItem = new ARE_ToolItem_FontColor();
        ARE_ToolItem_BackgroundColor bgColorItem = new ARE_ToolItem_BackgroundColor();
        ARE_ToolItem_Quote quoteItem = new ARE_ToolItem_Quote();
        ARE_ToolItem_ListNumber listNumberItem = new ARE_ToolItem_ListNumber();
        ARE_ToolItem_ListBullet listBulletItem = new ARE_ToolItem_ListBullet();
        ARE_ToolItem_Hr hrItem = new ARE_ToolItem_Hr();
        ARE_ToolItem_Link linkItem = new ARE_ToolItem_Link();
        ARE_ToolItem_Subscript subscriptItem = new ARE_ToolItem_Subscript();
        ARE_ToolItem_Superscript superscriptItem = new ARE_ToolItem_Superscript();
        ARE_ToolItem_AlignmentLeft alignLeftItem = new ARE_ToolItem_AlignmentLeft();
        ARE_ToolItem_AlignmentCenter alignCenterItem = new ARE_ToolItem_AlignmentCenter();
        ARE_ToolItem_AlignmentRight alignRightItem = new ARE_ToolItem_AlignmentRight();
        ARE_ToolItem_Image imageItem = new ARE_ToolItem_Image();
        ARE_ToolItem_At atItem = new ARE_ToolItem_At();

        mToolbar.addToolbarItem(imageItem);
        mToolbar.addToolbarItem(fontSizeItem);
        mToolbar.addToolbarItem(fontColorItem);
        mToolbar.addToolbarItem(boldItem);
        mToolbar.addToolbarItem(italicItem);
        mToolbar.addToolbarItem(underlineItem);
        mToolbar.addToolbarItem(alignLeftItem);
        mToolbar.addToolbarItem(alignCenterItem);
        mToolbar.addToolbarItem(alignRightItem);
        mToolbar.addToolbarItem(listNumberItem);
        mToolbar.addToolbarItem(listBulletItem);
        mToolbar.addToolbarItem(strikethroughItem);
        mToolbar.addToolbarItem(bgColorItem);
        mToolbar.addToolbarItem(hrItem);
        mToolbar.addToolbarItem(quoteItem);
        mToolbar.addToolbarItem(linkItem);
        mToolbar.addToolbarItem(subscriptItem);
        mToolbar.addToolbarItem(superscriptItem);
        mToolbar.addToolbarItem(atItem);

        richEditText.setToolbar(mToolbar);
        richEditText.setImageStrategy(this.imageStrategy);

        this.initToolbarArrow();
    }

    private void initToolbarArrow() {
        final ImageView imgArrow = (ImageView) this.findViewById(R.id.arrow);
        if (mToolbar instanceof ARE_ToolbarDefault) {
            ((ARE_ToolbarDefault) mToolbar).getViewTreeObserver()
                    .addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                        @Override
                        public void onScrollChanged() {
                            // The strip has more tools to the right while its visible right edge
                            // (scrollX + width) is left of the content width. Example: scrollX 0,
                            // width 400 and content 1000 give 400 < 1000, so the forward arrow
                            // shows. At scrollX 600, 1000 is not less than 1000, so the back arrow
                            // shows.
                            if (((ARE_ToolbarDefault) mToolbar).getScrollX() +
                                    ((ARE_ToolbarDefault) mToolbar).getWidth() < ((ARE_ToolbarDefault) mToolbar).getChildAt(0).getWidth()) {
                                imgArrow.setImageResource(R.drawable.ic_baseline_arrow_forward);
                                scrollerAtEnd = false;
                            } else {
                                imgArrow.setImageResource(R.drawable.ic_baseline_arrow_back);
                                scrollerAtEnd = true;
                            }
                        }
                    });
        }
        imgArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At the end, the strip scrolls by -Integer.MAX_VALUE, a distance past any content
                // width, so it stops at the start. Otherwise it scrolls by the whole content
                // width, which reaches the right end from any position. In both cases the flag is
                // set at once instead of waiting for the scroll listener.
                if (scrollerAtEnd) {
                    // scroll to start

                    ((ARE_ToolbarDefault) mToolbar).smoothScrollBy(-Integer.MAX_VALUE, 0);
                    scrollerAtEnd = false;
                } else {
                    // scroll to end
                    int childWidth = ((ARE_ToolbarDefault) mToolbar).getChildAt(0).getWidth();

                    ((ARE_ToolbarDefault) mToolbar).smoothScrollBy(childWidth, 0);

                    scrollerAtEnd = true;
                }

            }
        });

    }


    private void initRichTextCon() {
        //获取历史记录对应 path 在设置richedittext的内容：
        path = getIntent().getStringExtra("path");
        // Without a path the layout's title is kept, the editor starts empty, and the first save
        // creates a new file name.
        if (path != null) {
            tv_activity_word_title.setText("编辑Word文档");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String html = HtmlFileUtil.readDocFile(path);
                    if (!TextUtils.isEmpty(html)) {
                        LogUtil.d("word_edit", "html" + html);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Monitoring is paused around fromHtml so the watcher's autoSave
                                // does not run for the loaded text. startMonitor then turns saving
                                // back on for the user's edits. The read happens on a new thread,
                                // and only this UI-thread part touches the editor; an empty or
                                // null result leaves the editor as it is.
                                stopMonitor();
                                richEditText.fromHtml(html);
                                startMonitor();
                            }
                        });
                    }

                }
            }).start();

        }

    }

    /**
     * The save pipeline: editor HTML, then the temporary "picTextDoc" HTML file, then that file
     * read back, then a .doc written under rootWordPath. An exception is logged, and the button
     * text tells that the save failed.
     */
    private void autoSave() {
        // This text stays until the delayed update below replaces it, or until the catch block
        // replaces it on failure.
        btn_right.setText("正在保存中...");
        String content = richEditText.getHtml();
        LogUtil.d("word_edit", "span转html:" + content);
        try {
            //创建图文混排的word
            String file = HtmlFileUtil.writeHtmlFile(rootWordPath, "picTextDoc", content);
            String savedHtml = HtmlFileUtil.readHtmlFile(file);
            LogUtil.d("word_edit", "savedHtml:::" + savedHtml);
            // Example: rootWordPath "/r" with a null path gives "/r/word_" plus the time text plus
            // ".doc" and stores it in path, so the next keystroke's save writes the same file.
            String docPath = getFilePath(rootWordPath, path);
            LogUtil.d("WordEditActivity", "docPath文件路径::::::::::::::" + docPath);
            WordToHtml.getInstance().writeWordDoc(this, docPath, savedHtml);
            // A media-scanner broadcast with the saved file's Uri lets other apps that query media
            // storage see the new or changed document.
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(docPath));
            scanIntent.setData(uri);
            sendBroadcast(scanIntent);
            // The success text is posted 100 ms later on the current thread's looper, so the
            // "saving" text stays visible for at least that long.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    btn_right.setText("自动保存成功");
                }
            }, 100);

        } catch (Exception e) {
            LogUtil.d("word_edit", e);
            btn_right.setText("自动保存失败");
        }
    }

    @OnClick(R.id.iv_back)
    protected void clickBack() {
        supportFinishAfterTransition();
    }

    /**
     * Builds the .doc path inside rootPath. A null path means a new document: the name is "word_"
     * plus DateUtils.getDataTime() plus ".doc", and the static path is set to it, so this branch
     * runs only once per new document. Otherwise the name is what FileUtil.getMainName returns for
     * path, with ".doc" added, so the file is saved into rootPath under that name whatever folder
     * path was in.
     */
    public static String getFilePath(String rootPath, String path) {
        String filePath;
        if (path == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(rootPath);
            sb.append("/");
            sb.append("word_").append(DateUtils.getDataTime());
            sb.append(".doc");
            filePath = sb.toString();
            // 记住新建文档的路径，后续保存写入同一文件
            WordEditActivity.path = filePath;
            return filePath;
        } else {//返回目前有的path路径
            filePath = rootPath + "/" + FileUtil.getMainName(path) + ".doc";
            return filePath;
        }


    }

    /**
     * Results go both to the sharing SDK and to the toolbar, so toolbar tools that start other
     * activities get their results back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        mToolbar.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @Description: 加载屏显广告
     */
    private void loadInScreenAd() {
        if (AdConfig.getInstance().isAdOpen() && LoginUtils.isVipUser()) {
            LogUtil.d(TAG, "不加载广告");
        }
    }

    /**
     * @Description: 平台自己的广告
     */
    private void getPlatformAd() {
        // Asks the platform for an in-screen ad description. sendAdRequest runs only if
        // ResponseBaseUtils reports the response as successful and it parses to a RespPlatAdBean
        // with non-null data. Network errors and exceptions thrown while building the request are
        // logged and otherwise ignored.
        try {
            ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
            reqPlatAdBean.setAdType("inscreen");
            reqPlatAdBean.setAppId("YOUR_APP_ID");
            reqPlatAdBean.setAdsenseCode("YOUR_ADSENSE_CODE");
            // The channel number is the value stored under app_channel_no, or a fixed default when
            // none is stored. The app code sent is the build's version name.
            reqPlatAdBean.setChannelNumber(SpUtils.getInstance().getString("app_channel_no", "huawei"));
            reqPlatAdBean.setAppCode(BuildConfig.VERSION_NAME);

            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    LogUtil.e(TAG, "ERROR:" + e.getMessage());

                }

                @Override
                public void onResponse(String s, int i) {
                    String realResponse = ResponseBaseUtils.getRealResponse(s);
                    LogUtil.d(TAG, "返回" + realResponse);
                    if (ResponseBaseUtils.isSuccess(realResponse)) {
                        Gson gson = new Gson();
                        RespPlatAdBean respPlatAdBean = gson.fromJson(realResponse, RespPlatAdBean.class);
                        if (respPlatAdBean != null && respPlatAdBean.getData() != null) {
                            ReqAdParamBean adParamBean = respPlatAdBean.getData();
                            AdCommonUtils.sendAdRequest(adParamBean, WordEditActivity.this, WordEditActivity.this, null, null, false);
                        }
                    }
                }

            });
        } catch (Exception e) {
            LogUtil.d(TAG,"getPlatformAd"+e.getMessage());
        }
    }

    /**
     * @Description: 开启编辑监听
     */
    public static void startMonitor() {
        // The flag is static, so it is shared by all instances. Pair this call with stopMonitor
        // around any text change made by code that should not trigger a save.
        MONITORING = true;
    }

    /**
     * @Description: 关闭编辑监听
     */
    public static void stopMonitor() {
        MONITORING = false;
    }

}
