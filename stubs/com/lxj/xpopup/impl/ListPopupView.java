// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a titled list of texts to pick one from, built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class ListPopupView extends BasePopupView {
    private final int gravity;

    public ListPopupView(Context context, int gravity, String title, final String[] data, final OnSelectListener listener) {
        super(context);
        this.gravity = gravity;
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(Color.WHITE);
        body.setMinimumWidth(pad * 17);
        if (!TextUtils.isEmpty(title)) {
            TextView tv = new TextView(context);
            tv.setText(title);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setTextColor(Color.GRAY);
            tv.setPadding(pad, pad, pad, pad / 2);
            body.addView(tv);
        }
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView tv = new TextView(context);
            tv.setText(data[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setTextColor(Color.BLACK);
            tv.setPadding(pad, pad, pad, pad);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSelect(position, data[position]);
                    }
                    if (autoDismiss) {
                        dismiss();
                    }
                }
            });
            body.addView(tv);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(body);
        addView(scroll);
    }

    @Override
    protected int getPopupGravity() {
        return gravity;
    }
}
