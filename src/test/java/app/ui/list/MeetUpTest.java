/*
 * Drives the app's meet-up flows end to end under Robolectric, against a local API server started
 * once for the class. Each test either seeds meet-up posts straight into the server store with
 * meetUp or publishes one through the UI with publish. It then logs a user in with AppDriver,
 * opens the tab and acts on the screens as a user would, using AppDriver.waitFor to wait for
 * background work. The @Before step turns the meet-up tab on, sets a location system property and
 * grants media and location permissions. The @After step turns the tab off and clears both
 * properties, since system properties are shared by the whole process.
 */
package app.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.netease.nimlib.sdk.LocalIMServer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.FeedEndpoints;
import apiserver.MeetupEndpoints;
import apiserver.SettingsEndpoints;
import apiserver.Store;
import app.account.AccountPrefs;
import cn.com.cybetix.soda.AppDriver;
import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.feed.model.FeedPublishModel;
import cn.com.cybetix.soda.app.evolution.nim.CustomMsgAttachment;
import cn.com.cybetix.soda.app.evolution.main.question.QuestionTest;
import cn.com.cybetix.soda.app.main.feed.FeedTest;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Meet-ups on main tab 1 when the remote config turns the meet-up tab on, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeetUpTest {
    @BeforeClass
    public static void startServer() {
        // Each test uses its own account numbers and titles, so text searches match only that
        // test's post.
        AppDriver.startServer();
    }

    @Before
    public void meetUpTabOn() {
        SettingsEndpoints.setMeetUp(true, true, "");
        // The last comma-separated field is the same city name carried by the posts seeded in
        // these tests.
        System.setProperty("soda.location", "31.23,121.47,上海市");
        // Robolectric records these permissions as granted, so the app's permission checks pass
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void meetUpTabOff() {
        // soda.pois is only set by publish, but it is cleared after every test.
        SettingsEndpoints.setMeetUp(false, false, null);
        System.clearProperty("soda.location");
        System.clearProperty("soda.pois");
    }

    @Test
    public void tabShowsMeetUpsInTheCity() throws Exception {
        // The post is seeded for a different account from the one that logs in, so the tab must
        // show another user's meet-up.
        meetUp(FeedEndpoints.account("13940000100"), "周六一起去看展", "上海市");
        Activity main = AppDriver.logIn("13940000101");
        QuestionTest.openTab(main);
        assertNotNull(QuestionTest.waitForText(main, "周六一起去看展"));
    }

    @Test
    public void publishedMeetUpShowsInTheList() throws Exception {
        Activity main = publish(AppDriver.logIn("13640000001"), "周日一起去看日落");
        QuestionTest.openTab(main);
        assertNotNull(QuestionTest.waitForText(main, "周日一起去看日落"));
    }

    @Test
    public void meetUpTypeFromTheMainPublishButtonOpensItsComposer() throws Exception {
        Activity main = AppDriver.logIn("13640000006");
        AppDriver.click(main, R.id.iv_publish);
        // The publish button opens a bottom sheet whose list of types fills in later. The test
        // waits for more than two rows before using it.
        Fragment sheet = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("FeedPublishBottomDialog");
        RecyclerView types = sheet.requireView().findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> types.getAdapter() != null && types.getAdapter().getItemCount() > 2);
        // RecyclerView only creates rows during layout, so the list is measured and laid out at a
        // fixed 1080×1920 to make the option's text findable.
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 1080, 1920);
        QuestionTest.clickable(AppDriver.findText(types, "发布碰面活动", false)).performClick();
        AppDriver.idle();
        assertEquals(cn.com.cybetix.soda.app.evolution.main.meetup.FeedPublishMeetUpActivity.class, AppDriver.next(main).getClass());
    }

    @Test
    public void anotherUserJoinsAndTheAuthorGetsTheJoinCard() throws Exception {
        // accountForMobile with true returns the author's store record. Its id is needed both to
        // seed the post and to read the chat history.
        Store.Account owner = ApiServer.store().accountForMobile("13640000002", true);
        meetUp(owner.id, "周末一起去爬山", "上海市");
        Activity main = AppDriver.logIn("13640000003");
        QuestionTest.openTab(main);
        QuestionTest.clickable(QuestionTest.waitForText(main, "周末一起去爬山")).performClick();
        Activity detail = AppDriver.next(main);
        // The join flow: the detail page's button opens JoinDialogFragment, its submit opens a
        // plain Dialog for the message, and OK sends it.
        AppDriver.click(detail, R.id.tv_submit_meet);
        Fragment join = ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("JoinDialogFragment");
        join.requireView().findViewById(R.id.tv_submit).performClick();
        AppDriver.idle();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.ed_content)).setText("我也想去");
        input.findViewById(R.id.btn_ok).performClick();
        String joiner = String.valueOf(AccountPrefs.INSTANCE.getUserId(main));
        // The author accepts from this card in the chat (MessageTest).
        AppDriver.waitFor(() -> !LocalIMServer.get().history(String.valueOf(owner.id), joiner).isEmpty());
        assertEquals(9, ((CustomMsgAttachment) LocalIMServer.get().history(String.valueOf(owner.id), joiner).get(0).getAttachment()).getType());
    }

    /** The join dialog on a screen recreated by the system (as on rotation) closes, as its join action is gone. */
    @Test
    public void theJoinDialogClosesWhenTheScreenIsRecreated() throws Exception {
        meetUp(FeedEndpoints.account("13640000007"), "周四一起去逛公园", "上海市");
        Activity main = AppDriver.logIn("13640000008");
        QuestionTest.openTab(main);
        QuestionTest.clickable(QuestionTest.waitForText(main, "周四一起去逛公园")).performClick();
        Activity detail = AppDriver.next(main);
        AppDriver.click(detail, R.id.tv_submit_meet);
        // recreate creates a new detail instance. The lookup below picks the resumed activity of
        // the same class that is not the old object, and that activity's fragment manager must no
        // longer hold the dialog.
        detail.recreate();
        AppDriver.idle();
        Activity again = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .filter(a -> a.getClass() == detail.getClass() && a != detail).findFirst().get();
        assertNull(((FragmentActivity) again).getSupportFragmentManager().findFragmentByTag("JoinDialogFragment"));
    }

    @Test
    public void authorAcceptsAMemberOnTheMeetUpsPage() throws Exception {
        long id = meetUp(FeedEndpoints.account("+8613640000004"), "周五一起去听音乐会", "上海市");
        // The member joins through the server before the author logs in, so the member's row is
        // already on the page when the author opens it.
        MeetupEndpoints.join(FeedEndpoints.account("13640000005"), id, "我也想去");
        Activity main = AppDriver.logIn("13640000004");
        QuestionTest.openTab(main);
        QuestionTest.clickable(QuestionTest.waitForText(main, "周五一起去听音乐会")).performClick();
        Activity detail = AppDriver.next(main);
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        // The member's row shows at once, from the meet-up the list hands over; the author taps, as a user does, once
        // the page has loaded.
        TextView[] accept = new TextView[1];
        AppDriver.waitFor(() -> (accept[0] = acceptOnceLoaded(detail, list)) != null);
        // The member's 和他/她碰面 is on while the meet-up is open (its status from the stand-in), and accepting makes it.
        assertTrue(accept[0].isEnabled());
        accept[0].performClick();
        // The row reads 已成局 with the page settled (a tap before the load's end is undone by it).
        AppDriver.waitFor(() -> {
            TextView shown = acceptOnceLoaded(detail, list);
            return shown != null && "已成局".contentEquals(shown.getText());
        });
    }

    /**
     * The member's 和他/她碰面 on the author's meet-up page, scrolled to its end, once the page's load has ended (its end
     * adds the author's card above the members); null before.
     */
    private static TextView acceptOnceLoaded(Activity detail, RecyclerView list) {
        // Scrolling to the last item makes the list bind the member row. Until a holder of that
        // type exists, null is returned. After that, the button is found by id on the whole page,
        // which returns the first view with that id.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return FeedTest.holderOf(list, app.userlist.UserInfoViewHolder.class) != null ? detail.findViewById(R.id.tv_submit) : null;
    }

    /** Publishes a meet-up from the meet-up tab as a user does; returns the main screen the app comes back to. */
    static Activity publish(Activity main, String title) throws Exception {
        // Sets the places the location picker is expected to list; later steps tap the first row.
        System.setProperty("soda.pois", "外滩观景台|中山东一路1号|31.2400|121.4900|上海市|上海市|黄浦区");
        QuestionTest.openTab(main);
        // Only the meet-up feed fragment's publish button is clicked. An id lookup from the
        // activity would return whichever view with that id comes first.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MeetUpFeedFragment) f.requireView().findViewById(R.id.iv_publish).performClick();
        }
        Activity publish = AppDriver.next(main);
        AppDriver.type(publish, R.id.et_title, title);
        AppDriver.click(publish, R.id.fl_time);
        // The date picker's submit is tapped without changing anything, so it accepts the date it
        // opened with.
        Fragment picker = ((FragmentActivity) publish).getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
        picker.requireView().findViewById(R.id.tv_submit).performClick();
        AppDriver.click(publish, R.id.fl_address);
        // The address step starts an activity for a result. The test starts that activity itself,
        // picks the first place, confirms, and then returns the result code and intent to the
        // publish screen through receiveResult.
        Intent pick = shadowOf(publish).getNextStartedActivity();
        Activity location = AppDriver.start(pick);
        RecyclerView places = location.findViewById(R.id.rv_address_list);
        AppDriver.waitFor(() -> places.getAdapter().getItemCount() > 0);
        // Laid out so the list creates its rows before the first one is clicked.
        places.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        places.layout(0, 0, 1080, 1920);
        places.getChildAt(0).performClick();
        AppDriver.click(location, R.id.btn_ok);
        shadowOf(publish).receiveResult(pick, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        AppDriver.idle();
        QuestionTest.waitForText(publish, "发布").performClick();
        // The publish page hands the post to the main screen it covered (CLEAR_TOP: onNewIntent), which posts it;
        // the user comes back to the main screen once it is up.
        Intent back = shadowOf(publish).getNextStartedActivity();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // The system pauses and stops an activity before calling onNewIntent on it when another
        // activity returns to it. The same lifecycle calls are made by hand here, around the
        // protected onNewIntent, which is reached by reflection.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);
        Method onNewIntent = Activity.class.getDeclaredMethod("onNewIntent", Intent.class);
        onNewIntent.setAccessible(true);
        onNewIntent.invoke(main, back);
        // Waits until the publish model holds a result whose state is no longer 0. Only then is
        // main restarted, started and resumed.
        AppDriver.waitFor(() -> FeedPublishModel.INSTANCE.getResultLiveData().getValue() != null
                && FeedPublishModel.INSTANCE.getResultLiveData().getValue().getState() != 0);
        instrumentation.callActivityOnRestart(main);
        instrumentation.callActivityOnStart(main);
        instrumentation.callActivityOnResume(main);
        return main;
    }

    /** A meet-up post as the server keeps it (the app's Feed JSON with show.type "activity"). */
    public static long meetUp(long authorId, String title, String city) {
        // One new id serves as the feed id, the activityId and the store key.
        long id = ApiServer.store().newId();
        Map<String, Object> position = new LinkedHashMap<>();
        position.put("poiCity", city);
        position.put("poiName", "美术馆");
        position.put("poiAddress", "南京路1号");
        Map<String, Object> activity = new LinkedHashMap<>();
        activity.put("title", title);
        // Set one day ahead (86,400,000 ms), so the meet-up is in the future when the test runs.
        activity.put("activityTime", System.currentTimeMillis() + 86_400_000L);
        activity.put("freeTimeType", 0);
        activity.put("position", position);
        activity.put("desc", title);
        activity.put("activityId", id);
        activity.put("memberCount", 0);
        activity.put("members", new ArrayList<>());
        Map<String, Object> show = new LinkedHashMap<>();
        show.put("type", "activity");
        show.put("activityInfo", activity);
        Map<String, Object> feed = new LinkedHashMap<>();
        feed.put("id", id);
        feed.put("user_id", authorId);
        feed.put("desc", title);
        feed.put("publish_time", System.currentTimeMillis());
        feed.put("visibility", 0);
        feed.put("show", show);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", authorId);
        // The author's display name is built from the id: for example, id 42 gives "user42".
        user.put("uname", "user" + authorId);
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("feed", feed);
        post.put("user_info", user);
        // Written while holding the store's monitor, so code that also locks on the store sees the
        // whole post.
        synchronized (ApiServer.store()) {
            ApiServer.store().feeds.put(id, post);
        }
        return id;
    }
}
