/*
 * Checks that a pop-up set on the server through SettingsEndpoints.setPopInfo shows on the main
 * screen after login as a MainDialogFragment, and goes away when cancelled. The pop-up info is
 * server state shared by every test on that server, so it is cleared in a finally block.
 */
package cn.com.cybetix.soda.app.evolution.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import apiserver.SettingsEndpoints;
import cn.com.cybetix.soda.AppDriver;
import cn.com.cybetix.soda.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server's pop-up on the main screen after login. */
@RunWith(RobolectricTestRunner.class)
public class MainDialogTest {
    @BeforeClass
    public static void startServer() {
        AppDriver.startServer();
    }

    @Test
    public void serverPopUpShowsOnTheMainScreenAndCloses() throws Exception {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", 7);
        info.put("title", "周末音乐节");
        info.put("content", "来听现场");
        info.put("firstButtonTitle", "去看看");
        info.put("secondButtonTitle", "下次吧");
        info.put("startTime", 0);
        // startTime 0 and an endTime 3,600,000 ms (one hour) from now put the current time inside
        // the pop-up's window.
        info.put("endTime", System.currentTimeMillis() + 3_600_000L);
        SettingsEndpoints.setPopInfo(info);
        try {
            Activity main = AppDriver.logIn("13990000107");
            MainDialogFragment[] shown = new MainDialogFragment[1];
            // The fragment appears only after the main screen's requests return. The test
            // therefore waits until the fragment exists and its view has been created before
            // reading the title.
            AppDriver.waitFor(() -> (shown[0] = popUp(main)) != null && shown[0].getView() != null);
            assertEquals("周末音乐节", ((TextView) shown[0].requireView().findViewById(R.id.tv_title)).getText().toString());
            shown[0].requireView().findViewById(R.id.btn_cancel).performClick();
            AppDriver.waitFor(() -> popUp(main) == null);
        } finally {
            SettingsEndpoints.setPopInfo(null);
        }
    }

    /**
     * Returns the first MainDialogFragment among the activity's fragments, or null once it has
     * been removed; the wait after the cancel click relies on that null.
     */
    private static MainDialogFragment popUp(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MainDialogFragment) return (MainDialogFragment) f;
        }
        return null;
    }
}
