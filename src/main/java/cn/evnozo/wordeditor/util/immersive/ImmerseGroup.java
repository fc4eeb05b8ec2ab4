/*
 * A FrameLayout that measures its children with no top or bottom padding, so they fill the
 * container from its very top to its very bottom while left and right padding still apply.
 */
package cn.evnozo.wordeditor.util.immersive;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 沉浸布局的根容器：每次测量前把上、下内边距置为0，保留左右内边距。
 */
public class ImmerseGroup extends FrameLayout {

    private Context mContext;

    public ImmerseGroup(Context context) {
        super(context);
        mContext = context;
    }

    public ImmerseGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ImmerseGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int paddingLeft = this.getPaddingLeft();
        int paddingTop = 0;
        int paddingRight = this.getPaddingRight();
        int paddingBottom = 0;

        // Padding is reset before super.onMeasure so the frame's measurement already uses the
        // zeroed values. Any top or bottom padding set from XML or from code is discarded on the
        // next measure.
        this.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
