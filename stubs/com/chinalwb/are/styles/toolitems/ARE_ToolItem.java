// Stand-in for the AREditor rich-text library (com.chinalwb.are), written from the app's calls: a toolbar button (a word on it)
// that styles the editor's selection with android.text spans. By default it toggles a character style.
package com.chinalwb.are.styles.toolitems;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;

public abstract class ARE_ToolItem {
    protected static final int FLAGS = Spanned.SPAN_EXCLUSIVE_INCLUSIVE;
    private final String word;
    private IARE_Toolbar toolbar;

    protected ARE_ToolItem(String word) {
        this.word = word;
    }

    public void setToolbar(IARE_Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public View getView(Context context) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = Math.round(10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        TypedValue pressed = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, pressed, true);
        view.setBackgroundResource(pressed.resourceId);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AREditText editText = getEditText();
                if (editText == null) return;
                Editable text = editText.getEditableText();
                int start = Math.max(Selection.getSelectionStart(text), 0);
                int end = Math.max(Selection.getSelectionEnd(text), 0);
                apply(editText, Math.min(start, end), Math.max(start, end));
            }
        });
        return view;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected AREditText getEditText() {
        return toolbar == null ? null : toolbar.getEditText();
    }

    /** Styles [start, end) of the editor; an empty range styles what is typed there next. */
    protected void apply(AREditText editText, int start, int end) {
        Editable text = editText.getEditableText();
        if (clear(text, start, end)) return;
        text.setSpan(newSpan(), start, end, flags(start, end));
    }

    /** A span set at the cursor takes in what is typed there; one on text grows when typing goes on at its end. */
    protected static int flags(int start, int end) {
        return start == end ? Spanned.SPAN_INCLUSIVE_INCLUSIVE : FLAGS;
    }

    /** Is this the item's kind of span. */
    protected boolean matches(Object span) {
        return false;
    }

    protected Object newSpan() {
        return null;
    }

    /** A span like the given one, for the part of it that is left outside a cleared range. */
    protected Object copy(Object span) {
        return newSpan();
    }

    /** Takes the item's spans off [start, end), keeping their parts outside it; false if there were none. */
    protected boolean clear(Editable text, int start, int end) {
        boolean found = false;
        for (Object span : text.getSpans(start, end, Object.class)) {
            if (!matches(span)) continue;
            found = true;
            int from = text.getSpanStart(span);
            int to = text.getSpanEnd(span);
            text.removeSpan(span);
            if (from < start) text.setSpan(copy(span), from, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (to > end) text.setSpan(copy(span), end, to, FLAGS);
        }
        return found;
    }

    /** Lets the user pick one of the words, then sets the span made from the matching value on [start, end). */
    protected void choose(AREditText editText, final int start, final int end, String[] words, final int[] values) {
        final Editable text = editText.getEditableText();
        new AlertDialog.Builder(editText.getContext())
                .setItems(words, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clear(text, start, end);
                        text.setSpan(valueSpan(values[which]), start, end, flags(start, end));
                    }
                })
                .show();
    }

    protected Object valueSpan(int value) {
        return null;
    }

    /** Start of the paragraph that holds start, and end of the one that holds end. */
    protected static int[] paragraphs(CharSequence text, int start, int end) {
        int from = start;
        while (from > 0 && text.charAt(from - 1) != '\n') from--;
        int to = end;
        while (to < text.length() && text.charAt(to) != '\n') to++;
        return new int[]{from, to};
    }

    /** Puts the item's paragraph span on the paragraphs of [start, end) in place of the ones there; with toggle, takes it off if it was there. */
    protected void setParagraphs(AREditText editText, int start, int end, boolean toggle) {
        Editable text = editText.getEditableText();
        int[] p = paragraphs(text, start, end);
        boolean found = false;
        for (Object span : text.getSpans(p[0], p[1], Object.class)) {
            // an empty last paragraph is touched by the span of the one before it, which stays
            if (matches(span) && (text.getSpanEnd(span) > p[0] || text.getSpanStart(span) == p[0])) {
                text.removeSpan(span);
                found = true;
            }
        }
        int to = p[1] < text.length() ? p[1] + 1 : p[1];
        if (!found || !toggle) text.setSpan(newSpan(), p[0], to, p[0] == to ? flags(to, to) : Spanned.SPAN_PARAGRAPH);
    }

    /** Inserts text at the end of the selection and puts the cursor after it. */
    protected static void insert(AREditText editText, int at, CharSequence insert) {
        Editable text = editText.getEditableText();
        text.insert(at, insert);
        Selection.setSelection(text, at + insert.length());
    }
}
