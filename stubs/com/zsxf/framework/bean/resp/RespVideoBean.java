package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.VideoInfoBean;

import java.util.List;

/**
 * Stand-in for the maker's SDK (com.zsxf.framework), written from the app's calls: the reply listing videos.
 */
public class RespVideoBean {
    private String code;
    private List<VideoInfoBean> rows;

    public String getCode() {
        return code;
    }

    public List<VideoInfoBean> getRows() {
        return rows;
    }
}
