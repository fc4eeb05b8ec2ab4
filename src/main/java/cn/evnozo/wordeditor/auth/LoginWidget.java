/*
 * Drives login and logout for one Activity. authLogin shows a chooser. The Weixin and QQ choices
 * call UMShareAPI.getPlatformInfo, and the result arrives in umAuthListener, which turns the
 * platform map into a LoginReqBean and posts it through sendLogin. A reply that contains a token
 * is stored through LoginUtils, and then getUserInfo loads the user type, expiry and profile and
 * reports the outcome to the LoginCallback. A single PromptDialog shows the loading, success and
 * error states for all of these steps. authLogout can optionally revoke the platform
 * authorization, then clears the stored session and calls onLogout.
 */
package cn.evnozo.wordeditor.auth;

import android.app.Activity;
import android.text.TextUtils;

import cn.evnozo.wordeditor.http.bean.LoginReqBean;
import cn.evnozo.wordeditor.http.request.LoginReq;
import cn.evnozo.wordeditor.http.response.LoginResp;
import cn.evnozo.wordeditor.util.LogUtil;
import cn.evnozo.wordeditor.util.Utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.umcrash.UMCrash;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.component.LoginDialogUtil;
import com.zsxf.framework.request.RequestGetUserInfo;

import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class LoginWidget {

    public static final String TAG = "LoginWidget";
    private Activity activity;
    private PromptDialog promptDialog;
    private LoginCallback callback;

    public LoginWidget(Activity activity, LoginCallback callback) {
        this.activity = activity;
        // One PromptDialog is created per widget and reused, so each later show call replaces
        // whatever state it displayed before.
        promptDialog = new PromptDialog(activity);
        this.callback = callback;
    }

    /**
     * 弹出登录方式选择框
     */
    public void authLogin() {
            String[] loginTypes = {"weixin", "qq", "phone"};
            LoginDialogUtil.showLoginDialog(activity, loginTypes, new LoginDialogUtil.LoginListener() {
                @Override
                public void loginFromWX() {
                    loginWX();
                }

                @Override
                public void loginFromQQ() {
                    loginQQ();
                }

                @Override
                public void loginFromAccount() {
                    // The account path opens a separate Activity for its result, so that login
                    // finishes in the Activity's onActivityResult rather than in this widget.
                    LoginUtils.authLogin(activity);
                }
            });
    }

    /**
     * 注销登录
     */
    public void authLogout(boolean clearOauth) {

        // The account type is read before LoginUtils.loginOut clears it, because it decides which
        // platform's authorization gets deleted.
        final String accountType = LoginUtils.getAccountType();
        if (clearOauth && (LoginUtils.ACCOUNT_QQ.equals(accountType)
                || LoginUtils.ACCOUNT_WEIXIN.equals(accountType))) {
            // Only QQ or Weixin accounts reach this point; the value defaults to WEIXIN and
            // switches to QQ when the type is "3".
            SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
            if (LoginUtils.ACCOUNT_QQ.equals(accountType)) {
                share_media = SHARE_MEDIA.QQ;
            }

            // deleteOauth runs asynchronously and its listener only logs, so the local logout
            // below goes ahead without waiting for it.
            UMShareAPI.get(activity).deleteOauth(activity, share_media, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    LogUtil.d(TAG, " onStart:" + share_media);

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    LogUtil.d(TAG, " onComplete:" + share_media);

                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    LogUtil.d(TAG, " onError:" + share_media);
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    LogUtil.d(TAG, " onCancel:" + share_media);
                }
            });

        }

        // Local logout runs whether clearOauth is true or false and whatever the outcome of the
        // revocation.
        LoginUtils.loginOut();

        if (null != callback) {
            callback.onLogout();
        }
    }

    /**
     * 登录微信
     */
    public void loginWX() { //弹起微信登录页
        // The Weixin client must be installed; otherwise an error is shown and no platform request
        // is made.
        if (Utils.isWeixinAvilible(activity)) {
            promptDialog.showLoading("正在登录中...");
            // The result arrives in umAuthListener, whose branches replace this loading state with
            // an error, or with the outcome of sendLogin.
            UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, umAuthListener);
        } else {
            promptDialog.showError("请先安装微信!");
        }
    }

    /**
     * 登录QQ
     */
    public void loginQQ() {
        if (Utils.isQQClientAvailable(activity)) {
            promptDialog.showLoading("正在登录中...");
            UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, umAuthListener);
        } else {
            promptDialog.showError("请先安装QQ!");
        }
    }

    /**
     * 第三方授权回调
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtil.d(TAG, "onStart" + share_media);
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            LogUtil.d(TAG, "onComplete map" + map);
            LogUtil.d(TAG, "onComplete" + share_media);
            // A completed authorization still counts as failed when the map has no openid.
            if (map == null || TextUtils.isEmpty(map.get("openid"))) {
                showOauthFaild(share_media);
                return;
            }
            // The map's uid, not its openid, becomes the login account of the request.
            LoginReqBean loginReqBean = convertLoginReqBean(share_media, map);
            sendLogin(loginReqBean);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            LogUtil.d(TAG, "onError" + share_media);
            showOauthFaild(share_media);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            LogUtil.d(TAG, "onCancel" + share_media);
            // Cancelling replaces the loading dialog with an error that carries a short cancel
            // message.
            promptDialog.showError("取消");
        }
    };

    /**
     * 授权失败通知
     */
    private void showOauthFaild(SHARE_MEDIA share_media) {
        // The match is on the enum name, and only QQ and WEIXIN get a message here.
        if ("QQ".equals(share_media.toString())) {
            promptDialog.showError("QQ授权失败,请重新授权");
        } else if ("WEIXIN".equals(share_media.toString())) {
            promptDialog.showError("微信授权失败,请重新授权");
        }
    }

    /**
     * 登录请求
     */
    private void sendLogin(final LoginReqBean params) { //登录请求
        try {
            LoginReq.login(params, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    LogUtil.e(TAG, "sendLogin onError = " + e.getMessage());
                    promptDialog.showError("登录失败");
                }

                @Override
                public void onResponse(String s, int i) {
                    s = ResponseBaseUtils.getRealResponse(s);
                    LogUtil.e(TAG, "sendLogin onResponse = " + s);
                    if (ResponseBaseUtils.isSuccess(s)) {
                        // Success is shown only once the body gives a token; any other reply
                        // replaces the loading dialog with the failure below.
                        LoginResp resp = null;
                        //登录请求返回
                        try {
                            resp = new Gson().fromJson(s, LoginResp.class);
                        } catch (JsonSyntaxException jsonSyntaxException) {
                            UMCrash.generateCustomLog("LoginResp JsonException", s);
                        }
                        // Success requires code "0" and non-null data; the data string is stored
                        // as the login token.
                        if (resp != null && "0".equals(resp.getCode()) && resp.getData() != null) {
                            promptDialog.showSuccess("登录成功");
                            LoginUtils.setUserToken(resp.getData());
                            // The stored type ("3" for QQ, "2" for Weixin) is what authLogout
                            // later uses to pick the authorization it revokes.
                            LoginUtils.setAccountType(params.accountType);
                            // User type and expiry come only from this follow-up request, and
                            // isVipUser depends on both of them.
                            getUserInfo();
                            return;
                        }
                    }
                    promptDialog.showError("登录失败");
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while sending the request are only logged.
            LogUtil.e(TAG, e);
        }

    }

    public void getUserInfo() {
        try {
            if (LoginUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                // The request carries the stored token together with the fixed app id
                // "wordeditor".
                reqUser.setToken(LoginUtils.getUserToken());
                reqUser.setAppId("wordeditor");
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network failure clears the local session and reports onLogout.
                        LoginUtils.loginOut();
                        if (null != callback) {
                            callback.onLogout();
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        s = ResponseBaseUtils.getRealResponse(s);
                        if (ResponseBaseUtils.isSuccess(s)) {
                            // Stored values and onLogin change only when getData is present;
                            // otherwise onLogout is reported. A reply that is not a success
                            // changes nothing and calls neither callback method.
                            RespUserInfoBean.UserInfo userInfo = new Gson().fromJson(s, RespUserInfoBean.class).getData();
                            if (userInfo != null) {
                                LoginUtils.setUserType(userInfo.getUserType());
                                LoginUtils.setExpiresDate(userInfo.getEndDate());
                            }
                            if (null != callback) {
                                if (userInfo != null)
                                    callback.onLogin(userInfo.getUserName(), userInfo.getAvatar());
                                else
                                    callback.onLogout();
                            }
                        }
                    }
                });
            } else {
                // Without a stored token, no request is sent and onLogout is reported at once.
                if (null != callback) {
                    callback.onLogout();
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }

    /**
     * 登录信息转化
     *
     * @param share_media
     * @param map
     * @return
     */
    public static LoginReqBean convertLoginReqBean(final SHARE_MEDIA share_media, final Map<String, String> map) {
        LoginReqBean loginReqBean = new LoginReqBean();

        String accountType;
        // Any platform other than QQ is mapped to the Weixin account type.
        if ("QQ".equals(share_media.toString())) {
            accountType = LoginUtils.ACCOUNT_QQ;
        } else {
            accountType = LoginUtils.ACCOUNT_WEIXIN;
        }

        loginReqBean.setAccountType(accountType);
        // Reads the platform map's uid, screen_name, iconurl and gender entries into the request.
        loginReqBean.setLoginAccount(map.get("uid"));
        loginReqBean.setNickName(map.get("screen_name"));
        loginReqBean.setAvatar(map.get("iconurl"));
        String gender = map.get("gender");
        // Gender "男" maps to "0" and "女" maps to "1"; anything else, including a missing entry,
        // maps to "2".
        if ("男".equals(gender)) {
            loginReqBean.setSex("0");
        } else if ("女".equals(gender)) {
            loginReqBean.setSex("1");
        } else loginReqBean.setSex("2");
        return loginReqBean;
    }

    /**
     * onLogin receives the user name and avatar once user info has loaded; onLogout is reported
     * after logout or when no session could be confirmed.
     */
    public interface LoginCallback {

        void onLogin(String userName, String userIcon);

        void onLogout();
    }

}
