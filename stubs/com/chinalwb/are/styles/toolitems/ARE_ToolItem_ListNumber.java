// Stand-in for the AREditor rich-text library (com.chinalwb.are), written from the app's calls: numbers the selected paragraphs 1. 2. 3. ..., or takes the numbers off.
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;

import com.chinalwb.are.AREditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ARE_ToolItem_ListNumber extends ARE_ToolItem {
    private static final Pattern NUMBER = Pattern.compile("^\\d+\\. ");

    public ARE_ToolItem_ListNumber() {
        super("编号");
    }

    @Override
    protected void apply(AREditText editText, int start, int end) {
        Editable text = editText.getEditableText();
        int[] p = paragraphs(text, start, end);
        String[] lines = text.subSequence(p[0], p[1]).toString().split("\n", -1);
        boolean numbered = true;
        for (String line : lines) numbered &= NUMBER.matcher(line).find();
        int at = p[1];
        // Writes each number into the text as a plain "1. " prefix, unlike AREditor, which marks
        // numbered paragraphs with ListNumberSpan spans.
        for (int n = lines.length - 1; n >= 0; n--) {
            at -= lines[n].length();
            if (numbered) {
                Matcher m = NUMBER.matcher(lines[n]);
                m.find();
                text.delete(at, at + m.end());
            } else {
                text.insert(at, (n + 1) + ". ");
            }
            at--;
        }
    }
}
