package com.zsxf.framework.bean.req;

/**
 * Stand-in for the maker's SDK (com.zsxf.framework), written from the app's calls: a product-list request (sent as JSON).
 */
public class ReqRechageBean {
    private String appId;
    private String token;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
