/*
 * General top bar with a back area, a title and an optional right-hand text action, reporting taps
 * to a HeaderActionBarCallback. Code can build it with a title and a right label in one call. That
 * constructor delegates to the attribute constructor, which inflates and wires the views, then
 * applies both strings. The right area is made visible only by setRight with a non-empty label;
 * until then its visibility is whatever the layout gives it.
 */
package org.wordpress.android.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.longtu.base.util.StringUtils;

import org.wordpress.android.editor.example.R;

/**
 * 描述：公用actionbar
 */
public class HeaderActionBarView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout rlBack;
    private TextView tvTitle;
    private RelativeLayout rlRight; // 右边操作
    private TextView tvRight;

    private RotateAnimation rotateAnimation;

    private HeaderActionBarCallback barListener;// 点击回调

    private View view;
    private RelativeLayout.LayoutParams layoutParams;

    /**
     * Passes null attributes, so this form suits creation from code; an empty title or right label
     * leaves the layout's defaults in place.
     */
    public HeaderActionBarView(Context context, String title, String right) {
        this(context, null);
        setTitle(title);
        setRight(right);
    }

    public HeaderActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Same construction order as the other bars: views are looked up before listeners are set,
        // and the inflated layout is attached last.
        view = LayoutInflater.from(context).inflate(R.layout.header_actionbar, null);
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        initView();
        initAnimation();
        setDatas();
        setListener();
        addView(view);
    }

    private void initView(){
        rlBack = (RelativeLayout) view.findViewById(R.id.rlBack);
        rlRight = (RelativeLayout) view.findViewById(R.id.rlRight);
        tvRight = (TextView) view.findViewById(R.id.tvRight);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
    }

    private void initAnimation(){
        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(3000);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatCount(0);// 动画播放的次数=第一次+重复的次数
    }

    private void setListener() {
        rlBack.setOnClickListener(this);
        rlRight.setOnClickListener(this);
    }

    public void setBarListener(HeaderActionBarCallback barListener) {
        this.barListener = barListener;
    }

    public void setTitle(String title) {
        if (!StringUtils.isEmpty(title) && tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setRight(String right){
        // A non-empty label both shows the right area and sets its text; an empty one leaves the
        // area's visibility and text unchanged.
        if(!StringUtils.isEmpty(right) && tvTitle != null){
            rlRight.setVisibility(VISIBLE);
            tvRight.setText(right);
        }
    }

    @Override
    public void onClick(View view) {
        // Without a callback, taps on the back or right area do nothing.
        if (barListener != null) {
            if (view.getId() == R.id.rlBack) {
                barListener.onBack();
            } else if (view.getId() == R.id.rlRight) {
                barListener.onRight();
            }
        }
    }

    private void setDatas(){

    }

    /**
     * Unlike the home bar's listener, onRight here takes no view argument.
     */
    public interface HeaderActionBarCallback {
        void onBack();
        void onRight();
    }
}
