/*
 * Detects the Home key by listening for the system broadcast that closes system dialogs and
 * reading its reason extra. startWatch registers the receiver on the stored context and stopWatch
 * unregisters it, so the two calls should be paired.
 */
package cn.evnozo.wordeditor.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeKeyWatcher {
    private OnHomePressedListener mListener;
    private InnerRecevier mRecevier;
    private IntentFilter mFilter;
    private Context mContext;


    public HomeKeyWatcher(Context mContext) {
        this.mContext = mContext;
        mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    /**
     * A fresh receiver is built on each call. Set the listener before startWatch, because without
     * a receiver startWatch does nothing, and not again while watching, since stopWatch only
     * unregisters the current receiver.
     */
    public void setOnHomePressedListener(OnHomePressedListener mListener) {
        this.mListener = mListener;
        mRecevier = new InnerRecevier();
    }

    public void startWatch(){
        if (mRecevier != null){
            mContext.registerReceiver(mRecevier,mFilter);
        }
    }

    public void stopWatch(){
        if (mRecevier != null){
            mContext.unregisterReceiver(mRecevier);
        }
    }

    public interface OnHomePressedListener{
        void onHomePressed();
    }

    class InnerRecevier extends BroadcastReceiver{
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)){
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (reason != null && mListener !=null){
                    // Only the "homekey" reason reaches the listener; "recentapps" is matched but
                    // does nothing.
                    if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)){
                        mListener.onHomePressed();
                    }else if(reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)){
                    }
                }
            }
        }
    }
}
