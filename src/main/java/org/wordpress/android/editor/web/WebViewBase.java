/*
 * A WebView base whose constructors pass the given context through getFixedContext before handing
 * it to WebView.
 */
package org.wordpress.android.editor.web;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class WebViewBase extends WebView {

    public WebViewBase(Context context) {
        super(getFixedContext(context));
    }

    public WebViewBase(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public WebViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    public WebViewBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }

    public WebViewBase(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(getFixedContext(context), attrs, defStyleAttr, privateBrowsing);
    }

    /**
     * Below API 23 this returns a new context built from the given one with a freshly constructed
     * Configuration. From API 23 the context is returned unchanged.
     */
    public static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return context.createConfigurationContext(new Configuration());
        } else {
            return context;
        }
    }
}
