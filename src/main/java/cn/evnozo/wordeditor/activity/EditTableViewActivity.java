/*
 * Edits an HTML table in an EditorWebView and returns the resulting HTML to the calling activity.
 * Intent extras supply the table HTML and a type that defaults to "0". The page calls back through
 * two JavaScript interfaces: "EQ" (JsCallbackReceiver, which routes to this activity's
 * EditCallback methods) and "TableJS" (TableJSUtils, whose listener records the latest table HTML
 * and id). Toolbar buttons run page functions that add or remove rows and columns. Publish asks
 * the page for its HTML, and executeHtml hands it back with result code 2 and then finishes.
 */
package cn.evnozo.wordeditor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.util.LogUtil;

import me.leefeng.promptlibrary.PromptDialog;

import org.wordpress.android.editor.utils.TableJSUtils;
import org.wordpress.android.editor.web.EditorWebView;
import org.wordpress.android.editor.web.bean.ImgEditBean;
import org.wordpress.android.editor.web.listener.EditCallback;
import org.wordpress.android.editor.web.listener.JsCallbackReceiver;

public class EditTableViewActivity extends BaseActivity implements View.OnClickListener, EditCallback {
    private EditorWebView webEditor;
    private ImageView ivBack;
    private PromptDialog promptDialog;
    private Context context;
    private String TAG = "EditTableViewActivity";
    private String currentTable = "";
    private String currentTableId = "";
    private String resultTable = "";
    /**
     * Sent back with the result, so the caller gets back the type it passed in, or "0" if it
     * passed none.
     */
    private String currentType = "0";
    private JsCallbackReceiver jsCallbackReceiver;
    /**
     * Set by every row and column button to mark the table as changed.
     */
    private boolean editFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tab_view);
        promptDialog = new PromptDialog(this);
        context = this;
        initView();

    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        webEditor = findViewById(R.id.rich_Editor);

        jsCallbackReceiver = new JsCallbackReceiver();
        jsCallbackReceiver.setEditCallback(this);
        // Both interfaces are added before initEditor sets the HTML, because a WebView only
        // exposes an added interface to pages loaded after the call.
        webEditor.addJavascriptInterface(jsCallbackReceiver, "EQ");
        initEditor();

        TableJSUtils tableJSUtils = new TableJSUtils(context, new TableJSUtils.TableListener() {
            @Override
            public void success(String html, String tableId) {
                LogUtil.d(TAG, "html = " + html);
                LogUtil.d(TAG, "tableId = " + tableId);

                try {
                    // The latest table HTML and id reported by the page are kept in resultTable
                    // and currentTableId.
                    resultTable = html;
                    currentTableId = tableId;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void html(String html) {

            }

            @Override
            public void error(String html, String tableId) {
                // On a table error the incoming table HTML is cleared.
                currentTable = "";
            }
        });
        webEditor.addJavascriptInterface(tableJSUtils, "TableJS");


        TextView txtPublish = findViewById(R.id.txt_publish);
        txtPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                publishContent();
            }
        });


        TextView addRow = findViewById(R.id.add_row);
        addRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A "javascript:" URL runs the named function in the page that is already loaded,
                // without leaving it.
                webEditor.loadUrl("javascript:addRow()");
                editFlag = true;
            }
        });

        TextView delRow = findViewById(R.id.del_row);
        delRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webEditor.loadUrl("javascript:delRow()");
                editFlag = true;

            }
        });

        TextView addColumn = findViewById(R.id.add_column);
        addColumn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webEditor.loadUrl("javascript:addColumn()");
                editFlag = true;

            }
        });

        TextView delColumn = findViewById(R.id.del_column);
        delColumn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webEditor.loadUrl("javascript:delColumn()");
                editFlag = true;
            }
        });

    }

    private void initEditor() {
        webEditor.setFontSize(18);

        webEditor.setTextColor("#1b1b1b");

        webEditor.setBackgroundColor(Color.WHITE);
        webEditor.setPadding(10, 10, 10, 10);

        Intent intent = getIntent();
        // Either extra may be missing; the table is loaded only when HTML was passed, otherwise
        // the editor starts empty.
        currentTable = intent.getStringExtra("currentTable");
        currentType = intent.getStringExtra("currentType");
        if (TextUtils.isEmpty(currentType)) {
            currentType = "0";
        }
        if (!TextUtils.isEmpty(currentTable)) {
            webEditor.setHTML(currentTable);
        }


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
        }
    }

    public void publishContent() {
        // The HTML comes back asynchronously through the "EQ" interface into executeHtml, so
        // publishing ends there and not here.
        webEditor.getHtml(JsCallbackReceiver.SAVE_HTML);
    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }

    @Override
    public void executeHtml(String resultHtml) {
        LogUtil.d(TAG, "resultHtml = " + resultHtml);
        Intent intent = new Intent();
        // The string concatenation turns a null result into the text "null" rather than passing
        // null.
        intent.putExtra("resultHtml", "" + resultHtml);
        intent.putExtra("currentType", currentType);
        // Result code 2 plus the "resultHtml" and "currentType" extras are what the caller reads
        // back.
        setResult(2, intent);
        finish();
    }

    /**
     * The image and other editor callbacks do nothing on this screen; only executeHtml acts.
     */
    @Override
    public void executeUploadImg(String imgUrl) {

    }

    @Override
    public void executeEditImg(ImgEditBean imgEditBean) {

    }

    @Override
    public void executeDelImg(String imgID) {

    }

    @Override
    public void executeCallback(String jsonValue) {

    }

    @Override
    public void setHtmlSuccess(String s) {

    }

    @Override
    public void inputHtml(String s) {

    }
}
