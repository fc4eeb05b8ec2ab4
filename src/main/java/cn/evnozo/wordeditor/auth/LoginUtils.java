/*
 * Keeps the login session in the SpUtils key store under the keys login_token, account_type,
 * user_type, expires_date and user_data_update. isLogin depends only on a non-empty token, and
 * isVipUser needs both user type "1" and an expiry later than now. updateLogin asks the server for
 * fresh user info and calls loginOut on every failure path. loginOut resets every key and raises
 * the user_data_update flag, so readers of isUserDataUpdate learn that the session changed.
 */
package cn.evnozo.wordeditor.auth;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.evnozo.wordeditor.BuildConfig;
import cn.evnozo.wordeditor.http.request.GetUserInfoReq;
import cn.evnozo.wordeditor.http.response.GetUserInfoResp;
import cn.evnozo.wordeditor.util.DateUtils;
import cn.evnozo.wordeditor.util.LogUtil;
import cn.evnozo.wordeditor.util.SpUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.umcrash.UMCrash;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.ui.LoginBaseActivity;

import okhttp3.Call;

public class LoginUtils {

    // 普通用户
    public static final String USER_COMMON = "0";
    // VIP用户
    public static final String USER_VIP = "1";

    // 登录方式 手机直接登录
    public static final String ACCOUNT_MOBILE_CIPHER = "0";
    // 登录方式 短信登录
    public static final String ACCOUNT_MOBILE_SMS = "1";
    // 登录方式 微信登录
    public static final String ACCOUNT_WEIXIN = "2";
    // 登录方式 QQ登录
    public static final String ACCOUNT_QQ = "3";
    // 登录方式 邮箱登录
    public static final String ACCOUNT_EMAIL = "4";

    /**
     * 获取是否登录
     * @return
     */
    public static boolean isLogin() {
        // Being logged in here only means that a non-empty token is stored; the token is not
        // checked against the server at this point.
        return !TextUtils.isEmpty(SpUtils.getInstance().getString("login_token", ""));
    }

    /**
     * 保存用户token
     * @param token
     */
    public static void setUserToken(String token) {
        SpUtils.getInstance().put("login_token", token);
    }

    /**
     * 获取用户token
     * @return
     */
    public static String getUserToken() {
        return SpUtils.getInstance().getString("login_token", "");
    }

    /**
     * 保存用户第三方登录类型
     * @param account
     */
    public static void setAccountType(String account) {
        SpUtils.getInstance().put("account_type", account);
    }

    /**
     * 获取用户第三方登录类型
     * @return
     */
    public static String getAccountType() {
        return SpUtils.getInstance().getString("account_type", "");
    }


    /**
     * 设置用户账号类型。 0-普通用户 1-VIP用户
     * @param userType
     */
    public static void setUserType(String userType) {
        SpUtils.getInstance().put("user_type", userType);
    }

    /**
     * 通过账户类型判断用户是否有VIP权限
     * @return
     */
    public static boolean isVipUser() {
        String userType = SpUtils.getInstance().getString("user_type", "");
        // Both sides of the comparison are in seconds. A missing or unparseable expiry makes
        // getExpiresDate return 0, so even a stored type of "1" then counts as non-VIP.
        if (!TextUtils.isEmpty(userType) && USER_VIP.equals(userType)
                && getExpiresDate() > System.currentTimeMillis()/1000) {
            return true;
        }
        return false;
    }

    /**
     * 设置到期时间
     * @param userType
     */
    public static void setExpiresDate(String userType) {
        // Despite its name, the parameter carries the expiry text, which getExpiresDate later
        // parses with the pattern yyyy-MM-dd.
        SpUtils.getInstance().put("expires_date", userType);
    }

    /**
     * 拉起登录界面
     * @param activity
     */
    public static void authLogin(Activity activity) {
        Intent intent = new Intent(activity, LoginBaseActivity.class);
        intent.putExtra("myAppId", "wordeditor");
        // The extra and the request code both use 2457, so the caller's onActivityResult must
        // match on that same value.
        intent.putExtra("requestCode", 2457);
        intent.putExtra("resultKey", "resultKey");
        // The channel number is read from the store under the key "wordeditor", with a fixed
        // default used when that key is absent.
        intent.putExtra("channelNo", SpUtils.getInstance().getString("wordeditor", "Umeng"));
        intent.putExtra("appVersion", BuildConfig.VERSION_NAME);
        intent.putExtra("platform", "android");
        activity.startActivityForResult(intent, 2457);
    }

