package app.ui.list;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.SettingsEndpoints;
import cn.com.cybetix.soda.AppDriver;
import cn.com.cybetix.soda.app.evolution.main.question.QuestionTest;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Meet-ups on main tab 1 when the remote config turns the meet-up tab on, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeetUpTest {
    @BeforeClass
    public static void startServer() {
        AppDriver.startServer();
    }

    @Before
    public void meetUpTabOn() {
        SettingsEndpoints.setMeetUp(true, true, "");
        System.setProperty("soda.location", "31.23,121.47,上海市");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void meetUpTabOff() {
        SettingsEndpoints.setMeetUp(false, false, null);
        System.clearProperty("soda.location");
    }

    @Test
    public void tabShowsMeetUpsInTheCity() throws Exception {
        meetUp(1, "周六一起去看展", "上海市");
        Activity main = AppDriver.logIn("13940000101");
        QuestionTest.openTab(main);
        assertNotNull(QuestionTest.waitForText(main, "周六一起去看展"));
    }

    /** A meet-up post as the server keeps it (the app's Feed JSON with show.type "activity"). */
    static void meetUp(long authorId, String title, String city) {
        long id = ApiServer.store().newId();
        Map<String, Object> position = new LinkedHashMap<>();
        position.put("poiCity", city);
        position.put("poiName", "美术馆");
        position.put("poiAddress", "南京路1号");
        Map<String, Object> activity = new LinkedHashMap<>();
        activity.put("title", title);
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
        user.put("uname", "user" + authorId);
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("feed", feed);
        post.put("user_info", user);
        synchronized (ApiServer.store()) {
            ApiServer.store().feeds.put(id, post);
        }
    }
}
