/*
 * Checks phone login end to end against the API server started once for the class. Each test
 * begins at the launcher through AppDriver, which types into the login and code screens and
 * follows every activity they start. Every test uses a different phone number, so each one works
 * on its own account on the server. The right code is the number's last four digits (what
 * AppDriver.logIn types), which is why "0000" is rejected for 13800003333.
 */
package cn.com.cybetix.soda.app.evolution.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import cn.com.cybetix.soda.AppDriver;
import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.group.topic.GroupTopicDetailActivity;
import cn.com.cybetix.soda.app.main.MainActivity;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Phone login from the launcher against the API server stand-in, and the start with a saved session. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Runs once before all tests. AppDriver.startServer writes the server's base URL to
     * soda.api.base_url, so the app's requests from the first launch on go to it.
     */
    @BeforeClass
    public static void startServer() {
        AppDriver.startServer();
    }

    @Test
    public void phoneAndCodeLogInToMainScreenWithFourTabs() throws Exception {
        Activity main = AppDriver.logIn("13800001111");
        assertEquals(MainActivity.class, main.getClass());
        // Both the tab strip and the pager adapter are counted, so the tabs and the pages must
        // both stay at four.
        assertEquals(4, ((TabLayout) main.findViewById(R.id.main_tab)).getTabCount());
        assertEquals(4, ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void savedSessionOpensMainScreen() throws Exception {
        // The main screen is finished and the app is launched again through the splash. Reaching
        // MainActivity shows the session was stored; without one, pastSplash lands on the login
        // screen, which loginScreen relies on.
        AppDriver.logIn("13800002222").finish();
        assertEquals(MainActivity.class, AppDriver.pastSplash().getClass());
    }

    @Test
    public void linkOpensItsPageThroughActionActivity() throws Exception {
        AppDriver.logIn("13800004444").finish();
        // The route JSON names topic_detail with a payload of id 7. routeLink pads it with spaces
        // until its Base64 holds no +, / or =, because the action travels in the link's host.
        Activity main = AppDriver.pastSplash(AppDriver.routeLink("{\"type\":0,\"destination\":\"topic_detail\",\"payload\":\"{\\\"id\\\":7}\"}"));
        assertEquals(MainActivity.class, main.getClass());
        // The main screen passes the link on to ActionActivity, which then starts the topic page.
        // Only that page's intent is checked; the page itself is never built.
        Activity action = AppDriver.next(main);
        assertEquals(ActionActivity.class, action.getClass());
        Intent target = shadowOf(action).getNextStartedActivity();
        assertEquals(GroupTopicDetailActivity.class.getName(), target.getComponent().getClassName());
    }

    @Test
    public void wrongCodeShowsServerErrorAndStaysOnCodeScreen() throws Exception {
        Activity code = AppDriver.codeScreen("13800003333");
        // "0000" differs from 3333, the last four digits of the number. The server refuses it, the
        // error line must show sms_code_error, and the code screen must stay open.
        AppDriver.type(code, R.id.ed_content, "0000");
        AppDriver.click(code, R.id.btn_ok);
        TextView error = code.findViewById(R.id.tv_error);
        AppDriver.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(code.getString(R.string.sms_code_error), error.getText().toString());
        assertFalse(code.isFinishing());
    }
}
