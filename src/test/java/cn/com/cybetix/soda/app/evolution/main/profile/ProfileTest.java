package cn.com.cybetix.soda.app.evolution.main.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;


import apiserver.ApiServer;
import app.account.AccountPrefs;
import app.login.AccountManager;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo;
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo;
import cn.com.cybetix.soda.app.main.album.TestMediaStore;
import cn.com.cybetix.soda.app.widget.story.AvatarWithMoodView;
import cn.com.cybetix.soda.AppDriver;
import cn.com.cybetix.soda.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Profile jobs from the launcher against the API server stand-in: my profile, others', edits, follow lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real bitmaps: uCrop crops the photo's pixels
public class ProfileTest {
    @BeforeClass
    public static void startServer() {
        AppDriver.startServer();
    }

    /**
     * Statics that keep the process's folders (the file provider's roots, the card image cache) are dropped: here each
     * test is a new app with folders of its own.
     */
    @Before
    public void newProcess() throws Exception {
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        java.lang.reflect.Field cards = app.text2.BitmapDiskCache.class.getDeclaredField("cache");
        cards.setAccessible(true);
        cards.set(null, null);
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

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static void clickText(Activity activity, String text) {
        clickText(root(activity), text);
    }

    private static void clickText(View root, String text) {
        AppDriver.waitTicking(20, () -> AppDriver.findText(root, text, true) != null);
        AppDriver.findText(root, text, true).performClick();
        AppDriver.idle();
    }

    /** Clicks the row at this position of the screen's list (the profile edit items). */
    private static void clickItem(Activity activity, int position) {
        RecyclerView[] list = new RecyclerView[1];
        AppDriver.waitTicking(20, () -> (list[0] = findList(root(activity))) != null && list[0].getAdapter().getItemCount() > position);
        list[0].scrollToPosition(position);
        AppDriver.waitTicking(20, () -> list[0].findViewHolderForAdapterPosition(position) != null);
        View row = list[0].findViewHolderForAdapterPosition(position).itemView;
        (row.findViewById(R.id.avatar) != null ? row.findViewById(R.id.avatar) : row).performClick();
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
    public void myProfileShowsNameAndCountsAndPosts() throws Exception {
        apiserver.FeedEndpoints.addPost(apiserver.FeedEndpoints.account("+8613970000001"), "a post on my profile");
        Activity main = logInToMe("13970000001");
        View me = me(main);
        waitForText(me, R.id.tv_name, ApiServer.store().account(uid(main)).name);
        assertEquals("0", ((TextView) me.findViewById(R.id.tv_follow_count)).getText().toString());
        ((TabLayout) me.findViewById(R.id.tab_layout)).getTabAt(1).select();
        AppDriver.waitTicking(20, () -> AppDriver.findText(me, "a post on my profile", false) != null);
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
        Activity profile = othersProfile(main, aId);
        assertEquals(ProfileActivity.class, profile.getClass());
        profile.findViewById(R.id.btn_follow).performClick();
        AppDriver.waitFor(() -> ApiServer.store().following.getOrDefault(bId, java.util.Set.of()).contains(aId));

        me(main).findViewById(R.id.following_layout).performClick();
        Activity myFollowings = AppDriver.next(main);
        AppDriver.waitTicking(20, () -> AppDriver.findText(root(myFollowings), aName, true) != null);
        AccountManager.INSTANCE.clearUserData(main);
        main.finish();

        Activity aMain = logInToMe("13970000011");
        waitForText(me(aMain), R.id.tv_follow_count, "1");
        me(aMain).findViewById(R.id.follower_layout).performClick();
        Activity followers = AppDriver.next(aMain);
        AppDriver.waitTicking(20, () -> AppDriver.findText(root(followers), bName, true) != null);
    }

    /** Opens the profile of the user with this id: my following list -> 添加好友 -> search by id. */
    private static Activity othersProfile(Activity main, long id) throws Exception {
        me(main).findViewById(R.id.following_layout).performClick();
        Activity relations = AppDriver.next(main);
        clickText(relations, "添加好友");
        Activity search = AppDriver.next(relations);
        AppDriver.type(search, R.id.ed_search, String.valueOf(id));
        clickText(search, "搜索");
        Activity profile = AppDriver.next(search);
        AppDriver.waitFor(() -> profile.findViewById(R.id.btn_follow) != null && profile.findViewById(R.id.btn_follow).hasOnClickListeners());
        return profile;
    }

    /** Follow on A's profile, unfollow from its more menu: the button reads 关注 again and a tap follows A again. */
    @Test
    public void unfollowedUserIsFollowedAgainFromTheButton() throws Exception {
        long aId = apiserver.FeedEndpoints.account("+8613970000051");
        Activity main = logInToMe("13970000052");
        long bId = uid(main);
        waitForText(me(main), R.id.tv_name, ApiServer.store().account(bId).name);
        Activity profile = othersProfile(main, aId);
        java.util.function.BooleanSupplier follows = () -> ApiServer.store().following.getOrDefault(bId, java.util.Set.of()).contains(aId);
        profile.findViewById(R.id.btn_follow).performClick();
        AppDriver.waitFor(follows);
        waitForText(root(profile), R.id.follow_content, "特别关注");
        AppDriver.click(profile, R.id.btn_ok);
        TextView[] unfollow = new TextView[1];
        AppDriver.waitTicking(20, () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && (unfollow[0] = AppDriver.findText(
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不再关注", false)) != null);
        unfollow[0].performClick();
        AppDriver.idle();
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppDriver.waitFor(() -> !follows.getAsBoolean());
        waitForText(root(profile), R.id.follow_content, "关注");
        profile.findViewById(R.id.btn_follow).performClick();
        AppDriver.waitFor(follows);
    }

    /** 加入黑名单 confirmed on the profile of someone already blocked (from the chat, say): they stay blocked. */
    @Test
    public void blacklistActionBlocksTheUser() throws Exception {
        long other = apiserver.FeedEndpoints.account("+8613970000061");
        Activity main = logInToMe("13970000062");
        waitForText(me(main), R.id.tv_name, ApiServer.store().account(uid(main)).name);
        Activity profile = othersProfile(main, other);
        boolean[] blocked = new boolean[2];
        cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository.INSTANCE.addBlacklist(other).subscribe(u -> blocked[0] = true);
        AppDriver.waitFor(() -> blocked[0]);
        OtherProfileFragment fragment = (OtherProfileFragment) ((FragmentActivity) profile).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OtherProfileFragment).findFirst().get();
        UserInfo user = cn.com.cybetix.soda.app.gson.GsonProvider.getPrettyGson().fromJson("{\"id\":" + other + "}", UserInfo.class);
        new BlackListAction(false, fragment, user).onItemClick(new TextView(profile));
        AppDriver.idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        AppDriver.waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null
                && AppDriver.findText(org.robolectric.shadows.ShadowToast.getLatestToast().getView(), "已拉黑", true) != null);
        cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository.INSTANCE.checkInBlackList(other).subscribe(b -> {
            blocked[1] = true;
            blocked[0] = b;
        });
        AppDriver.waitFor(() -> blocked[1]);
        assertTrue(blocked[0]);
    }

    /** A theme grid refreshed with new objects of the same feeds updates its card in place (a change, no removal). */
    @Test
    public void refreshedFeedIsUpdatedInPlace() {
        com.google.gson.Gson gson = cn.com.cybetix.soda.app.gson.GsonProvider.getPrettyGson();
        ProfileFeedAdapter adapter = new ProfileFeedAdapter(null);
        int[] changedRemoved = new int[2];
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                changedRemoved[0] += count;
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                changedRemoved[1] += count;
            }
        });
        adapter.submitList(java.util.List.of(gson.fromJson("{\"id\":1,\"desc\":\"old\"}", FeedInfo.class)));
        adapter.submitList(java.util.List.of(gson.fromJson("{\"id\":1,\"desc\":\"new\"}", FeedInfo.class)));
        AppDriver.waitFor(() -> changedRemoved[0] + changedRemoved[1] > 0);
        assertEquals(1, changedRemoved[0]);
        assertEquals(0, changedRemoved[1]);
    }

