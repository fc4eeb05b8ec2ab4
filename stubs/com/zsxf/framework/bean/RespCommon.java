package com.zsxf.framework.bean;

/**
 * Stand-in for the maker's SDK (com.zsxf.framework), written from the app's calls: the envelope of every reply.
 */
public class RespCommon {
    private String code;

    public String getCode() {
        return code;
    }
}
