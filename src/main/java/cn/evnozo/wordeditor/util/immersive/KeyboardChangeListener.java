package cn.evnozo.wordeditor.util.immersive;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard shows or hides, and its height: the part of the window's content
 * that the keyboard covers.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    private final View contentView;
    private KeyBoardListener keyBoardListener;
    private boolean showing;

    /**
     * Registers on the content view's tree at once. This class never unregisters, so the listener
     * lasts as long as that tree.
     */
    public KeyboardChangeListener(Activity activity) {
        contentView = activity.findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.keyBoardListener = keyBoardListener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        contentView.getWindowVisibleDisplayFrame(visible);
        // E.g. root 2000 px and visible bottom 1200 leave 800 covered, over 500, so the keyboard
        // is shown with 800. A 100 px navigation bar alone stays under 500.
        int height = contentView.getRootView().getHeight() - visible.bottom;
        // A covered part of more than a quarter of the screen is the keyboard, not a bar.
        boolean show = height > contentView.getRootView().getHeight() / 4;
        // Only changes are reported. showing starts false, so nothing is reported until the
        // keyboard first shows. Hiding reports height 0.
        if (show != showing) {
            showing = show;
            if (keyBoardListener != null) {
                keyBoardListener.onKeyboardChange(show, show ? height : 0);
            }
        }
    }
}
