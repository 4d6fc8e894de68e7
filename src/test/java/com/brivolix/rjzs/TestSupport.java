package com.brivolix.rjzs;

import android.os.Looper;
import android.widget.EditText;

import com.brivolix.rjzs.activity.LoginActivity;
import com.brivolix.rjzs.bean.LoginOutBean;
import com.brivolix.rjzs.config.WholeConfig;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * Shared test helper: the server stand-in at the app's "url" setting, waiting for answers on the
 * main looper, and logging the seeded merchant in.
 */
public class TestSupport {
    /** The seeded merchant who can log in (stubs/data/account.json). */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";
    public static final String MERCHANT_NO = "M10000001";

    /** Starts the stand-in once per JVM on the port of the string resource url, and returns it. */
    public static StandInServer server() {
        String url = RuntimeEnvironment.getApplication().getString(R.string.url);
        return StandInServer.start(URI.create(url).getPort());
    }

    /** For @Before: the server is up, its store is back to the seed data, and nobody is logged in. */
    public static void reset() {
        server().store().reset();
        WholeConfig.mLoginBean = null;
    }

    /** Runs the main looper until cond holds; fails after about 10 s. */
    public static void waitFor(BooleanSupplier cond) {
        for (int i = 0; i < 500; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Assert.fail("condition not met within 10 s");
    }

    /** Logs the seeded merchant in through LoginActivity, as a user would; returns the kept user. */
    public static LoginOutBean.UserData login() {
        LoginOutBean.UserData user = login(PHONE, PASSWORD);
        Assert.assertNotNull(user);
        return user;
    }

    /** Logs in through LoginActivity; returns the kept user, or null when the server refused. */
    public static LoginOutBean.UserData login(String phone, String password) {
        server();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        ShadowToast.reset();
        WholeConfig.mLoginBean = null;
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> WholeConfig.mLoginBean != null || ShadowToast.getLatestToast() != null);
        return WholeConfig.mLoginBean;
    }
}
