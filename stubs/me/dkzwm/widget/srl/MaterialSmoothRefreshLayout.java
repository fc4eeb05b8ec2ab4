// Stand-in for SmoothRefreshLayout's material extension (me.dkzwm.widget.srl, 1.6 API): the served srl-ext-material
// 1.7.2.4 lacks setEnableSmoothRollbackWhenCompleted, so this class is written from its callers on the served srl-core.
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

public class MaterialSmoothRefreshLayout extends SmoothRefreshLayout {
    private int smoothCloseDuration = -1;

    public MaterialSmoothRefreshLayout(Context context) {
        super(context);
    }

    public MaterialSmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialSmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A spinning progress header and footer, which pulling shows and which start refreshing and loading more. */
    public void materialStyle() {
        // Both views are a plain spinning ProgressBar, and their refresh callbacks below are
        // empty, so they look the same at every pull distance and state, unlike the library, whose
        // materialStyle sets its own MaterialHeader and MaterialFooter.
        setHeaderView(new ProgressView(getContext(), IRefreshView.TYPE_HEADER));
        setFooterView(new ProgressView(getContext(), IRefreshView.TYPE_FOOTER));
    }

    /** Whether a completed refresh rolls back with the close animation or at once. */
    public void setEnableSmoothRollbackWhenCompleted(boolean enable) {
        if (smoothCloseDuration < 0) {
            smoothCloseDuration = mDurationToCloseHeader;
        }
        setDurationToClose(enable ? smoothCloseDuration : 0);
    }

    private static class ProgressView extends FrameLayout implements IRefreshView<IIndicator> {
        private final int type;

        ProgressView(Context context, int type) {
            super(context);
            this.type = type;
            addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public int getStyle() {
            return STYLE_DEFAULT;
        }

        @Override
        public int getCustomHeight() {
            return (int) (64 * getResources().getDisplayMetrics().density);
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void onFingerUp(SmoothRefreshLayout layout, IIndicator indicator) {
        }

        @Override
        public void onReset(SmoothRefreshLayout layout) {
        }

        @Override
        public void onRefreshPrepare(SmoothRefreshLayout layout) {
        }

        @Override
        public void onRefreshBegin(SmoothRefreshLayout layout, IIndicator indicator) {
        }

        @Override
        public void onRefreshComplete(SmoothRefreshLayout layout, boolean isSuccessful) {
        }

        @Override
        public void onRefreshPositionChanged(SmoothRefreshLayout layout, byte status, IIndicator indicator) {
        }

        @Override
        public void onPureScrollPositionChanged(SmoothRefreshLayout layout, byte status, IIndicator indicator) {
        }
    }
}
