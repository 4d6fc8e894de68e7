/*
 * Runs the app by hand and prints what each tab shows instead of asserting. It starts the server,
 * logs in if a phone and password are given, and launches FirstActivity. It then clicks tabs
 * part_1 to part_4 in turn, lets the main looper run, and walks the visible view tree of the
 * current page. View IDs are looked up by name through MResource.
 */
package com.brivolix.rjzs;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivolix.rjzs.activity.FirstActivity;
import com.brivolix.rjzs.utils.MResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README): the server stand-in, then the launcher FirstActivity under
 * Robolectric, printing what each of the four tabs shows. With -Dlogin=PHONE:PASSWORD the user
 * logs in first through LoginActivity. Not part of the test run (no "Test" in its name).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.server();
        // The empty default skips the login. The value is split at the first colon only, so a
        // password may itself contain colons.
        String login = System.getProperty("login", "");
        if (login.contains(":")) {
            String[] parts = login.split(":", 2);
            System.out.println("log-in " + parts[0] + ": " + (TestSupport.login(parts[0], parts[1]) != null ? "ok" : "refused"));
        }
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        ViewPager pager = activity.findViewById(MResource.getIdByName(activity, "id", "viewpager"));
        for (int tab = 1; tab <= 4; tab++) {
            activity.findViewById(MResource.getIdByName(activity, "id", "part_" + tab)).performClick();
            settle();
            TextView label = activity.findViewById(MResource.getIdByName(activity, "id", "txt_" + tab));
            // For the current item, instantiateItem gives back the fragment the adapter already
            // holds.
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
            StringBuilder sb = new StringBuilder();
            collect(page.getView(), sb);
            System.out.println("== tab " + tab + " " + label.getText() + sb);
        }
    }

    private static void settle() throws InterruptedException {
        // Forty rounds of idling the main looper with a 25 ms sleep, about one second, let answers
        // from background work reach the views.
        for (int i = 0; i < 40; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is not shown is skipped along with all its children.
        if (!v.isShown()) {
            return;
        }
        // Empty texts are skipped, and each printed text is preceded by " | ".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" | ").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
