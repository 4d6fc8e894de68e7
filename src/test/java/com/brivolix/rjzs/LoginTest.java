/*
 * Robolectric tests of LoginActivity against TestSupport's server. Each test types a phone and
 * password into the two fields, clicks the login button and waits for the asynchronous answer. A
 * correct pair must fill WholeConfig.mLoginBean, save the merchant number under "mchtNo" in the
 * "main" preferences, and start FirstActivity with FLAG_ACTIVITY_CLEAR_TOP while finishing. A
 * wrong password must leave all three untouched and show the server's message as a toast.
 */
package com.brivolix.rjzs;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.brivolix.rjzs.activity.FirstActivity;
import com.brivolix.rjzs.activity.LoginActivity;
import com.brivolix.rjzs.config.WholeConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private LoginActivity mActivity;

    /**
     * The reset runs before the activity is built, so the screen starts against a fresh server and
     * state.
     */
    @Before
    public void setUp() {
        TestSupport.reset();
        mActivity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * The fields are filled before the click because the login reads them at click time.
     */
    private void logIn(String phone, String password) {
        ((EditText) mActivity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) mActivity.findViewById(R.id.et_password)).setText(password);
        mActivity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void seededPhoneAndPasswordLogIn() {
        logIn(TestSupport.PHONE, TestSupport.PASSWORD);
        TestSupport.waitFor(() -> WholeConfig.mLoginBean != null);

        assertEquals(TestSupport.MERCHANT_NO, WholeConfig.mLoginBean.getMerchant().getMerchantNo());
        assertEquals("张晓明", WholeConfig.mLoginBean.getMerchant().getName());
        assertEquals(TestSupport.MERCHANT_NO, mActivity.getSharedPreferences("main", Context.MODE_PRIVATE).getString("mchtNo", null));

        Intent next = shadowOf(mActivity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
        // Tests the single flag bit, so other flags on the intent do not matter.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        logIn(TestSupport.PHONE, "000000");
        // Waits for any toast first, then checks it is the server's exact wording.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(WholeConfig.mLoginBean);
        assertNull(mActivity.getSharedPreferences("main", Context.MODE_PRIVATE).getString("mchtNo", null));
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }
}
