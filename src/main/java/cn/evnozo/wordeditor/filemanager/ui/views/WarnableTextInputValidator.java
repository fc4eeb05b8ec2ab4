/*
 * Validates an EditText on each edit. The constructor registers the object as the field's
 * TextWatcher, and afterTextChanged calls validate. validate asks the OnTextValidate callback for
 * a ReturnState and sets or clears the field's error from it. validate is public, so it can also
 * be called directly to get the verdict.
 */
package cn.evnozo.wordeditor.filemanager.ui.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.StringRes;

/**
 * Checks an input field as it is typed in and shows the validator's warning on it.
 */
public class WarnableTextInputValidator implements TextWatcher {
    private final EditText editText;
    private final OnTextValidate validator;

    public WarnableTextInputValidator(EditText editText, OnTextValidate validator) {
        this.editText = editText;
        this.validator = validator;
        // Validation starts with the first edit after construction; text already in the field is
        // not checked until validate is called.
        editText.addTextChangedListener(this);
    }

    /** Shows or clears the warning; true when the text is valid. */
    public boolean validate() {
        ReturnState state = validator.isTextValid(editText.getText().toString());
        // Only STATE_ERROR counts as invalid; any other state value passes, not just STATE_NORMAL.
        boolean valid = state.state != ReturnState.STATE_ERROR;
        editText.setError(valid ? null : editText.getContext().getString(state.text));
        return valid;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        validate();
    }

    public interface OnTextValidate {
        ReturnState isTextValid(String text);
    }

    public static class ReturnState {
        public static final int STATE_NORMAL = 0, STATE_ERROR = -1;

        public final int state;
        @StringRes
        public final int text;

        /**
         * The default text of 0 is never resolved, because validate reads text only for
         * STATE_ERROR.
         */
        public ReturnState() {
            this(STATE_NORMAL, 0);
        }

        public ReturnState(int state, @StringRes int text) {
            this.state = state;
            this.text = text;
        }
    }
}
