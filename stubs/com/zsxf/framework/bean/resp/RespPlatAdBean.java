package com.zsxf.framework.bean.resp;

import com.zsxf.framework.ad.ReqAdParamBean;

/**
 * Stand-in for the maker's SDK (com.zsxf.framework), written from the app's calls: the reply to an ad-space request.
 */
public class RespPlatAdBean {
    private ReqAdParamBean data;

    public ReqAdParamBean getData() {
        return data;
    }
}
