/*
 * Fixes the setup order of the editor screens in onCreate, so a subclass's initViews can rely on
 * its content view and setListener on views and data already being in place. setBar wraps a
 * caller's bar with a hidden small text line at its bottom centre and installs both as the action
 * bar's custom view. showTitleLoading and titleDisMiss toggle that line, and the soft keyboard
 * helpers act on the whole window.
 */
package cn.evnozo.wordeditor.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the web editor screens: builds the page in a fixed order, puts the given bar in the
 * action bar and shows a "saving" line under it.
 */
public abstract class WebBaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Null until setBar has run, so the two title methods below do nothing before then.
     */
    private TextView tvTitleLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order of these five calls is the contract for subclasses: each step may use what the
        // previous ones set up.
        setContentView();
        initViews();
        initDatas();
        setDatas();
        setListener();
    }

    public abstract void setContentView();

    public abstract void initViews();

    public abstract void initDatas();

    public abstract void setDatas();

    public abstract void setListener();

    public void setBar(View bar) {
        FrameLayout frame = new FrameLayout(this);
        // The bar fills the frame and the loading text is layered above it at the bottom centre.
        frame.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tvTitleLoading = new TextView(this);
        tvTitleLoading.setTextColor(0xFFFFFFFF);
        tvTitleLoading.setTextSize(11);
        tvTitleLoading.setVisibility(View.GONE);
        frame.addView(tvTitleLoading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The default title is hidden so that only the custom frame shows in the action bar.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(frame, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void showTitleLoading(String text) {
        if (tvTitleLoading != null) {
            tvTitleLoading.setText(text);
            tvTitleLoading.setVisibility(View.VISIBLE);
        }
    }

    public void titleDisMiss() {
        if (tvTitleLoading != null) {
            tvTitleLoading.setVisibility(View.GONE);
        }
    }

    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's token, so the keyboard is hidden whichever view has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    public void toggleInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 shows the keyboard unforced, and HIDE_NOT_ALWAYS lets a toggle hide it unless it
        // was shown forcibly.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
