package com.zsxf.framework.bean.req;

/**
 * Stand-in for the maker's SDK (com.zsxf.framework), written from the app's calls: a paid-orders request (sent as JSON).
 */
public class ReqOrderBean {
    private String appId;
    private String pageIndex;
    private String pageSize;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
