/*
 * A rich-text editor WebView whose methods each build a call on the page's RICHEditor script
 * object and pass it to the inherited exec, which holds commands back until the editor page has
 * loaded. Most string arguments become quoted, escaped literals through jsString. The HTML and
 * text inserts instead go through HtmlUtils helpers and are placed inside single quotes. The class
 * also inserts tables wrapped in a generated id and animates a scroll to the bottom, keeping the
 * last position reached in a field.
 */
package org.wordpress.android.editor.web;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import org.wordpress.android.editor.lib.utils.HtmlUtils;
import org.wordpress.android.editor.web.listener.RichEditorListener;

public class EditorWebView extends EditorWebViewAbstract implements RichEditorListener {
    /**
     * Last scroll position reached by scrollToBottom's animation. It starts at 0 and is the
     * starting value of the next animation.
     */
    private int height;

    public EditorWebView(Context context) {
        super(context);
    }

    public EditorWebView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public void setFontSize(int size) {
        // The size is an int spliced straight into the script, so it needs no quoting.
        exec("RICHEditor.setFontSize(" + size + ")");
    }

    @Override
    public void setBaseFontSize(int size) {

    }

    @Override
    public void setPlaceholder(String placeholder) {

    }

    @Override
    public void setTextColor(String color) {
        exec("RICHEditor.setTextColor(" + jsString(color) + ");");
    }

    @Override
    public void setUnorderedList() {
        exec("RICHEditor.setUnorderedList();");
    }

    @Override
    public void setOrderedList() {
        exec("RICHEditor.setOrderedList();");
    }

    @Override
    public void insertImage(String url, String alt, String title, int width) {
        url = "file://" + url;
        // width goes in as an unquoted number, while the three strings are escaped.
        exec("RICHEditor.insertImage(" + jsString(url) + "," + jsString(alt) + "," + jsString(title) + "," + width + ");");
    }

    private static String jsString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 2);
        sb.append('\'');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029' || c == '<' || c == '>') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        sb.append('\'');
        return sb.toString();
    }


    // method to obtain the undo action
    @Override
    public void undo() {
        exec("RICHEditor.undo();");
    }

    // method to obtain the redo action
    @Override
    public void redo() {
        exec("RICHEditor.redo();");
    }


    // method to obtain the bold formatting
    @Override
    public void setBold() {
        exec("RICHEditor.setBold();");
    }

    // method to obtain the italic
    @Override
    public void setItalic() {
        exec("RICHEditor.setItalic();");
    }

    // method to obtain the underline
    @Override
    public void setUnderline() {
        exec("RICHEditor.setUnderline();");
    }

    // method to obtain the strike through
    @Override
    public void setStrikeThrough() {
        exec("RICHEditor.setStrikeThrough();");
    }

    // method to obtain the Justify Left
    @Override
    public void setJustifyLeft() {
        exec("RICHEditor.setJustifyLeft();");
    }

    // method to obtain the Justify Center
    @Override
    public void setJustifyCenter() {
        exec("RICHEditor.setJustifyCenter();");
    }

    // method to obtain the Justify Right
    @Override
    public void setJustifyRight() {
        exec("RICHEditor.setJustifyRight();");
    }


    @Override
    public void setIndent() {
        exec("RICHEditor.setIndent();");
    }

    @Override
    public void setOutdent() {
        exec("RICHEditor.setOutdent();");
    }

    @Override
    public void setTodo() {
        exec("RICHEditor.setTodo();");
    }

    @Override
    public void setBackgroundColor() {
        exec("RICHEditor.setBackgroundColor();");
    }


    // method to obtain the remove format
    @Override
    public void removeEdit() {
        exec("RICHEditor.removeEdit();");
    }

    @Override
    public void removeProgress() {
        exec("RICHEditor.removeProgress();");
    }

    @Override
    public void getHtml(final String callback) {
        // No HTML is returned to Java by this method; it only passes the callback string into the
        // script call.
        exec("RICHEditor.getHtml(" + jsString(callback) + ");");
    }

    // method to insert the image
    @Override
    public void setImage(final String url, final String alt, final String meta) {
        String filePath = "file://" + url;
        exec("RICHEditor.setImage(" + jsString(filePath) + "," + jsString(alt) + "," + jsString(meta) + ");");
        // A second, separate command inserts empty HTML after the image. It goes through exec on
        // its own, so it is deferred independently if the page is not ready.
        exec("RICHEditor.insertHTML('');");
    }

    @Override
    public void setHTML(String html) {
        // This HTML is not passed through jsString. It is run through HtmlUtils.changeHtml and
        // then wrapped in single quotes, so that helper alone decides how it fits inside the
        // literal.
        exec("RICHEditor.setHTML('" + HtmlUtils.changeHtml(html) + "');");
    }

    @Override
    public void insertHTML(String html) {
        exec("RICHEditor.insertHTML('" + HtmlUtils.changeHtml(html) + "');");
    }

    @Override
    public void insertText(String text, int currentID) {
        // currentID is appended as a bare number after the quoted text.
        exec("RICHEditor.insertText('" + HtmlUtils.changeStr(text) + "'," + currentID + ");");
    }

    @Override
    public void setUploadProgress(String imageUrl, double progress, String mediaId) {
        // progress is a double and goes in as Java's decimal text, for example 0.5.
        exec("RICHEditor.setUploadProgress(" + jsString(imageUrl) + "," + progress + "," + jsString(mediaId) + ");");
    }

    @Override
    public void setUploadFail(String mediaId) {
        exec("RICHEditor.setUploadFail(" + jsString(mediaId) + ")");
    }

    @Override
    public void setNoteUpload(String noteId) {
        exec("RICHEditor.setNoteUpload(" + jsString(noteId) + ")");
    }


    public void insertTable(String tableHtml) {
        // The id uses the current time in whole seconds; for example, 5000 ms gives table5.
        String id = "table" + (System.currentTimeMillis() / 1000);
        // The table is wrapped in a div with that id and followed by two line breaks. The whole
        // fragment is then run through changeHtml before it is placed in single quotes.
        String html = HtmlUtils.changeHtml("<div id=\"" + id + "\">" + tableHtml + "</div>" + "<br/><br/>");
        exec("RICHEditor.insertHTML('" + html + "');");
    }


    public void scrollToBottom() {
        // The target is read once at the start; content that grows during the 200 ms run is
        // handled by the final scroll below.
        final int scrollRange = computeVerticalScrollRange();
        // The animation starts from the stored height, which is the value the previous run ended
        // at (0 on the first run), rather than from the current scroll offset.
        ValueAnimator animator = ValueAnimator.ofInt(height, scrollRange);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                height = (int) animation.getAnimatedValue();
                scrollTo(0, height);
                // On the last frame the range is measured again and used as the final position,
                // because it may have changed during the animation.
                if (height == scrollRange) {
                    scrollTo(0, computeVerticalScrollRange());
                }
            }
        });
        animator.start();
    }
}
