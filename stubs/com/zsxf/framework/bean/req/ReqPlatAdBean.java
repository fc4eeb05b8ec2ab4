package com.zsxf.framework.bean.req;

/**
 * Stand-in for the maker's SDK (com.zsxf.framework), written from the app's calls: the ad-space request (sent as JSON).
 */
public class ReqPlatAdBean {
    private String adType;
    private String appId;
    private String adsenseCode;
    private String channelNumber;
    private String appCode;
    private String deviceNo;
    private String adPosition;

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAdsenseCode(String adsenseCode) {
        this.adsenseCode = adsenseCode;
    }

    public void setChannelNumber(String channelNumber) {
        this.channelNumber = channelNumber;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }
}
