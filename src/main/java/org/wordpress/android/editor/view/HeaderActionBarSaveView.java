/*
 * Top bar for the editor screen with a close area, a save area and a settable title, reporting
 * taps to a HeaderActionBarSaveCallback. The constructor inflates the layout, finds the views and
 * registers this view as their click listener before adding the layout as its child. The callback
 * can be set at any later time. A rotation animation is also built in the constructor, with the
 * same settings as the home bar's.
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
 * 描述：编辑器顶部操作栏
 */
public class HeaderActionBarSaveView extends RelativeLayout implements View.OnClickListener {
    private RotateAnimation rotateAnimation;

    private RelativeLayout rlClose;
    private TextView tvTitle;// 标题
    private RelativeLayout rlSave;

    private HeaderActionBarSaveCallback barListener;// 点击回调

    private View view;
    private RelativeLayout.LayoutParams layoutParams;

    public HeaderActionBarSaveView(Context context) {
        this(context, null);
    }

    public HeaderActionBarSaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without a parent, so match-parent params are set by hand before addView, making
        // the bar's content fill this view.
        view = LayoutInflater.from(context).inflate(R.layout.header_actionbar_save, null);
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        // initView must precede setListener, which calls setOnClickListener on the views it looks
        // up.
        initView();
        initAnimation();
        setDatas();
        setListener();
        addView(view);
    }

    private void initView(){
        rlSave = (RelativeLayout) view.findViewById(R.id.rlSave);
        rlClose = (RelativeLayout) view.findViewById(R.id.rlClose);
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
        rlSave.setOnClickListener(this);
        rlClose.setOnClickListener(this);
    }

    public void setBarListener(HeaderActionBarSaveCallback barListener) {
        this.barListener = barListener;
    }

    public void setTitle(String title) {
        // Input that StringUtils.isEmpty rejects keeps whatever title is already shown.
        if (!StringUtils.isEmpty(title) && tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void onClick(View view) {
        // Taps before setBarListener is called do nothing; each area id maps to exactly one
        // callback method.
        if (barListener != null) {
            if (view.getId() == R.id.rlSave) {
                barListener.onSave();
            } else if (view.getId() == R.id.rlClose) {
                barListener.onClose();
            }
        }
    }

    private void setDatas(){

    }

    /**
     * Implemented by the editor screen: onSave for the save area and onClose for the close area,
     * neither with arguments.
     */
    public interface HeaderActionBarSaveCallback {
        void onSave();
        void onClose();
    }
}
