/*
 * Response whose data is a list of config entries. PayConfig reads only the first entry's
 * configValue, and a null or empty list leaves the stored switch unchanged.
 */
package cn.evnozo.wordeditor.http.response;

import java.util.List;

/**
 * The config list: the entries of the asked config_key.
 */
public class ConfigListResp {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String configValue;
        private String remark;
        private String adType;

        public String getConfigValue() {
            return configValue;
        }

        public String getRemark() {
            return remark;
        }

        public String getAdType() {
            return adType;
        }
    }
}
