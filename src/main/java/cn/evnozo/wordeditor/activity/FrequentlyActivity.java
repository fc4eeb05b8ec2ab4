package cn.evnozo.wordeditor.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.evnozo.wordeditor.R;

import com.blankj.utilcode.util.SPUtils;

/**
 * FAQ screen. With the "frequentlyBoole" extra it shows the FAQ text that MyFragment cached under
 * "frequently" from the app.frequently.switch config; without it there is none to show.
 */
public class FrequentlyActivity extends BaseActivity {

    /**
     * Nothing is fetched here; the text comes only from what was cached before this screen opened.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frequently);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        TextView frequently_txt = findViewById(R.id.frequently_txt);
        // The extra defaults to false, so a launch without it shows the empty text even when a
        // cached text exists.
        if (getIntent().getBooleanExtra("frequentlyBoole", false)) {
            frequently_txt.setText(SPUtils.getInstance().getString("frequently"));
        } else {
            frequently_txt.setText(R.string.frequently_empty);
        }
    }
}
