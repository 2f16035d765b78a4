package cn.com.cybetix.soda.app.evolution.main.profile;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import apiserver.ApiServer;
import cn.com.cybetix.soda.AppDriver;
import cn.com.cybetix.soda.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Profile jobs from the launcher against the API server stand-in: my profile, others', edits, follow lists. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @BeforeClass
    public static void startServer() {
        AppDriver.startServer();
    }

    /** Logs in, opens tab 3 (me) and returns the profile's view. */
    private static View myProfile(String mobile) throws Exception {
        Activity main = AppDriver.logIn(mobile);
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(3).select();
        AppDriver.idle();
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ProfileFragment) return f.requireView();
        }
        throw new AssertionError("no profile tab");
    }

    private static void waitForText(View root, int id, String text) {
        AppDriver.waitFor(() -> text.equals(((TextView) root.findViewById(id)).getText().toString()));
    }

    @Test
    public void myProfileShowsNameAndCounts() throws Exception {
        View me = myProfile("13970000001");
        long uid = app.account.AccountPrefs.INSTANCE.getUserId(me.getContext());
        waitForText(me, R.id.tv_name, ApiServer.store().account(uid).name);
        assertEquals("0", ((TextView) me.findViewById(R.id.tv_follow_count)).getText().toString());
    }
}
