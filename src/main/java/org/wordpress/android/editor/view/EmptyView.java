/*
 * Placeholder shown when there is nothing else to display: it inflates the empty_view layout,
 * stretches it to fill this RelativeLayout and offers one setter for the hint text.
 */
package org.wordpress.android.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.longtu.base.util.StringUtils;

import org.wordpress.android.editor.example.R;

/**
 * 描述：空布局
 */
public class EmptyView extends RelativeLayout {
    private View view;
    private TextView tvEmpty;// 空提示内容
    private RelativeLayout.LayoutParams layoutParams;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without a parent, so match-parent layout params are set by hand before addView,
        // making the child fill this view.
        view = LayoutInflater.from(context).inflate(R.layout.empty_view, null);
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        initView();
        addView(view);
    }

    private void initView(){
        tvEmpty = (TextView) view.findViewById(R.id.tvEmpty);
    }

    public void setEmptyContent(String content){
        // Input that StringUtils.isEmpty rejects leaves the text from the layout unchanged, as
        // does a call made before tvEmpty is found.
        if(!StringUtils.isEmpty(content) && tvEmpty != null){
            tvEmpty.setText(content);
        }
    }
}
