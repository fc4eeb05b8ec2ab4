/*
 * Routes the launch by the IS_FIRST_USE preference, which defaults to true. On first use it opens
 * SplashIndicatorActivity and stores false; otherwise it opens StartActivity.
 */
package cn.evnozo.wordeditor.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.util.SpUtils;

public class SplashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        goSplashActivity();
    }

    private void goSplashActivity() {
        boolean is_first = SpUtils.getInstance(this).getBoolean("IS_FIRST_USE", true);
        if (is_first) {
            startActivity(new Intent(SplashActivity.this, SplashIndicatorActivity.class));
            SpUtils.getInstance(this).put("IS_FIRST_USE", false);
            // Finishing in both branches keeps the splash screen off the back stack, so back from
            // the next screen does not return here.
            finish();
        } else {
            startActivity(new Intent(SplashActivity.this, StartActivity.class));
            finish();
        }

    }
}
