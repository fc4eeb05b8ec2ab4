package cn.evnozo.wordeditor.pay.alipay;

import android.app.Activity;

import cn.evnozo.wordeditor.http.bean.OrderNotifyReqBean;
import cn.evnozo.wordeditor.http.request.OrderNotifyReq;
import cn.evnozo.wordeditor.http.response.GetOrderInfoResp;
import cn.evnozo.wordeditor.util.LogUtil;

import com.alipay.sdk.app.PayTask;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RechageBean;

import java.util.Map;

import okhttp3.Call;

/**
 * Pays an order with the Alipay SDK, and tells the server of a paid order.
 */
public class AlipayUtils {
    private static final String TAG = "AlipayUtils";

    private final Activity activity;
    private final NotifyListener listener;

    public AlipayUtils(Activity activity, NotifyListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Runs the SDK's pay task with the order string of the reply off the main thread; resultStatus
     * "9000" is a success.
     */
    public void startPay(GetOrderInfoResp orderInfo, RechageBean bean) {
        // Read on the caller's thread before the worker starts; bean is not used.
        final String orderString = orderInfo.getData().getOrderInfo();
        // payV2 blocks until the user leaves the Alipay screen, so it runs on its own thread, not
        // the main one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // true lets the SDK show its loading view while it works.
                final Map<String, String> result = new PayTask(activity).payV2(orderString, true);
                // The listener is called on the main thread, so it may touch views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any other status, a cancel included, goes to error. Both calls get the
                        // SDK's whole result map.
                        if (result != null && "9000".equals(result.get("resultStatus"))) {
                            listener.success(result);
                        } else {
                            listener.error(result);
                        }
                    }
                });
            }
        }).start();
    }

    /** Posts the order notice; the reply is only logged. */
    public static void notifyOrder(String prepayid) {
        OrderNotifyReqBean bean = new OrderNotifyReqBean();
        bean.setPrepayid(prepayid);
        // Nothing waits on this notice or sends it again; a failure is only logged.
        OrderNotifyReq.notify(bean, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e(TAG, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, response);
            }
        });
    }
}
