/*
 * Builds a consent dialog for the user agreement and privacy policy, and reports the user's choice
 * through YsListener. The Builder constructor inflates the layout and finds its views, and
 * create() then wires the click handlers, fills the description and returns the dialog, so
 * create() must be called before the dialog is shown. Agreeing works only with the checkbox
 * ticked: it dismisses the dialog, stores "ysxy" = "1" through SpUtils and reports true. Declining
 * dismisses the dialog and reports false. The two link views open CommentActivity with a keyword
 * and title.
 */
package cn.evnozo.wordeditor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.activity.CommentActivity;
import cn.evnozo.wordeditor.global.MyApplication;
import cn.evnozo.wordeditor.util.SpUtils;

public class YsDialog extends Dialog {

    /**
     * Private, so instances come only from Builder.
     */
    private YsDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context mContext;
        private YsDialog mDialog;
        private View mLayout;
        private CheckBox mCheckBox;
        private TextView mAgree, mFinish, mYs, mXy, mDescribe;
        private YsListener mYsListener;

        //通过构造方式传递监听事件
        public Builder(Context context, YsListener listener) {
            this.mContext = context;
            this.mYsListener = listener;
            //加上主题样式
            this.mDialog = new YsDialog(context, R.style.Theme_AppCompat_Dialog);
            //加载布局并添加到dialog
            this.mLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_yinsi, null, false);
            this.mDialog.addContentView(this.mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Each id must exist in dialog_yinsi, or the field stays null and create() throws when
            // it sets that view's listener.
            this.mCheckBox = mLayout.findViewById(R.id.cb);
            this.mAgree = mLayout.findViewById(R.id.tv_close);
            this.mFinish = mLayout.findViewById(R.id.tv_finish);
            this.mYs = mLayout.findViewById(R.id.tv_ys);
            this.mXy = mLayout.findViewById(R.id.tv_xy);
            this.mDescribe = mLayout.findViewById(R.id.tv_desc);
        }

        public YsDialog create() {
            mAgree.setOnClickListener(view -> {
                // With the box unticked, only a toast appears and the dialog stays open.
                if (mCheckBox.isChecked()) {
                    mDialog.dismiss();
                    // The flag is written before the listener runs, so a listener that reads
                    // SpUtils already sees consent.
                    SpUtils.getInstance(mContext).put("ysxy", "1");
                    // The listener may be null; the dialog still dismisses and records consent
                    // without it.
                    if (mYsListener != null) {
                        mYsListener.agree(true);
                    }
                } else {
                    Toast.makeText(MyApplication.getAppContext(), "请先同意用户协议和隐私政策", Toast.LENGTH_SHORT).show();
                }
            });
            mFinish.setOnClickListener(view -> {
                // Declining writes no flag, so consent stays unrecorded.
                mDialog.dismiss();
                if (mYsListener != null) {
                    mYsListener.agree(false);
                }
            });
            mYs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The two link handlers differ only in the keyword and title extras passed to
                    // CommentActivity.
                    Intent intent = new Intent(mContext, CommentActivity.class);
                    intent.putExtra("keyword", "app.privacy.url");
                    intent.putExtra("title", "隐私政策");
                    mContext.startActivity(intent);
                }
            });
            mXy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, CommentActivity.class);
                    intent.putExtra("keyword", "app.protocol.url");
                    intent.putExtra("title", "用户协议");
                    mContext.startActivity(intent);
                }
            });
            mDescribe.setText("   欢迎使用本产品!\n" +
                    "请您先阅读并了解《用户协议》和《隐私协议》" +
                    "我们将严格按照上述协议为你提供服务，" +
                    "为向您提供安全稳定的服务、保障您的账户财产安全、预防冒名登录，" +
                    "我们需要记录您的设备型号、MAC地址、IP地址、设备软件版本信息、设备序列号、设备传感器数据、" +
                    "唯一移动设备识别码（IMEI、IMSI、MEID、Android ID、UUID、IDFA、IDFV 、ICCID、OAID、SIM卡序列号）、已安装APP信息或运行中的进程信息。" +
                    "如果您不同意我们记录前述信息，可能无法完成风控验证，而无法使用我们的软件，点击同意表示您已阅读并同意全部条款，可以继续使用我们的产品和服务\n");

            mDialog.setContentView(mLayout);
            //可通过返回键取消 dialog
            mDialog.setCancelable(true);
            //点击外部区域不关闭 dialog
            mDialog.setCanceledOnTouchOutside(false);
            // No cancel listener is set, so closing with the back key calls agree with neither
            // true nor false.
            return mDialog;
        }
    }

    //定义回调接口用于触发
    public interface YsListener {
        /**
         * 是否同意用户协议以及隐私政策
         *
         * @param isOk true 表示同意
         */
        void agree(boolean isOk);
    }
}
