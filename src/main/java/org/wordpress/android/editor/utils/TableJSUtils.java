/*
 * Receives strings from JavaScript through methods exposed with @JavascriptInterface, packs them
 * into a Bundle on a Message, and sends that Message to a Handler. The Handler dispatches on the
 * message code to the TableListener given at construction. Bridge methods run on a background
 * thread, while the no-argument Handler binds to the looper of the thread that creates this
 * object. That thread must therefore have a looper, such as the main thread, and it is the thread
 * on which listener callbacks run.
 */
package org.wordpress.android.editor.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class TableJSUtils {

    /**
     * Codes carried in Message.what; FAIL has no branch of its own and is handled by the error
     * fallback.
     */
    public static final int SUCCESS = 0;
    public static final int FAIL = 1;
    public static final int CONTENT = 2;

    /**
     * Bundle keys shared by the bridge methods that write them and the Handler that reads them.
     */
    public static final String html_key ="htmlContent";
    public static final String tableId_key = "tableId";


    private Context mContext;

    private TableListener listener;

    public TableJSUtils(Context context,TableListener listener){
        this.mContext = context;
        this.listener = listener;
    }

    // Forwards results from the JavaScript bridge thread to the listener
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == SUCCESS){
                String html = "";
                String tableId = "";
                if(msg.getData()!=null){
                    // A missing key makes getString return null, so the listener can receive null
                    // rather than the empty default.
                    html = msg.getData().getString(html_key);
                    tableId = msg.getData().getString(tableId_key);
                }
                listener.success(html,tableId);
            }else if(msg.what == CONTENT){
                String html = "";
                if(msg.getData()!=null){
                    html = msg.getData().getString(html_key);
                }
                listener.html(html);
            }
            else{
                // Any message code other than SUCCESS or CONTENT, including FAIL, reports an error
                // with empty strings.
                listener.error("","");
            }
        }
    };

    @JavascriptInterface
    public void test(String text) {
        Toast.makeText(mContext,"test" + text,Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts the page's HTML and table id; on exception, posts FAIL with the same values.
     */
    @JavascriptInterface
    public void setCurrentHtml(String html,String tableId) {
        try{
            Message msg = new Message();
            msg.what = SUCCESS;
            Bundle bundle = new Bundle();
            bundle.putString(html_key,html);
            bundle.putString(tableId_key,tableId);
            msg.setData(bundle);
            // Only enqueues the message; the listener runs later on the Handler's thread, not
            // inside this call.
            handler.sendMessage(msg);
        }
        catch (Exception e){
            Message msg = new Message();
            msg.what = FAIL;
            Bundle bundle = new Bundle();
            bundle.putString(html_key,html);
            bundle.putString(tableId_key,tableId);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    @JavascriptInterface
    public void setHtmlContent(String html) {
        // Any exception here is swallowed, so no message is sent and the listener never hears of
        // the failure.
        try{
            Message msg = new Message();
            msg.what = CONTENT;
            Bundle bundle = new Bundle();
            bundle.putString(html_key,html);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
        catch (Exception e){
        }
    }


    /**
     * Every method is called from the Handler.
     */
    public interface TableListener{
        void html(String html);
        void success(String html,String tableId);
        void error(String html,String tableId);
    }


}
