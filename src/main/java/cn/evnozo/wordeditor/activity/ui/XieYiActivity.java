/*
 * Shows the activity_xieyi layout and closes the screen when the back icon is tapped.
 */
package cn.evnozo.wordeditor.activity.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import cn.evnozo.wordeditor.R;

public class XieYiActivity extends AppCompatActivity {
    private ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xieyi);
        // Looked up directly rather than through a binder, so the id must exist in activity_xieyi
        // or the next line fails with a null view.
        ivBack=findViewById(R.id.iv_edit_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