    /** Follow-list pages appended before the list's earlier update is shown: every page's rows stay. */
    @Test
    public void quicklyAppendedRelationPagesAreAllKept() {
        RelationListAdapter adapter = new RelationListAdapter();
        for (int id = 1; id <= 3; id++) {
            adapter.setUserList(java.util.List.of(cn.com.cybetix.soda.app.gson.GsonProvider.getPrettyGson().fromJson("{\"id\":" + id + "}", UserInfo.class)));
        }
        AppDriver.waitFor(() -> adapter.getItemCount() > 1);
        assertEquals(3, adapter.getItemCount());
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
        assertTrue(AppDriver.findText(root(idScreen), "完成", true).isEnabled());
        id.setText("123456");
        AppDriver.idle();
        assertFalse(AppDriver.findText(root(idScreen), "完成", true).isEnabled());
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
        java.util.ArrayList<app.permission.PermissionReason> asked = shadowOf(city).peekNextStartedActivity().getParcelableArrayListExtra("PERMISSION_KEY");
        assertEquals(android.Manifest.permission.ACCESS_FINE_LOCATION, asked.get(0).getPermission()); // to locate the user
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
        Activity card = cardScreen(main);
        AppDriver.waitTicking(20, () -> AppDriver.findText(root(card), name, true) != null && AppDriver.findText(root(card), String.valueOf(me), true) != null);
    }

