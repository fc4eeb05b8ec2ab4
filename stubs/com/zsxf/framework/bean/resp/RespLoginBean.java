package com.zsxf.framework.bean.resp;

/**
 * Stand-in for the maker's SDK (com.zsxf.framework): a reply whose data is one string
 * (the token of a sign-in, or the playable URL of a video source).
 */
public class RespLoginBean {
    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
