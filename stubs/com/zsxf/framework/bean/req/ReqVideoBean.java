package com.zsxf.framework.bean.req;

/**
 * Stand-in for the maker's SDK (com.zsxf.framework), written from the app's calls: a video-list request (sent as JSON).
 */
public class ReqVideoBean {
    private String categoryId;
    private String appId;
    private String pageSize;
    private String pageIndex;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }
}
