/*
 * Response to placing an order: code and msg, plus a DataBean whose fields feed the payment paths.
 */
package cn.evnozo.wordeditor.http.response;

/**
 * A placed order: what WeChat pay needs, and the signed order string (orderInfo) that Alipay needs.
 */
public class GetOrderInfoResp {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appid;
        private String partnerid;
        /**
         * prepayid has the same name as the field that OrderNotifyReqBean carries in the order
         * notice.
         */
        private String prepayid;
        private String paykey;
        /**
         * AlipayUtils.startPay passes orderInfo unchanged to the SDK's payV2 and reads none of the
         * other four fields.
         */
        private String orderInfo;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPaykey() {
            return paykey;
        }

        public String getOrderInfo() {
            return orderInfo;
        }
    }
}
