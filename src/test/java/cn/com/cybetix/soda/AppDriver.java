package cn.com.cybetix.soda;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.service.media.MediaBrowserService;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.braderex.SmsCountdown;
import cn.com.cybetix.soda.app.utils.RouteNavigator;
import cn.com.cybetix.soda.app.evolution.main.AgreementDialogFragment;
import cn.com.cybetix.soda.app.evolution.media.MusicService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test helper: drives the app as a user would, from the manifest's launcher, against the API server stand-in.
 * {@link #logIn} goes through the app's own phone login (SMS code = the number's last four digits on the stand-in).
 */
public final class AppDriver {
    /**
     * On a device only IP literals are numeric addresses; Robolectric also answers true for host names, which sends
     * the OSS client's request to the stand-in object store down its IP-endpoint path without a Host header. Every
     * run has this shadow (src/test/resources/robolectric.properties), the start command's too.
     */
    @Implements(android.net.InetAddresses.class)
    public static class ShadowInetAddresses {
        @Implementation
        public static boolean isNumericAddress(String address) {
            return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.contains(":");
        }
    }

    private AppDriver() {
    }

    /** Starts the API server stand-in and points the app at it. */
    public static void startServer() {
        System.setProperty("soda.api.base_url", ApiServer.start());
    }

    /** Opens the launcher activity as Android does; binding to the music service reaches the app's service. */
    public static Activity launch() throws ClassNotFoundException {
        return launch(null);
    }

    /** As {@link #launch()}, with a link (the intent's data) as a push or another app hands it in. */
    public static Activity launch(Uri data) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName music = new ComponentName(app, MusicService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(music,
                Robolectric.buildService(MusicService.class).create().get().onBind(new Intent(MediaBrowserService.SERVICE_INTERFACE)));
        // RouteNavigator blocks a second launch of one class within a second; its record is static and each
        // test's clock starts anew, so a launch by the test before would block this test's first one.
        try {
            java.lang.reflect.Field lastLaunch = RouteNavigator.class.getDeclaredField("lastLaunch");
            lastLaunch.setAccessible(true);
            lastLaunch.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Android starts the manifest's providers with the app's process, Robolectric does not: utilcode's file
        // provider hands blankj's Utils this test's app (else Utils keeps the first app it found in this JVM).
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider.class);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(launch.setData(data));
    }

    /** Builds, shows and returns the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Waits (the network runs on other threads) until the activity starts another one, and shows that one. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return start(next[0]);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (at most thirty seconds: the machine may be busy). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 3000; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Opens the launcher, accepts the agreement if it shows, and returns the next screen. */
    /** A soda://route= link: the route action travels as Base64 JSON in the link's host, after "=" (RouteActionParser). */
    public static Uri routeLink(String json) {
        String encoded = android.util.Base64.encodeToString(json.getBytes(java.nio.charset.StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
        while (encoded.matches(".*[+/=].*")) {
            json += " ";
            encoded = android.util.Base64.encodeToString(json.getBytes(java.nio.charset.StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
        }
        return Uri.parse("soda://route=" + encoded);
    }

    public static Activity pastSplash() throws ClassNotFoundException {
        return pastSplash(null);
    }

    public static Activity pastSplash(Uri data) throws ClassNotFoundException {
        Activity splash = launch(data);
        for (Fragment f : ((FragmentActivity) splash).getSupportFragmentManager().getFragments()) {
            if (f instanceof AgreementDialogFragment) f.requireView().findViewById(R.id.btn_ok).performClick();
        }
        return next(splash);
    }

    /** The login screen, reached from the launcher with no saved session. */
    public static Activity loginScreen() throws ClassNotFoundException {
        return pastSplash();
    }

    /** Phone login (the login tab) from the launcher up to the code screen (the code has been sent). */
    public static Activity codeScreen(String mobile) throws ClassNotFoundException {
        SmsCountdown.getInstance().reset();
        Activity login = loginScreen();
        click(login, R.id.btn_login);
        type(login, R.id.ed_content, mobile);
        ((android.widget.CheckBox) login.findViewById(R.id.tv_content)).setChecked(true);
        click(login, R.id.btn_ok);
        return next(login);
    }

    /** Logs in from the launcher with the phone number (a new number registers) and returns the screen after login. */
    public static Activity logIn(String mobile) throws ClassNotFoundException {
        Activity code = codeScreen(mobile);
        type(code, R.id.ed_content, mobile.substring(mobile.length() - 4));
        click(code, R.id.btn_ok);
        return next(code);
    }

    /** As {@link #waitFor}, moving the main looper's clock on by stepMillis before each look (timers, polls, frames). */
    public static void waitTicking(long stepMillis, BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(stepMillis));
            return condition.getAsBoolean();
        });
    }

    /** The first shown TextView under root whose text is this text (whole) or holds it (not whole); null if none. */
    public static TextView findText(View root, String text, boolean whole) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView) {
            String shown = ((TextView) root).getText().toString();
            if (whole ? shown.equals(text) : shown.contains(text)) return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text, whole);
            if (found != null) return found;
        }
        return null;
    }
}
