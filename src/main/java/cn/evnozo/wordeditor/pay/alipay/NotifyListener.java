package cn.evnozo.wordeditor.pay.alipay;

/**
 * The outcome of an Alipay payment, on the main thread.
 */
public interface NotifyListener {
    /**
     * For AlipayUtils, result is the SDK's result map, passed as Object.
     */
    void success(Object result);

    void error(Object result);
}
