/*
 * Declares the commands that drive a rich-text web editor: inserting and setting HTML, formatting
 * and alignment, colors and font sizes, image insertion and upload feedback, undo and redo,
 * placeholder text and the base font size.
 */
package org.wordpress.android.editor.web.listener;

public interface RichEditorListener {
    //使用webview的回调
    void insertHTML(String data);
    void setHTML(String data);
    void removeEdit();
    void redo();
    /**
     * This takes a callback name, instead of the type and data pair that
     * EditFooterListener.getHtml takes.
     */
    void getHtml(String callback);
    void setTextColor(String data);
    void setBackgroundColor();
    void setFontSize(int data);
    void setUploadFail(String url);
    void setUploadProgress(String url,double progress,String message);
    void removeProgress();
    //set 事件
    void setBold();
    void setItalic();
    void setUnderline();
    void setStrikeThrough();
    void setTodo();
    void setOrderedList();
    void setUnorderedList();
    void setOutdent();
    void setIndent();
    void setJustifyLeft();
    void setJustifyCenter();
    void setJustifyRight();
    /**
     * The width is a number, and 0 leaves the image its own size.
     */
    void insertImage(String url, String alt,String title,int width);
    void setImage(String url, String localUrl,String error);
    void setNoteUpload(String url);
    void undo();
    void setPlaceholder(String data);
    void setBaseFontSize(int size);
    void insertText(String text, int fontColor);
}
