/*
 * Shows the shortcut-key list from ShortcutKeyBean.getShortcutKey() in a vertical RecyclerView
 * through ShortCutKeyAdapter. Tapping the back icon closes the screen with the support transition.
 */
package cn.evnozo.wordeditor.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.adatper.ShortCutKeyAdapter;
import cn.evnozo.wordeditor.bean.ShortcutKeyBean;

public class ShortcutKeyActivity extends BaseActivity{
    @BindView(R.id.iv_back)
    ImageView iv_back;
    private RecyclerView rvList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortcut_key);
        // Assigned by hand after setContentView, so the field is set whether or not the annotation
        // binding has run.
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rvList = findViewById(R.id.recycler);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        ShortCutKeyAdapter adapter = new ShortCutKeyAdapter(this, ShortcutKeyBean.getShortcutKey());
        rvList.setAdapter(adapter);
        iv_back.setOnClickListener(v -> supportFinishAfterTransition());
    }
}
