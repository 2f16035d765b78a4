/*
 * Logs in, turns the main pager to page 3 (the profile page), opens settings and finds the logout
 * row by its text. After confirming, it expects the login screen and a signed-out account state.
 * The server is started once for the class.
 */
package cn.com.cybetix.soda.app.evolution.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.login.AccountManager;
import cn.com.cybetix.soda.AppDriver;
import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Log out from the settings screen, reached from the profile tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingLogoutTest {
    @BeforeClass
    public static void startServer() {
        AppDriver.startServer();
    }

    @Test
    public void logOutFromSettingsShowsLogin() throws Exception {
        Activity main = AppDriver.logIn("13910000101");
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3, false);
        AppDriver.waitFor(() -> main.findViewById(R.id.btn_setting) != null);
        AppDriver.click(main, R.id.btn_setting);
        Activity settings = AppDriver.next(main);
        RecyclerView list = settings.findViewById(R.id.recycler_view);
        // RecyclerView creates its row views only on layout, so the list is measured and laid out
        // before its children are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        String logout = settings.getString(R.string.setting_logout);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.findText(list.getChildAt(i), logout, true) != null) row = list.getChildAt(i);
        }
        // The message carries the row count, which tells whether the list was empty or only lacked
        // the logout row.
        assertNotNull("rows: " + list.getChildCount(), row);
        row.performClick();
        AppDriver.idle();
        // Logout asks for confirmation; the dialog's ok ends the session and opens LoginActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(LoginActivity.class, AppDriver.next(settings).getClass());
        assertFalse(AccountManager.INSTANCE.isLoggedIn(settings));
    }
}
