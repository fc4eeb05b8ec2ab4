/*
 * Edits a Word document as HTML inside a JavaScript-enabled WebView. A note is found by id or by
 * file path, or created from the file's contents when the database has none. Its HTML is pushed
 * into the page. The page reports edits back through the "EQ" bridge, and each change is stored
 * with DaoManager and posted on EventBus. Saving is driven by saveType, which is set just before
 * save(). save() may ask for a title, requests the HTML from the page and then waits. It waits for
 * a NoteSaveEventMsg or for a SAVE_FAIL message posted 12 seconds later. Flags such as isSetHtml
 * and isDocHandle flip only through delayed mHandler messages, so setHTML, setHtmlSuccess and the
 * first inputHtml must happen in that order before saving or page results take effect.
 */
package cn.evnozo.wordeditor.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.filemanager.filesystem.FileUtil;
import cn.evnozo.wordeditor.global.MyApplication;
import cn.evnozo.wordeditor.util.LogUtil;
import cn.evnozo.wordeditor.util.immersive.KeyboardChangeListener;
import cn.evnozo.wordeditor.view.MyTipPopup;
import cn.evnozo.wordeditor.view.MyTipPopup2;
import cn.evnozo.wordeditor.word2html.WordFileUtil;

import com.longtu.base.util.FileUtils;
import com.longtu.base.util.StringUtils;
import com.longtu.base.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.umeng.socialize.UMShareAPI;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.wordpress.android.editor.lib.dao.DaoManager;
import org.wordpress.android.editor.lib.dao.Note;
import org.wordpress.android.editor.lib.event.EventType;
import org.wordpress.android.editor.lib.event.NoteEventMsg;
import org.wordpress.android.editor.lib.event.NoteSaveEventMsg;
import org.wordpress.android.editor.lib.flyn.Eyes;
import org.wordpress.android.editor.lib.utils.HtmlUtils;
import org.wordpress.android.editor.lib.utils.KeyBoardUtils;
import org.wordpress.android.editor.lib.utils.KeyUtils;
import org.wordpress.android.editor.lib.utils.SharedUtils;
import org.wordpress.android.editor.lib.utils.WlUtils;
import org.wordpress.android.editor.utils.GlideEngine;
import org.wordpress.android.editor.utils.TableJSUtils;
import org.wordpress.android.editor.view.HeaderActionBarSaveView;
import org.wordpress.android.editor.web.EditorFooterView;
import org.wordpress.android.editor.web.EditorWebView;
import org.wordpress.android.editor.web.bean.ImgEditBean;
import org.wordpress.android.editor.web.listener.EditCallback;
import org.wordpress.android.editor.web.listener.EditFooterListener;
import org.wordpress.android.editor.web.listener.JsCallbackReceiver;

/**
 * Word编辑页面
 */
