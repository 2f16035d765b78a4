/*
 * Checks the first-run agreement on the splash screen. The launcher activity is built here rather
 * than through AppDriver.launch, so no music service binding, route navigator reset or file
 * provider is set up. The tests only look at the agreement dialog and at the next started intent,
 * which is never built into an activity. Robolectric gives each test a new application, so every
 * test starts with no stored agreement or session.
 */
package cn.com.cybetix.soda.app.evolution.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import apiserver.ApiServer;
import cn.com.cybetix.soda.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start, from the manifest's launcher activity as Android opens it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void startServer() {
        // Points the app at the server ApiServer.start returns, the same step
        // AppDriver.startServer performs.
        System.setProperty("soda.api.base_url", ApiServer.start());
    }

    @SuppressWarnings("unchecked")
    private static FragmentActivity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void firstRunShowsAgreementThenLogin() throws Exception {
        FragmentActivity splash = launch();
        assertEquals(SplashActivity.class, splash.getClass());
        Fragment agreement = null;
        for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
            // Keeps the last AgreementDialogFragment found; the assertion below fails the test if
            // none was shown.
            if (f instanceof AgreementDialogFragment) agreement = f;
        }
        assertNotNull("agreement shown on first run", agreement);
        agreement.requireView().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting leads to LoginActivity because the new application has no saved session. Only
        // the started intent is checked.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusingTheAgreementWarnsOnceThenCloses() throws Exception {
        FragmentActivity splash = launch();
        Fragment agreement = null;
        for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
            if (f instanceof AgreementDialogFragment) agreement = f;
        }
        // The first cancel only warns, so the splash must not be finishing. The second press reads
        // the same fragment's view; requireView would throw if the warning had taken the dialog's
        // view away.
        agreement.requireView().findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(splash.isFinishing());
        agreement.requireView().findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        // No started activity after the second refusal shows the splash closes instead of moving
        // on to login.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
