package cn.evnozo.wordeditor.activity;

import android.os.Bundle;

import cn.evnozo.wordeditor.R;

/**
 * The splash of every launch after the first: asks for the privacy consent if it was never given,
 * then runs the start-up of the base class, which ends on MainActivity.
 */
public class StartActivity extends SplashBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the base class finishes its own setup first.
        showYsDialog();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_splash;
    }
}
