package cn.evnozo.wordeditor.http.bean;

/**
 * An order to place: product, pay type (1 WeChat, 2 Alipay) and the mobile number of a coupon order.
 */
public class OrderReqBean {
    /**
     * Boxed, so a field that was never set stays null and is not sent as 0.
     */
    private Integer payType;
    private Integer productId;
    private String mobile;

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
