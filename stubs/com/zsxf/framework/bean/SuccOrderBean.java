package com.zsxf.framework.bean;

/**
 * Stand-in for the maker's SDK (com.zsxf.framework), written from the app's calls: a paid order as the VIP screen's ticker shows it.
 */
public class SuccOrderBean {
    private String userName;
    private String times;
    private String name;
    private String avatar;

    public String getUserName() {
        return userName;
    }

    public String getTimes() {
        return times;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
