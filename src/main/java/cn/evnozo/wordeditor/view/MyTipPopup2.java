/*
 * A centered XPopup dialog built from view_tip_popup2. Its agree button does nothing itself; it
 * forwards the tap to the OnAgreeListen set through setDissAndExit, which decides whether to
 * dismiss the popup and where to go next.
 */
package cn.evnozo.wordeditor.view;

import android.content.Context;
import android.view.View;

import cn.evnozo.wordeditor.R;

import com.lxj.xpopup.core.CenterPopupView;

public class MyTipPopup2 extends CenterPopupView {
    public MyTipPopup2(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initListen();
    }

    public interface OnAgreeListen {
        void dismissAndToMain();
    }

    private void initListen() {
        findViewById(R.id.tv_tip_aggre).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, so setDissAndExit must be called before the button
                // is tapped, or the tap throws a NullPointerException.
                listen.dismissAndToMain();
            }
        });
    }

    private OnAgreeListen listen;

    public void setDissAndExit(OnAgreeListen listen) {
        this.listen = listen;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_tip_popup2;
    }
}
