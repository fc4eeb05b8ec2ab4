/*
 * Sets up the editor WebView: it enables JavaScript and storage, turns off cross-file access from
 * file URLs, and loads one of two bundled editor pages chosen by API level. A WebViewClient sets
 * isReady whenever a page load finishes. exec uses that flag either to run a script at once or to
 * retry it every 100 ms until an editor page is ready.
 */
package org.wordpress.android.editor.web;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class EditorWebViewAbstract extends WebViewBase {
    public static final String JS_CALLBACK = "EQ";

    private final static String SETUP_HTML = "file:///android_asset/editor.html";
    private final static String LOLLIPOP_SETUP_HTML = "file:///android_asset/editor.lollipop.html";
    /**
     * True only while the last finished load was one of the two editor pages; any other page that
     * finishes loading resets it to false.
     */
    private boolean isReady = false;

    public EditorWebViewAbstract(Context context) {
        this(context, null);
    }

    public EditorWebViewAbstract(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setDatabaseEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setPluginState(WebSettings.PluginState.ON);
        getSettings().setAllowUniversalAccessFromFileURLs(false);
        getSettings().setAllowFileAccess(true);
        getSettings().setAllowFileAccessFromFileURLs(false);

        this.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                isReady = url.equalsIgnoreCase(SETUP_HTML) || url.equalsIgnoreCase(LOLLIPOP_SETUP_HTML);
            }
        });
        // Below API 23 the lollipop variant of the page is loaded, and API 23 and up get
        // editor.html.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.loadUrl(LOLLIPOP_SETUP_HTML);
        } else {
            this.loadUrl(SETUP_HTML);
        }
    }

    protected void exec(final String javaScript) {
        // Commands issued before the page is ready are not lost: each one reposts itself on the
        // view every 100 ms with no retry limit, so a command issued while a non-editor page is
        // showing keeps retrying.
        if (isReady) {
            execJavaScript(javaScript);
        } else {
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exec(javaScript);
                }
            }, 100);
        }
    }

    private void execJavaScript(String script) {
        String webUrl = "javascript:" + script;
        // From API 19 the script is evaluated with no result callback, and older versions load it
        // as a javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.evaluateJavascript(webUrl, null);
        } else {
            this.loadUrl(webUrl);
        }
    }

}
