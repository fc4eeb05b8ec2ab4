package com.zsxf.framework.pay;

/**
 * Stand-in for the maker's SDK (com.zsxf.framework), written from the app's calls: whether each pay
 * channel (WeChat app, WeChat H5, Alipay) has been set up. Nothing sets them by default.
 */
public class InitPayConfig {
    public static boolean WX_INIT_FLAG = false;
    public static boolean WX_H5_INIT_FLAG = false;
    public static boolean ALI_INIT_FLAG = false;
}
