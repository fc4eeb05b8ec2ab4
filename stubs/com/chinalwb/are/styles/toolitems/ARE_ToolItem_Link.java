// Stand-in for the AREditor rich-text library (com.chinalwb.are), written from the app's calls: a link, whose address the user types, on the selection (or the address itself, inserted).
package com.chinalwb.are.styles.toolitems;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.style.URLSpan;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_Link extends ARE_ToolItem {
    public ARE_ToolItem_Link() {
        super("链接");
    }

    @Override
    protected void apply(final AREditText editText, final int start, final int end) {
        final EditText input = new EditText(editText.getContext());
        input.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
        input.setHint("https://");
        new AlertDialog.Builder(editText.getContext())
                .setTitle("链接")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String url = input.getText().toString().trim();
                        if (url.isEmpty()) return;
                        Editable text = editText.getEditableText();
                        int to = end;
                        if (start == end) {
                            insert(editText, start, url);
                            to = start + url.length();
                        }
                        clear(text, start, to);
                        text.setSpan(new URLSpan(url), start, to, FLAGS);
                    }
                })
                .show();
    }

    @Override
    protected boolean matches(Object span) {
        return span instanceof URLSpan;
    }

    @Override
    protected Object copy(Object span) {
        return new URLSpan(((URLSpan) span).getURL());
    }
}
