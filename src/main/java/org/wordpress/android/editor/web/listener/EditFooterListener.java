/*
 * Declares the editor actions a caller can request: formatting and alignment, reading and writing
 * HTML, inserting images and reporting upload status, undo and redo, picking photos, the keyboard,
 * and camera, scan, draw and table actions.
 */
package org.wordpress.android.editor.web.listener;

public interface EditFooterListener {
    //使用webview的回调
    void insertHTML(String data);
    void getHtml(int type,String data);
    void setHTML(String data);
    void removeEdit();
    void redo();
    void setTextColor(String data);
    void setBackgroundColor();
    void setFontSize(int data);
    void setUploadFail(String data);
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
     * Unlike RichEditorListener.insertImage, this takes no title argument.
     */
    void insertImage(String url, String alt,int width);
    void setImage(String url, String alt,String title);
    void setNoteUpload(String data);
    void undo();
    /**
     * The second argument is named position here, while RichEditorListener.insertText names it
     * fontColor.
     */
    void insertText(String data, int position);
    /**
     * The request code comes back with the result; the id names the image that a pick replaces.
     */
    void selectPhoto(int requestCode, int selectionMode, String id, boolean isCamera);
    //键盘
    void setKeyBoard(int data);

    void onCamera();
    void onScan();
    void onDraw();

    void onTable();

}
