/*
 * Works as a bridge that a WebView's JavaScript calls with a function name and a data string. Each
 * known name is routed to the matching EditCallback method. Empty data and unknown names are
 * dropped, and nothing is delivered until setEditCallback has been called. For image upload, edit
 * and delete messages, a fixed number of leading characters is cut from the data or id before it
 * is passed on.
 */
package org.wordpress.android.editor.web.listener;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;

import org.wordpress.android.editor.lib.util.LogUtil;
import org.wordpress.android.editor.web.bean.ImgEditBean;

public class JsCallbackReceiver {
    public static final String SET_HTML="setHTML";
    public static final String SAVE_HTML="saveHtml";
    public static  final String INPUT_HTML="inputHtml";
    private  static final String STYLES="styles";
    private  static final String IMG_UPLOAD="img-upload";
    private  static final String IMG_EDIT="img-edit";
    private  static final String IMG_DEL="img-del";
    private ImgEditBean imgEditBean;
    private EditCallback editCallback;
    private String id;

    public void setEditCallback(EditCallback editCallback) {
        this.editCallback = editCallback;
    }

    @JavascriptInterface
    public void executeCallback(String funcName, String data) {

        LogUtil.e(funcName,data);
        // Null or empty data returns before the switch, so no callback receives an empty string.
        if (TextUtils.isEmpty(data)){
            return;
        }
        switch (funcName) {
            case STYLES:
                if (editCallback!=null)
                    editCallback.executeCallback(data);
                break;
            case SAVE_HTML:
                if (editCallback!=null)
                    editCallback.executeHtml(data);
                break;
            case IMG_UPLOAD:
                // Drops the first 11 characters, so data shorter than that throws
                // StringIndexOutOfBoundsException.
                if (editCallback!=null)
                    editCallback.executeUploadImg(data.substring(11));
                break;
            case IMG_EDIT:
                if (editCallback!=null){
                    // The JSON is parsed into imgEditBean. A null or empty id skips the callback;
                    // otherwise the first 9 characters of the id are cut.
                    imgEditBean=new Gson().fromJson(data,ImgEditBean.class);
                    if (imgEditBean!=null&&!TextUtils.isEmpty(imgEditBean.getId())){
                        imgEditBean.setId(imgEditBean.getId().substring(9));
                        editCallback.executeEditImg(imgEditBean);
                    }

                }
                break;
            case IMG_DEL:
                id=data.substring(8);
                if (editCallback!=null)
                    editCallback.executeDelImg(id);
                break;
            case INPUT_HTML:
                if (editCallback!=null)
                    editCallback.inputHtml(data);
                break;
            case SET_HTML:
                if (editCallback!=null)
                    editCallback.setHtmlSuccess(data);
                    break;
            default:

                break;
        }
    }
}
