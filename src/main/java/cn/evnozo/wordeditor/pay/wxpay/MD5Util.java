/*
 * Turns a string into the lowercase hex MD5 digest that WXPayUtil.createSign uppercases into the
 * payment signature. The text is encoded, hashed, and each of the 16 digest bytes becomes two hex
 * characters, giving 32 characters.
 */
package cn.evnozo.wordeditor.pay.wxpay;

import java.security.MessageDigest;

public class MD5Util {

    private final static String[] hexDigits = {"0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    private static String byteArrayToHexString(byte[] b) {
        StringBuffer resultSb = new StringBuffer();
        for (int i=0;i < b.length;i++){
            resultSb.append(byteToHexString(b[i]));
        }
        return resultSb.toString();
    }
    private static String byteToHexString(byte b) {
        int n = b;
        int d1,d2;
        // A negative byte is shifted into 0..255 first: -1 becomes 255, split into 15 and 15,
        // giving "ff", while 10 gives "0a" with its leading zero kept.
        if(n < 0){
            n = 256 + n;
        }
        d1 = n / 16;
        d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

    /**
     * MD5算法生成一个32位的md5码
     * @param origin 原始字符串
     * @param code 字符编码，为空时使用默认编码
     * @return 小写十六进制摘要，出错时返回原字符串
     */
    public static String MD5Encode(String origin,String code) {
        String resultString = null;
        try {
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null or empty charset name falls back to the platform default encoding.
            if(code==null||"".equals(code)) {
                resultString = byteArrayToHexString(md.digest(resultString.getBytes()));
            }else {
                resultString = byteArrayToHexString(md.digest(resultString.getBytes(code)));
            }
        } catch (Exception ex) {

        }
        return resultString;
    }
}