    /**
     * 获取到期时间（秒），存储格式为yyyy-MM-dd
     * @return
     */
    public static long getExpiresDate(){
        try {
            String expiresDate = SpUtils.getInstance().getString("expires_date");
            if (!TextUtils.isEmpty(expiresDate)) {
                // The parsed time is divided by 1000 so that it can be compared with
                // currentTimeMillis()/1000 in isVipUser.
                return DateUtils.getDataTime(expiresDate, "yyyy-MM-dd")/1000;
            }
        }catch (Exception e) {
            LogUtil.e("umeng_oss", e);
        }
        // Returns 0 when no expiry is stored or parsing throws, which isVipUser treats as already
        // expired.
        return 0;
    }


    /**
     *获取依据dateFormat规则生成的格式时间。 dateFormat 参考DateUtils中注解
     * @param dateFormat
     * @return
     */
    public static String getExpiresDate(String dateFormat){
        try {
            String expiresDate = SpUtils.getInstance().getString("expires_date");
            if (!TextUtils.isEmpty(expiresDate)) {
                return DateUtils.dateToString(expiresDate, dateFormat);
            }
        }catch (Exception e) {
            LogUtil.e("umeng_oss", e);
        }
        // Returns an empty string when no expiry is stored or the conversion throws.
        return "";
    }

    public static void setUserDataUpdate() {
        SpUtils.getInstance().put("user_data_update", "1");
    }

    public static void clearUserDataUpdate() {
        SpUtils.getInstance().put("user_data_update", "0");
    }

    public static boolean isUserDataUpdate() {
        String flag = SpUtils.getInstance().getString("user_data_update", "0");
        // Only the exact string "1" counts as set, so the default "0" and any other value read as
        // false.
        if ("1".equals(flag))
            return true;
        else
            return false;
    }

    /**
     * 退出登录。 清除登录信息
     */
    public static void loginOut(){
        LoginUtils.setUserToken("");
        LoginUtils.setAccountType("");
        // After logout the type is reset to "0" rather than left empty.
        LoginUtils.setUserType(USER_COMMON);
        LoginUtils.setExpiresDate("");
        // Logout also raises the update flag, just as a successful refresh does, so observers see
        // a change either way.
        setUserDataUpdate();
    }

    /**
     * 更新用户数据信息
     */
    public static void updateLogin() {
        try {
            if (LoginUtils.isLogin()) {
                // The request is asynchronous; its callbacks change the store after updateLogin
                // has already returned.
                GetUserInfoReq.getUserInfo(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network error ends the local session.
                        LoginUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        s = ResponseBaseUtils.getRealResponse(s);
                        GetUserInfoResp.UserInfo userInfo = null;
                        if (ResponseBaseUtils.isSuccess(s)) {
                            //用户信息请求返回
                            GetUserInfoResp resp = null;
                            try {
                                resp = new Gson().fromJson(s, GetUserInfoResp.class);
                            } catch (JsonSyntaxException jsonSyntaxException) {
                                // A malformed body is only logged; resp stays null, and the check
                                // below then logs the user out.
                                UMCrash.generateCustomLog("GetUserInfoResp JsonException", s);
                            }
                            if (resp != null && resp.getData() != null) {
                                userInfo = resp.getData();
                                LoginUtils.setUserType(userInfo.getUserType());
                                LoginUtils.setExpiresDate(userInfo.getEndDate());
                                LoginUtils.setUserDataUpdate();
                            }
                        }
                        // userInfo stays null when the reply is not a success, fails to parse or
                        // has no data, and each of these cases clears the session.
                        if (null == userInfo){
                            LoginUtils.loginOut();
                        }
                    }
                });
            } else {
                // Without a token, loginOut still runs so that type, expiry and account type are
                // reset as well.
                LoginUtils.loginOut();
            }
        }catch (Exception e) {
            // This catch only covers exceptions thrown while sending the request; exceptions
            // raised inside the callbacks do not reach it.
            LogUtil.e("umeng_oss", e);
        }
    }
}