    /** My menu -> share my card -> view card. */
    private static Activity cardScreen(Activity main) throws Exception {
        waitForText(me(main), R.id.tv_name, ApiServer.store().account(uid(main)).name);
        me(main).findViewById(R.id.btn_ok).performClick();
        AppDriver.idle();
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享我的名片");
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "查看卡片");
        Activity card = AppDriver.next(main);
        assertEquals(ProfileCardActivity.class, card.getClass());
        return card;
    }

    /** Lets the album read the photos (as the user allows it) and puts one photo in the device's media store. */
    private static void albumWithPhoto() throws Exception {
        TestMediaStore.install();
        TestMediaStore.addImage("me.jpg", 640, 480);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO);
    }

    /** Taps the edit row, picks the album's photo, crops it with the crop screen's OK (uCrop) and hands the crop back. */
    private static void pickAndCrop(Activity edit, int position) throws Exception {
        clickItem(edit, position);
        Activity album = AppDriver.next(edit);
        RecyclerView photos = album.findViewById(R.id.recycler_view);
        AppDriver.waitTicking(20, () -> photos.findViewHolderForAdapterPosition(0) != null);
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout).performClick();
        returnResult(album, edit);
        Activity crop = AppDriver.next(edit);
        com.yalantis.ucrop.view.UCropView cropView = crop.findViewById(R.id.ucrop);
        AppDriver.waitTicking(20, () -> cropView.getCropImageView().getDrawable() != null && cropView.getCropImageView().getWidth() > 0);
        long shown = System.currentTimeMillis();
        AppDriver.waitTicking(20, () -> System.currentTimeMillis() - shown > 800); // uCrop fits the photo to the frame in 500 ms of wall time
        AppDriver.click(crop, R.id.btn_ok);
        returnResult(crop, edit);
    }

    /** What Glide was last asked to show in my profile's avatar. */
    private static Object shownUrl(View avatar) {
        Object request = ((AvatarWithMoodView) avatar).getAvatarView().getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        try {
            java.lang.reflect.Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return model.get(request);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Avatar and background: each is picked in the album, cropped, uploaded and stored; my profile shows the new avatar. */
    @Test
    public void croppedAvatarAndBackgroundAreUploadedAndShown() throws Exception {
        albumWithPhoto();
        Activity main = logInToMe("13699000001");
        java.util.Map<String, Object> profile = ApiServer.store().account(uid(main)).profile;
        Activity edit = editScreen(main);
        pickAndCrop(edit, 0);
        AppDriver.waitFor(() -> profile.get("avatar") != null);
        pickAndCrop(edit, 9);
        AppDriver.waitFor(() -> profile.get("background") != null);
        clickText(edit, "完成");
        returnResult(edit, main);
        AppDriver.waitTicking(20, () -> profile.get("avatar").equals(shownUrl(me(main).findViewById(R.id.avatar))));
    }

    /** WeChat as installed on the device. */
    private static void installWeChat() {
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** My card's share sheet (share as image) and one of its buttons. */
    private static void shareCardWith(Activity card, int button) {
        AppDriver.click(card, R.id.btn_share);
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment)
                ((FragmentActivity) card).getSupportFragmentManager().findFragmentByTag("ShareBottomDialog");
        sheet.requireView().findViewById(button).performClick();
        AppDriver.idle();
    }

    /** The card's save button puts the card's image in the album (the media store's DCIM folder of the app) and says so. */
    @Test
    public void profileCardIsSavedToAlbum() throws Exception {
        // The host's own media store (Robolectric's), which takes only a MIME type it knows; TestMediaStore takes any.
        Activity card = cardScreen(logInToMe("13689000011"));
        RecyclerView cards = card.findViewById(R.id.scroll_view);
        AppDriver.waitTicking(20, () -> cards.findViewHolderForAdapterPosition(0) != null && cards.getScrollState() == 0);
        AppDriver.click(card, R.id.btn_save);
        try (android.database.Cursor saved = card.getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data"}, "relative_path=? AND is_pending=0", new String[]{"DCIM/" + card.getPackageName()}, null)) {
            assertTrue(saved.moveToFirst());
            assertTrue(new java.io.File(saved.getString(0)).length() > 0);
        }
        assertNotNull(AppDriver.findText(org.robolectric.shadows.ShadowToast.getLatestToast().getView(), "保存成功", true));
    }

    /** The card's image goes to a WeChat friend (the request the WeChat SDK hands to WeChat) and to Weibo (its client receives it). */
    @Test
    public void profileCardIsSharedToWeChatAndWeibo() throws Exception {
        installWeChat();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO);
        Activity card = cardScreen(logInToMe("13699000011"));
        RecyclerView cards = card.findViewById(R.id.scroll_view);
        AppDriver.waitTicking(20, () -> cards.findViewHolderForAdapterPosition(0) != null && cards.getScrollState() == 0);

        shareCardWith(card, R.id.btn_share_wechat_friend);
        android.content.Intent toWeChat = shadowOf(card).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req req = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req(toWeChat.getExtras());
        assertEquals(com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(((com.tencent.mm.opensdk.modelmsg.WXImageObject) req.message.mediaObject).imagePath.startsWith("content://"));

        shareCardWith(card, R.id.btn_share_weibo);
        assertEquals(cn.com.cybetix.soda.app.evolution.main.share.WBEntryActivity.class, AppDriver.next(card).getClass());
        AppDriver.waitFor(() -> !com.sina.weibo.sdk.openapi.WBAPIFactory.sharedMessages.isEmpty());
        assertTrue(com.sina.weibo.sdk.openapi.WBAPIFactory.sharedMessages.get(0).imageObject.imageData.length > 0);
    }
}
