/*
 * Tests posting text and pictures from SendPictureActivity for merchant 1001. Pictures come in
 * through the grid's add cell and a bottom popup menu. The activity that menu starts is answered
 * with receiveResult. Sending stores the post in the server's "mine" area, stores each image as a
 * file, and finishes the screen. The tests compare the stored bytes with the source picture. One
 * test makes compression fail and the first send be refused, to check that a resend uploads the
 * photo once. Another checks that an empty post is refused.
 */
package com.brivolix.rjzs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brivolix.rjzs.activity.SendPictureActivity;
import com.brivolix.rjzs.friends.selector.Bimp;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostTest {

    private SendPictureActivity mActivity;

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.login();
        // The "ID" extra is what the stored post carries as MerchantID.
        mActivity = Robolectric.buildActivity(SendPictureActivity.class, new Intent().putExtra("ID", 1001)).setup().get();
    }

    /**
     * Read anew on each call so it reflects posts written since the last read.
     */
    private JsonArray posts() {
        return TestSupport.server().store().area("mine").getAsJsonArray("Posts");
    }

    @Test
    public void textAndAGalleryPictureArePostedThenTheScreenCloses() throws Exception {
        ((EditText) mActivity.findViewById(R.id.et_input)).setText("今天新开了三家商户");

        // The add cell, then 从相册中选择 in the bottom menu: the image picker opens.
        RecyclerView grid = mActivity.findViewById(R.id.recycler);
        // Nothing lays the grid out in the test, so it is measured and placed by hand at 1080x400
        // to create its cells; without this, getChildAt(0) has no cell.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 400);
        grid.getChildAt(0).findViewById(R.id.grid_image).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((LinearLayout) menu.getContentView().findViewById(R.id.menu_items)).getChildAt(1).performClick();
        // The started intent is kept so receiveResult can route the answer to that same request.
        ShadowActivity.IntentForResult pick = shadowOf(mActivity).getNextStartedActivityForResult();

        File picture = new File(mActivity.getCacheDir(), "shop.png");
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", picture);
        // The gallery answers with a file URI to a 60x40 PNG in the cache directory.
        shadowOf(mActivity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        mActivity.findViewById(R.id.btn_send_circle).performClick();
        TestSupport.waitFor(() -> mActivity.isFinishing());

        assertEquals(1, posts().size());
        JsonObject post = posts().get(0).getAsJsonObject();
        assertEquals(1001, post.get("MerchantID").getAsInt());
        assertEquals("今天新开了三家商户", post.get("Content").getAsString());
        assertEquals(1, post.getAsJsonArray("Images").size());
        byte[] stored = TestSupport.server().store().file(post.getAsJsonArray("Images").get(0).getAsString());
        // The stored file equals the picked picture byte for byte.
        assertTrue(Arrays.equals(Files.readAllBytes(picture.toPath()), stored));
        // The shared static selection Bimp.list is expected to be emptied after a send.
        assertTrue(Bimp.list.isEmpty());
    }

    @Test
    public void aPhotoThatCouldNotBeCompressedIsPostedOnceWhenSentAgain() throws Exception {
        ((EditText) mActivity.findViewById(R.id.et_input)).setText("门店照片");
        // Grants the camera permission and registers an activity answering ACTION_IMAGE_CAPTURE in
        // the default category, so that the capture intent resolves on the package manager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("camera", "camera.Capture");
        shadowOf(mActivity.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(mActivity.getPackageManager()).addIntentFilterForActivity(camera, capturing);

        // The compressor has nowhere to write (a file stands where its folder goes).
        assertTrue(new File(mActivity.getCacheDir(), "luban_disk_cache").createNewFile());

        // The add cell, then 拍照; the camera writes a 200 KB photo.
        RecyclerView grid = mActivity.findViewById(R.id.recycler);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 400);
        grid.getChildAt(0).findViewById(R.id.grid_image).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((LinearLayout) menu.getContentView().findViewById(R.id.menu_items)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(mActivity).getNextStartedActivityForResult();
        // Other activities may be started before the capture, so the loop skips started intents
        // until it reaches the one with the capture action.
        while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.intent.getAction())) {
            capture = shadowOf(mActivity).getNextStartedActivityForResult();
        }
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written where the EXTRA_OUTPUT URI points, taking the URI's last path
        // segment as the file name inside the app's external Pictures directory.
        File photo = new File(mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        byte[] bytes = new byte[200 * 1024];
        // The fixed seed 7 gives the same 200 KB on every run, so the upload can be compared with
        // it exactly.
        new Random(7).nextBytes(bytes);
        Files.write(photo.toPath(), bytes);
        // No data intent is returned, because a capture delivers its photo only through the output
        // file.
        shadowOf(mActivity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // Two grid items means the captured photo plus the add cell.
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 2);

        // The first send is refused; sent again, the photo goes once.
        JsonObject me = TestSupport.server().store().merchant(TestSupport.MERCHANT_NO).getAsJsonObject("Merchant");
        // With the server's merchant renumbered to 9999, the 1001 the screen sends matches no
        // merchant, so the server refuses with 商户不存在. Restoring 1001 lets the second send through.
        me.addProperty("ID", 9999);
        mActivity.findViewById(R.id.btn_send_circle).performClick();
        TestSupport.waitFor(() -> "商户不存在".equals(ShadowToast.getTextOfLatestToast()));
        me.addProperty("ID", 1001);
        mActivity.findViewById(R.id.btn_send_circle).performClick();
        TestSupport.waitFor(() -> mActivity.isFinishing());

        JsonArray images = posts().get(0).getAsJsonObject().getAsJsonArray("Images");
        assertEquals(1, images.size());
        // A single image whose bytes equal the raw capture: the photo went up once and unchanged.
        assertTrue(Arrays.equals(bytes, TestSupport.server().store().file(images.get(0).getAsString())));
    }

    @Test
    public void anEmptyPostIsRefusedAndTheScreenStays() {
        // With no text and no picture, the send is refused and nothing reaches the server.
        mActivity.findViewById(R.id.btn_send_circle).performClick();
        TestSupport.waitFor(() -> "请输入内容或选择图片".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(mActivity.isFinishing());
        assertEquals(0, posts().size());
    }
}
