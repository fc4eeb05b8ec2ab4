package com.zsxf.framework.bean;

/**
 * Stand-in for the maker's SDK (com.zsxf.framework), written from the app's calls: a product on sale.
 */
public class RechageBean {
    private Integer productId;
    private String name;
    private String price;
    private String salePrice;
    private int signType;
    private String description;
    private String remark;

    public Integer getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public int getSignType() {
        return signType;
    }

    public String getDescription() {
        return description;
    }

    public String getRemark() {
        return remark;
    }
}
