/*
 * Holds the string parameters for the feedback-list request, which FeedbackListReq reads through
 * these getters; the getters fill unset paging values with defaults.
 */
package cn.evnozo.wordeditor.http.bean;

public class FeedbackList {
    private String imei;
    private String appId;
    private String pageIndex;
    private String pageSize;


    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * An unset index reads as "1". Only null triggers the default, so after setPageIndex("") this
     * returns "".
     */
    public String getPageIndex() {
        return pageIndex == null?"1":pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * An unset size reads as "30", and, as with the index, only null is replaced.
     */
    public String getPageSize() {
        return pageSize == null?"30":pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
