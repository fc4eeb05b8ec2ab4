package com.zsxf.framework.bean.req;

/**
 * Stand-in for the maker's SDK (com.zsxf.framework), written from the app's calls: a user-info request (sent as JSON).
 */
public class ReqUser {
    private String token;
    private String appId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
