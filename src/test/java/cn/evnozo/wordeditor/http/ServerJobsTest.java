/*
 * Runs the app's HTTP request helpers end to end against servers that StubServers.start() brings
 * up before each test, and waits for each reply through a StringCallback. One test redeems a
 * coupon code twice and expects the second attempt to be refused. The other signs in through the
 * SDK's login activity and places an order with the token it returns. It then checks that an order
 * notice alone leaves the user signed in but not VIP, and that refreshed login data reports VIP
 * only after the test marks the user VIP on the server.
 */
package cn.evnozo.wordeditor.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.zsxf.framework.ui.LoginBaseActivity;

import cn.evnozo.wordeditor.auth.LoginUtils;
import cn.evnozo.wordeditor.http.bean.OrderNotifyReqBean;
import cn.evnozo.wordeditor.http.bean.OrderReqBean;
import cn.evnozo.wordeditor.http.request.GetOrderInfoReq;
import cn.evnozo.wordeditor.http.request.OrderNotifyReq;
import cn.evnozo.wordeditor.http.request.RequestCoupon;
import cn.evnozo.wordeditor.http.response.CommonResp;
import cn.evnozo.wordeditor.http.response.GetOrderInfoResp;
import okhttp3.Call;
import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    @Before
    public void startServers() {
        // Runs before every test, so each request below has a server to answer it.
        StubServers.start();
    }

    /** The reply body of one request (or the error), once its callback has run on the main thread. */
    static class Reply extends StringCallback {
        /**
         * Stays null until onResponse runs; a non-null value here or in error is what ends await.
         */
        String body;
        Exception error;

        @Override
        public void onError(Call call, Exception e, int id) {
            error = e;
        }

        @Override
        public void onResponse(String response, int id) {
            body = response;
        }

        /**
         * Waits until either callback has run. An error is rethrown as an AssertionError, so a
         * failed request fails the test instead of returning a null body.
         */
        String await() {
            StubServers.waitFor(() -> body != null || error != null);
            if (error != null) {
                throw new AssertionError(error);
            }
            return body;
        }
    }

    @Test
    public void aCouponIsRedeemedOnceThenRefused() {
        Reply first = new Reply();
        RequestCoupon.checkData("WORD0008", first);
        // A code of "0" marks success in CommonResp, so the first redemption of WORD0008 must
        // carry it.
        assertEquals("0", new Gson().fromJson(first.await(), CommonResp.class).getCode());

        Reply again = new Reply();
        // The same code is redeemed a second time, so the reply must carry a code other than "0"
        // and a message.
        RequestCoupon.checkData("WORD0008", again);
        CommonResp refused = new Gson().fromJson(again.await(), CommonResp.class);
        assertNotEquals("0", refused.getCode());
        assertNotNull(refused.getMsg());
    }

    @Test
    public void aPhoneSignInGivesATokenAndAnOrderStaysUnpaid() {
        // signs in the way MyFragment starts the SDK's sign-in screen
        Intent login = new Intent(RuntimeEnvironment.getApplication(), LoginBaseActivity.class)
                .putExtra("myAppId", "wordeditor").putExtra("requestCode", 2457).putExtra("resultKey", "resultKey")
                .putExtra("channelNo", "Umeng").putExtra("appVersion", "4.0.9").putExtra("platform", "android");
        // setup() drives the activity through create, start and resume, so its form views exist
        // before they are looked up.
        LoginBaseActivity screen = Robolectric.buildActivity(LoginBaseActivity.class, login).setup().get();
        // The form is the first child of the content frame: its first child is the phone field and
        // its second is the view whose click submits it.
        ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("13812345678");
        form.getChildAt(1).performClick();
        // The screen finishes once the sign-in reply is handled, and its result intent carries the
        // token under the key passed as the resultKey extra.
        StubServers.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String token = shadowOf(screen).getResultIntent().getStringExtra("resultKey");
        // The token goes into LoginUtils before the order request, because GetOrderInfoReq.getData
        // is given no token of its own.
        LoginUtils.setUserToken(token);

        OrderReqBean order = new OrderReqBean();
        order.setPayType(2);
        order.setProductId(2);
        Reply placed = new Reply();
        GetOrderInfoReq.getData(order, placed);
        GetOrderInfoResp resp = new Gson().fromJson(placed.await(), GetOrderInfoResp.class);
        assertEquals("0", resp.getCode());
        assertNotNull(resp.getData().getOrderInfo());

        // a notice without a payment pays nothing: the user stays signed in and not VIP
        OrderNotifyReqBean notice = new OrderNotifyReqBean();
        // The notice carries only the prepay id from the order reply and no payment, so the server
        // must answer it with a code other than "0".
        notice.setPrepayid(resp.getData().getPrepayid());
        Reply notified = new Reply();
        OrderNotifyReq.notify(notice, notified);
        assertNotEquals("0", new Gson().fromJson(notified.await(), CommonResp.class).getCode());
        // Clearing the updated flag first makes the wait below end only after this updateLogin
        // reply is applied, not on a flag left set by an earlier refresh.
        LoginUtils.clearUserDataUpdate();
        LoginUtils.updateLogin();
        StubServers.waitFor(LoginUtils::isUserDataUpdate);
        assertTrue(LoginUtils.isLogin());
        assertFalse(LoginUtils.isVipUser());

        // only the test's own call makes the user VIP
        StubServers.makeVip(token, "2099-12-31");
        LoginUtils.clearUserDataUpdate();
        LoginUtils.updateLogin();
        StubServers.waitFor(LoginUtils::isUserDataUpdate);
        assertTrue(LoginUtils.isVipUser());
    }
}
