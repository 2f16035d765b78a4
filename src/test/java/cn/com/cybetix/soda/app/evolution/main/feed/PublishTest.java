/*
 * Drives the publish flows from the main screen. The publish button's bottom dialog lists the post
 * types, each type leads through composer, content, tag and theme screens, and the last screen's
 * intent back to MainActivity starts the upload. Results are read from the server's in-memory
 * store (ApiServer.store().feeds) and from FeedPublishModel's result LiveData. The helpers keep a
 * fixed order: openPublishDialog grants media permissions before tapping, rows are laid out before
 * their view holders are looked up, and publish hands the intent to the running main screen
 * through onNewIntent. Screens that return a result are built as separate activities, so their
 * result is passed back by hand with receiveResult.
 */
package cn.com.cybetix.soda.app.evolution.main.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.FeedEndpoints;
import apiserver.SettingsEndpoints;
import cn.com.cybetix.soda.AppDriver;
import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.MainDialogFragment;
import cn.com.cybetix.soda.app.evolution.main.feed.model.FeedPublishModel;
import cn.com.cybetix.soda.app.main.MainActivity;
import cn.com.cybetix.soda.app.main.album.AlbumPreviewActivity;
import cn.com.cybetix.soda.app.main.album.TestMediaStore;
import cn.com.cybetix.soda.app.main.feed.FeedMediaGradeActivity;
import cn.com.cybetix.soda.app.main.feed.FeedPhotoBrandActivity;
import cn.com.cybetix.soda.app.main.feed.FeedPhotoCreateThemeActivity;
import cn.com.cybetix.soda.app.main.feed.FeedPhotoContentActivity;
import cn.com.cybetix.soda.app.main.feed.FeedPhotoEmojiActivity;
import cn.com.cybetix.soda.app.main.feed.FeedPhotoThemeActivity;
import cn.com.cybetix.soda.app.main.feed.FeedPublishActivity;
import cn.com.cybetix.soda.app.main.feed.feedtopic.topic.FeedTopicListActivity;
import cn.com.cybetix.soda.app.video.Text2PicActivity;
import cn.com.cybetix.soda.framework.evolution.sample.activity.SampleActivity1;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Publishing from the main screen's publish button against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    /**
     * Starts the server once for the class. Posts from every test pile up in the same store, so
     * tests count the feeds before publishing instead of expecting a fixed total.
     */
    @BeforeClass
    public static void startServer() {
        AppDriver.startServer();
    }

    @Test
    public void publishButtonOffersTypesAndOpensTheTextComposer() throws Exception {
        Activity main = AppDriver.logIn("13930001001");
        RecyclerView types = openPublishDialog(main);
        // Row 0 is the album entry. Row 1 is the text type, whose composer is
        // FeedContentTextActivity.
        assertEquals("从相册选择", rowText(types, 0));
        clickRow(types, 1);
        assertEquals(FeedContentTextActivity.class, AppDriver.next(main).getClass());
    }

    @Test
    public void textPostIsStoredOnTheServer() throws Exception {
        Activity main = AppDriver.logIn("13930001002");
        clickRow(openPublishDialog(main), 1);
        Activity text = AppDriver.next(main);
        // The next button is found by its whole text under the decor view rather than by an id.
        TextView next = AppDriver.findText(text.getWindow().getDecorView(), "下一步", true);
        // Whitespace alone must leave the button disabled; the real text below must enable it.
        AppDriver.type(text, R.id.ed_content, "   ");
        assertFalse(next.isEnabled());
        AppDriver.type(text, R.id.ed_content, "今天天气很好");
        assertTrue(next.isEnabled());
        next.performClick();
        Activity theme = AppDriver.next(text);
        assertEquals(FeedPhotoThemeActivity.class, theme.getClass());
        RecyclerView themes = theme.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> themes.getAdapter().getItemCount() > 2);
        // The theme list fills after the screen opens, so the test waits for more than two rows
        // and then picks the last one.
        clickRow(themes, themes.getAdapter().getItemCount() - 1);
        AppDriver.click(theme, R.id.fl_ok);
        // publish hands fl_ok's started intent to the running main screen, waits for the upload to
        // end and returns the newest stored feed.
        Map<String, Object> feed = publish(main, theme);
        assertEquals("今天天气很好", feed.get("desc"));
        // The stored user_id leads back to the account created at login. Its mobile carries the
        // +86 prefix in front of 13930001002.
        assertEquals("+8613930001002", ApiServer.store().account(((Number) feed.get("user_id")).longValue()).mobile);
        assertEquals("text", ((Map<?, ?>) feed.get("show")).get("type"));
    }

    @Test
    public void photoPostUploadsThePhotoAndIsStoredOnTheServer() throws Exception {
        Activity main = AppDriver.logIn("13930001003");
        // TestMediaStore must be installed and the 800x600 picture added before the album screen
        // opens, so the album can list it.
        TestMediaStore.install();
        String path = TestMediaStore.addImage("beach.jpg", 800, 600);
        clickRow(openPublishDialog(main), 0);
        Activity album = AppDriver.next(main);
        assertEquals(FeedPublishActivity.class, album.getClass());
        RecyclerView photos = album.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() > 0);
        // layOut gives row 0 a view holder. Clicking its R.id.layout child selects the photo;
        // clicking iv_photo instead opens the preview, as albumPhotoIsPreviewedAndPickedForThePost
        // does.
        layOut(photos, 0);
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout).performClick();
        AppDriver.idle();
        AppDriver.click(album, R.id.btn_ok);
        Activity content = AppDriver.next(album);
        assertEquals(FeedPhotoContentActivity.class, content.getClass());

        // Without a tag the post is refused: the screen stays.
        AppDriver.click(content, R.id.btn_ok);
        // getNextStartedActivity also takes the intent off the queue, so the later next(content)
        // only sees screens started after this check.
        assertNull(shadowOf(content).getNextStartedActivity());

        AppDriver.click(content, R.id.btn_index);
        Activity emoji = AppDriver.next(content);
        RecyclerView emojis = emoji.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> emojis.getAdapter().getItemCount() > 2);
        AppDriver.type(emoji, R.id.ed_content, "海边");
        AppDriver.click(emoji, R.id.btn_ok);
        assertTrue(emoji.isFinishing());
        // The emoji screen finishes with a result. receiveResult passes its code and intent to the
        // content screen; the request intent from createIntent must match the one content started,
        // so the shadow can find the request code.
        shadowOf(content).receiveResult(FeedPhotoEmojiActivity.Companion.createIntent(content), shadowOf(emoji).getResultCode(),
                shadowOf(emoji).getResultIntent());
        AppDriver.idle();

        AppDriver.type(content, R.id.ed_content, "周末去海边");
        AppDriver.click(content, R.id.btn_ok);
        Activity theme = AppDriver.next(content);
        RecyclerView themes = theme.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> themes.getAdapter().getItemCount() > 2);
        clickRow(themes, themes.getAdapter().getItemCount() - 1);
        AppDriver.click(theme, R.id.fl_ok);
        Map<String, Object> feed = publish(main, theme);

        assertEquals("周末去海边", feed.get("desc"));
        Map<?, ?> show = (Map<?, ?>) feed.get("show");
        assertEquals("photo", show.get("type"));
        // The first picture's big_pic URL is opened and read to prove the file itself was
        // uploaded, not only named in the post.
        String url = (String) ((Map<?, ?>) ((java.util.List<?>) show.get("pics")).get(0)).get("big_pic");
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        // The tag typed on the emoji screen reaches the stored post as tag_bar.brand_name.
        assertEquals("海边", ((Map<?, ?>) feed.get("tag_bar")).get("brand_name"));
    }

    /** The last picture of the emoji catalogue (four, after the header and the date) can be picked for the index tag. */
    @Test
    public void theLastEmojiIsPickedForTheIndexTag() throws Exception {
        Activity main = AppDriver.logIn("13930001006");
        Activity content = photoPostContent(main, "shell.jpg");
        AppDriver.click(content, R.id.btn_index);
        Activity emoji = AppDriver.next(content);
        RecyclerView emojis = emoji.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> emojis.getAdapter().getItemCount() > 2);
        // Position 5 is the last emoji: the header and the date take positions 0 and 1, and the
        // four pictures follow at 2 to 5.
        clickRow(emojis, 5);
        AppDriver.type(emoji, R.id.ed_content, "贝壳");
        AppDriver.click(emoji, R.id.btn_ok);
        assertTrue(emoji.isFinishing());
        String icon = FeedPhotoEmojiActivity.Companion.getResultTag(shadowOf(emoji).getResultIntent()).getIconUrl();
        // Only the end of the icon URL is checked, so the server's host and port do not matter.
        assertTrue(icon, icon.endsWith("/oss/emoji/007a87.png"));
    }

    @Test
    public void albumPhotoIsPreviewedAndPickedForThePost() throws Exception {
        Activity main = AppDriver.logIn("13930001005");
        TestMediaStore.install();
        TestMediaStore.addImage("cat.jpg", 640, 480);
        TestMediaStore.addImage("dog.jpg", 480, 640);
        clickRow(openPublishDialog(main), 0);
        Activity album = AppDriver.next(main);
        RecyclerView photos = album.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 2);
        layOut(photos, 0);
        // Clicking iv_photo opens the preview. The started intent is kept in asked so that the
        // preview's result can later be matched to it.
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_photo).performClick();
        AppDriver.idle();
        Intent[] asked = new Intent[1];
        AppDriver.waitFor(() -> (asked[0] = shadowOf(album).getNextStartedActivity()) != null);
        Activity preview = AppDriver.start(asked[0]);
        assertEquals(AlbumPreviewActivity.class, preview.getClass());
        androidx.viewpager.widget.ViewPager pager = preview.findViewById(R.id.view_pager);
        AppDriver.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        AppDriver.click(preview, R.id.btn_add);
        // After btn_add, the count tag reads 1 for the one picked photo.
        assertEquals("1", ((TextView) preview.findViewById(R.id.tv_tag)).getText().toString());
        AppDriver.click(preview, R.id.btn_ok);
        assertTrue(preview.isFinishing());
        shadowOf(album).receiveResult(asked[0], shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        AppDriver.idle();
        Activity content = AppDriver.next(album);
        assertEquals(FeedPhotoContentActivity.class, content.getClass());
        // Only one of the two pictures was picked, so the content screen's intent carries a single
        // photo path.
        assertEquals(1, FeedPhotoContentActivity.Companion.getFeedFromIntent(content.getIntent()).getPhotoPaths().size());
    }

    @Test
    public void movieReviewIsStoredOnTheServer() throws Exception {
        Activity main = AppDriver.logIn("13930001004");
        Activity search = movieSearch(main);
        assertEquals(FeedContentPublishActivity.class, search.getClass());
        RecyclerView movies = search.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> movies.getAdapter() != null && movies.getAdapter().getItemCount() > 1);
        // Row 0 holds the recommended heading (see the next test), so row 1 is the first film that
        // can be picked.
        clickRow(movies, 1);
        Activity grade = AppDriver.next(search);
        assertEquals(FeedMediaGradeActivity.class, grade.getClass());

        // Without a grade the review is refused.
        AppDriver.click(grade, R.id.btn_ok);
        assertEquals(View.VISIBLE, grade.findViewById(R.id.tv_error).getVisibility());

        // The ruler is measured and laid out by hand at 1000 by 200 px so touch x positions fall
        // on it. A step is 10 dp; the drag from the middle covers 8 steps, for example 500 to 580
        // px at density 1.
        View ruler = grade.findViewById(R.id.ruler_view);
        ruler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        ruler.layout(0, 0, 1000, 200);
        float step = 10 * grade.getResources().getDisplayMetrics().density;
        drag(ruler, 500, 500 + 8 * step);
        AppDriver.type(grade, R.id.ed_content, "百看不厌");
        // The feed count is read before the click, so the wait below sees this review's post and
        // not one from an earlier test.
        int before = ApiServer.store().feeds.size();
        AppDriver.click(grade, R.id.btn_ok);
        AppDriver.waitFor(() -> ApiServer.store().feeds.size() > before);
        Map<String, Object> feed = lastFeed();
        assertEquals("百看不厌", feed.get("desc"));
        Map<?, ?> show = (Map<?, ?>) feed.get("show");
        assertEquals("movie", show.get("type"));
        assertEquals("千与千寻", show.get("title"));
        // The grade screen finishes by itself after posting; waiting avoids a race with that.
        AppDriver.waitFor(grade::isFinishing);
    }

    /** The same movie typed again after the box was cleared is searched anew: its results replace the recommended list. */
    @Test
    public void aMovieSearchedAgainAfterClearingShowsItsResults() throws Exception {
        Activity main = AppDriver.logIn("13930001008");
        Activity search = movieSearch(main);
        RecyclerView movies = search.findViewById(R.id.recycler_view);
        // recommended lays the list out and checks whether row 0 contains 热门, so it can be polled
        // again while the list changes.
        java.util.function.BooleanSupplier recommended = () -> {
            layOut(movies, 0);
            return AppDriver.findText(movies.findViewHolderForAdapterPosition(0).itemView, "热门", false) != null;
        };
        AppDriver.waitFor(recommended);
        // Typing replaces the recommended list and clearing brings it back. The point of the test
        // is the second identical query, which must again replace the list.
        AppDriver.type(search, R.id.ed_search, "霸王");
        AppDriver.waitFor(() -> !recommended.getAsBoolean());
        AppDriver.click(search, R.id.btn_clear);
        AppDriver.waitFor(recommended);
        AppDriver.type(search, R.id.ed_search, "霸王");
        AppDriver.waitFor(() -> !recommended.getAsBoolean());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tagPageFromThePopUpShowsItsPostsAndTakesAPost() throws Exception {
        // Seeds the server directly: a tag aggregation named 海边, and a post by another account
        // linked to it by setting aggregation_id on its stored feed. The tag page therefore has at
        // least one post to show.
        long tag = FeedEndpoints.aggregation("海边");
        long seeded = FeedEndpoints.addPost(FeedEndpoints.account("13660000099"), "傍晚的海");
        ((Map<String, Object>) ApiServer.store().feeds.get(seeded).get("feed")).put("aggregation_id", tag);
        Map<String, Object> popUp = new java.util.LinkedHashMap<>();
        popUp.put("id", 11);
        popUp.put("title", "海边");
        popUp.put("firstButtonTitle", "去看看");
        // The first button's goto is a route action for the aggregation destination, with the
        // tag's id inside its payload string; pressing btn_ok_1 follows it.
        popUp.put("firstButtonGoto", "{\"destination\":\"aggregation\",\"type\":0,\"payload\":\"{\\\"id\\\":" + tag + "}\"}");
        popUp.put("endTime", System.currentTimeMillis() + 3_600_000L);
        SettingsEndpoints.setPopInfo(popUp);
        Activity main;
        try {
            main = AppDriver.logIn("13660000001");
            Fragment[] shown = new Fragment[1];
            AppDriver.waitFor(() -> (shown[0] = ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof MainDialogFragment && f.getView() != null).findFirst().orElse(null)) != null);
            shown[0].requireView().findViewById(R.id.btn_ok_1).performClick();
        } finally {
            // Cleared in finally so the pop-up does not show for later logins in this class, even
            // if the login fails.
            SettingsEndpoints.setPopInfo(null);
        }
        Activity page = AppDriver.next(main);
        assertEquals(FeedTopicListActivity.class, page.getClass());
        RecyclerView posts = page.findViewById(R.id.feed_recycle_view);
        AppDriver.waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() > 0);
        // Walks up from the page's subtitle to the nearest ancestor that holds a btn_ok, so the
        // button pressed is the header's own.
        View head = page.findViewById(R.id.tv_topic_sub_title);
        while (head.findViewById(R.id.btn_ok) == null) head = (View) head.getParent();
        // Media permissions are granted before the click, as openPublishDialog also does.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
        head.findViewById(R.id.btn_ok).performClick();
        AppDriver.idle();
        clickRow(((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag("FeedPublishBottomDialog")
                .requireView().findViewById(R.id.recycler_view), 1);
        Activity text = AppDriver.next(page);
        AppDriver.type(text, R.id.ed_content, "浪很大");
        AppDriver.findText(text.getWindow().getDecorView(), "下一步", true).performClick();
        Activity theme = AppDriver.next(text);
        RecyclerView themes = theme.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> themes.getAdapter().getItemCount() > 2);
        clickRow(themes, themes.getAdapter().getItemCount() - 1);
        AppDriver.click(theme, R.id.fl_ok);
        Map<String, Object> feed = publish(main, theme);
        assertEquals("浪很大", feed.get("desc"));
        // A post started from the tag page carries that tag's aggregation_id.
        assertEquals(tag, ((Number) feed.get("aggregation_id")).longValue());
    }

    @Test
    public void photoPostTakesABrandThenAPlaceAndANewTheme() throws Exception {
        Activity main = AppDriver.logIn("13660000002");
        Activity content = photoPostContent(main, "harbor.jpg");

        AppDriver.click(content, R.id.btn_brand);
        Activity brand = AppDriver.next(content);
        AppDriver.type(brand, R.id.ed_search, "星巴");
        RecyclerView brands = brand.findViewById(R.id.recycler_view);
        // Exactly two rows are expected for the query 星巴 before one is picked.
        AppDriver.waitFor(() -> brands.getAdapter().getItemCount() == 2);
        // The found brand is picked by the name its row shows.
        clickRowWithText(brands, "星巴克");
        AppDriver.click(brand, R.id.btn_ok);
        // As with the emoji result, the request intent comes from BrandLauncher so that it matches
        // what content started.
        shadowOf(content).receiveResult(FeedPhotoBrandActivity.BrandLauncher.newIntent(content), shadowOf(brand).getResultCode(),
                shadowOf(brand).getResultIntent());
        AppDriver.idle();
        assertEquals("星巴克", ((TextView) content.findViewById(R.id.tv_tag_name)).getText().toString());

        // soda.location is set only while the place screen runs and is cleared once that screen
        // has finished, so later tests do not see it.
        System.setProperty("soda.location", "31.23,121.47,上海市,上海市,中国,黄浦区,021");
        AppDriver.click(content, R.id.btn_address);
        Activity place = AppDriver.next(content);
        RecyclerView places = place.findViewById(R.id.recycler_view);
        // The located city, a divider, then its places.
        AppDriver.waitFor(() -> places.getAdapter().getItemCount() == 5);
        // Position 2 is the first place after the city row and the divider; its name, 外滩, is
        // expected on the content screen.
        clickRow(places, 2);
        AppDriver.click(place, R.id.btn_ok);
        AppDriver.waitFor(place::isFinishing);
        System.clearProperty("soda.location");
        shadowOf(content).receiveResult(FeedPhotoLocationActivity.IntentHelper.newIntent(content), shadowOf(place).getResultCode(),
                shadowOf(place).getResultIntent());
        AppDriver.idle();
        // The place replaces the brand on the same tag label, so tv_tag_name now shows the place.
        assertEquals("外滩", ((TextView) content.findViewById(R.id.tv_tag_name)).getText().toString());

        AppDriver.click(content, R.id.btn_ok);
        Activity theme = AppDriver.next(content);
        RecyclerView themes = theme.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> themes.getAdapter().getItemCount() > 2);
        // Row 2 opens the new-theme screen instead of picking an existing theme.
        clickRow(themes, 2);
        Activity create = AppDriver.next(theme);
        // The form is the content view's first child: its child 0 is the name field and child 1
        // the button that saves it, both found by position.
        ViewGroup form = (ViewGroup) ((ViewGroup) create.findViewById(android.R.id.content)).getChildAt(0);
        ((TextView) form.getChildAt(0)).setText("港口日记");
        form.getChildAt(1).performClick();
        assertTrue(create.isFinishing());
        // The request intent is built like the one theme started, with an empty list, so the
        // result can be matched to it.
        shadowOf(theme).receiveResult(FeedPhotoCreateThemeActivity.Companion.createIntent(theme, new java.util.ArrayList<>()),
                shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        AppDriver.idle();
        AppDriver.click(theme, R.id.fl_ok);
        Map<String, Object> feed = publish(main, theme);
        assertEquals("港口日记", feed.get("belong_to_theme"));
        assertEquals("外滩", ((Map<?, ?>) ((Map<?, ?>) feed.get("tag_bar")).get("tag_addr")).get("poiname"));
    }

    /**
     * Sends down, move and up at y 50, 50 ms apart, then idles so the view handles the work the
     * gesture queued.
     */
    private static void drag(View view, float fromX, float toX) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, fromX, 50, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, toX, 50, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, toX, 50, 0));
        AppDriver.idle();
    }

    /** Delivers the publish intent to the running main screen (CLEAR_TOP) and waits for the post on the server. */
    private static Map<String, Object> publish(Activity main, Activity from) throws Exception {
        // The intent targets MainActivity. It is delivered through onNewIntent because the main
        // screen already runs and is not built again.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        int before = ApiServer.store().feeds.size();
        Method onNewIntent = Activity.class.getDeclaredMethod("onNewIntent", Intent.class);
        onNewIntent.setAccessible(true);
        onNewIntent.invoke(main, intent);
        AppDriver.waitFor(() -> ApiServer.store().feeds.size() > before);
        // The publish run ends (its progress reaches 1000: state 2, "发布成功") before the test goes on.
        AppDriver.waitFor(() -> FeedPublishModel.INSTANCE.getResultLiveData().getValue() != null
                && FeedPublishModel.INSTANCE.getResultLiveData().getValue().getState() == 2);
        return lastFeed();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> lastFeed() {
        Map<String, Object> last = null;
        for (Map<String, Object> feed : ApiServer.store().feeds.values()) last = (Map<String, Object>) feed.get("feed");
        return last;
    }

    /** Picks one new picture for a photo post and returns the post's content screen. */
    private static Activity photoPostContent(Activity main, String picture) throws Exception {
        TestMediaStore.install();
        TestMediaStore.addImage(picture, 800, 600);
        clickRow(openPublishDialog(main), 0);
        Activity album = AppDriver.next(main);
        RecyclerView photos = album.findViewById(R.id.recycler_view);
        layOut(photos, 0);
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout).performClick();
        AppDriver.idle();
        AppDriver.click(album, R.id.btn_ok);
        return AppDriver.next(album);
    }

    /** Picks the film type from the publish dialog and returns the film search screen. */
    private static Activity movieSearch(Activity main) throws Exception {
        // Two clicks in the same list: first the group row, then the 电影 row, which
        // clickRowWithText waits for.
        RecyclerView types = openPublishDialog(main);
        clickRowWithText(types, "记录 音乐/电影/番剧/读书/游戏");
        clickRowWithText(types, "电影");
        return AppDriver.next(main);
    }

    private static RecyclerView openPublishDialog(Activity main) {
        // Permissions are granted first, so the tap on iv_publish finds them granted. The dialog
        // is then looked up by its fragment tag and must exist.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppDriver.click(main, R.id.iv_publish);
        Fragment dialog = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("FeedPublishBottomDialog");
        assertNotNull(dialog);
        return dialog.requireView().findViewById(R.id.recycler_view);
    }

    private static void layOut(RecyclerView list, int position) {
        // Waits until the row exists, then measures and lays the list out at 1080 by 4000 px,
        // scrolls to the row and lays out again. Without a layout pass the list has no bound view
        // holders, and findViewHolderForAdapterPosition returns null.
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private static String rowText(RecyclerView list, int position) {
        layOut(list, position);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_publish_type)).getText().toString();
    }

    private static void clickRow(RecyclerView list, int position) {
        layOut(list, position);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppDriver.idle();
    }

    private static void clickRowWithText(RecyclerView list, String text) {
        // First waits until some row shows the whole text, then scans again and clicks the first
        // matching row. The second scan finds nothing only if the list changed in between.
        AppDriver.waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                layOut(list, i);
                View row = list.findViewHolderForAdapterPosition(i).itemView;
                if (AppDriver.findText(row, text, true) != null) return true;
            }
            return false;
        });
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            layOut(list, i);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (AppDriver.findText(row, text, true) != null) {
                row.performClick();
                AppDriver.idle();
                return;
            }
        }
    }

    /** The text-to-picture screen opens with its text card on the first gradient, before any colour is picked. */
    @Test
    public void textToPictureCardStartsOnItsGradient() throws Exception {
        // Built straight from the sample activity without a login; the test only checks the text
        // card's first background.
        Activity sample = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SampleActivity1.class));
        AppDriver.click(sample, R.id.test_auto_size_text);
        Activity screen = AppDriver.next(sample);
        assertEquals(Text2PicActivity.class, screen.getClass());
        assertTrue(((Text2PicActivity) screen).autoSizeText.getBackground() instanceof GradientDrawable);
    }

    /** A post that cannot reach the server ends as a failure with its error (the card's "发布失败"), not a progress that never ends. */
    @Test
    public void aPostThatCannotBeSentEndsAsAFailure() throws Exception {
        Activity main = AppDriver.logIn("13930001009");
        clickRow(openPublishDialog(main), 1);
        Activity text = AppDriver.next(main);
        AppDriver.type(text, R.id.ed_content, "没有网络的时候");
        AppDriver.findText(text.getWindow().getDecorView(), "下一步", true).performClick();
        Activity theme = AppDriver.next(text);
        RecyclerView themes = theme.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> themes.getAdapter().getItemCount() > 2);
        clickRow(themes, themes.getAdapter().getItemCount() - 1);
        AppDriver.click(theme, R.id.fl_ok);
        Intent intent = shadowOf(theme).getNextStartedActivity();
        Method onNewIntent = Activity.class.getDeclaredMethod("onNewIntent", Intent.class);
        onNewIntent.setAccessible(true);
        // The server cannot be reached while the post goes out; it comes back on the same port afterwards.
        int port = java.net.URI.create(ApiServer.baseUrl()).getPort();
        ApiServer.stop();
        try {
            onNewIntent.invoke(main, intent);
            // State 3 is the failed end of the publish run, as state 2 is the successful one that
            // publish waits for.
            AppDriver.waitFor(() -> FeedPublishModel.INSTANCE.getResultLiveData().getValue() != null
                    && FeedPublishModel.INSTANCE.getResultLiveData().getValue().getState() == 3);
        } finally {
            ApiServer.start(port);
        }
        // The failed run carries its throwable, and the main screen's card must come to show 发布失败.
        assertNotNull(FeedPublishModel.INSTANCE.getResultLiveData().getValue().getThrowable());
        AppDriver.waitFor(() -> AppDriver.findText(main.getWindow().getDecorView(), "发布失败", true) != null);
    }
}
