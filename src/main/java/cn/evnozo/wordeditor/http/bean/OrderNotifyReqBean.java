package cn.evnozo.wordeditor.http.bean;

/**
 * The body of /api/order/notify: the order that the client reports as paid.
 */
public class OrderNotifyReqBean {
    /**
     * Serialized under this exact field name.
     */
    private String prepayid;

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }
}
