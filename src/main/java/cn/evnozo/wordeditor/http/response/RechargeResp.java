/*
 * Response with a code and the list of RechageBean products; data is null if the reply leaves it
 * out.
 */
package cn.evnozo.wordeditor.http.response;

import com.zsxf.framework.bean.RechageBean;

import java.util.List;

/**
 * The product list.
 */
public class RechargeResp {
    private String code;
    private List<RechageBean> data;

    public String getCode() {
        return code;
    }

    public List<RechageBean> getData() {
        return data;
    }
}
