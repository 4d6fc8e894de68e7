/*
 * Checks the payment screens. PayActivity shows the product and amount passed in its intent. Each
 * of its two pay buttons records an order on the test server, and the app then reports the order
 * unpaid in a toast. MoposPayActivity is checked only for showing an image loaded from a file path
 * extra.
 */
package com.brivolix.rjzs;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivolix.rjzs.activity.MoposPayActivity;
import com.brivolix.rjzs.activity.PayActivity;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void bothWaysReachBillingWhichAnswersUnpaid() {
        TestSupport.login();
        Activity activity = Robolectric.buildActivity(PayActivity.class,
                new Intent().putExtra("money", "100").putExtra("type", "POS机购买")).setup().get();
        assertEquals("POS机购买", ((TextView) activity.findViewById(R.id.type)).getText().toString());
        // The "money" extra "100" is shown with a currency sign and unit, as ¥100元.
        assertEquals("¥100元", ((TextView) activity.findViewById(R.id.money)).getText().toString());

        activity.findViewById(R.id.pl_zfb).performClick();
        // Each click waits for its own toast before the next one, so the two orders are stored in
        // click order.
        TestSupport.waitFor(() -> "支付宝支付未完成，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.pl_wx).performClick();
        TestSupport.waitFor(() -> "微信支付未完成，订单未支付".equals(ShadowToast.getTextOfLatestToast()));

        JsonArray orders = TestSupport.server().store().area("mine").getAsJsonArray("Payments");
        assertEquals(2, orders.size());
        // The first order, from the Alipay button, carries PayType "1". The second, from WeChat,
        // keeps the 100 amount and the 未支付 state.
        assertEquals("1", orders.get(0).getAsJsonObject().get("PayType").getAsString());
        assertEquals(100.0, orders.get(1).getAsJsonObject().get("Money").getAsDouble(), 0);
        assertEquals("未支付", orders.get(1).getAsJsonObject().get("State").getAsString());
    }

    @Test
    public void moposPayShowsThePictureAtPath() throws Exception {
        File picture = File.createTempFile("mpos_qr", ".png");
        // A blank 50x50 PNG in a temp file is enough, since only the presence of a drawable is
        // checked; this screen needs no login.
        ImageIO.write(new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB), "png", picture);
        Activity activity = Robolectric.buildActivity(MoposPayActivity.class,
                new Intent().putExtra("path", picture.getPath())).setup().get();
        assertNotNull(((ImageView) activity.findViewById(R.id.img)).getDrawable());
    }
}
