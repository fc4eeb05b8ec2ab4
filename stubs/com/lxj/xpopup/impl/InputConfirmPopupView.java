// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a confirm popup with a text field.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.EditText;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/**
 * The text is passed on untrimmed here, while XPopup's own popup trims it before calling
 * onConfirm.
 */
public class InputConfirmPopupView extends ConfirmPopupView {
    private final EditText etInput;
    private final OnInputConfirmListener inputConfirmListener;

    public InputConfirmPopupView(Context context, String title, String content, String inputContent, String hint,
                                 OnInputConfirmListener inputConfirmListener, OnCancelListener cancelListener) {
        super(context, title, content, cancelListener, false);
        this.inputConfirmListener = inputConfirmListener;
        etInput = new EditText(context);
        etInput.setSingleLine(true);
        etInput.setHint(hint);
        if (inputContent != null) {
            etInput.setText(inputContent);
            etInput.setSelection(inputContent.length());
        }
        body.addView(etInput, body.getChildCount() - 1);
        etInput.requestFocus();
    }

    public EditText getEditText() {
        return etInput;
    }

    @Override
    protected void onConfirmClick() {
        if (inputConfirmListener != null) {
            inputConfirmListener.onConfirm(etInput.getText().toString());
        }
    }
}
