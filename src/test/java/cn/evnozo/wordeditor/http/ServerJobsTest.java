package cn.evnozo.wordeditor.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.evnozo.wordeditor.http.request.RequestCoupon;
import cn.evnozo.wordeditor.http.response.CommonResp;
import okhttp3.Call;
import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    @Before
    public void startServers() {
        StubServers.start();
    }

    /** The reply body of one request (or the error), once its callback has run on the main thread. */
    static class Reply extends StringCallback {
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
        assertEquals("0", new Gson().fromJson(first.await(), CommonResp.class).getCode());

        Reply again = new Reply();
        RequestCoupon.checkData("WORD0008", again);
        CommonResp refused = new Gson().fromJson(again.await(), CommonResp.class);
        assertNotEquals("0", refused.getCode());
        assertNotNull(refused.getMsg());
    }
}
