/*
 * Each method forwards unchanged to LoginUtils or ResponseBaseUtils, so its result follows
 * whatever those classes return.
 */
package cn.evnozo.wordeditor.util;

import com.zsxf.framework.bean.ResponseBaseUtils;

import cn.evnozo.wordeditor.auth.LoginUtils;

/**
 * The same answers as LoginUtils and the SDK's ResponseBaseUtils.
 */
public class ResponseUtils {

    public static boolean isLogin() {
        return LoginUtils.isLogin();
    }

    public static String getUserToken() {
        return LoginUtils.getUserToken();
    }

    /**
     * The whole raw response string goes to the SDK's check; nothing is parsed here.
     */
    public static boolean isSuccess(String response) {
        return ResponseBaseUtils.isSuccess(response);
    }
}
