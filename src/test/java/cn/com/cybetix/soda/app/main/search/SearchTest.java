/*
 * Exercises the search screen end to end. Each test logs in, opens search from the feed tabs'
 * button, types a query into one result tab, and checks the rows shown or the page a row opens.
 * Many first add extra feed fields to a stored post under the store's lock. The helpers chain as
 * openSearch, then search, then polls through shown, which moves the main clock one frame so rows
 * get laid out; fragment and row then reach the results. Other tests cover rating a movie,
 * reporting missing media, a gif cover's load address and the login screen's agreement link.
 */
package cn.com.cybetix.soda.app.main.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import apiserver.ApiServer;
import apiserver.FeedEndpoints;
import apiserver.SearchEndpoints;
import cn.com.cybetix.soda.AppDriver;
import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.feed.FeedTabsFragment;
import cn.com.cybetix.soda.app.main.WebActivity;
import cn.com.cybetix.soda.app.main.feed.FeedMediaGradeActivity;
import cn.com.cybetix.soda.app.main.feed.FeedMediaRankingActivity;
import cn.com.cybetix.soda.app.main.feed.FeedThemeMediaActivity;
import cn.com.cybetix.soda.app.main.feed.FeedTest;
import cn.com.cybetix.soda.app.main.feed.FeedThemeMusicActivity;
import cn.com.cybetix.soda.app.main.feed.feedtopic.special.activity.BrandAndPoiTopicListWithBigImageActivity;
import cn.com.cybetix.soda.app.main.feed.feedtopic.special.activity.BrandAndPoiTopicListActivity;
import cn.com.cybetix.soda.app.main.feed.FeedThemePhotoActivity;
import cn.com.cybetix.soda.app.main.search.feedback.SearchFeedBackActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search from the feed tab's search button, and a web page, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Positions of the feed and movie tabs in the search screen's TabLayout; other sections are
     * passed to search as bare positions.
     */
    private static final int FEED = 0;
    private static final int MOVIE = 1;

    @BeforeClass
    public static void startServer() {
        AppDriver.startServer();
    }

    @Test
    public void searchWithNoMatchShowsTheEmptyState() throws Exception {
        SearchHomePageActivity search = openSearch(AppDriver.logIn("13980001002"));
        search(search, FEED, "没有这样的帖子");
        // The empty-state text is taken from resources, so the check follows the string's current
        // wording.
        String empty = search.getString(R.string.search_feed_empty_tip);
        AppDriver.waitFor(() -> AppDriver.findText(fragment(search).requireView(), empty, false) != null);
    }

    @Test
    public void searchFindsAStoredPost() throws Exception {
        long author = FeedEndpoints.account("+8613620000001");
        FeedEndpoints.addPost(author, "周末去海边看日落");
        SearchHomePageActivity search = openSearch(AppDriver.logIn("13620000002"));
        search(search, FEED, "日落");
        // Polling through shown puts each check after a frame has laid the list out.
        AppDriver.waitFor(() -> AppDriver.findText(shown(search), "周末去海边看日落", false) != null);
    }

    @Test
    public void aMovieFoundOpensItsMediaPage() throws Exception {
        SearchHomePageActivity search = openSearch(AppDriver.logIn("13620000003"));
        search(search, MOVIE, "千与千寻");
        TextView[] title = new TextView[1];
        // The lambda stores the title view it found, so the row can be tapped after the wait.
        AppDriver.waitFor(() -> shown(search) != null && (title[0] = AppDriver.findText(fragment(search).requireView(), "千与千寻", false)) != null);
        row(title[0]).performClick();
        Activity media = AppDriver.next(search);
        assertEquals(FeedThemeMediaActivity.class, media.getClass());
        AppDriver.waitFor(() -> AppDriver.findText(shown(media), "千与千寻", false) != null);
    }

    @Test
    public void aPostFoundOpensItsThemePage() throws Exception {
        long author = FeedEndpoints.account("+8613620000004");
        long id = FeedEndpoints.addPost(author, "灯塔下的潮水");
        // The stored post is changed under the store's lock, the same lock the rating check below
        // reads under.
        synchronized (ApiServer.store()) {
            @SuppressWarnings("unchecked")
            java.util.Map<String, Object> info = (java.util.Map<String, Object>) ApiServer.store().feeds.get(id).get("feed");
            // Gives the post a theme id and name; the category view on its result row then opens
            // the theme page.
            info.put("theme_id", 77L);
            info.put("belong_to_theme", "海边");
        }
        SearchHomePageActivity search = openSearch(AppDriver.logIn("13620000005"));
        search(search, FEED, "灯塔");
        AppDriver.waitFor(() -> shown(search) != null && AppDriver.findText(fragment(search).requireView(), "灯塔下的潮水", false) != null);
        fragment(search).requireView().findViewById(R.id.tv_category).performClick();
        Activity theme = AppDriver.next(search);
        assertEquals(FeedThemePhotoActivity.class, theme.getClass());
        AppDriver.waitFor(() -> AppDriver.findText(shown(theme), "灯塔下的潮水", false) != null);
    }

    @Test
    public void aBrandFoundOpensItsPage() throws Exception {
        long author = FeedEndpoints.account("+8613620000006");
        long id = FeedEndpoints.addPost(author, "新买的帆布包");
        synchronized (ApiServer.store()) {
            @SuppressWarnings("unchecked")
            java.util.Map<String, Object> info = (java.util.Map<String, Object>) ApiServer.store().feeds.get(id).get("feed");
            // Map.of is immutable, so the brand tag is copied into a HashMap before it is stored.
            info.put("tag_bar", new java.util.HashMap<>(java.util.Map.of("brand_name", "无印良品", "brand_id", 501)));
        }
        SearchHomePageActivity search = openSearch(AppDriver.logIn("13620000007"));
        // Searches in the tab at position 6, whose rows list the brand.
        search(search, 6, "无印");
        TextView[] name = new TextView[1];
        AppDriver.waitFor(() -> shown(search) != null && (name[0] = AppDriver.findText(fragment(search).requireView(), "无印良品", false)) != null);
        row(name[0]).performClick();
        Activity brand = AppDriver.next(search);
        assertEquals(BrandAndPoiTopicListActivity.class, brand.getClass());
        // The brand page receives the stored brand id, 501, as the resource id of its extra_data
        // parcelable.
        assertEquals(501, ((cn.com.cybetix.soda.app.main.feed.feedtopic.special.TopicIntentData) brand.getIntent().getParcelableExtra("extra_data")).getResourceId());
        AppDriver.waitFor(() -> AppDriver.findText(shown(brand), "新买的帆布包", false) != null);
    }

    @Test
    public void aPlaceFoundOpensItsPage() throws Exception {
        // The place tag nests an address map under tag_bar.
        post("+8613693000001", "湖边的长椅", "tag_bar", Map.of("tag_addr", Map.of("poiname", "西湖断桥", "city", "杭州", "addr_type", 1)));
        SearchHomePageActivity search = openSearch(AppDriver.logIn("13693000002"));
        search(search, 7, "断桥");
        TextView[] name = new TextView[1];
        AppDriver.waitFor(() -> shown(search) != null && (name[0] = AppDriver.findText(fragment(search).requireView(), "西湖断桥", false)) != null);
        row(name[0]).performClick();
        Activity place = AppDriver.next(search);
        assertEquals(BrandAndPoiTopicListWithBigImageActivity.class, place.getClass());
        AppDriver.waitFor(() -> AppDriver.findText(shown(place), "湖边的长椅", false) != null);
    }

    @Test
    public void aMusicPostsThemeTagOpensTheMusicPage() throws Exception {
        // themeOf does the whole path; only the class of the page reached is checked.
        assertEquals(FeedThemeMusicActivity.class, themeOf("13693000003", "单曲循环了一整天", "music").getClass());
    }

    /** With theme sharing on (the stand-in's remote config), the music page's more button shows and opens the theme menu. */
    @Test
    public void theMusicPagesMoreButtonOpensTheThemeMenu() throws Exception {
        Activity theme = themeOf("13693000011", "循环播放的老歌", "music");
        // The more button is the title bar's btn_ok.
        View more = theme.findViewById(R.id.title_bar_layout).findViewById(R.id.btn_ok);
        assertTrue(more.isShown());
        more.performClick();
        AppDriver.idle();
        // The theme menu opens as a dialog, so its text is looked for in the newest dialog.
        assertNotNull(AppDriver.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享主题", true));
    }

    @Test
    public void aMoviePostsThemeTagOpensTheRanking() throws Exception {
        assertEquals(FeedMediaRankingActivity.class, themeOf("13693000005", "今年看过最好的电影", "movie").getClass());
    }

    /** A like tapped in a ranking row goes to that row's post, not to the post the ranking was opened from. */
    @Test
    public void aLikeInARankingRowLikesThatRowsPost() throws Exception {
        // Posted under the same mobile number themeOf below uses for its own post (the ranking's
        // login number plus one), with work id 10 instead of 9.
        long other = post("+8613693000012", "第二部看过的电影", "show", new java.util.HashMap<>(Map.of("id", 10, "type", "movie", "title", "作品")));
        Activity ranking = themeOf("13693000011", "第一部看过的电影", "movie");
        TextView[] text = new TextView[1];
        AppDriver.waitFor(() -> (text[0] = AppDriver.findText(shown(ranking), "第二部看过的电影", false)) != null);
        // Taps the like inside the second post's row, found from its text.
        row(text[0]).findViewById(R.id.ic_like).performClick();
        // Passes once the server records a liker on the second post.
        AppDriver.waitFor(() -> !FeedEndpoints.likers(other).isEmpty());
    }

    @Test
    public void aMovieIsRatedFromItsMediaPage() throws Exception {
        SearchHomePageActivity search = openSearch(AppDriver.logIn("13693000007"));
        search(search, MOVIE, "霸王别姬");
        TextView[] title = new TextView[1];
        AppDriver.waitFor(() -> shown(search) != null && (title[0] = AppDriver.findText(fragment(search).requireView(), "霸王别姬", false)) != null);
        row(title[0]).performClick();
        FeedThemeMediaActivity media = (FeedThemeMediaActivity) AppDriver.next(search);
        AppDriver.waitFor(() -> shown(media) != null && media.binding.btnOk.isEnabled());
        media.binding.btnOk.performClick();
        Activity grade = AppDriver.next(media);
        assertEquals(FeedMediaGradeActivity.class, grade.getClass());
        View ruler = grade.findViewById(R.id.ruler_view);
        // Drags across the ruler: down at x 100, then move and up at x 160, all at y 10 and time
        // 0.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 100 : 160, 10, 0));
        }
        // The grade shown after the drag is what the stored post's rate must start with.
        String rate = ((TextView) grade.findViewById(R.id.show_grade)).getText().toString();
        AppDriver.click(grade, R.id.btn_ok);
        AppDriver.waitFor(grade::isFinishing);
        long uid = ApiServer.store().accountForMobile("+8613693000007", false).id;
        synchronized (ApiServer.store()) {
            // Looks for any post by this user whose show.rate, as text, begins with the shown
            // grade.
            assertTrue(rate, ApiServer.store().feeds.values().stream().map(f -> (Map<?, ?>) f.get("feed")).anyMatch(f ->
                    ((Number) f.get("user_id")).longValue() == uid && String.valueOf(((Map<?, ?>) f.get("show")).get("rate")).startsWith(rate)));
        }
    }

    @Test
    public void missingMediaIsReportedFromTheEmptyState() throws Exception {
        SearchHomePageActivity search = openSearch(AppDriver.logIn("13980001003"));
        search(search, MOVIE, "不存在的电影");
        TextView[] empty = new TextView[1];
        // The empty state is found by part of its text and tapped to open the report screen.
        AppDriver.waitFor(() -> (empty[0] = AppDriver.findText(fragment(search).requireView(), "没有找到相关", false)) != null);
        empty[0].performClick();
        Activity report = AppDriver.next(search);
        assertEquals(SearchFeedBackActivity.class, report.getClass());
        AppDriver.type(report, R.id.et_search_feed_back, "请收录电影：小森林");
        AppDriver.click(report, R.id.bt_submit_feed_back);
        AppDriver.waitFor(report::isFinishing);
        long uid = ApiServer.store().accountForMobile("+8613980001003", false).id;
        // Exactly one report is stored for this user, prefixed with the media type.
        assertEquals(List.of("movie: 请收录电影：小森林"), SearchEndpoints.mediaReports(uid));
    }

    /** An unlike made on the page of a post liked in its search row shows in that row on coming back. */
    @Test
    public void anUnlikeOnThePostsPageShowsInItsSearchRow() throws Exception {
        long id = FeedEndpoints.addPost(FeedEndpoints.account("+8613693000009"), "雨后的彩虹");
        SearchHomePageActivity search = openSearch(AppDriver.logIn("13693000010"));
        search(search, FEED, "彩虹");
        TextView[] text = new TextView[1];
        AppDriver.waitFor(() -> shown(search) != null && (text[0] = AppDriver.findText(fragment(search).requireView(), "雨后的彩虹", false)) != null);
        // Likes from the search row first; the wait needs both the row's count and the server's
        // likers.
        row(text[0]).findViewById(R.id.ic_like).performClick();
        AppDriver.waitFor(() -> shown(search) != null && "1".contentEquals(((TextView) row(text[0]).findViewById(R.id.tv_like_count)).getText())
                && !FeedEndpoints.likers(id).isEmpty());
        row(text[0]).performClick();
        cn.com.cybetix.soda.app.main.feed.FeedDetailActivity detail = (cn.com.cybetix.soda.app.main.feed.FeedDetailActivity) AppDriver.next(search);
        // The page's bottom bar counts the like once the page has loaded, and the unlike once it is answered; the likers
        // row goes once the page has fetched the likers again (so nothing of the page is still loading).
        View bar = detail.findViewById(R.id.ll_comment_layout);
        TextView likes = bar.findViewById(R.id.tv_like_count);
        androidx.recyclerview.widget.RecyclerView list = detail.findViewById(R.id.recycler_view);
        // Waits until the page has its profile, counts the like and shows the likers row.
        AppDriver.waitFor(() -> detail.getProfileWrapper() != null && "1".contentEquals(likes.getText())
                && FeedTest.holderOf(list, app.feed.holder4.LikeListViewHolder.class) != null);
        bar.findViewById(R.id.ic_like).performClick();
        // After the unlike, the count, the server's likers and the likers row must all be cleared.
        AppDriver.waitFor(() -> "0".contentEquals(likes.getText()) && FeedEndpoints.likers(id).isEmpty()
                && FeedTest.holderOf(list, app.feed.holder4.LikeListViewHolder.class) == null);
        detail.finish();
        // finish alone does not hand a result back here, so the detail screen's result code and
        // intent are given to the search screen by hand.
        shadowOf(search).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // With no likes left, the row's like count is hidden.
        AppDriver.waitFor(() -> shown(search) != null && row(text[0]).findViewById(R.id.tv_like_count).getVisibility() != View.VISIBLE);
        cn.com.cybetix.soda.app.widget.SodaLottieAnimationView heart = row(text[0]).findViewById(R.id.ic_like);
        // A hidden liked animation means the row shows the post as not liked.
        assertEquals("the row's heart still shows the post liked", View.GONE, heart.getBinding().positiveAnim.getVisibility());
    }

    /** A gif cover keeps its animation only without the OSS style query: the media row loads it without the query. */
    @Test
    public void aGifMediaCoverLoadsWithoutItsStyleQuery() throws Exception {
        // A bare AppCompatActivity serves only as context and parent for the holder.
        androidx.appcompat.app.AppCompatActivity activity = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        app.search.holder.SearchMediaViewHolder holder = app.search.holder.SearchMediaViewHolder.Companion.create(new android.widget.FrameLayout(activity), null);
        // A media item parsed from JSON, with a gif cover that carries a style query.
        holder.bind(new searchitem.FeedItem(0, "1", cn.com.cybetix.soda.app.gson.GsonProvider.getGson().fromJson(
                "{\"cover\":\"https://img.example/m.gif?x-oss-process=style/w400\",\"title\":\"动图\",\"type\":\"movie\"}", cn.com.cybetix.soda.app.main.search.entity.SearchMedia.class)));
        // Glide keeps its request on the target view under this tag; the request's private model
        // field is the address it loads.
        Object request = holder.itemView.findViewById(R.id.iv_photo).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        java.lang.reflect.Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        // The query is cut off, leaving the plain gif address.
        assertEquals("https://img.example/m.gif", String.valueOf(model.get(request)));
    }

    @Test
    public void agreementLinkOpensTheWebPage() throws Exception {
        Activity login = AppDriver.loginScreen();
        TextView check = login.findViewById(R.id.tv_content);
        Spanned text = (Spanned) check.getText();
        // Calls the first clickable span of the agreement text directly, as a tap on it would.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(check);
        Activity web = AppDriver.next(login);
        assertEquals(WebActivity.class, web.getClass());
        // The web screen's title is the agreement link's text from resources.
        assertEquals(login.getString(R.string.login_content_2), ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        String url = shadowOf(webView(web.getWindow().getDecorView())).getLastLoadedUrl();
        // Only the start of the loaded address is checked.
        assertTrue(url, url.startsWith("https://app.service-portal.example/app/agreement/service/use"));
    }

    /** Stores a post of a new author with one more field in its feed info. */
    private static long post(String mobile, String text, String key, Object value) {
        // Each call makes the post under the account of the given mobile.
        long id = FeedEndpoints.addPost(FeedEndpoints.account(mobile), text);
        synchronized (ApiServer.store()) {
            @SuppressWarnings("unchecked")
            Map<String, Object> info = (Map<String, Object>) ApiServer.store().feeds.get(id).get("feed");
            // Adds or replaces one key in the post's feed info.
            info.put(key, value);
        }
        return id;
    }

    /** Finds a post on a media of that type and taps its theme tag: the page it opens, once the post shows there. */
    private static Activity themeOf(String mobile, String text, String type) throws Exception {
        // The author's number is the login number plus one, e.g. a login ending in 03 posts as one
        // ending in 04, so searcher and author differ; the post carries a work of the given type
        // with id 9.
        post("+86" + (Long.parseLong(mobile) + 1), text, "show", new java.util.HashMap<>(Map.of("id", 9, "type", type, "title", "作品")));
        SearchHomePageActivity search = openSearch(AppDriver.logIn(mobile));
        search(search, FEED, text);
        AppDriver.waitFor(() -> shown(search) != null && AppDriver.findText(fragment(search).requireView(), text, false) != null);
        // Taps the first category view in the results.
        fragment(search).requireView().findViewById(R.id.tv_category).performClick();
        Activity theme = AppDriver.next(search);
        AppDriver.waitFor(() -> AppDriver.findText(shown(theme), text, false) != null);
        return theme;
    }

    private static SearchHomePageActivity openSearch(Activity main) throws Exception {
        // The tabs fragment may sit inside another fragment, so find searches nested managers.
        FeedTabsFragment tabs = find(((FragmentActivity) main).getSupportFragmentManager());
        assertNotNull(tabs);
        // The tabs fragment's btn_ok opens the search screen.
        tabs.requireView().findViewById(R.id.btn_ok).performClick();
        SearchHomePageActivity search = (SearchHomePageActivity) AppDriver.next(main);
        // More than MOVIE tabs means at least two, so both section constants name tabs that exist.
        AppDriver.waitFor(() -> search.getBinding().tabLayout.getTabCount() > MOVIE);
        // The first layout pass selects the opening tab (the window gets no passes of its own here).
        search.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        AppDriver.idle();
        return search;
    }

    /**
     * Depth-first over fragments and their child managers, returning the first FeedTabsFragment,
     * or null if there is none.
     */
    private static FeedTabsFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof FeedTabsFragment) return (FeedTabsFragment) f;
            FeedTabsFragment inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /** Types the query, and searches in the section's tab: a tap on another tab, or the keyboard's search key. */
    private static void search(SearchHomePageActivity search, int tab, String query) {
        EditText input = search.getBinding().searchEditText;
        input.setText(query);
        TabLayout tabs = search.getBinding().tabLayout;
        // Selecting the tab that is already selected fires no selection change, so the keyboard's
        // search action is sent instead.
        if (tabs.getSelectedTabPosition() == tab) {
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        } else {
            tabs.getTabAt(tab).select();
        }
        // Runs the main looper so the search request and its handling go ahead.
        AppDriver.idle();
    }

    /**
     * Depth-first; returns the first WebView in child order, or null.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The page after a frame (the list lays out its rows only in a frame; the clock is moved one frame on). */
    private static View shown(Activity activity) {
        // 17 ms is just over one frame at 60 frames a second (about 16.7 ms).
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17));
        return activity.getWindow().getDecorView();
    }

    /** The list row that holds a view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        // The view must lie inside a RecyclerView; the result is that list's direct child.
        return view;
    }

    private static SearchFragment fragment(SearchHomePageActivity search) {
        // The results fragment is looked up by the tag it was added under.
        return (SearchFragment) search.getSupportFragmentManager().findFragmentByTag("javaClass");
    }
}
