// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the builder that sets a popup's behaviour and makes the common ones.
package com.lxj.xpopup;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.impl.ListPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {
    public static class Builder {
        private final Context context;
        private boolean autoDismiss = true;
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;
        private boolean autoOpenSoftInput = false;

        public Builder(Context context) {
            this.context = context;
        }

        /** Whether a popup closes itself once an item or its confirm button is clicked. */
        public Builder autoDismiss(boolean b) {
            autoDismiss = b;
            return this;
        }

        /** A Dialog has no status bar shadow to draw: accepted and ignored. */
        public Builder hasStatusBarShadow(boolean b) {
            return this;
        }

        public Builder dismissOnBackPressed(boolean b) {
            dismissOnBackPressed = b;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean b) {
            dismissOnTouchOutside = b;
            return this;
        }

        /** A dismissed Dialog holds nothing that needs freeing: accepted and ignored. */
        public Builder isDestroyOnDismiss(boolean b) {
            return this;
        }

        public Builder autoOpenSoftInput(boolean b) {
            autoOpenSoftInput = b;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.autoDismiss = autoDismiss;
            popup.dismissOnBackPressed = dismissOnBackPressed;
            popup.dismissOnTouchOutside = dismissOnTouchOutside;
            popup.autoOpenSoftInput = autoOpenSoftInput;
            return popup;
        }

        public ConfirmPopupView asConfirm(String title, String content, String cancelText, String confirmText,
                                          OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean isHideCancel) {
            ConfirmPopupView popup = new ConfirmPopupView(context, title, content, cancelListener, isHideCancel);
            popup.setListener(confirmListener);
            popup.setCancelText(cancelText);
            popup.setConfirmText(confirmText);
            asCustom(popup);
            return popup;
        }

        /** layoutId 0: the built-in layout (the only one there is here). */
        public InputConfirmPopupView asInputConfirm(String title, String content, String inputContent, String hint,
                                                    OnInputConfirmListener confirmListener, OnCancelListener cancelListener, int layoutId) {
            InputConfirmPopupView popup = new InputConfirmPopupView(context, title, content, inputContent, hint, confirmListener, cancelListener);
            asCustom(popup);
            return popup;
        }

        public BasePopupView asBottomList(String title, String[] data, OnSelectListener listener) {
            return asCustom(new ListPopupView(context, Gravity.BOTTOM, title, data, listener));
        }

        public BasePopupView asCenterList(String title, String[] data, OnSelectListener listener) {
            return asCustom(new ListPopupView(context, Gravity.CENTER, title, data, listener));
        }
    }
}
