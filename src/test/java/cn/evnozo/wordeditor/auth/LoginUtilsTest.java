/*
 * Checks LoginUtils.isVipUser through its static setters: it is true for the VIP user type with an
 * expiry thirty days ahead, and false once the expiry is a day past or the type is common.
 */
package cn.evnozo.wordeditor.auth;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The VIP rule that every VIP gate rests on. */
@RunWith(RobolectricTestRunner.class)
public class LoginUtilsTest {

    /**
     * Gives today shifted by the given number of days as yyyy-MM-dd. The long constant keeps the
     * product from overflowing int: 30 * 86400000 is 2,592,000,000, which is past the int maximum.
     */
    private static String daysFromNow(int days) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    @Test
    public void vipIsTypeOneWithAnExpiryStillAhead() {
        LoginUtils.setUserType(LoginUtils.USER_VIP);
        LoginUtils.setExpiresDate(daysFromNow(30));
        assertTrue(LoginUtils.isVipUser());

        LoginUtils.setExpiresDate(daysFromNow(-1));
        assertFalse(LoginUtils.isVipUser());

        LoginUtils.setUserType(LoginUtils.USER_COMMON);
        LoginUtils.setExpiresDate(daysFromNow(30));
        assertFalse(LoginUtils.isVipUser());
    }
}
