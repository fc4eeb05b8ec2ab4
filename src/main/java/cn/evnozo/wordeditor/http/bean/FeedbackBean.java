/*
 * One entry of FeedbackListResp's data list. With no setters, only a deserializer fills the
 * fields, and any of them may be null.
 */
package cn.evnozo.wordeditor.http.bean;

/**
 * One feedback of the history list.
 */
public class FeedbackBean {
    private String phone;
    private String createTime;
    private String opinion;
    private String reply;

    public String getPhone() {
        return phone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOpinion() {
        return opinion;
    }

    public String getReply() {
        return reply;
    }
}
