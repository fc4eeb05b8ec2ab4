/*
 * Provides the popup menu for one document row in the file manager, mapping each menu item to an
 * action on that document. Rename, delete and history first look up the stored note whose file
 * path matches the row. Properties reads the HTML on a worker thread, then counts characters and
 * images on the UI thread. The three export items check login and, when payment is enabled, VIP
 * status, then show a wait dialog through mHandler and upload a cached HTML copy to a remote
 * conversion service. The download callback posts success or failure back to the same handler,
 * which swaps the wait dialog for a result dialog.
 */
package cn.evnozo.wordeditor.filemanager.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.activity.BaseActivity;
import cn.evnozo.wordeditor.activity.HistoryNoteActivity;
import cn.evnozo.wordeditor.activity.VipActivity;
import cn.evnozo.wordeditor.auth.LoginUtils;
import cn.evnozo.wordeditor.auth.LoginWidget;
import cn.evnozo.wordeditor.bean.Document;
import cn.evnozo.wordeditor.filemanager.ui.dialogs.GeneralDialogCreation;
import cn.evnozo.wordeditor.filemanager.util.ShareUtils;
import cn.evnozo.wordeditor.pay.PayConfig;
import cn.evnozo.wordeditor.util.FileUtils;
import cn.evnozo.wordeditor.util.LogUtil;
import cn.evnozo.wordeditor.word2html.HtmlFileUtil;
import cn.evnozo.wordeditor.word2html.HtmlImgUtil;
import cn.evnozo.wordeditor.word2html.WordFileUtil;

import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.SelectDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.wordpress.android.editor.lib.dao.DaoManager;
import org.wordpress.android.editor.lib.dao.Note;
import org.wordpress.android.editor.lib.util.FileUtil;
import org.wordpress.android.editor.lib.utils.HtmlUtils;

/**
 * Registers itself as its own click listener in the constructor, so callers only need to inflate a
 * menu resource and show it.
 */
public class ItemPopupMenu extends PopupMenu implements PopupMenu.OnMenuItemClickListener {
    private BaseActivity baseActivity;
    private Document rowItem;
    private LoginWidget umLogin;
    /**
     * Shared by every action that needs the stored note matching rowItem's path.
     */
    private DaoManager daoManager;

