/*
 * Holds the app id, merchant id and merchant key used as fallbacks when a server order omits them;
 * AppRegister also reads the app id.
 */
package cn.evnozo.wordeditor.pay.wxpay;

public class WXConfig {

    /**
     * APPID为在微信注册的App证书
     */
    public static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * WECHAT_MCH_ID为在微信成功注册商户号
     */
    public static final String WECHAT_MCH_ID = "YOUR_WECHAT_MCH_ID";
    /**
     * WECHAT_SECRET_KEY为商户在商户号对应的Key
     */
    public static String WECHAT_SECRET_KEY = "YOUR_WECHAT_SECRET_KEY";
}
