/*
 * Shared activity base that hides the action bar, darkens status bar icons, and runs a
 * runtime-permission flow. requestPermission stores the callback and the permission list, shows a
 * tip popup, and asks through EasyPermissions. The system result reaches
 * onRequestPermissionsResult, which closes the popup and hands the result to EasyPermissions,
 * which then calls onPermissionsGranted or onPermissionsDenied. The callback, permission list and
 * popup are single fields, so a newer request replaces the callback of an earlier one that is
 * still pending.
 */
package cn.evnozo.wordeditor.activity;

import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.callback.AuthCallBack;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 基础的activity,处理下通用的事情
 */
public class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks,
            EasyPermissions.RationaleCallbacks{
    /**
     * Taken from the runtime class, so each subclass logs under its own simple name.
     */
    public String TAG = this.getClass().getSimpleName();

    /**
     * Request code that marks results as coming from requestPermission; results under other codes
     * still dismiss the popup but never reach authCallBack.
     */
    public static final int REQ_PERM_CODE = 124;

    private BasePopupView tipsPopup;

    private AuthCallBack authCallBack;

    private String[] authPerms;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // authCallBack answers only requestPermission's own request, once all its permissions are
        // granted; a request made elsewhere (the course tab's import button) has no callback to report to.
        if (requestCode == REQ_PERM_CODE && authCallBack != null && EasyPermissions.hasPermissions(this, authPerms)) {
            authCallBack.onAuthSuccess();
        }
        if(tipsPopup != null){
            tipsPopup.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(tipsPopup != null){
            tipsPopup.dismiss();
        }
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial is handled here; a plain denial leaves the callback silent, and
        // the popup was already closed in onRequestPermissionsResult.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (requestCode == REQ_PERM_CODE && authCallBack != null) {
                authCallBack.onAuthReject();
            }
            if(tipsPopup != null){
                tipsPopup.dismiss();
            }
            // The settings screen is the only remaining route, since the system no longer shows
            // its prompt for a permanently denied permission.
            new AppSettingsDialog.Builder(this)
                    .setTitle("您已拒绝授权")
                    .setRationale("程序无法正常运行,请您跳转手动授权")
                    .build()
                    .show();
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }
    @Override
    public void onRationaleDenied(int requestCode) {
        if(tipsPopup != null){
            tipsPopup.dismiss();
        }
        authCallBack.onAuthReject();
    }

    public void requestPermission(String[] perms ,String tips,AuthCallBack authCallBacknew){
        // Below Android M (API 23) nothing runs and neither callback fires, since permissions
        // there are granted at install time.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            authCallBack = authCallBacknew;
            authPerms = perms;
            if (!EasyPermissions.hasPermissions(this,perms)) {
                // The popup shows the same tips text that EasyPermissions uses as its rationale,
                // and stays up until a grant, denial or rationale result dismisses it.
                tipsPopup = new XPopup.Builder(this).asCustom(new BasePopupView(this) {
                    @Override
                    protected int getInnerLayoutId() {
                        return R.layout.popup_permission;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        TextView textView = findViewById(R.id.txt_permission_tip);
                        textView.setText(tips);
                    }
                }).show();
                EasyPermissions.requestPermissions(this,tips , REQ_PERM_CODE, perms);
            }else{
                // When everything is already granted, success is reported synchronously, with no
                // popup or system prompt.
                if(authCallBacknew != null){
                    authCallBacknew.onAuthSuccess();
                }
            }
        }
    }
}