    public ItemPopupMenu(BaseActivity context, Document rowItem, View anchor ) {
        super(context, anchor);
        this.baseActivity = context;
        this.rowItem = rowItem;
        // Built once per popup so loginDialog can start authentication without creating a widget
        // on each click.
        umLogin = new LoginWidget(context, null);
        daoManager = DaoManager.getInstance(context);
        setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        boolean result = false;
        // Each handled id sets result to true to consume the event; any other id falls through and
        // returns false.
        switch (menuItem.getItemId()) {
            case R.id.rename:
                // The note id is set on rowItem before the row is passed on; when no note matches
                // the path, rowItem keeps whatever id it already had.
                Note noteItem = daoManager.findNoteByFilePath(rowItem.getPath());
                if (noteItem != null){
                    rowItem.setNoteId(noteItem.getId());
                }
                ShareUtils.rename(baseActivity, daoManager, rowItem.generateBaseFile());
                result = true;
                break;
            case R.id.delete:
                Note note = daoManager.findNoteByFilePath(rowItem.getPath());
                if (note != null){
                    rowItem.setNoteId(note.getId());
                }
                ArrayList<Document> list = new ArrayList<>();
                list.add(rowItem);
                // The delete dialog takes a list, so the single row is wrapped in a one-element
                // list.
                GeneralDialogCreation.deleteFilesDialog(baseActivity, list);
                result = true;
                break;
            case R.id.about:
                // readHtml may query the database or read the file, so it runs off the UI thread,
                // and the counting and dialog are posted back to the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String htmlStr = readHtml();
                        baseActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only ordinary spaces are removed, not tabs or newlines; for
                                // example, text "a b" after tag stripping gives len 2.
                                int len = HtmlUtils.HtmlToStr(htmlStr).replace(" ", "").length(); //字数不计空格
                                int imgCount = HtmlUtils.getImgStr(htmlStr).size();
                                GeneralDialogCreation.showPropertiesDialogWithPermissions(rowItem.generateBaseFile(), len, imgCount, baseActivity);
                            }
                        });
                    }
                }).start();

                result =  true;
                break;
            case R.id.share:
                // The same gate guards each export: not logged in opens login, logged in but
                // non-VIP with payment enabled opens the VIP page, otherwise the export runs. With
                // payment disabled any logged-in user may export.
                if (!LoginUtils.isLogin()){
                    loginDialog();
                }else if (PayConfig.getInstance().isPayOpen() && !LoginUtils.isVipUser()){
                    vipDialog();
                }else {
                    // sendEmptyMessage only queues the message, so the wait dialog appears after
                    // this click handler returns, once export has already read the HTML and
                    // written the cache file.
                    mHandler.sendEmptyMessage(EXPORT_DATE);
                    export("html-to-doc", ".doc", "application/msword", "分享DOC文件");
                }
                result = true;
                break;
            case R.id.export_docx:
                if (!LoginUtils.isLogin()){
                    loginDialog();
                }else if (PayConfig.getInstance().isPayOpen() && !LoginUtils.isVipUser()){
                    vipDialog();
                }else {
                    mHandler.sendEmptyMessage(EXPORT_DATE);
                    export("html-to-docx", ".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "分享DOCX文件");
                }
                result = true;
                break;
            case R.id.export_pdf:
                if (!LoginUtils.isLogin()){
                    loginDialog();
                }else if (PayConfig.getInstance().isPayOpen() && !LoginUtils.isVipUser()){
                    vipDialog();
                }else {
                    mHandler.sendEmptyMessage(EXPORT_DATE);
                    export("html-to-pdf", ".pdf", "application/pdf", "分享PDF文件");
                }
                result = true;
                break;
            case R.id.history:
                Intent intent = new Intent(baseActivity, HistoryNoteActivity.class);
                Note historyNote = daoManager.findNoteByFilePath(rowItem.getPath());
                if (historyNote != null){
                    intent.putExtra("noteId",historyNote.getId());
                    intent.putExtra("type", 1);
                    // Started only when a stored note exists; otherwise the click is still
                    // consumed but nothing opens. HISTORY_REQUEST lets the activity's result
                    // handler recognise the reply.
                    baseActivity.startActivityForResult(intent,HISTORY_REQUEST);
                }
                result = true;
                break;

        }

        return result;
    }


    //登录对话框
    private void loginDialog(){
        umLogin.authLogin();
    }

    //VIP页面
    private void vipDialog(){
        Intent intent = new Intent(baseActivity, VipActivity.class);
        baseActivity.startActivity(intent);

    }

    /**
     * Prefers the stored note's HTML with the style appended; with no note it reads the document
     * file through WordFileUtil. It is called from the worker thread for properties and from the
     * UI thread for export.
     */
    private String readHtml() {
        String html;
        Note note = daoManager.findNoteByFilePath(rowItem.getPath());

        if (note != null) {
            html = note.getHtml();
            html = HtmlFileUtil.appendStyle(baseActivity, html);

        } else {
            html = WordFileUtil.readFile(baseActivity, rowItem.getPath());
        }


        LogUtil.d("word_edit", html);
        return html;
    }


    /**
     * The no-argument Handler binds to the looper of the thread that builds the popup, which must
     * be the UI thread because every message here shows or dismisses a dialog.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EXPORT_DATE:
                    // tip_theme is set to 1 for the wait dialog and reset to 0 on both the failure
                    // and success paths.
                    DialogSettings.tip_theme = 1;
                    WaitDialog.show(baseActivity, "数据保存中...");
                    break;
                case EXPORT_FAILD:
                    WaitDialog.dismiss();
                    DialogSettings.tip_theme = 0;
                    // Shows the message string passed to export; both buttons only close the
                    // dialog.
                    final String message = msg.getData().getString("message");
                    DialogSettings.use_blur = false;
                    SelectDialog.build(baseActivity, "导出失败", message,
                            "确认", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }, "取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).showDialog();
                    break;

                case EXPORT_SUCCESS:
                    WaitDialog.dismiss();
                    DialogSettings.tip_theme = 0;
                    final String successMessage = msg.getData().getString("message");
                    final String fileName = msg.getData().getString("file_name");
                    // Rebuilt from the absolute path that onResponse stores. Choosing share hands
                    // the file to ShareUtils, and cancel deletes it, so a declined export leaves
                    // no converted file behind.
                    final File shareFile = new File(fileName);
                    DialogSettings.use_blur = false;
                    SelectDialog.build(baseActivity, "导出成功", successMessage,
                            "分享", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    ShareUtils.shareFiles(shareFile, baseActivity);
                                }
                            }, "取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    shareFile.delete();
                                }
                            }).showDialog();
                    break;
            }
        }
    };


    /**
     * What codes for mHandler; HISTORY_REQUEST is the request code for the history screen.
     */
    private final static int EXPORT_DATE = 2001;
    private final static int EXPORT_FAILD = 2003;
    private final static int EXPORT_SUCCESS = 2002;
    private static final int HISTORY_REQUEST = 2004;

    /**
     * Reads the HTML, rewrites its images, writes it to the share cache under the document's main
     * name plus ".html", and posts it with the user token and taskname. The converted reply
     * downloads into the share cache as main name plus filesuffix; for example, main name "notes"
     * with ".pdf" yields "notes.pdf".
     */
    private void export(final String taskname, final String filesuffix, final String contentype, final String message) {


        String html = readHtml();
        html = HtmlImgUtil.replaceImg(html);
        String fileName = FileUtil.getMainName(rowItem.getFile());
        final String htmlName = FileUtils.createCacheFile("share", fileName + ".html", html);
        final File htmlFile = new File(htmlName);
        final String cachePath = FileUtils.createCachePath("share");
        String outName = fileName + filesuffix;
        try {
            OkHttpUtils
                    .post()
                    .url("https://convert.example:8889/release/v1/convert")
                    .addParams("token", LoginUtils.getUserToken())
                    .addParams("taskname", taskname)
                    .addFile("file", URLEncoder.encode(htmlFile.getName(), "utf-8"), htmlFile)
                    .build()
                    .connTimeOut(180000)
                    .readTimeOut(180000)
                    .writeTimeOut(180000)
                    .execute(new FileCallBack(cachePath, outName) {

                        @Override
                        public boolean validateReponse(Response response, int id) {
                            boolean isSuccess = false;
                            if (response.isSuccessful()) {
                                String rcontentype = response.header("Content-Type");
                                isSuccess = contentype.equals(rcontentype);
                            }
                            return isSuccess;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The cached HTML is deleted on both outcomes, and the result message
                            // is posted with a 500 ms delay.
                            htmlFile.delete();
                            Message msg = new Message();
                            msg.what = EXPORT_FAILD;
                            Bundle data = new Bundle();
                            data.putString("message", message);
                            data.putString("html_name", htmlName);
                            msg.setData(data);
                            mHandler.sendMessageDelayed(msg, 500);
                        }

                        @Override
                        public void onResponse(File response, int id) {
                            htmlFile.delete();
                            Message msg = new Message();
                            msg.what = EXPORT_SUCCESS;
                            Bundle data = new Bundle();
                            data.putString("message", message);
                            // The absolute path lets the handler rebuild the File for sharing or
                            // deletion.
                            data.putString("file_name", response.getAbsolutePath());
                            msg.setData(data);
                            mHandler.sendMessageDelayed(msg, 500);
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            // Reached only if the UTF-8 encoding is unsupported; the exception is logged and no
            // result message is posted.
            LogUtil.e("share_export", e);
        }


    }




}
