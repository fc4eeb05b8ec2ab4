package com.zsxf.framework.bean;

import java.util.List;

/**
 * Stand-in for the maker's SDK (com.zsxf.framework), written from the app's calls: the reply to a
 * config request.
 */
public class ConfigBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String configValue;
        private String remark;

        public String getConfigValue() {
            return configValue;
        }

        public String getRemark() {
            return remark;
        }
    }
}
