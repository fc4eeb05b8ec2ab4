/*
 * Drives WeChat payment and login through one static API instance that registerApp creates, so
 * registerApp must run before startPay or sendAuthRequest. startPay turns the server's order
 * response into a PayReq and fills missing ids and the key from WXConfig. It then signs the
 * request via getPaySign and createSign, which join the fields in sorted order and hash them with
 * MD5Util, and sends it. The other helpers make a nonce, a numeric trade number and the Wi-Fi IPv4
 * address.
 */
package cn.evnozo.wordeditor.pay.wxpay;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import cn.evnozo.wordeditor.http.response.GetOrderInfoResp;
import cn.evnozo.wordeditor.util.LogUtil;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zsxf.framework.bean.RechageBean;

import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;

public class WXPayUtil {

    /**
     * IWXAPI 微信个api接口
     */
    public static IWXAPI api;

    /**
     * @param context  上下文
     */
    public static  void registerApp(Context context) {
        // On failure only a log line is written, and api keeps its earlier value, which is null if
        // no call has succeeded yet.
        try {
            api =   WXAPIFactory.createWXAPI(context,WXConfig.WECHAT_APP_ID,false);
            api.registerApp(WXConfig.WECHAT_APP_ID);
        } catch (Exception e) {
            LogUtil.e("pay_wechat","注册到微信失败....");

        }
    }
    /**
     * 生成签名
     */
    public static String getPaySign(PayReq payReq,String pkey) {
        // A TreeMap keeps keys in ascending order, so createSign always joins them as appid,
        // noncestr, package, partnerid, prepayid, timestamp.
        SortedMap<Object, Object>  parameters = new TreeMap<>();
        parameters.put("appid",payReq.appId);
        parameters.put("partnerid",payReq.partnerId);
        parameters.put("prepayid",payReq.prepayId);
        parameters.put("noncestr",payReq.nonceStr);
        parameters.put("timestamp",payReq.timeStamp);
        parameters.put("package",payReq.packageValue);
        String sign  = createSign("UTF-8",parameters,pkey);
        LogUtil.d("pay_wechat","我的签名是："+sign);
        return sign;
    }


    /**
     * 发起微信支付请求
     */
    public static void startPay(GetOrderInfoResp wxOrderInfo, RechageBean bean) {

        try {
            // A request is built only when the response and its data exist and the code is "0";
            // otherwise nothing is sent or reported. Any exception in the block, such as one from
            // a null api, is logged by the catch below.
            if (wxOrderInfo !=null&&wxOrderInfo.getData()!=null&&wxOrderInfo.getCode().equals("0")&&wxOrderInfo.getData()!=null&&!wxOrderInfo.getData().equals("")) {
                PayReq req = new PayReq();
                req.appId = (wxOrderInfo.getData().getAppid()!=null ?wxOrderInfo.getData().getAppid():WXConfig.WECHAT_APP_ID);
                req.partnerId = (wxOrderInfo.getData().getPartnerid()!=null ?wxOrderInfo.getData().getPartnerid():WXConfig.WECHAT_MCH_ID);
                // Without a server prepay id the field stays null, and createSign then leaves
                // prepayid out of the signed string.
                if(wxOrderInfo.getData().getPrepayid()!=null){
                    req.prepayId = wxOrderInfo.getData().getPrepayid();
                }
                // Each call makes a new random value, so the nonce kept is the one from the second
                // call.
                if(WXPayUtil.getNonceStr()!=null){
                    req.nonceStr = WXPayUtil.getNonceStr();
                }
                req.packageValue = "Sign=WXPay";
                // Milliseconds are divided by 1000 and truncated to whole seconds, so 12,345 ms
                // gives "12".
                req.timeStamp = System.currentTimeMillis() / 1000 + "";
                // The signature is computed on the device from the finished fields, using the
                // server's pay key when it is present.
                req.sign = getPaySign( req,(wxOrderInfo.getData().getPaykey()!=null ?wxOrderInfo.getData().getPaykey():WXConfig.WECHAT_SECRET_KEY));
                LogUtil.d("pay_wechat","============wxOrderInfo=============");
                LogUtil.d("pay_wechat","Appid:" + req.appId);
                LogUtil.d("pay_wechat","Partnerid:" + req.partnerId);
                LogUtil.d("pay_wechat","Prepayid:" + req.prepayId);
                LogUtil.d("pay_wechat","Noncestr:" + req.nonceStr);
                LogUtil.d("pay_wechat","Wxpackage:" + req.packageValue);
                LogUtil.d("pay_wechat","Sign:" + req.sign);
                LogUtil.d("pay_wechat","============wxOrderInfo=============");
                LogUtil.d("pay_wechat",""+api);
                LogUtil.d("pay_wechat","wxSdkVersion= "+api.getWXAppSupportAPI());
                LogUtil.d("pay_wechat","req= "+req.checkArgs());
                api.registerApp(WXConfig.WECHAT_APP_ID);
                boolean sendFlag =  api.sendReq(req);
                LogUtil.d("pay_wechat","sendReq sendFlag= "+sendFlag);
            }
        } catch (Exception e) {
            LogUtil.e("pay_wechat",e);
        }

    }

