/*
 * Shows a full-width upgrade prompt built from the dialog_upgrade layout. The constructor sizes
 * the window, inflates the views and routes taps on the close icon and the upgrade button to
 * onClick. Setters fill in the app name, button label, logo and reason text, and the text setters
 * ignore empty strings. A caller-supplied UpListener receives the upgrade tap.
 */
package org.wordpress.android.editor.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.longtu.base.util.StringUtils;

import org.wordpress.android.editor.example.R;

public class UpDialog extends Dialog implements View.OnClickListener {

    private ImageView ivClose, ivLogo;
    private TextView tvName, tvTitle, tvReason;
    private Button btnUp;
    private UpListener upListener;

    public interface UpListener {
        void Up();
    }
    public UpDialog(Context context) {
        // Callers that pass no theme get the loadingDialog style.
        this(context, R.style.loadingDialog);
    }

    public UpDialog(Context context, int theme) {
        super(context, theme);

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window width is set to the display width in pixels, so the dialog spans the screen.
        // The changed attributes take effect only once they are passed back through setAttributes.
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);
        // The content view must be set before any findViewById call, or every lookup below would
        // return null.
        setContentView(R.layout.dialog_upgrade);
        setCanceledOnTouchOutside(true);
        // Because setCancelable(false) is called, the back key does not cancel the dialog.
        setCancelable(false);
        ivClose = (ImageView) findViewById(R.id.ivClose);
        ivLogo = (ImageView) findViewById(R.id.ivLogo);
        tvName = (TextView) findViewById(R.id.tvName);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvReason = (TextView) findViewById(R.id.tvReason);
        btnUp = (Button) findViewById(R.id.btnUp);
        btnUp.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    public void setUpListener(UpListener upListener) {
        this.upListener = upListener;
    }

    /**
     * Hiding the close icon removes the only dismiss control inside the dialog.
     */
    public void setCancelHide() {
        if (ivClose != null)
            ivClose.setVisibility(View.GONE);
    }

    public void setAppName(String name) {
        if (!StringUtils.isEmpty(name) && tvName != null)
            tvName.setText(name);
    }

    public void setUp(String text) {
        if (!StringUtils.isEmpty(text) && btnUp != null)
            btnUp.setText(text);
    }

    public void setLogo(int resId) {
        if (ivLogo != null)
            ivLogo.setImageResource(resId);
    }

    public void setTvReason(String reason) {
        if (!StringUtils.isEmpty(reason)) {
            // Turns each literal backslash-n pair into a real line break, so a reason read as
            // "a\nb" shows on two lines.
            tvReason.setText(reason.replace("\\n", "\n"));
        }
    }

    @Override
    public void onClick(View v) {
        // The close icon dismisses only while the dialog is showing. The upgrade button does not
        // dismiss, so closing after an upgrade tap is left to the listener.
        if (v.getId() == R.id.ivClose) {
            if (isShowing())
                dismiss();
        } else if (v.getId() == R.id.btnUp) {
            if (upListener != null)
                upListener.Up();
        }
    }

}
