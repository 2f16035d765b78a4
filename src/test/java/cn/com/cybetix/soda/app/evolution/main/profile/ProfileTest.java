package cn.com.cybetix.soda.app.evolution.main.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import apiserver.ApiServer;
import app.account.AccountPrefs;
import app.login.AccountManager;
import cn.com.cybetix.soda.AppDriver;
import cn.com.cybetix.soda.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Profile jobs from the launcher against the API server stand-in: my profile, others', edits, follow lists. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @BeforeClass
    public static void startServer() {
        AppDriver.startServer();
    }

    /** Logs in and opens tab 3 (me); returns the main screen. */
    private static Activity logInToMe(String mobile) throws Exception {
        Activity main = AppDriver.logIn(mobile);
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(3).select();
        AppDriver.idle();
        return main;
    }

    private static View me(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ProfileFragment) return f.requireView();
        }
        throw new AssertionError("no profile tab");
    }

    private static long uid(Activity activity) {
        return AccountPrefs.INSTANCE.getUserId(activity);
    }

    private static void waitForText(View root, int id, String text) {
        AppDriver.waitFor(() -> text.equals(((TextView) root.findViewById(id)).getText().toString()));
    }

    /** The first shown view under root that is a TextView with this text, or null. */
    private static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Waits as AppDriver.waitFor does, letting the clock run a frame each time so lists lay out their rows. */
    private static void waitLaidOut(java.util.function.BooleanSupplier condition) {
        AppDriver.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    private static void clickText(Activity activity, String text) {
        clickText(root(activity), text);
    }

    private static void clickText(View root, String text) {
        waitLaidOut(() -> findText(root, text) != null);
        findText(root, text).performClick();
        AppDriver.idle();
    }

    /** Clicks the row at this position of the screen's list (the profile edit items). */
    private static void clickItem(Activity activity, int position) {
        RecyclerView[] list = new RecyclerView[1];
        waitLaidOut(() -> (list[0] = findList(root(activity))) != null && list[0].getAdapter().getItemCount() > position);
        list[0].scrollToPosition(position);
        waitLaidOut(() -> list[0].findViewHolderForAdapterPosition(position) != null);
        list[0].findViewHolderForAdapterPosition(position).itemView.performClick();
        AppDriver.idle();
    }

    private static RecyclerView findList(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Hands the finished child's result back to the screen that started it, as Android does. */
    private static void returnResult(Activity child, Activity parent) {
        AppDriver.waitFor(child::isFinishing);
        ShadowActivity shadow = shadowOf(child);
        shadowOf(parent).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        AppDriver.idle();
    }

    @Test
    public void myProfileShowsNameAndCounts() throws Exception {
        Activity main = logInToMe("13970000001");
        View me = me(main);
        waitForText(me, R.id.tv_name, ApiServer.store().account(uid(main)).name);
        assertEquals("0", ((TextView) me.findViewById(R.id.tv_follow_count)).getText().toString());
    }

    /** B finds A by id (follow lists, add friend), follows A on A's profile; A then lists B among its followers. */
    @Test
    public void followShowsInBothAccountsLists() throws Exception {
        Activity a = AppDriver.logIn("13970000011");
        long aId = uid(a);
        String aName = ApiServer.store().account(aId).name;
        AccountManager.INSTANCE.clearUserData(a);
        a.finish();

        Activity main = logInToMe("13970000012");
        long bId = uid(main);
        String bName = ApiServer.store().account(bId).name;
        waitForText(me(main), R.id.tv_name, bName);
        me(main).findViewById(R.id.following_layout).performClick();
        Activity relations = AppDriver.next(main);
        clickText(relations, "添加好友");
        Activity search = AppDriver.next(relations);
        AppDriver.type(search, R.id.ed_search, String.valueOf(aId));
        clickText(search, "搜索");
        Activity profile = AppDriver.next(search);
        assertEquals(ProfileActivity.class, profile.getClass());
        AppDriver.waitFor(() -> profile.findViewById(R.id.btn_follow) != null && profile.findViewById(R.id.btn_follow).hasOnClickListeners());
        profile.findViewById(R.id.btn_follow).performClick();
        AppDriver.waitFor(() -> ApiServer.store().following.getOrDefault(bId, java.util.Set.of()).contains(aId));

        me(main).findViewById(R.id.following_layout).performClick();
        Activity myFollowings = AppDriver.next(main);
        waitLaidOut(() -> findText(root(myFollowings), aName) != null);
        AccountManager.INSTANCE.clearUserData(main);
        main.finish();

        Activity aMain = logInToMe("13970000011");
        waitForText(me(aMain), R.id.tv_follow_count, "1");
        me(aMain).findViewById(R.id.follower_layout).performClick();
        Activity followers = AppDriver.next(aMain);
        waitLaidOut(() -> findText(root(followers), bName) != null);
    }

    /** Name edit: the name screen's result is saved with 完成, the server stores it and my profile shows it. */
    @Test
    public void editedNameIsStoredAndShown() throws Exception {
        Activity main = logInToMe("13970000021");
        View me = me(main);
        waitForText(me, R.id.tv_name, ApiServer.store().account(uid(main)).name);
        me(main).findViewById(R.id.btn_edit).performClick();
        Activity edit = AppDriver.next(main);
        clickItem(edit, 1);
        Activity name = AppDriver.next(edit);
        AppDriver.type(name, R.id.ed_name, "小苏打");
        AppDriver.click(name, R.id.btn_ok);
        returnResult(name, edit);
        clickText(edit, "完成");
        returnResult(edit, main);
        AppDriver.waitFor(() -> "小苏打".equals(ApiServer.store().account(uid(main)).name));
        waitForText(me, R.id.tv_name, "小苏打");
    }

    /** An all-digit Soda ID is refused on the ID screen as the code refuses it (done stays off, the action only toasts); nothing reaches the server. */
    @Test
    public void invalidSodaIdIsRefused() throws Exception {
        Activity main = logInToMe("13970000031");
        waitForText(me(main), R.id.tv_name, ApiServer.store().account(uid(main)).name);
        me(main).findViewById(R.id.btn_edit).performClick();
        Activity edit = AppDriver.next(main);
        clickItem(edit, 2);
        Activity idScreen = AppDriver.next(edit);
        EditText id = idScreen.findViewById(R.id.ed_name);
        AppDriver.waitFor(() -> id.getText().length() > 0);
        id.setText("abc123");
        AppDriver.idle();
        assertTrue(findText(root(idScreen), "完成").isEnabled());
        id.setText("123456");
        AppDriver.idle();
        assertFalse(findText(root(idScreen), "完成").isEnabled());
        id.onEditorAction(EditorInfo.IME_ACTION_GO);
        AppDriver.idle();
        assertFalse(idScreen.isFinishing());
        assertNull(ApiServer.store().account(uid(main)).profile.get("single_id"));
    }

    /** Opens my profile's edit screen from tab 3. */
    private static Activity editScreen(Activity main) throws Exception {
        waitForText(me(main), R.id.tv_name, ApiServer.store().account(uid(main)).name);
        me(main).findViewById(R.id.btn_edit).performClick();
        return AppDriver.next(main);
    }

    /** City: a province with one city is chosen on the city screen, saved with 完成 and stored. */
    @Test
    public void editedCityIsStored() throws Exception {
        Activity main = logInToMe("13650000101");
        Activity edit = editScreen(main);
        clickItem(edit, 6);
        Activity city = AppDriver.next(edit);
        assertEquals(ProfileCityActivity.class, city.getClass());
        clickText(city, "北京");
        returnResult(city, edit);
        clickText(edit, "完成");
        AppDriver.waitFor(() -> "北京".equals(ApiServer.store().account(uid(main)).profile.get("city")));
    }

    /** Bio: the "about me" page saves its answers through the app's JS bridge, as the page does; the server stores the bio. */
    @Test
    public void editedBioIsStored() throws Exception {
        Activity main = logInToMe("13650000111");
        Activity edit = editScreen(main);
        clickItem(edit, 7);
        Activity summary = AppDriver.next(edit);
        assertEquals(ProfileSummaryActivity.class, summary.getClass());
        android.webkit.WebView web = findWeb(root(summary));
        cn.com.cybetix.soda.app.evolution.js.JSBridge2 bridge = (cn.com.cybetix.soda.app.evolution.js.JSBridge2) shadowOf(web).getJavascriptInterface("Native");
        bridge.call("uploadProfile", "{\"desc\":\"爱看电影\",\"items\":[]}", null, null);
        AppDriver.waitFor(() -> "爱看电影".equals(ApiServer.store().account(uid(main)).profile.get("desc")));
    }

    private static android.webkit.WebView findWeb(View root) {
        if (root instanceof android.webkit.WebView) return (android.webkit.WebView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                android.webkit.WebView found = findWeb(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Theme sort: the first theme is moved below the second (as a drag does) and the order is saved. */
    @Test
    public void reorderedThemesAreStored() throws Exception {
        long me = apiserver.FeedEndpoints.account("+8613650000121");
        apiserver.ProfileEndpoints.addTheme(me, "电影");
        apiserver.ProfileEndpoints.addTheme(me, "音乐");
        Activity main = logInToMe("13650000121");
        AppDriver.waitFor(() -> me(main).findViewById(R.id.btn_sort).getVisibility() == View.VISIBLE);
        me(main).findViewById(R.id.btn_sort).performClick();
        Activity sort = AppDriver.next(main);
        assertEquals(ProfileThemeSortActivity.class, sort.getClass());
        RecyclerView list = sort.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        ((itemtouch.ItemTouchAdapter) list.getAdapter()).onItemMove(0, 1);
        AppDriver.click(sort, R.id.btn_ok);
        AppDriver.waitFor(() -> java.util.List.of("音乐", "电影").equals(apiserver.ProfileEndpoints.themeNames(me)));
    }

    /** Profile card: my menu -> share my card -> view card shows my name and ID. */
    @Test
    public void profileCardShowsMyNameAndId() throws Exception {
        Activity main = logInToMe("13691000001");
        long me = uid(main);
        String name = ApiServer.store().account(me).name;
        waitForText(me(main), R.id.tv_name, name);
        me(main).findViewById(R.id.btn_ok).performClick();
        AppDriver.idle();
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享我的名片");
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "查看卡片");
        Activity card = AppDriver.next(main);
        assertEquals(ProfileCardActivity.class, card.getClass());
        waitLaidOut(() -> findText(root(card), name) != null && findText(root(card), String.valueOf(me)) != null);
    }
}
