/*
 * Drives the app end to end under Robolectric. Each test seeds posts through the endpoint helpers,
 * logs in through AppDriver and taps through screens. It then checks the screen reached, what a
 * page's JavaScript bridge sends back, or the media session's playback state, which the linked
 * media shadows carry between controller and session. Helpers find the WebView in a window, the
 * following-feed row that shows a text, the next screen with its intent passed through a Parcel,
 * and the video player's position read by reflection. The server started once for the class holds
 * the data of all tests, each of which logs in with its own mobile number.
 */
package cn.com.cybetix.soda.app.main.feed.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.tabs.TabLayout;

import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;
import app.binding.MainActivityBinding;
import apiserver.FeedEndpoints;
import apiserver.PlaybackEndpoints;
import cn.com.cybetix.soda.AppDriver;
import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.js.JSBridge2;
import cn.com.cybetix.soda.app.evolution.main.group.discover.DiscoverWebActivity;
import cn.com.cybetix.soda.app.evolution.main.feed.FeedBannerWebActivity;
import cn.com.cybetix.soda.app.evolution.main.feed.FeedPosterShareActivity;
import cn.com.cybetix.soda.app.evolution.main.feed.FeedTabsFragment;
import cn.com.cybetix.soda.app.main.MainActivity;
import cn.com.cybetix.soda.app.evolution.media.MusicBrowserClient;
import cn.com.cybetix.soda.app.evolution.media.MusicService;
import cn.com.cybetix.soda.app.main.feed.AttentionFeedFragment;
import cn.com.cybetix.soda.app.utils.JsBridge;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Playing what posts carry (a feed video, music), web pages with their JS bridge and the share poster, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LinkedMediaSessionShadows.LinkedSession.class, LinkedMediaSessionShadows.LinkedController.class,
        LinkedMediaSessionShadows.LinkedControls.class})
public class PlaybackTest {
    @BeforeClass
    public static void startServer() {
        AppDriver.startServer();
    }

    @Test
    public void videoPostPlaysOnItsScreen() throws Exception {
        PlaybackEndpoints.addVideoPost(FeedEndpoints.account("+8613670000011"), "my holiday video", "vid-holiday", 30000);
        Activity main = AppDriver.logIn("13670000011");
        View item = itemOf(main, "my holiday video");
        // Taps the first photo in the row's video layout, which should open the video screen.
        item.findViewById(R.id.video_layout).findViewById(R.id.iv_photo_1).performClick();
        Activity video = AppDriver.next(main);
        assertEquals(FeedVideoPlayActivity.class, video.getClass());
        View loading = video.findViewById(R.id.fl_progress_layout);
        // The loading overlay turning GONE is taken as the video being ready.
        AppDriver.waitFor(() -> loading.getVisibility() == View.GONE);
    }

