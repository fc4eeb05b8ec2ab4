package com.zsxf.framework.bean;

import java.util.List;

/**
 * Stand-in for the maker's SDK (com.zsxf.framework), written from the app's calls: the reply listing paid orders.
 */
public class SuccOrderDataBean {
    private List<SuccOrderBean> rows;

    public List<SuccOrderBean> getRows() {
        return rows;
    }
}
