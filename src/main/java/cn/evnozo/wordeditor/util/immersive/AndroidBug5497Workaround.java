/*
 * Keeps a content view's height equal to the bottom edge of the window's visible display frame, so
 * the view shrinks when that frame shrinks, such as under a soft keyboard, and grows back
 * afterwards. On each global layout pass the edge is compared with the last value applied; only on
 * a change is it written into the view's layout params and a layout requested.
 */
package cn.evnozo.wordeditor.util.immersive;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class AndroidBug5497Workaround {

    private View mChildOfContent;
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    public static void assistActivity(View content) {
        new AndroidBug5497Workaround(content);
    }

    private AndroidBug5497Workaround(View content) {
        // With a null view no listener is registered, so the call has no effect.
        if (null != content) {
            mChildOfContent = content;
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    possiblyResizeChildOfContent();
                }
            });

            frameLayoutParams = mChildOfContent.getLayoutParams();
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r); // 应用可以显示的区域
        // The bottom coordinate is used rather than the frame height, so the strip above the
        // frame's top stays inside the view: a frame spanning 60 to 1200 gives a height of 1200.
        return (r.bottom);
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // The previous value starts at 0, so the first pass always applies. The pass that
        // requestLayout triggers then sees the same value and stops.
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