    @Test
    public void bannerLinkOpensWebPageWhoseBridgeReachesTheApp() throws Exception {
        // Logs the account in, then closes that main screen; the link below opens a new one.
        AppDriver.logIn("13670000031").finish();
        String url = ApiServer.baseUrl() + "web/quiz";
        // A route whose payload is itself a JSON string holding the page URL and title, hence the
        // doubled escaping.
        String json = "{\"type\":0,\"destination\":\"webview\",\"payload\":\"{\\\"url\\\":\\\"" + url + "\\\",\\\"title\\\":\\\"Quiz\\\"}\"}";
        String encoded = Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // Pads the JSON with spaces until its Base64 holds no '+', '/' or '=', leaving only
        // letters and digits in the link: e.g. 31 bytes encode to 44 characters ending in '==',
        // while 33 bytes need no padding.
        while (encoded.matches(".*[+/=].*")) {
            json += " ";
            encoded = Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        }
        Activity main = AppDriver.pastSplash(Uri.parse("soda://route=" + encoded));
        // The link passes through one screen in between before the web page opens.
        Activity action = AppDriver.next(main);
        Activity web = AppDriver.next(action);
        assertEquals(FeedBannerWebActivity.class, web.getClass());
        WebView page = ((FeedBannerWebActivity) web).binding.webBanner.webView;
        // Only the start of the loaded URL is checked.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(url));
        // What the page's script does: Native.call("getAnswer", name, ...); the answer comes back to JSBridge.getCallBack.
        ((JSBridge2) shadowOf(page).getJavascriptInterface("Native")).call("getAnswer", "Li Lei", null, null);
        // String.valueOf turns a still-null last script into "null", so the poll can begin before
        // any script has run.
        AppDriver.waitFor(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("getCallBack(\"getAnswer\""));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\"name\":\"Li Lei\""));
    }

    @Test
    public void posterFromThePostShareMenuShowsThePost() throws Exception {
        FeedEndpoints.addPost(FeedEndpoints.account("+8613670000041"), "a post for the poster");
        Activity main = AppDriver.logIn("13670000041");
        itemOf(main, "a post for the poster").performClick();
        Activity detail = AppDriver.next(main);
        AppDriver.waitFor(() -> AppDriver.findText(detail.getWindow().getDecorView(), "a post for the poster", false) != null);
        AppDriver.click(detail, R.id.btn_share);
        // Picks the dialog entry by its text; after idling, the newest dialog is the one holding
        // the poster button.
        AppDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享帖子", false).performClick();
        AppDriver.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_poster).performClick();
        Activity poster = AppDriver.next(detail);
        assertEquals(FeedPosterShareActivity.class, poster.getClass());
        WebView page = webViewIn(poster.getWindow().getDecorView());
        // What the poster page's script does: Native.call("notify", ...) asks for the poster data.
        ((JSBridge2) shadowOf(page).getJavascriptInterface("Native")).call("notify", "getPosterData", null, null);
        AppDriver.idle();
        // The data sent back to the page must include the post's text.
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("a post for the poster"));
    }

    @Test
    public void discoverRowIconOpensItsWebPageWithTheBridge() throws Exception {
        // A long press on the second tab's custom view opens the screen whose ok button leads on
        // to the discover page.
        Activity main = AppDriver.logIn("13694000002");
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(1).getCustomView().performLongClick();
        Activity groups = AppDriver.next(main);
        AppDriver.waitFor(() -> groups.findViewById(R.id.btn_ok) != null);
        AppDriver.click(groups, R.id.btn_ok);
        Activity discover = AppDriver.next(groups);
        AppDriver.waitFor(() -> discover.findViewById(R.id.iv_type_about) != null && discover.findViewById(R.id.iv_type_about).isShown());
        discover.findViewById(R.id.iv_type_about).performClick();
        Activity web = AppDriver.next(discover);
        assertEquals(DiscoverWebActivity.class, web.getClass());
        WebView page = webViewIn(web.getWindow().getDecorView());
        // The about page loads under the group path with a type query whose value is not checked.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(ApiServer.baseUrl() + "web/group/about?type="));
        assertTrue(shadowOf(page).getJavascriptInterface("Native") instanceof JSBridge2);
    }

    /** A page target for utils.JsBridge and JSBridge2: one method meant for the page, one not. */
    public static class BridgeTarget {
        final StringBuilder called = new StringBuilder();
        @JavascriptInterface public void share(String method, String arg) { called.append(method).append(' '); }
        public void reset(String method, String arg) { called.append(method).append(' '); }
    }

    @Test
    public void utilsBridgeCallsOnlyTheMethodsMeantForThePage() {
        BridgeTarget target = new BridgeTarget();
        WebView page = new WebView(RuntimeEnvironment.getApplication());
        // The bridge adds itself to the page as the "Native" interface, and is read back from the
        // page's shadow.
        new JsBridge(target, page);
        JsBridge bridge = (JsBridge) shadowOf(page).getJavascriptInterface("Native");
        bridge.call("share", "post", null, null);
        bridge.call("reset", "", null, null);
        // Only share ran: reset was refused for lacking the annotation, although the target has
        // it.
        assertEquals("share ", target.called.toString());
    }

    @Test
    public void pageBridgeCallsOnlyTheMethodsMeantForThePage() {
        BridgeTarget target = new BridgeTarget();
        WebView page = new WebView(RuntimeEnvironment.getApplication());
        // JSBridge2 gets its target after construction, through bindTarget.
        new JSBridge2(page).bindTarget(target);
        JSBridge2 bridge = (JSBridge2) shadowOf(page).getJavascriptInterface("Native");
        bridge.call("share", "post", null, null);
        bridge.call("reset", "", null, null);
        assertEquals("share ", target.called.toString());
    }

    @Test
    public void musicPostPlaysInTheMiniPlayer() throws Exception {
        PlaybackEndpoints.addMusicPost(FeedEndpoints.account("+8613697000001"), "listen to this", "Blue Song", "The Band", ApiServer.baseUrl() + "music/blue.mp3");
        Activity main = AppDriver.logIn("13697000001");
        // The browser client is taken before the tap, so its playback state can be polled
        // afterwards.
        MusicBrowserClient service = MusicService.Companion.getBrowser(main);
        itemOf(main, "listen to this").performClick();
        Activity detail = AppDriver.next(main);
        AppDriver.waitFor(() -> detail.findViewById(R.id.player) != null);
        AppDriver.click(detail, R.id.player);
        AppDriver.waitFor(() -> service.getPlaybackStateLiveData().getValue().getState() == PlaybackStateCompat.STATE_PLAYING);
        detail.finish();
        // With the detail screen finished, the main screen's bar is the player checked next.
        MainActivityBinding bar = ((MainActivity) main).binding;
        // The main screen's playback monitor polls every 100 ms of the main looper's clock.
        AppDriver.waitTicking(100, () -> bar.nameText.isShown() && bar.nameText.getText().toString().contains("Blue Song")
                && shadowOf(bar.action.getDrawable()).getCreatedFromResId() == R.drawable.ic_music_main_pause);
        // The bar's action button should pause: both the session state and the button's icon are
        // awaited.
        bar.action.performClick();
        AppDriver.waitTicking(100, () -> service.getPlaybackStateLiveData().getValue().getState() == PlaybackStateCompat.STATE_PAUSED
                && shadowOf(bar.action.getDrawable()).getCreatedFromResId() == R.drawable.ic_music_main_play);
    }

    // Depth-first search that returns the first WebView in child order, or null; the loop
    // condition also stops at views that are not groups.
    private static WebView webViewIn(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The row of the following feed that shows the given text. */
    private static View itemOf(Activity main, String text) {
        // If several FeedTabsFragment instances are listed, the last one is used.
        FeedTabsFragment tabs = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof FeedTabsFragment) tabs = (FeedTabsFragment) f;
        }
        ((TabLayout) tabs.requireView().findViewById(R.id.tab_layout)).getTabAt(2).select();
        AppDriver.idle();
        View page = null;
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (f instanceof AttentionFeedFragment) page = f.requireView();
        }
        View root = page;
        AppDriver.waitFor(() -> AppDriver.findText(root, text, false) != null);
        // From the text view, the loop below climbs parents until it reaches the RecyclerView's
        // direct child, which is the row.
        View view = AppDriver.findText(root, text, false);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** A video the user leaves (its screen pauses) opens again where it was paused, not from the start. */
    @Test
    public void aVideoLeftPlayingOpensAgainWhereItWasPaused() throws Exception {
        PlaybackEndpoints.addVideoPost(FeedEndpoints.account("+8613670000051"), "my long video", "vid-long", 30000);
        Activity main = AppDriver.logIn("13670000051");
        itemOf(main, "my long video").findViewById(R.id.video_layout).findViewById(R.id.iv_photo_1).performClick();
        Activity first = nextAcrossProcesses(main);
        AppDriver.waitFor(() -> first.findViewById(R.id.fl_progress_layout).getVisibility() == View.GONE);
        // Lets playback run, in 100 ms steps of the clock, until it is at least 3000 ms in.
        AppDriver.waitTicking(100, () -> positionOf(first) >= 3000);
        // The pause comes before finish so the screen's onPause runs while its player still
        // exists; the position read after it is the mark the second opening must reach.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(first);
        first.finish();
        long left = positionOf(first);
        // RouteNavigator takes a second launch of one screen only a second (of the wall clock) after the first.
        Thread.sleep(1000);
        itemOf(main, "my long video").findViewById(R.id.video_layout).findViewById(R.id.iv_photo_1).performClick();
        Activity second = nextAcrossProcesses(main);
        AppDriver.waitFor(() -> second.findViewById(R.id.fl_progress_layout).getVisibility() == View.GONE);
        // -1 means no player yet, so this waits until the second screen has one.
        AppDriver.waitFor(() -> positionOf(second) >= 0);
        // On failure the message shows both positions, e.g. "1200 < 3100".
        assertTrue(positionOf(second) + " < " + left, positionOf(second) >= left);
    }

    /** As AppDriver.next, with the intent's extras parcelled as Android hands them to a started screen. */
    private static Activity nextAcrossProcesses(Activity from) throws Exception {
        // A one-slot array lets the lambda hand back the intent it found.
        Intent[] asked = new Intent[1];
        AppDriver.waitFor(() -> (asked[0] = shadowOf(from).getNextStartedActivity()) != null);
        Parcel parcel = Parcel.obtain();
        asked[0].writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Writing to a Parcel and reading back gives a new Intent whose extras are rebuilt from
        // the Parcel, as a started screen receives them.
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The app's class loader is needed to rebuild the app's own Parcelable types in the
        // extras.
        delivered.setExtrasClassLoader(FeedVideoPlayActivity.class.getClassLoader());
        return AppDriver.start(delivered);
    }

    /** Where the video screen's player is (ms), -1 before it has one. */
    private static long positionOf(Activity video) {
        try {
            // The player sits in a private field, read by reflection on each call.
            java.lang.reflect.Field field = FeedVideoPlayActivity.class.getDeclaredField("player");
            field.setAccessible(true);
            MyFeedQuickPlayer player = (MyFeedQuickPlayer) field.get(video);
            return player == null || player.getmCurrentSelectedPlayer() == null ? -1 : player.getmCurrentSelectedPlayer().getCurrentPosition();
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test instead of passing for a position.
            throw new AssertionError(e);
        }
    }
}
