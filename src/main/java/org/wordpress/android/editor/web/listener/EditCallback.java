/*
 * Receives the messages that JsCallbackReceiver forwards from the editor page's script, with one
 * method for each message name it handles.
 */
package org.wordpress.android.editor.web.listener;

import org.wordpress.android.editor.web.bean.ImgEditBean;

public interface EditCallback {
    //获取html
    void executeHtml(String data);
    //执行回调
    void executeCallback(String data);
    //执行上传图片
    void executeUploadImg(String data);

    /**
     * Gets the parsed bean with its id prefix already removed.
     */
    void executeEditImg(ImgEditBean imgEditBean);
    void executeDelImg(String data);
    void inputHtml(String data);
    void setHtmlSuccess(String data);
}
