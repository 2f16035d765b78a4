/*
 * Drives the settings flows end to end under Robolectric. Each test logs a phone number in through
 * AppDriver, turns the main pager to page 3 (the profile page), taps the settings button, and
 * walks on by tapping rows found by their shown text. It then checks both the screen and what the
 * server recorded, read back through SettingsEndpoints or ApiServer.store(). openSettings, openRow
 * and waitForRow are the shared path every screen change takes. Each test that logs in uses a
 * different number, so no two tests share an account. Global settings that a test changes, such as
 * the night mode or the upgrade offer, are put back in @After or in finally blocks.
 */
package cn.com.cybetix.soda.app.evolution.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.app.Application;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.account.AccountPrefs;
import app.account.SmsCodeManager;
import app.braderex.SmsCountdown;
import app.login.AccountManager;
import apiserver.ApiServer;
import apiserver.SettingsEndpoints;
import apiserver.Store;
import cn.com.cybetix.soda.AppDriver;
import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.entity.GotoRoute;
import cn.com.cybetix.soda.app.evolution.js.JSBridge2;
import cn.com.cybetix.soda.app.evolution.main.auth.BindPhoneSafeVerifyActivity;
import cn.com.cybetix.soda.app.evolution.main.auth.WechatLoginTest;
import cn.com.cybetix.soda.app.evolution.utils.goto_.GotoDispatcher;
import cn.com.cybetix.soda.app.main.MainActivity;
import cn.com.cybetix.soda.app.main.feed.video.ParentalDialogActivity;
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The settings jobs, each from the launcher through my profile's settings button. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {
    /**
     * Runs once before any test of the class, so every test talks to the same server.
     */
    @BeforeClass
    public static void startServer() {
        AppDriver.startServer();
    }

    /**
     * Resets the process-wide default night mode after every test. nightModeChangesTheTheme sets
     * MODE_NIGHT_YES through the static AppCompatDelegate setting, and without this reset the
     * later tests' activities would start in night mode.
     */
    @After
    public void dayMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void notificationChoiceIsStoredOnTheServerAndShownAgain() throws Exception {
        Activity settings = openSettings("13990000101");
        Activity notifications = openRow(settings, settings.getString(R.string.setting_message));
        // waitForRow polls until the notification list holds a row with this text, so the click
        // below acts on a loaded list.
        View row = waitForRow(notifications, "帖子评论");
        row.performClick();
        AppDriver.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks list position 2, the third option. The server is then expected to hold 2 for
        // pushFeedComment, and the reopened row shows "关闭".
        dialog.getListView().performItemClick(null, 2, 2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        long uid = userId("13990000101");
        // Both the server record and the copy cached in AccountPrefsKt must reach 2. waitFor
        // polls, because the save does not finish within the click.
        AppDriver.waitFor(() -> Integer.valueOf(2).equals(SettingsEndpoints.notificationSetting(uid, "pushFeedComment")));
        AppDriver.waitFor(() -> app.account.AccountPrefsKt.getNotificationSetting(settings).getPushFeedComment() == 2);
        // Finishing and reopening the notification screen proves that the label is read back from
        // the stored choice, not kept from the earlier dialog.
        notifications.finish();
        Activity again = openRow(settings, settings.getString(R.string.setting_message));
        assertNotNull(AppDriver.findText(waitForRow(again, "帖子评论"), "关闭", true));
    }

    @Test
    public void privacyChoiceIsStoredOnTheServer() throws Exception {
        Activity settings = openSettings("13990000109");
        Activity privacy = openRow(settings, settings.getString(R.string.setting_privacy));
        View title = AppDriver.findText(privacy.getWindow().getDecorView(), "访客记录", true);
        // The title's parent is the whole row; the row's second child (index 1) is its value
        // label.
        ViewGroup row = (ViewGroup) title.getParent();
        // Waits for the loaded value "开启" before clicking, so the change starts from a known
        // state.
        AppDriver.waitFor(() -> "开启".contentEquals(((TextView) row.getChildAt(1)).getText()));
        row.performClick();
        AppDriver.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Choosing list position 1 must store 0 for "visitor" on the server and turn the label to
        // "关闭".
        long uid = userId("13990000109");
        AppDriver.waitFor(() -> Integer.valueOf(0).equals(SettingsEndpoints.notificationSetting(uid, "visitor")));
        AppDriver.waitFor(() -> "关闭".contentEquals(((TextView) row.getChildAt(1)).getText()));
    }

    @Test
    public void nightModeChangesTheTheme() throws Exception {
        Activity settings = openSettings("13990000102");
        // A one-slot array lets the anonymous callback hand back the created
        // SettingDarkModeActivity, since a captured local variable cannot be reassigned.
        Activity[] latest = new Activity[1];
        // The lifecycle callback records the dark-mode screen as it is created, and the clicks
        // below go to that instance.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { if (a instanceof SettingDarkModeActivity) latest[0] = a; }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
        openRow(settings, settings.getString(R.string.setting_dark));
        // Taps R.id.reference and then R.id.view_night, in that order. After the second tap the
        // global default must be MODE_NIGHT_YES.
        AppDriver.click(latest[0], R.id.reference);
        AppDriver.click(latest[0], R.id.view_night);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // A freshly started settings screen must come up in night mode. Masking uiMode with
        // UI_MODE_NIGHT_MASK keeps only the night bits and drops the other uiMode flags.
        Activity next = AppDriver.start(SettingActivity.Companion.createIntent(settings));
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                next.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void phoneChangeRefusesAWrongCode() throws Exception {
        Activity verify = verifyOwnNumber("13990000103");
        // "9999" is a wrong code. The codes these tests accept are the number's last four digits,
        // for example "0108" for 13990000108.
        AppDriver.type(verify, R.id.ed_content, "9999");
        AppDriver.click(verify, R.id.btn_ok);
        AppDriver.waitFor(() -> verify.findViewById(R.id.tv_error).getVisibility() == View.VISIBLE);
        assertEquals(verify.getString(R.string.sms_code_error), ((TextView) verify.findViewById(R.id.tv_error)).getText().toString());
        // No activity was started, so a wrong code keeps the user on the code screen.
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void phoneChangeReplacesTheNumber() throws Exception {
        Activity verify = verifyOwnNumber("13990000108");
        AppDriver.type(verify, R.id.ed_content, "0108");
        AppDriver.click(verify, R.id.btn_ok);
        // The right code for the own number leads on to the screen where the new number is typed.
        Activity input = AppDriver.next(verify);
        AppDriver.type(input, R.id.ed_content, "13990000118");
        AppDriver.click(input, R.id.btn_ok);
        Activity inputVerify = AppDriver.next(input);
        // A wrong code for the new number must show the error and leave the stored mobile
        // unchanged. The store keeps numbers with the "+86" prefix.
        AppDriver.type(inputVerify, R.id.ed_content, "9999");
        AppDriver.click(inputVerify, R.id.btn_ok);
        AppDriver.waitFor(() -> inputVerify.findViewById(R.id.tv_error).getVisibility() == View.VISIBLE);
        assertEquals("+8613990000108", ApiServer.store().account(userId("13990000108")).mobile);
        // "0118" matches the new number 13990000118. The screen then finishes, and the store holds
        // an account for the new mobile.
        AppDriver.type(inputVerify, R.id.ed_content, "0118");
        AppDriver.click(inputVerify, R.id.btn_ok);
        AppDriver.waitFor(inputVerify::isFinishing);
        assertNotNull(ApiServer.store().accountForMobile("+8613990000118", false));
    }

    /** Settings, account, change the number, confirm: the code screen for the own number. */
    private static Activity verifyOwnNumber(String mobile) throws Exception {
        // Stops any countdown held by the process-wide SmsCodeManager instance, so that every call
        // starts with no countdown running.
        SmsCodeManager.Companion.getInstance().stopCountdown();
        Activity settings = openSettings(mobile);
        Activity account = openRow(settings, settings.getString(R.string.setting_account));
        // The account screen fills in after it opens; R.id.reference exists only once it has.
        AppDriver.waitFor(() -> account.findViewById(R.id.reference) != null);
        AppDriver.click(account, R.id.reference);
        Activity change = AppDriver.next(account);
        AppDriver.click(change, R.id.btn_ok);
        // The change screen's ok button opens a confirm dialog. That dialog's ok button starts the
        // code screen that this method returns.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        return AppDriver.next(change);
    }

    /** Blocks the account with the relation call, which the API server stand-in serves as the block toggle. */
    private static void block(Activity settings, long id) throws Exception {
        // The flag is set on the first user the call emits. waitFor then holds the test until the
        // block is stored, so the blacklist is read only after it.
        AtomicBoolean blocked = new AtomicBoolean();
        ProfileRepository.INSTANCE.getUserWithRelations(settings, id).subscribe(u -> blocked.set(true));
        AppDriver.waitFor(blocked::get);
    }

    /** Opens privacy settings from the settings screen, then its 黑名单 row. */
    private static Activity openBlacklist(Activity settings) throws Exception {
        Activity privacy = openRow(settings, settings.getString(R.string.setting_privacy));
        // The found view is the row's text. The click goes to its parent, which is the clickable
        // row.
        View row = AppDriver.findText(privacy.getWindow().getDecorView(), "黑名单", true);
        ((View) row.getParent()).performClick();
        return AppDriver.next(privacy);
    }

    @Test
    public void blockedUserShowsInTheBlacklistAndCanBeTakenOff() throws Exception {
        // Gets the other account from the store with the flag true, as for a number that never
        // logged in. The name set next is the text the blacklist row must show.
        Store.Account other = ApiServer.store().accountForMobile("+8613990000204", true);
        other.name = "黑名单里的人";
        Activity settings = openSettings("13990000104");
        block(settings, other.id);
        Activity blacklist = openBlacklist(settings);
        View user = waitForRow(blacklist, other.name);
        // Each row's btn_ok opens a confirm dialog. Its ok removes the user, after which the list
        // must count 0 items.
        user.findViewById(R.id.btn_ok).performClick();
        AppDriver.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        RecyclerView list = blacklist.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    /** Someone blocked while the blacklist is open comes with the next page, below the rows already shown. */
    @Test
    public void blacklistNextPageKeepsTheShownRows() throws Exception {
        Store.Account first = ApiServer.store().accountForMobile("+8613990000206", true);
        first.name = "先拉黑的人";
        Store.Account second = ApiServer.store().accountForMobile("+8613990000207", true);
        second.name = "后拉黑的人";
        Activity settings = openSettings("13990000110");
        block(settings, first.id);
        Activity blacklist = openBlacklist(settings);
        waitForRow(blacklist, first.name);
        // The second user is blocked after the first page has loaded, so only a next-page load can
        // bring that user in.
        block(settings, second.id);
        // What a pull past the last row runs (the load-more listener).
        ((SettingBlackListActivity) blacklist).loadData();
        waitForRow(blacklist, second.name);
        // Exactly two items: the first row is kept once, and the second user is added.
        assertEquals(2, ((RecyclerView) blacklist.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        Activity settings = openSettings("13990000105");
        // Writes a 4096-byte file into the app's cache folder, so clearing has something to
        // delete.
        File junk = new File(settings.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        // The clear-cache row sits on the settings list itself. Its confirm dialog's ok button
        // must delete the file.
        waitForRow(settings, settings.getString(R.string.setting_clear_memory)).performClick();
        AppDriver.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        AppDriver.idle();
        assertFalse(junk.exists());
    }

    @Test
    public void aboutChecksForUpdatesAndDownloadsFromTheServer() throws Exception {
        Activity settings = openSettings("13990000106");
        Activity about = openRow(settings, settings.getString(R.string.setting_about));
        // Makes the server offer an upgrade for this test only; the finally block sets the offer
        // back to an empty one for later tests.
        SettingsEndpoints.offerUpgrade(1800, "2.0.0", 0, new byte[]{1, 2, 3}, "");
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
            // Keeps the last dialog shown so far, so that waitFor can spot the update dialog as a
            // different instance.
            Dialog before = ShadowDialog.getLatestDialog();
            // Without the oppo channel, the about page has no "青少年模式" row.
            // teenModeRowInAboutOpensTheParentalDialogAndItsLinkTheSystemSettings shows the row
            // after oppoChannel.
            assertNull(AppDriver.findText(waitForRow(about, "检查更新").getRootView(), "青少年模式", true));
            waitForRow(about, "检查更新").performClick();
            AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != before);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
            AppDriver.idle();
            DownloadManager downloads = (DownloadManager) about.getSystemService(Context.DOWNLOAD_SERVICE);
            // Confirming the update must enqueue exactly one download with the system
            // DownloadManager.
            assertEquals(1, shadowOf(downloads).getRequestCount());
            DownloadManager.Request request = null;
            // Tries ids 0 to 99 and stops at the first id that has a request, since the id given
            // to the download is not returned to the test.
            for (long id = 0; request == null && id < 100; id++) request = shadowOf(downloads).getRequest(id);
            // The download must come from the server's base URL plus "download/soda.apk".
            assertEquals(ApiServer.baseUrl() + "download/soda.apk", shadowOf(request).getUri().toString());
        } finally {
            SettingsEndpoints.offerUpgrade(0, "0.0.0", 0, new byte[0], "");
        }
    }

    @Test
    public void forcedUpdateIsInstalledOnceDownloaded() throws Exception {
        Activity settings = openSettings("13990000107");
        Activity about = openRow(settings, settings.getString(R.string.setting_about));
        SettingsEndpoints.offerUpgrade(1800, "2.0.0", 10, new byte[]{1, 2, 3}, "");
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            // As on a device, the public folders lie in the external storage (the file provider's root).
            ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
            // Kept so that waitFor below can tell when the update dialog has appeared.
            Dialog before = ShadowDialog.getLatestDialog();
            waitForRow(about, "检查更新").performClick();
            AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != before);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
            AppDriver.idle();
            DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
            // Finds the first id from 0 upward that has a request; it is needed for the completion
            // broadcast.
            long id = 0;
            while (id < 100 && shadowOf(downloads).getRequest(id) == null) id++;
            // Broadcasts ACTION_DOWNLOAD_COMPLETE with that id, as the system does when a download
            // ends. For this offer the app must then start the installer.
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            AppDriver.idle();
            // The started intent's type must be the Android package archive MIME type.
            assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
        } finally {
            SettingsEndpoints.offerUpgrade(0, "0.0.0", 0, new byte[0], "");
        }
    }

    @Test
    public void downloadRouteEnqueuesTheApk() {
        Application app = RuntimeEnvironment.getApplication();
        // Dispatches a "download" route whose JSON carries android_download_url. No screen is
        // involved, and exactly one request must be enqueued.
        GotoDispatcher.INSTANCE.dispatch(app, new GotoRoute("download", 0, "{\"android_download_url\":\"" + ApiServer.baseUrl() + "download/soda.apk\"}"));
        assertEquals(1, shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void wechatIsBoundAndUnboundFromTheAccountScreen() throws Exception {
        Activity account = bindWechat("13630000101");
        TextView status = account.findViewById(R.id.tv_wechat_status);
        // Tapping the bound WeChat row asks for confirmation. After ok, the label must go back to
        // "点击绑定".
        AppDriver.click(account, R.id.layout_wechat);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        AppDriver.waitFor(() -> "点击绑定".contentEquals(status.getText()));
        // A new settings screen and account screen must show the unbound state too, proving that
        // it was stored and not only displayed.
        Activity again = openRow(AppDriver.start(SettingActivity.Companion.createIntent(account)), account.getString(R.string.setting_account));
        AppDriver.waitFor(() -> again.findViewById(R.id.tv_wechat_status) != null);
        assertEquals("点击绑定", ((TextView) again.findViewById(R.id.tv_wechat_status)).getText().toString());
    }

    @Test
    public void wechatBoundInSettingsSignsInAfterAPhoneCheck() throws Exception {
        Activity account = bindWechat("13630000102");
        // Clears the local user data, which signs out, before the login screen is shown.
        AccountManager.INSTANCE.clearUserData(account);
        AppDriver.loginScreen();
        // Resets the process-wide SmsCountdown, so the phone check below starts with no countdown
        // running.
        SmsCountdown.getInstance().reset();
        // WeChat answers with "wx-" plus the number, the same answer bindWechat used. Signing in
        // must therefore ask for a phone check on BindPhoneSafeVerifyActivity, which shows the
        // bound number with "+86".
        Activity login = AppDriver.next(WechatLoginTest.wechatAnswers("wx-13630000102", RuntimeEnvironment.getApplication().getPackageName()));
        Activity safe = AppDriver.next(login);
        assertEquals(BindPhoneSafeVerifyActivity.class, safe.getClass());
        assertEquals("+8613630000102", ((TextView) safe.findViewById(R.id.tv_content)).getText().toString());
        AppDriver.type(safe, R.id.ed_content, "0102");
        AppDriver.click(safe, R.id.btn_ok);
        assertEquals(MainActivity.class, AppDriver.next(safe).getClass());
        // After the right code the main screen opens, signed in as the account that owns the
        // number.
        assertEquals(userId("13630000102"), AccountPrefs.INSTANCE.getUserId(safe));
    }

    @Test
    public void helpPageSendsFeedbackToTheServer() throws Exception {
        Activity settings = openSettings("13630000103");
        Activity help = openRow(settings, settings.getString(R.string.setting_help));
        // The help screen's WebView has the id R.id.reference, and it must have loaded a URL
        // containing "app/agreement/android".
        android.webkit.WebView web = help.findViewById(R.id.reference);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("app/agreement/android"));
        // Gets the object the page reaches as "Native" and calls its feedback method as the page's
        // script would, with a JSON body of text and contact.
        JSBridge2 page = (JSBridge2) shadowOf(web).getJavascriptInterface("Native");
        page.call("feedback", "{\"feedback\":\"列表滑动时偶尔会卡顿一下\",\"contact\":\"qq 10001\"}", null, null);
        AppDriver.waitFor(help::isFinishing);
        // The server's feedback list for this user must be exactly the one feedback text.
        assertEquals(java.util.List.of("列表滑动时偶尔会卡顿一下"), SettingsEndpoints.feedback(userId("13630000103")));
    }

    @Test
    public void helpPageDownloadIsEnqueued() throws Exception {
        Activity settings = openSettings("13630000106");
        Activity help = openRow(settings, settings.getString(R.string.setting_help));
        JSBridge2 page = (JSBridge2) shadowOf((android.webkit.WebView) help.findViewById(R.id.reference)).getJavascriptInterface("Native");
        // Calls openDownloadUrl the way the page's script would, with a direct APK URL. Exactly
        // one download must be enqueued.
        page.call("openDownloadUrl", ApiServer.baseUrl() + "download/soda.apk", null, null);
        assertEquals(1, shadowOf((DownloadManager) help.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void userIsReportedFromTheirProfile() throws Exception {
        Store.Account other = ApiServer.store().accountForMobile("+8613630000205", true);
        Activity main = AppDriver.logIn("13630000105");
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3, false);
        // Page 3 of the pager is the profile page; the wait lasts until its following entry
        // exists.
        AppDriver.waitFor(() -> main.findViewById(R.id.following_layout) != null);
        AppDriver.click(main, R.id.following_layout);
        Activity relations = AppDriver.next(main);
        clickText(relations.getWindow().getDecorView(), "添加好友");
        Activity search = AppDriver.next(relations);
        // Searches for the other account by its numeric store id.
        AppDriver.type(search, R.id.ed_search, String.valueOf(other.id));
        clickText(search.getWindow().getDecorView(), "搜索");
        Activity profile = AppDriver.next(search);
        // Waits until the profile's btn_ok both exists and has a click listener, so the click is
        // not lost on a half-loaded screen.
        AppDriver.waitFor(() -> profile.findViewById(R.id.btn_ok) != null && profile.findViewById(R.id.btn_ok).hasOnClickListeners());
        AppDriver.click(profile, R.id.btn_ok);
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog opened from the profile offers "举报". The reasons come in a further dialog,
        // found below by scanning every shown dialog for one that is showing and contains "广告骚扰".
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报");
        Dialog[] reasons = new Dialog[1];
        AppDriver.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && AppDriver.findText(d.getWindow().getDecorView(), "广告骚扰", true) != null) reasons[0] = d;
            }
            return reasons[0] != null;
        });
        clickText(reasons[0].getWindow().getDecorView(), "广告骚扰");
        // Some accusation stored on the server must contain the reported account's id.
        AppDriver.waitFor(() -> SettingsEndpoints.accusations().stream().anyMatch(a -> a.contains(String.valueOf(other.id))));
    }

    @Test
    public void parentalDialogShowsOnTheMainScreenOnceADayAndOkClosesIt() throws Exception {
        // Sets the channel before login, so that the main screen opens the parental dialog.
        oppoChannel();
        // The first activity started after login must be ParentalDialogActivity.
        Activity dialog = AppDriver.next(AppDriver.logIn("13690000001"));
        assertEquals(ParentalDialogActivity.class, dialog.getClass());
        AppDriver.click(dialog, R.id.btn_ok);
        // Ok finishes the dialog, the main screen follows, and the dialog itself starts nothing
        // further.
        assertTrue(dialog.isFinishing());
        assertEquals(MainActivity.class, AppDriver.pastSplash().getClass());
        assertNull(shadowOf(dialog).getNextStartedActivity());
    }

    @Test
    public void teenModeRowInAboutOpensTheParentalDialogAndItsLinkTheSystemSettings() throws Exception {
        oppoChannel();
        Activity main = AppDriver.logIn("13690000002");
        // The first activity after login is the parental dialog, as the previous test shows.
        // Finishing it lets the settings path run from the main screen.
        AppDriver.next(main).finish();
        Activity settings = openSettings(main);
        // On an oppo build the about page has a "青少年模式" row, which opens the parental dialog.
        Activity dialog = openRow(openRow(settings, settings.getString(R.string.setting_about)), "青少年模式");
        assertEquals(ParentalDialogActivity.class, dialog.getClass());
        AppDriver.click(dialog, R.id.tv_parental_mode);
        // The dialog's tv_parental_mode link must open the system settings screen.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(dialog).getNextStartedActivity().getAction());
    }

    /** Makes this run an "oppo" build: the application's meta-data CHANNEL, as the manifest of that build has it. */
    private static void oppoChannel() {
        Application app = RuntimeEnvironment.getApplication();
        // Edits the package info held inside the package manager, so that later reads of the
        // application's meta-data see the channel.
        android.content.pm.ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        // metaData is null when no meta-data is declared, so a Bundle is made before the key is
        // put.
        if (info.metaData == null) info.metaData = new Bundle();
        info.metaData.putString("CHANNEL", "oppo");
    }

    private static void clickText(View root, String text) {
        // Waits for the text to appear. It then climbs from the text view to the nearest parent
        // with a click listener, and clicks the topmost view if none has one.
        AppDriver.waitTicking(20, () -> AppDriver.findText(root, text, true) != null);
        View view = AppDriver.findText(root, text, true);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        AppDriver.idle();
    }

    /** Settings, account: WeChat hands its auth answer back to the account screen (singleTask: as a new intent). */
    private static Activity bindWechat(String mobile) throws Exception {
        Activity settings = openSettings(mobile);
        Activity account = openRow(settings, settings.getString(R.string.setting_account));
        AppDriver.waitFor(() -> account.findViewById(R.id.tv_wechat_status) != null);
        // Builds WeChat's answer "wx-" plus the number, addressed to SettingAccountActivity, and
        // hands the intent it starts to the open account screen.
        Activity entry = WechatLoginTest.wechatAnswers("wx-" + mobile, SettingAccountActivity.class.getName());
        // Delivers the intent to the existing account screen's onNewIntent, instead of starting a
        // second account screen.
        new android.app.Instrumentation().callActivityOnNewIntent(account, shadowOf(entry).getNextStartedActivity());
        TextView status = account.findViewById(R.id.tv_wechat_status);
        // The label turns to "已绑定" only once the binding has gone through.
        AppDriver.waitFor(() -> "已绑定".contentEquals(status.getText()));
        return account;
    }

    private static long userId(String mobile) {
        // The store keys accounts by mobile with "+86" in front, so "13990000101" becomes
        // "+8613990000101". The flag false is used for an account that already exists.
        return ApiServer.store().accountForMobile("+86" + mobile, false).id;
    }

    private static Activity openSettings(String mobile) throws Exception {
        // Logs the number in and returns the settings screen reached from the main screen that
        // login yields.
        return openSettings(AppDriver.logIn(mobile));
    }

    private static Activity openSettings(Activity main) throws Exception {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3, false);
        // Page 3 holds the profile. The settings button is clicked only once it exists.
        AppDriver.waitFor(() -> main.findViewById(R.id.btn_setting) != null);
        AppDriver.click(main, R.id.btn_setting);
        return AppDriver.next(main);
    }

    private static Activity openRow(Activity screen, String title) throws Exception {
        // Clicks the row, lets the main looper run the click's work, and returns the activity the
        // click started.
        waitForRow(screen, title).performClick();
        AppDriver.idle();
        return AppDriver.next(screen);
    }

    /** The row of the screen's list that shows the text, once the list has it. */
    private static View waitForRow(Activity screen, String text) {
        View[] row = new View[1];
        AppDriver.waitFor(() -> {
            RecyclerView list = screen.findViewById(R.id.recycler_view);
            if (list == null) return false;
            // Measures and lays out the list on every poll at 1080 by 8000 pixels. RecyclerView
            // creates child views only for rows that are laid out, and the tall height lets every
            // row become a child.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 8000);
            // If more than one row holds the text, the last match wins.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppDriver.findText(list.getChildAt(i), text, true) != null) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        return row[0];
    }
}