public class WordWebEditActivity extends WebBaseActivity implements EditFooterListener, EditCallback,
        KeyboardChangeListener.KeyBoardListener {

    /**
     * Handler message that sets isDocHandle. It is sent 300 ms after the first inputHtml report.
     * Until it arrives, save() does nothing but reset saveType.
     */
    private static final int DOC_HANDLE = 20006;
    private static final int SAVE_DAO_MSG = 20010;
    /**
     * saveType values, kept in the saveType field. CLOSE finishes once the document is saved. SAVE
     * is an explicit save that reports with toasts. HOME is a silent save when the user leaves,
     * with no loading title, no failure toast and no title dialog. SAVE_TYPE_MSG is a handler
     * message that resets saveType to -1, not a saveType value.
     */
    private static final int SAVE_TYPE_CLOSE = 0;
    private static final int SAVE_TYPE_HOME = 2;
    private static final int SAVE_TYPE_MSG = 20005;
    public static final int SAVE_TYPE_SAVE = 1;
    private static final String TAG = "WordWebEditActivity";
    /**
     * Handler message that restores isUpdateDoc to true. inputHtml clears the flag and posts this
     * message 50 ms later.
     */
    private static final int UPDATE_DOC = 3001;
    /**
     * The web editor. Every formatting, insertion and undo callback in this activity delegates to
     * it.
     */
    @BindView(R.id.webEditor)
    EditorWebView webEditor;

    /**
     * Round button that becomes visible once a scroll starts from beyond 1200 px. Tapping it
     * scrolls the editor back to the top.
     */
    @BindView(R.id.civ)
    CircleImageView ivTopOrBotton;

    @BindView(R.id.editorFooter)
    EditorFooterView editorFooter;

    @BindView(R.id.layoutWeb)
    LinearLayout layoutWeb;

    /**
     * Helper field that is briefly shown and focused so the soft keyboard can be opened while the
     * page changes. EDIT_REQUEST_FOCUS hides it again and hands focus back to webEditor.
     */
    @BindView(R.id.etRequ)
    EditText etRequ;

    private InputMethodManager imm;

    private DaoManager daoManager;

    /**
     * Current note. save() reloads it from the database, and setDatas assigns it on background
     * threads before showNote reads it.
     */
    private Note note;

    /**
     * Id of the edited note. It is 0 when the intent carries none, and setDatas treats that as
     * "look up by path instead".
     */
    private long noteId;

    private HeaderActionBarSaveView headerActionBarSaveView;

    private NoteEventMsg noteEventMsg;

    public BasePopupView inputPopupView;

    private static final int EDIT_REQUEST_FOCUS = 2006;
    private static final int SET_HTML_SUCCESS = 2007;

    private int currentLength;

    /**
     * Table picked in the page by the TableJS success callback. The id addresses that table in
     * later JavaScript calls and is cleared after a delete or replace.
     */
    private String currentTable = "";
    private String currentTableId = "";

    /**
     * Image edit menu. onKeyDown closes it first before treating back as close-and-save.
     */
    private BasePopupView editPopupView;

    private KeyboardChangeListener mKeyboardChangeListener;

    /**
     * Threshold in px. When the gap between the root view height and the visible frame bottom is
     * larger than this, the soft keyboard is taken to be open.
     */
    private int usableHeight = 250;
    /**
     * Last gap measured while the keyboard was closed, such as a navigation bar. It is subtracted
     * when the keyboard height is recorded.
     */
    private int bottomHeight = 0;
    /**
     * Gap from the previous layout pass. It tells a keyboard that has just opened apart from one
     * that was already open.
     */
    private int heightDif = 0;

    /**
     * UTF-8 byte size of the last changed HTML. inputHtml compares it with the large-document
     * warning thresholds.
     */
    int endSize = 0;

    /**
     * Last HTML that inputHtml stored. A report with identical text is ignored, so unchanged
     * content is never written twice.
     */
    private String lastContent = "";
    private String currentContent = "";

    private MyTipPopup tipPopup;
    private MyTipPopup2 tipPopup2;

    /**
     * True while a started save waits for its result. The SAVE_FAIL timeout reports failure only
     * while this is still true.
     */
    private boolean isSaveDoc = false;
    /**
     * Images from the picker waiting to be inserted or used as a replacement. It is replaced with
     * an empty list after insertion, so the same images are not inserted again.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private boolean isDocHandle = false;
    private boolean isUpdateDoc = true;
    /**
     * Set once the page holds its initial content. Until then executeHtml ignores results and
     * setNoteUpload keeps retrying.
     */
    private boolean isSetHtml = false;
    /**
     * -1 when no save is running, otherwise one of the SAVE_TYPE_* values. It decides what happens
     * when the HTML or the save result comes back.
     */
    private int saveType = -1;

    /**
     * Main-thread handler. It turns delayed messages into flag changes and timeouts, and onDestroy
     * drops every pending message.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent by handleNoteSave after a successful save. Resetting saveType lets the next
                // save start from the idle state.
                case 10008:
                    // 保存成功后关闭保存提示
                    titleDisMiss();
                    saveType = -1;
                    break;
                // Runs 800 ms after etRequ took focus to raise the keyboard. It moves focus to the
                // web editor and takes the helper field out of the layout.
                case EDIT_REQUEST_FOCUS:
                    webEditor.requestFocus();
                    etRequ.setVisibility(View.GONE);
                    etRequ.setFocusable(false);
                    break;
                case SAVE_TYPE_MSG:
                    saveType = -1;
                    break;
                case DOC_HANDLE:
                    isDocHandle = true;
                    break;
                case UPDATE_DOC:
                    isUpdateDoc = true;
                    break;
                case SET_HTML_SUCCESS:
                    isSetHtml = true;
                    break;
                // Posted 12 seconds after a save starts and removed by handleNoteSave on success,
                // so reaching here means no result came back. Home saves get no toast, and
                // isSaveDoc is cleared in every case.
                case SAVE_FAIL:
                    if (isSaveDoc) {
                        titleDisMiss();
                        if (saveType != SAVE_TYPE_HOME) {
                            ToastUtils.show(WordWebEditActivity.this, "保存失败");
                        }
                        saveType = -1;
                    }
                    isSaveDoc = false;
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void setContentView() {
        // Registers the background callbacks before the layout is set. From Android Q on, they tie
        // the silent save to the activity being stopped.
        initBackgroundCallBack();
        setContentView(R.layout.activity_word_web_edit);
        // Warning popups for large documents. inputHtml reuses them every time a size threshold is
        // crossed.
        tipPopup = new MyTipPopup(this);
        tipPopup2 = new MyTipPopup2(this);

    }

    @Override
    public void initViews() {
        // Binding must come first, because setupWebView and the rest of this method use the
        // injected views.
        ButterKnife.bind(this);
        headerActionBarSaveView = new HeaderActionBarSaveView(this);

        this.setupWebView();

        // Keyboard changes reported here reach the empty onKeyboardChange. The keyboard height is
        // actually tracked by onGlobalLayoutListener.
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    /**
     * JavaScript must be on for the editor page and for the "EQ" and "TableJS" bridges to work.
     * DOM storage, database and file access, a wide viewport with overview mode, zoom controls and
     * text autosizing are also enabled.
     */
    private void setupWebView() {
        webEditor.getSettings().setJavaScriptEnabled(true);
        webEditor.getSettings().setDomStorageEnabled(true);
        webEditor.getSettings().setDatabaseEnabled(true);
        webEditor.getSettings().setLoadWithOverviewMode(true);
        webEditor.getSettings().setAllowFileAccess(true);
        webEditor.getSettings().setUseWideViewPort(true);
        webEditor.getSettings().setLoadWithOverviewMode(true);
        webEditor.getSettings().setBuiltInZoomControls(true);
        webEditor.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webEditor.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
    }

    @Override
    public void initDatas() {
        this.setBar(headerActionBarSaveView);
        headerActionBarSaveView.setTitle("编辑Word文档");
        // noteId defaults to 0 when absent. path and fileName are static, so each launch
        // overwrites them, with null when the extra is missing.
        noteId = getIntent().getLongExtra("noteId", 0);
        path = getIntent().getStringExtra("path");
        fileName = getIntent().getStringExtra("fileName");
        // Paired with the unregister in onDestroy. onMessageEvent receives the save results
        // through this registration.
        EventBus.getDefault().register(this);
        Eyes.setStatusBarColor(this , ContextCompat.getColor(this , R.color.blue));

        // Creates the folders that the picture selector uses for compressed images and camera
        // shots.
        FileUtils.makeDirs(editorFilePath);
        FileUtils.makeDirs(cameraFilePath);

        daoManager = DaoManager.getInstance(this);
    }

    @Override
    public void setDatas() {
        // Three cases. With an id, the note is loaded in the background. With a path, the existing
        // note is reused or a new one is created from the file. With neither, showNote runs with
        // note left null.
        Log.d(TAG, "note getHtml setDatas");

        // When a noteId is passed in, the note is loaded on a background thread and shown once it
        // is loaded.
        if (noteId > 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The DAO lookup runs off the UI thread. showNote is posted back because it
                    // touches views.
                    note = daoManager.findNote(noteId);
                    runOnUiThread(WordWebEditActivity.this::showNote);
                }
            }).start();
            return;
        } else if (path != null) {
            // This lookup runs on the UI thread. Only the history record is written in the
            // background, and nothing waits for it before showNote at the end.
            note = daoManager.findNoteByFilePath(path);
            if (note != null) {
                noteId = note.getId();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        daoManager.saveHistoryNote(note.getId(), note.getSyncId());
                    }
                }).start();
            } else {

                // 数据库中没有记录时新建文档，并读取文件内容
                final String title = FileUtils.getFileNameWithoutExtension(path);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // A new note is created off the UI thread. The file is then read on the UI
                        // thread, its HTML stored with the note and shown.
                        note = daoManager.createNote(title, 1L);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // If createNote returned null, showNote is still called, so the
                                // editor receives its ready flag even without a note.
                                if (note != null) {
                                    noteId = note.getId();
                                    note.setHtml(WordFileUtil.readFile(WordWebEditActivity.this, path));
                                    // Stores the HTML read from the file under the note's contents
                                    // id, so later lookups by path find content.
                                    daoManager.setNoteContents(note, note.getContentsId(), note.getUpdateTime());
                                }
                                showNote();
                            }
                        });
                    }
                }).start();
                return;
            }
        }
        // Reached when a note was found by path, or when no id and no path were given and note is
        // still null.
        showNote();
    }

    /**
     * Non-empty HTML is loaded through setHTML, and isSetHtml then waits for the page's
     * setHtmlSuccess. For an empty note or no note, isSetHtml is set directly after 100 ms.
     */
    private void showNote() {
        if (note != null) {
            Log.d(TAG, "note getHtml setDatas  " + note.getHtml());
        }
        if (note != null) {
            if (!StringUtils.isEmpty(note.getHtml())) {
                String html = note.getHtml();

                Log.d(TAG, "html=========: " + note.getHtml());
                LogUtil.d("word_edit", "html=" + html);
                setHTML(note.getHtml());

            } else {
                mHandler.sendEmptyMessageDelayed(SET_HTML_SUCCESS, 100);
            }

            // With a note, the helper field is disabled. If the footer exists, its menu is sized
            // to the stored keyboard height and the method returns before the focus steps below.
            etRequ.setVisibility(View.GONE);
            etRequ.setEnabled(false);

            if (editorFooter != null) {
                editorFooter.setMenuHeight(SharedUtils.getSoftHeight(this));
                return;
            }

        } else {
            mHandler.sendEmptyMessageDelayed(SET_HTML_SUCCESS, 100);
        }

        // Reached only with no note or no footer. etRequ takes focus first, and 800 ms later
        // EDIT_REQUEST_FOCUS moves focus to the web editor.
        etRequ.requestFocus();
        mHandler.sendEmptyMessageDelayed(EDIT_REQUEST_FOCUS, 800);
    }

    /**
     * Bridge object exposed to page scripts. It forwards the page's calls to this activity's
     * EditCallback methods. It is removed in onPause and added again in onResume.
     */
    private JsCallbackReceiver jsCallbackReceiver = new JsCallbackReceiver();

    @Override
    public void setListener() {

        jsCallbackReceiver.setEditCallback(this);
        // Page scripts reach the receiver under the global name "EQ". The same name is used when
        // it is removed and re-added on pause and resume.
        webEditor.addJavascriptInterface(jsCallbackReceiver, "EQ");
        editorFooter.setFooterListener(this);

        // Watches layout passes to detect the soft keyboard and record its height. See
        // onGlobalLayoutListener.
        layoutWeb.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);

        // Both header buttons go through save(). Only saveType differs, and it decides whether the
        // activity finishes afterwards.
        headerActionBarSaveView.setBarListener(new HeaderActionBarSaveView.HeaderActionBarSaveCallback() {
            @Override
            public void onSave() {
                saveType = SAVE_TYPE_SAVE;
                save();
            }

            @Override
            public void onClose() {
                saveType = SAVE_TYPE_CLOSE;
                save();
            }
        });

        // Table bridge. success receives a tapped table's HTML and id and opens the table menu.
        // html replaces the whole document. error clears the selection so later actions do not
        // target a stale table.
        TableJSUtils tableJSUtils = new TableJSUtils(this, new TableJSUtils.TableListener() {
            @Override
            public void success(String html, String tableId) {
                LogUtil.d(TAG, "html = " + html);
                LogUtil.d(TAG, "tableId = " + tableId);
                try {
                    currentTable = html;
                    currentTableId = tableId;
                    initTableEdit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void html(String html) {
                webEditor.setHTML(html);
            }

            @Override
            public void error(String html, String tableId) {
                currentTable = "";
                currentTableId = "";
            }
        });
        webEditor.addJavascriptInterface(tableJSUtils, "TableJS");

        if (webEditor.isHardwareAccelerated()) {
            webEditor.getSettings().setJavaScriptEnabled(true);
        }
        webEditor.getSettings().setLoadsImagesAutomatically(true);
        if (!webEditor.getSettings().getLoadsImagesAutomatically()) {
            webEditor.getSettings().setLoadsImagesAutomatically(true);
        }

        // Only a previous position above 1200 px shows the button. No code in this activity hides
        // it again.
        webEditor.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (oldScrollY > 1200) {
                    ivTopOrBotton.setVisibility(View.VISIBLE);
                }
            }
        });

        ivTopOrBotton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webEditor.scrollTo(0, 0);
            }
        });
    }

    /**
     * "编辑表格" (edit) opens the table editor with request code 189 and currentType "1", which
     * onActivityResult treats as replacing the table with currentTableId. "删除表格" (delete) removes
     * the table in the page by its id and clears the id.
     */
    public void initTableEdit() {
        new XPopup.Builder(this).autoDismiss(true).asBottomList("表格",
                        new String[]{"编辑表格", "删除表格"},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                if (position == 0) {
                                    // 编辑表格
                                    Intent intent = new Intent(WordWebEditActivity.this, EditTableViewActivity.class);
                                    intent.putExtra("currentTable", currentTable);
                                    intent.putExtra("currentType", "1");
                                    startActivityForResult(intent, 189);
                                } else if (position == 1) {
                                    //删除表格
                                    if (!TextUtils.isEmpty(currentTableId)) {
                                        webEditor.loadUrl("javascript:deleteTable('" + currentTableId + "')");
                                        webEditor.insertHTML("");
                                        currentTableId = "";
                                    }
                                }
                            }
                        })
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button behaves like the header's close button: save first, then finish
        // once saving allows.
        if (id == android.R.id.home) {
            saveType = SAVE_TYPE_CLOSE;
            save();
        }
        return true;
    }

    /**
     * The note is reloaded so its title status and title are current. Nothing happens until the
     * page has reported content (isDocHandle). With title status 1 and no docx at the title's
     * path, an export starts: the loading title is shown except for home saves, the HTML is
     * requested, and the 12-second failure timer starts. Example: back pressed, status 1, no file
     * gives saveType 0, then "保存中..." (saving) and getHtml(0, SAVE_HTML).
     */
    private void save() {
        note = daoManager.findNote(noteId);
        if (note != null) {
            Log.d(TAG, " note getHtml " + note.getHtml());
        }

        if (note != null && isDocHandle) {
            if (note.getTitleStatus() == 1) {
                if (!FileUtils.isFileExist(WlUtils.getDocxPath(note.getTitle()))) {
                    isSaveDoc = true;
                    if (saveType != SAVE_TYPE_HOME) showTitleLoading("保存中...");

                    getHtml(saveType, JsCallbackReceiver.SAVE_HTML);
                    mHandler.sendEmptyMessageDelayed(SAVE_FAIL, 12000);
                } else {
                    // The docx already exists. Close finishes at once, an explicit save only
                    // toasts "已保存" (saved), and a home save just resets saveType.
                    if (saveType == SAVE_TYPE_CLOSE) {
                        finish();
                    } else if (saveType == SAVE_TYPE_SAVE) {
                        Toast.makeText(this, "已保存", Toast.LENGTH_SHORT).show();
                    } else {
                        mHandler.sendEmptyMessage(SAVE_TYPE_MSG);
                    }
                }
            } else {
                // Title status is not 1, so the name is asked for first. Home saves skip the
                // dialog, because the user is leaving the screen.
                if (saveType != SAVE_TYPE_HOME) {
                    addEditDialog(note.getTitle());
                } else {
                    mHandler.sendEmptyMessage(SAVE_TYPE_MSG);
                }
            }
        } else {
            mHandler.sendEmptyMessage(SAVE_TYPE_MSG);
        }
    }

    /**
     * autoDismiss is false, so the dialog stays open when validation fails. Confirm rejects an
     * empty name, an invalid filename, and a title held by a different note; the same note keeping
     * its title is allowed. It then stores the title and runs save() again, which reloads the
     * note. The cancel button reads "放弃" (discard) for close and "取消" (cancel) otherwise.
     */
    public void addEditDialog(String title) {
        inputPopupView = new XPopup.Builder(this)
                .hasStatusBarShadow(false) // 是否显示状态栏的阴影,默认是true，显示
                .dismissOnBackPressed(false) //按返回键是否关闭弹窗，默认为true
                .autoDismiss(false)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，对性能有优化
                .autoOpenSoftInput(true)
                .asInputConfirm("文档名称", null, title, "文档名称", new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(final String text) {
                        if (StringUtils.isEmpty(text)) {
                            ToastUtils.show(WordWebEditActivity.this, "请输入文档名称");
                            return;
                        }
                        if (!FileUtil.isValidFilename(text)) {
                            ToastUtils.show(WordWebEditActivity.this, "文档" + getString(R.string.invalid_name));
                            return;
                        }
                        Note tempNote = daoManager.findNoteByTitle(text);
                        if (tempNote != null && tempNote.getId() != noteId) {
                            ToastUtils.show(WordWebEditActivity.this, "文档名称已存在");
                            return;
                        }

                        if (inputPopupView != null) inputPopupView.dismiss();
                        daoManager.saveDocTitle(noteId, text, true);
                        save();
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        // Cancel only acts on close. A document not opened from a file path is
                        // discarded through giveUp, while an opened file simply finishes.
                        if (saveType == SAVE_TYPE_CLOSE) {
                            if (path == null) {
                                giveUp();
                            } else {
                                finish();
                            }
                        }
                    }
                }, 0).setConfirmText("保存").setCancelText(saveType == SAVE_TYPE_CLOSE ? "放弃" : "取消").show();
    }

    /**
     * Resets saveType and broadcasts a GIVEUP event with the note id so other subscribers can drop
     * the note, then closes the screen.
     */
    public void giveUp() {
        mHandler.sendEmptyMessage(SAVE_TYPE_MSG);
        noteEventMsg = new NoteEventMsg();
        noteEventMsg.setType(EventType.GIVEUP);
        noteEventMsg.setNoteId(noteId);
        EventBus.getDefault().post(noteEventMsg);
        finish();
    }

    /**
     * Resets the footer and returns the editor to weight-based sizing, with height 0 and weight 1
     * so it fills the remaining space. The "EQ" bridge is detached so page callbacks do not reach
     * a paused activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        editorFooter.initSet();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webEditor.getLayoutParams();
        layoutParams.weight = 1.0f;
        layoutParams.height = 0;
        webEditor.removeJavascriptInterface("EQ");
        LogUtil.d("WordWebEditActivity", "call back onPause");
    }

    /**
     * Reattaches the bridge that onPause removed, and restores the status bar color.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Eyes.setStatusBarColor(this , ContextCompat.getColor(this , R.color.blue));
        webEditor.addJavascriptInterface(jsCallbackReceiver, "EQ");
        LogUtil.d("word_edit", "call back onResume");
    }

    @Override
    protected void onDestroy() {
        // Removing every handler message stops pending timeouts, focus moves and retries after
        // destruction.
        super.onDestroy();
        saveType = -1;
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        LogUtil.d("WordWebEditActivity", "onDestroy");
    }

    /**
     * Leaving with Home triggers a silent save. SAVE_TYPE_HOME suppresses the loading title, the
     * failure toast and the title dialog.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        saveType = SAVE_TYPE_HOME;
        save();
        LogUtil.d("WordWebEditActivity", "onUserLeaveHint");
    }

    /**
     * Activity.registerActivityLifecycleCallbacks exists only from Android Q, hence the version
     * check. A stopped activity then runs the same silent home save as onUserLeaveHint.
     */
    private void initBackgroundCallBack() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    onUserLeaveHint();
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        }
    }

    /**
     * Only the first back event counts; repeats from holding the key are ignored. An open image
     * menu is closed first. Otherwise the key is consumed and close-and-save runs, so finishing
     * depends on the save path.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (editPopupView != null && editPopupView.isShow()) {
                editPopupView.dismiss();
                return true;
            }
            saveType = SAVE_TYPE_CLOSE;
            save();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // The table editor answers with result code 2. Its currentType echoes the value sent: "1"
        // replaces the tapped table and "0" inserts a new one.
        if (requestCode == 189) {
            if (resultCode == 2 && data != null) {
                String resultHtml = data.getStringExtra("resultHtml");
                String currentType = data.getStringExtra("currentType");
                LogUtil.d(TAG, " resultHtml " + resultHtml);
                LogUtil.d(TAG, " currentType " + currentType);
                if ("1".equals(currentType)) {
                    if (!TextUtils.isEmpty(currentTableId)) {
                        // The returned table HTML is escaped for the single-quoted JavaScript string.
                        webEditor.loadUrl("javascript:setHtmlContent('" + currentTableId + "','" + HtmlUtils.changeHtml(resultHtml) + "')");
                        webEditor.insertHTML("");
                        currentTableId = "";
                    }
                } else if ("0".equals(currentType)) {
                    // The helper field takes focus and the keyboard is opened around the
                    // insertion. After 800 ms EDIT_REQUEST_FOCUS gives focus back to the web
                    // editor.
                    etRequ.setVisibility(View.VISIBLE);
                    etRequ.setFocusable(true);
                    etRequ.requestFocus();

                    KeyBoardUtils.openKeybord(etRequ, this);
                    webEditor.insertTable(resultHtml);
                    KeyBoardUtils.openKeybord(etRequ, this);
                    mHandler.sendEmptyMessageDelayed(EDIT_REQUEST_FOCUS, 800);
                }
            }
        } else if (requestCode == 910) {
            // 替换图片在选图回调中处理
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            // Only the camera result (909) is read from the intent. Gallery picks (188) already
            // filled selectList in the forResult callback; it is emptied once inserted.
            if (requestCode == PictureConfig.REQUEST_CAMERA) {
                selectList = PictureSelector.obtainMultipleResult(data);
                LogUtil.d("word_edit", "拍照");
            }
            // Images are inserted the same way as tables: the keyboard is raised through the
            // helper field, and focus returns to the editor 800 ms later.
            etRequ.setVisibility(View.VISIBLE);
            etRequ.setFocusable(true);
            etRequ.requestFocus();
            KeyBoardUtils.openKeybord(etRequ, this);
            // 解析插入图片
            addPicture();
            selectList = new ArrayList<>();
            KeyBoardUtils.openKeybord(etRequ, this);
            mHandler.sendEmptyMessageDelayed(EDIT_REQUEST_FOCUS, 800);
            // The editor scrolls to its bottom 200 ms later. The null check covers the view being
            // cleared by then.
            webEditor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (webEditor != null) {
                        webEditor.scrollToBottom();
                    }

                }
            }, 200);
        }
        LogUtil.d("word_edit", "call back onActivityResult");
    }

    /**
     * Only the first selected image is used, because the loop always breaks after one item. The
     * path is chosen in order: the compressed file, then the Android Q copy on Q or later,
     * otherwise the original path. The element id is kept and a fresh key names the new image.
     */
    private void replacePicture(String id) {
        String key = KeyUtils.getKey();
        if (selectList != null && selectList.size() > 0) {
            for (LocalMedia media : selectList) {
                String path = media.getCompressPath();
                if (StringUtils.isEmpty(path)) {
                    if (SdkVersionUtils.checkedAndroid_Q()) {
                        if (!StringUtils.isEmpty(media.getAndroidQToPath())) {
                            path = media.getAndroidQToPath();
                        }
                    } else {
                        if (!StringUtils.isEmpty(media.getPath())) {
                            path = media.getPath();
                        }
                    }
                }

                if (!StringUtils.isEmpty(path)) {
                    setImage(path, id, key);
                    executeDelImg(id);
                }
                break;
            }
        }
    }

    /**
     * Each image gets its own new key as element id and is inserted with width 0. Items with no
     * usable path are skipped. Example: two picks where only the second was compressed on Android
     * Q give the first its Q copy path and the second its compressed path.
     */
    private void addPicture() {
        if (selectList != null && selectList.size() > 0) {
            for (LocalMedia media : selectList) {
                String key = KeyUtils.getKey();
                String path = media.getCompressPath();
                if (StringUtils.isEmpty(path)) {
                    if (SdkVersionUtils.checkedAndroid_Q()) {
                        if (!StringUtils.isEmpty(media.getAndroidQToPath())) {
                            path = media.getAndroidQToPath();
                        }
                    } else {
                        if (!StringUtils.isEmpty(media.getPath())) {
                            path = media.getPath();
                        }
                    }
                }

                if (!StringUtils.isEmpty(path)) {
                    insertImage(path, key, 0);
                }
            }
        }
    }

    /**
     * Reads the whole stream as UTF-8 in 1024-char chunks. A null stream gives "", and an
     * IOException returns whatever text was read before it.
     */
    private String streamToString(InputStream inputStream) {
        if (inputStream == null) {
            return "";
        }
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return writer.toString();
    }

    /**
     * Called after a new keyboard height has been stored. The footer is reset and sized to it, and
     * 600 ms later the editor returns to weight sizing.
     */
    private void setSoftHeight() {
        editorFooter.initSet();
        editorFooter.setMenuHeight(SharedUtils.getSoftHeight(this));
        unLockHeight();
    }

    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // The difference is the root height minus the visible frame bottom. Example:
                    // root 2340 and visible bottom 1500 give 840, which is above 250, so the
                    // keyboard counts as open. If the previous pass measured 120 (kept in
                    // bottomHeight), 840 - 120 = 720 is stored as the keyboard height.
                    int usableHeightNow = this.computeUsableHeight();
                    int heightDifference = layoutWeb.getRootView().getHeight() - usableHeightNow;
                    if (heightDifference > usableHeight) {
                        // Runs on every pass while the keyboard is open, even when the height was
                        // already recorded.
                        removeEdit();
                        if (heightDif > usableHeight) {
                            // 键盘已弹出，无需重复记录高度
                            return;
                        }
                        SharedUtils.setSoftHeight(WordWebEditActivity.this, heightDifference - bottomHeight);
                        setSoftHeight();
                    } else {
                        bottomHeight = heightDifference;
                    }
                    heightDif = heightDifference;
                }

                private int computeUsableHeight() {
                    Rect r = new Rect();
                    layoutWeb.getWindowVisibleDisplayFrame(r);
                    return r.bottom;
                }
            };

    /**
     * Restores weight-based sizing 600 ms later, so the editor grows back once the keyboard
     * animation has had time to finish.
     */
    public void unLockHeight() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webEditor.getLayoutParams();
                layoutParams.height = 0;
                layoutParams.weight = 1.0f;
            }
        }, 600);
    }

    /**
     * Fixes the editor to a pixel height with weight 0, so it does not jump when the keyboard
     * hides. With the keyboard closed, it shrinks by the stored keyboard height, but only if the
     * result is still above screen height minus twice the keyboard height. Example: screen 2340,
     * keyboard 700, editor 1800 gives 1100, which is above 940, so 1100 is kept. An editor of 1500
     * gives 800, which is not above 940, so 1500 is kept.
     */
    public void lockHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webEditor.getLayoutParams();
        if (heightDif < usableHeight) {
            int height = webEditor.getHeight() - SharedUtils.getSoftHeight(this);
            if (MyApplication.height - (SharedUtils.getSoftHeight(this) * 2) < height) {
                layoutParams.height = height;
            } else {
                layoutParams.height = webEditor.getHeight();
            }
        } else {
            layoutParams.height = webEditor.getHeight();
        }
        layoutParams.weight = 0;
    }

    /**
     * The status is applied through runOnUiThread because the footer is a view. Empty strings are
     * ignored.
     */
    @Override
    public void executeCallback(String status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!StringUtils.isEmpty(status)) {
                    if (editorFooter != null) {
                        editorFooter.setEditStatus(status);
                    }
                }
            }
        });
    }

    @Override
    public void executeUploadImg(String json) {
    }

    @Override
    public void executeDelImg(String json) {
    }

    /**
     * The menu has a single item, so any selection opens the gallery. It uses request 910 and
     * selection mode 1, without camera, and carries the image's id so the picker callback can
     * replace that image.
     */
    @Override
    public void executeEditImg(ImgEditBean imgEditBean) {
        XPopup.Builder builder = new XPopup.Builder(this);
        editPopupView = builder.asCenterList("编辑图片", new String[]{"替换图片"},
                new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        selectPhoto(910, 1, imgEditBean.getId(), false);
                    }
                }).show();
    }

    /**
     * Static, so the values outlive this instance and are shared by every instance of this
     * activity. initDatas rewrites them on each launch.
     */
    private static String path;
    private static String fileName;

    /**
     * Results are ignored until the page holds its initial content. A non-empty HTML is broadcast
     * as an UPDATE event carrying the current saveType, from a background thread. For close, the
     * activity finishes at once without waiting for the event to be handled.
     */
    @Override
    public void executeHtml(final String html) {
        if (!isSetHtml) {
            return;
        }
        if (!StringUtils.isEmpty(html)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    noteEventMsg = new NoteEventMsg();
                    noteEventMsg.setType(EventType.UPDATE);
                    noteEventMsg.setNoteId(noteId);
                    noteEventMsg.setHtml(html);
                    noteEventMsg.setSaveType(saveType);
                    EventBus.getDefault().post(noteEventMsg);
                }
            }).start();
        }

        if (saveType == SAVE_TYPE_CLOSE) {
            finish();
        }
    }

    @Override
    public void inputHtml(String html) {
        // The timestamp is only used in the log lines. The first report of any kind schedules
        // isDocHandle after 300 ms, even if the HTML is empty.
        this.currentContent = html;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

        Date date = new Date();
        String time = formatter.format(date);

        Log.d(TAG, "note getHtml   inputHtml a-" + time + " " + html + "---end");
        if (!isDocHandle) {
            mHandler.sendEmptyMessageDelayed(DOC_HANDLE, 300);
        }

        if (StringUtils.isEmpty(html)) {
            return;
        }

        if (com.blankj.utilcode.util.StringUtils.equals(lastContent, html)) {
            return;
        }

        // From here on, the HTML is a real change. It is written to the database only once a note
        // is loaded, but it is always broadcast.
        lastContent = html;

        Log.d(TAG, "note getHtml   inputHtml b-" + time + " " + html + "---end");
        isUpdateDoc = false;

        noteEventMsg = new NoteEventMsg();
        noteEventMsg.setType(EventType.UPDATE);
        noteEventMsg.setNoteId(noteId);
        noteEventMsg.setHtml(html);
        if (note != null) {
            daoManager.updateNote(noteEventMsg);
        }

        EventBus.getDefault().post(noteEventMsg);

        try {
            endSize = html.getBytes(StandardCharsets.UTF_8).length;
            Log.d(TAG, "endSize==============: " + endSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Thresholds in bytes: 2.5 MiB is 2,621,440, 3 MiB is 3,145,728 and 3.2 MiB is about
        // 3,355,443. Example: 2,700,000 bytes shows the first warning. Sizes between 3 and 3.2 MiB
        // show neither warning.
        if (endSize >= 2.5 * 1024 * 1024 && endSize <= 3 * 1024 * 1024) {

            if (!isKnow) {
                // The popup is shown again on every change until the user acknowledges it. The
                // listener is attached after show and marks the warning as known.
                new XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(tipPopup).show();
                tipPopup.setDissAndExit(new MyTipPopup.OnAgreeListen() {
                    @Override
                    public void dismissAndToMain() {
                        tipPopup.dismiss();
                        isKnow = true;
                    }
                });
            }
        } else if (endSize > 3.2 * 1024 * 1024) {
            if (!isKnow2) {
                new XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(tipPopup2).show();
                tipPopup2.setDissAndExit(new MyTipPopup2.OnAgreeListen() {
                    @Override
                    public void dismissAndToMain() {
                        tipPopup2.dismiss();
                        isKnow2 = true;
                    }
                });
            }
        }

        // isUpdateDoc was cleared above for this change and comes back 50 ms later.
        mHandler.sendEmptyMessageDelayed(UPDATE_DOC, 50);
    }

    /**
     * Set when the user acknowledges a size warning. After that the warning is not shown again for
     * this activity instance.
     */
    private boolean isKnow = false;
    private boolean isKnow2 = false;

    /**
     * Example: "ab中" gives 1 + 1 + 2 = 4. Each UTF-16 surrogate half also falls inside the range,
     * so a character outside the BMP counts 4. A null value throws.
     */
    public int length(String value) {
        int valueLength = 0;
        String chinese = "[\u0391-\uFFE5]";
        /* 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1 */
        for (int i = 0; i < value.length(); i++) {
            /* 获取一个字符 */

            String temp = value.substring(i, i + 1);
            /* 判断是否为中文字符 */
            if (temp.matches(chinese)) {
                /* 中文字符长度为2 */
                valueLength += 2;
            } else {
                /* 其他字符长度为1 */
                valueLength += 1;
            }
        }
        return valueLength;
    }

    /**
     * The page confirms that its content was set. isSetHtml flips 300 ms later, and from then on
     * executeHtml and setNoteUpload proceed.
     */
    @Override
    public void setHtmlSuccess(String html) {
        mHandler.sendEmptyMessageDelayed(SET_HTML_SUCCESS, 300);
    }

    @Override
    public void insertHTML(String html) {
        webEditor.insertHTML(html);
    }

    @Override
    public void insertImage(String url, String id, int width) {
        webEditor.insertImage(url, id, id, width);
    }

    @Override
    public void insertText(String id, int length) {
        webEditor.insertText(id, length);
    }

    @Override
    public void removeEdit() {
        webEditor.removeEdit();
    }

    @Override
    public void setImage(String url, String id, String name) {
        webEditor.setImage(url, id, name);
    }

    @Override
    public void setHTML(final String html) {
        // Posted to the UI thread because WebView methods must run there, and this callback can be
        // reached from the bridge.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webEditor.setHTML(html);
            }
        });
    }

    @Override
    public void removeProgress() {
        webEditor.removeProgress();
    }

    @Override
    public void setUploadProgress(String id, double scaleNum, String url) {
        // The fraction becomes a percentage, so 0.42 is passed as 42.0.
        webEditor.setUploadProgress(id, 100 * scaleNum, url);
    }

    @Override
    public void setUploadFail(String id) {
        webEditor.setUploadFail(id);
    }

    @Override
    public void setNoteUpload(final String html) {
        // Retries every 150 ms, with no limit, until the page holds its initial content.
        // onDestroy's removal of handler messages ends the polling.
        if (isSetHtml) {
            webEditor.setNoteUpload(html);
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setNoteUpload(html);
                }
            }, 150);
        }
    }

    @Override
    public void undo() {
        webEditor.undo();
    }

    @Override
    public void redo() {
        webEditor.redo();
    }

    @Override
    public void setKeyBoard(int status) {
        // Status 1 locks the editor height before hiding the input, so the layout does not jump.
        // Any other value toggles the input and unlocks the height 600 ms later.
        if (status == 1) {
            lockHeight();
            hideInput();
        } else {
            toggleInput();
            unLockHeight();
        }
    }

    @Override
    public void getHtml(int type, String eventType) {
        // The type is stored before the page is asked, so whichever callback handles the returned
        // HTML sees the right saveType.
        this.saveType = type;
        webEditor.getHtml(eventType);
    }

    /**
     * Folders under the app path. The picture selector writes compressed images and camera shots
     * there, and initDatas creates them.
     */
    private static String editorFilePath = MyApplication.APP_PATH + "/editor/";
    private static String cameraFilePath = MyApplication.APP_PATH + "/camera/";

    /**
     * The selection count is capped at 5, and maxSelect sets the selection mode. Photos are
     * compressed at quality 70 into editorFilePath.
     */
    @Override
    public void selectPhoto(final int requestCode, int maxSelect, final String id, boolean isCameral) {
        //多选图片,
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(5)
                .isUseCustomCamera(false)
                .minSelectNum(1)
                .imageSpanCount(3)
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .selectionMode(maxSelect)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isEnablePreviewAudio(true)
                .isCamera(isCameral)
                .isEnableCrop(false)
                .isZoomAnim(true)
                .setOutputCameraPath(cameraFilePath)
                .compressSavePath(editorFilePath)
                .isCompress(true)
                .compressQuality(70)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .cropImageWideHigh(200, 200)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .isOpenClickSound(false) //点击声音
                .cutOutQuality(60)
                .minimumCompressSize(60) // 小于60kb的图片不压缩
                .forResult(requestCode, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // 结果回调
                        LogUtil.d("word_edit", "call back selectPhoto");
                        // A replacement (910) is applied right here. A gallery pick only stores
                        // the list, and the images are inserted later in onActivityResult.
                        if (requestCode == 910) {
                            selectList = result;
                            // 替换图片
                            replacePicture(id);
                        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                            // 解析插入图片
                            selectList = result;
                        }

                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
    }

    /**
     * Opens the camera directly with no callback. onActivityResult reads the shot from the result
     * intent and inserts it.
     */
    @Override
    public void onCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .isUseCustomCamera(false)
                .minSelectNum(1)
                .imageSpanCount(3)
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .selectionMode(1)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isEnablePreviewAudio(true)
                .isCamera(true)
                .isEnableCrop(false)
                .isZoomAnim(true)
                .setOutputCameraPath(cameraFilePath)
                .compressSavePath(editorFilePath)
                .isCompress(true)
                .compressQuality(70)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .cropImageWideHigh(200, 200)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .isOpenClickSound(false) //点击声音
                .cutOutQuality(60)
                .minimumCompressSize(60) // 小于60kb的图片不压缩
                .forResult(PictureConfig.REQUEST_CAMERA);
    }

    @Override
    public void onTable() {
        // Sends the table editor a blank table of 4 rows by 3 columns (widths 33%, 33% and 34%)
        // with currentType "0". onActivityResult treats that type as inserting a new table.
        Intent intent = new Intent(this, EditTableViewActivity.class);
        intent.putExtra("currentTable",
                "<table onclick=\"getTableInfo(this)\" class=\"table\" ><tbody><tr " +
                        "class=\"table_row_body\"><td class=\"table_cell_body\" style=\"width:33%\"></td><td " +
                        "class=\"table_cell_body\" style=\"width:33%\"></td><td class=\"table_cell_body\" " +
                        "style=\"width:34%\"></td></tr><tr class=\"table_row_body\"><td class=\"table_cell_body\" " +
                        "style=\"width:33%\"></td><td class=\"table_cell_body\" style=\"width:33%\"></td><td " +
                        "class=\"table_cell_body\" style=\"width:34%\"></td></tr><tr class=\"table_row_body\"><td " +
                        "class=\"table_cell_body\" style=\"width:33%\"></td><td class=\"table_cell_body\" " +
                        "style=\"width:33%\"></td><td class=\"table_cell_body\" style=\"width:34%\"></td></tr><tr " +
                        "class=\"table_row_body\"><td class=\"table_cell_body\" style=\"width:33%\"></td><td " +
                        "class=\"table_cell_body\" style=\"width:33%\"></td><td class=\"table_cell_body\" " +
                        "style=\"width:34%\"></td></tr></tbody></table>");
        intent.putExtra("currentType", "0");
        startActivityForResult(intent, 189);
    }

    @Override
    public void onDraw() {
    }

    @Override
    public void onScan() {
    }

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
    }

    /**
     * This and the following formatting commands pass straight through to the web editor.
     */
    @Override
    public void setBold() {
        webEditor.setBold();
    }

    @Override
    public void setItalic() {
        webEditor.setItalic();
    }

    @Override
    public void setUnderline() {
        webEditor.setUnderline();
    }

    @Override
    public void setStrikeThrough() {
        webEditor.setStrikeThrough();
    }

    @Override
    public void setFontSize(int index) {
        webEditor.setFontSize(index);
    }

    @Override
    public void setBackgroundColor() {
        webEditor.setBackgroundColor();
    }

    @Override
    public void setTextColor(String color) {
        webEditor.setTextColor(color);
    }

    @Override
    public void setJustifyLeft() {
        webEditor.setJustifyLeft();
    }

    @Override
    public void setJustifyCenter() {
        webEditor.setJustifyCenter();
    }

    @Override
    public void setJustifyRight() {
        webEditor.setJustifyRight();
    }

    @Override
    public void setOrderedList() {
        webEditor.setOrderedList();
    }

    @Override
    public void setUnorderedList() {
        webEditor.setUnorderedList();
    }

    @Override
    public void setIndent() {
        webEditor.setIndent();
    }

    @Override
    public void setOutdent() {
        webEditor.setOutdent();
    }

    @Override
    public void setTodo() {
        webEditor.setTodo();
    }

    @Override
    public void onClick(View v) {
    }

    // Event
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        // Every object posted on EventBus arrives here on the main thread, and only save results
        // are acted on.
        if (event instanceof NoteSaveEventMsg) {
            NoteSaveEventMsg noteSaveEventMsg = (NoteSaveEventMsg) event;
            handleNoteSave(noteSaveEventMsg);
        }
    }

    /**
     * Timeout message id. save() posts it 12 seconds ahead and a successful save removes it.
     */
    private static final int SAVE_FAIL = 20007;

    /**
     * On SAVE, the timeout is cancelled and message 10008 dismisses the loading title and resets
     * saveType. "保存成功" (saved) is shown for every saveType, home saves included. On FAIL nothing
     * happens here, so the pending timeout reports the failure. On NOT the file is gone: "文件已被删除"
     * (file deleted) is shown and the activity finishes.
     */
    private void handleNoteSave(NoteSaveEventMsg noteSaveEventMsg) {
        if (noteSaveEventMsg != null) {
            int taskType = noteSaveEventMsg.getType();
            switch (taskType) {
                case EventType.SAVE:
                    // 文档保存成功
                    isSaveDoc = false;

                    mHandler.removeMessages(SAVE_FAIL);
                    mHandler.sendEmptyMessage(10008);
                    ToastUtils.show(WordWebEditActivity.this, "保存成功");
                    break;
                case EventType.FAIL:
                    break;
                case EventType.NOT:
                    // 文档已经被删除
                    ToastUtils.show(WordWebEditActivity.this, "文件已被删除");
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

}
