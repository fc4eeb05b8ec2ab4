/*
 * Request body with the mobile number and product id. Unlike OrderReqBean, productId here is a
 * String, not an Integer.
 */
package cn.evnozo.wordeditor.http.bean;

/**
 * The mobile number check before a coupon order.
 */
public class ReqCheckMobile {
    private String mobile;
    private String productId;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