    /**
     *
     * @param characterEncoding 编码格式
     * @param parameters    请求参数
     * @param pkey  签名使用的商户key
     * @return 大写的MD5签名
     */
    public static String createSign(String characterEncoding, SortedMap<Object, Object> parameters,String pkey) {
        StringBuffer sb = new StringBuffer();
        Set<Map.Entry<Object,Object>> es = parameters.entrySet();// 所有参与传参的参数按照accsii排序（升序）
        Iterator<Map.Entry<Object,Object>> it = es.iterator();
        while (it.hasNext()) {
            Map.Entry<Object,Object>  entry = it.next();
            String k = (String) entry.getKey();
            Object v = entry.getValue();
            // Null or empty values and any sign or key entries are skipped; with appid=A and
            // noncestr=N the hashed text becomes "appid=A&noncestr=N&key=K".
            if (null != v && !"".equals(v) && !"sign".equals(k) && !"key".equals(k)) {
                sb.append(k + "=" + v + "&");
            }
        }
        LogUtil.d("pay_wechat","字符串:"+sb.toString());
        sb.append("key=" +pkey);
        String sign = MD5Util.MD5Encode(sb.toString(), characterEncoding).toUpperCase();
        return sign;
    }
    /**
     * 获取25位NonceStr
     * @return
     */
    public static String getNonceStr() {
        LogUtil.d("pay_wechat","getNonceStr===="+UUID.randomUUID().toString().replace("-", ""));
        // A UUID gives 32 hex characters once its four dashes are removed, and the first 25 are
        // kept.
        return UUID.randomUUID().toString().replace("-", "").substring(0, 25);
    }

    /**
     * 生成32位随机数
     * @return String
     */
    public static String getOutTradeNo() {
        StringBuffer code = new StringBuffer();
        Random random     = new Random();
        for (int i = 1; i <= 32; i++) {
            // nextInt(9) yields 0 to 8, so each of the 32 digits is 1 to 9 and never 0.
            code.append(random.nextInt(9) + 1);
        }
        return String.valueOf(code);
    }
    /**
     * 获取用户的IP地址
     * @param context 上下文
     * @return  String
     */
    public static String getSpbillCreateIp(Context context){
        WifiManager    mWifiManager = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE));
        // Wi-Fi is switched on if it is off before the connection info is read.
        if (!mWifiManager.isWifiEnabled()){
            mWifiManager.setWifiEnabled(true);
        }
        WifiInfo       info = mWifiManager.getConnectionInfo();
        int            ipAddress = info.getIpAddress();
        String ip      = (ipAddress & 0xFF) + "." +
                ((ipAddress >> 8) & 0xFF) + "." +
                ((ipAddress >> 16) & 0xFF) + "." +
                (ipAddress >> 24 & 0xFF);
        return ip;
    }
    /**
     * 发起微信登录授权请求
     */
    public static void sendAuthRequest() {
        // api must already be set by registerApp; there is no catch here, so a call made before
        // that throws a NullPointerException.
        api.registerApp(WXConfig.WECHAT_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_userinfo";
        boolean flag = api.sendReq(req);
        LogUtil.d("pay_wechat","sendAuthRequest sendReq"+flag);
    }

}
