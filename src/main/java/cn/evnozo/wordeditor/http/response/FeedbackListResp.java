package cn.evnozo.wordeditor.http.response;

import cn.evnozo.wordeditor.http.bean.FeedbackBean;

import java.util.List;

/**
 * Reply of /api/feedback/get: the earlier feedback of this device, with the replies.
 */
public class FeedbackListResp {
    private String code;
    private String msg;
    /**
     * Null when the reply has no data. Otherwise it holds one FeedbackBean per earlier feedback.
     */
    private List<FeedbackBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<FeedbackBean> getData() {
        return data;
    }
}
