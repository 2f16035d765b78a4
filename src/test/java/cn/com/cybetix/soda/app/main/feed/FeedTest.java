/*
 * Robolectric tests that drive the app's home feed, post detail and theme screens against an
 * in-process API server. Most tests seed accounts, posts, follows or profile fields through the
 * server's endpoint helpers, log in through AppDriver, tap tabs, rows and menus, then poll until
 * the screen or the server's store shows the expected change. A few bind view holders or helpers
 * directly to objects parsed from JSON with Gson and need no login. The private helpers build on
 * each other: account maps a phone number to a server account, loggedInFollowing seeds a follow
 * and a friend's post before logIn, openDetail taps that post on the following page found by
 * feedPage, and detailOf chains the two. Each test uses its own phone numbers for the accounts it
 * seeds.
 */
package cn.com.cybetix.soda.app.main.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.HashSet;

import apiserver.ApiServer;
import apiserver.FeedEndpoints;
import app.text2.AppUtils;
import cn.com.cybetix.soda.AppDriver;
import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.feed.FeedTabsFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home feeds, acting on a post and its detail, from the launcher (logged in), with posts made on the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * Runs once before any test in the class; every test that logs in or seeds the server needs it
     * to be up first.
     */
    @BeforeClass
    public static void startServer() {
        AppDriver.startServer();
    }

    @Test
    public void gifCoverLosesItsStyleQuery() {
        // Covers load through stripImageStyle: a gif keeps its animation only without the OSS style query.
        assertEquals("https://img.example/a.gif", AppUtils.stripImageStyle("https://img.example/a.gif?x-oss-process=style/w400").toString());
        // The same style query on a jpg comes back unchanged, so the stripping depends on the gif
        // extension, not on the query alone.
        assertEquals("https://img.example/a.jpg?x-oss-process=style/w400", AppUtils.stripImageStyle("https://img.example/a.jpg?x-oss-process=style/w400").toString());
    }

    @Test
    public void newFriendsPageShowsRecommendedUsers() throws Exception {
        // The stranger is created and named before the login, so the name is already on the server
        // when page 0 (new friends) first loads.
        long stranger = account("13920000012");
        ApiServer.store().account(stranger).name = "recommended stranger";
        Activity main = AppDriver.logIn("13920000011");
        View page = feedPage(main, 0);
        AppDriver.waitFor(() -> AppDriver.findText(page, "recommended stranger", false) != null);
    }

    @Test
    public void recommendedFeedShowsPublicPosts() throws Exception {
        // One author gets three posts: a movie media post, a music post and a plain post; the tag
        // tab check below tells them apart by their texts.
        long author = account("13920000022");
        FeedEndpoints.addMediaPost(author, "movie", 9002, "a film for the film tab", null);
        apiserver.PlaybackEndpoints.addMusicPost(author, "a song for the music tab", "Tab Song", "The Band", null);
        FeedEndpoints.addPost(author, "a public post for everyone");
        Activity main = AppDriver.logIn("13920000021");
        View page = feedPage(main, 1);
        // The plain post must show on page 1 (recommended) before the tag tabs are used, so the
        // page has loaded its data.
        AppDriver.waitFor(() -> AppDriver.findText(page, "a public post for everyone", false) != null);
        // The 电影 tag tab lists the film posts only.
        TabLayout tags = page.findViewById(R.id.find_tab_layout);
        // Clicks each tab whose view holds the tag text; the idle that follows lets the selected
        // tag page attach and resume.
        for (int i = 0; i < tags.getTabCount(); i++) {
            if (AppDriver.findText(tags.getTabAt(i).view, "电影", true) != null) tags.getTabAt(i).view.performClick();
        }
        AppDriver.idle();
        // The shown tag page is taken as the resumed child fragment of the recommended page's
        // fragment; if several are resumed, the last one in the list wins.
        Fragment shown = null;
        for (Fragment f : androidx.fragment.app.FragmentManager.findFragment(page).getChildFragmentManager().getFragments()) {
            if (f.isResumed()) shown = f;
        }
        View film = shown.requireView();
        AppDriver.waitFor(() -> AppDriver.findText(film, "a film for the film tab", false) != null);
        // The film tab must hold the film post and neither of the other two posts by the same
        // author.
        assertTrue(AppDriver.findText(film, "a public post for everyone", false) == null
                && AppDriver.findText(film, "a song for the music tab", false) == null);
    }

    @Test
    public void followingFeedShowsPostsOfFollowedUsers() throws Exception {
        // The viewer follows the friend and the friend has one post, so page 2 (following) has
        // that post to show.
        Activity main = loggedInFollowing("13920000031", "13920000032", "friend's following post");
        View page = feedPage(main, 2);
        AppDriver.waitFor(() -> AppDriver.findText(page, "friend's following post", false) != null);
        // Each pull to refresh (once an earlier load has finished) brings the friend's newer post.
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = page.findViewById(R.id.refresh_layout);
        for (String text : new String[]{"friend's second post", "friend's third post"}) {
            // The friend's account is looked up again by the same number that loggedInFollowing
            // used, and the new post is added on the server before the refresh.
            FeedEndpoints.addPost(account("13920000032"), text);
            // The refresh is started only once the layout's state is back to None, so each
            // autoRefresh begins after the previous load has settled.
            AppDriver.waitTicking(50, () -> refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
            refresh.autoRefresh();
            AppDriver.waitTicking(50, () -> AppDriver.findText(page, text, false) != null);
        }
    }

    @Test
    public void likeCountsOnServerAndOnScreen() throws Exception {
        Activity main = loggedInFollowing("13920000041", "13920000042", "a post to like");
        View page = feedPage(main, 2);
        AppDriver.waitFor(() -> AppDriver.findText(page, "a post to like", false) != null);
        // itemOf climbs from the matched text view to its list row, so the like button and count
        // are read from that same post's row.
        View item = itemOf(AppDriver.findText(page, "a post to like", false));
        item.findViewById(R.id.ic_like).performClick();
        TextView count = item.findViewById(R.id.tv_like_count);
        // Both must hold: the count reads "1" and it is visible, since a hidden count could still
        // carry text.
        AppDriver.waitFor(() -> "1".contentEquals(count.getText()) && count.getVisibility() == View.VISIBLE);
        long me = account("13920000041");
        // On the server the friend's first post has exactly one liker, and the next line checks
        // that the liker is the logged-in viewer.
        assertEquals(1, FeedEndpoints.likers(FeedEndpoints.postsOf(account("13920000042")).get(0)).size());
        assertTrue(FeedEndpoints.likers(FeedEndpoints.postsOf(account("13920000042")).get(0)).contains(me));
    }

    @Test
    public void commentWrittenInDetailAppearsThereAndOnServer() throws Exception {
        // detailOf seeds the follow and the post, logs in and opens the post's detail, waiting
        // until the detail has loaded.
        Activity detail = detailOf("13920000051", "13920000052", "a post to comment on");
        AppDriver.click(detail, R.id.ll_comment_layout);
        // The tap on the comment layout opens an input dialog; getLatestDialog returns it as the
        // most recently shown dialog.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.ed_content)).setText("nice post!");
        input.findViewById(R.id.btn_ok).performClick();
        AppDriver.waitFor(() -> AppDriver.findText(detail.getWindow().getDecorView(), "nice post!", false) != null);
        // The post id is the friend's first post on the server; exactly one comment must be stored
        // for it.
        long post = FeedEndpoints.postsOf(account("13920000052")).get(0);
        assertEquals(1, FeedEndpoints.commentCount(post));
        // A reply to the comment just written shows at once.
        itemOf(AppDriver.findText(detail.getWindow().getDecorView(), "nice post!", false)).findViewById(R.id.tv_reply).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_content)).setText("thanks!");
        // The reply tap opens a new input dialog, so it is fetched again with getLatestDialog
        // instead of reusing the first one.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        AppDriver.waitFor(() -> AppDriver.findText(detail.getWindow().getDecorView(), "thanks!", false) != null);
    }

    /** A like made in the detail shows there at once (its count and likers row, which opens the likers); an unlike takes both back. */
    @Test
    public void likersOfAPostOpenFromItsDetail() throws Exception {
        // The post starts with no likes, so the like click below takes the count from hidden to
        // "1".
        Activity detail = detailOf("13920000081", "13920000082", "a post liked in its detail");
        long post = FeedEndpoints.postsOf(account("13920000082")).get(0);
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        AppDriver.click(detail, R.id.ic_like);
        // Waits for two things at once: the likers row holder is shown in the detail list and the
        // action row's count reads "1".
        AppDriver.waitFor(() -> holderOf(list, app.feed.holder4.LikeListViewHolder.class) != null && "1".equals(likeCount(list)));
        assertEquals(1, FeedEndpoints.likers(post).size());
        // Tapping the likers row starts the next activity, which must be the likers screen.
        holderOf(list, app.feed.holder4.LikeListViewHolder.class).itemView.findViewById(R.id.layout).performClick();
        Activity likers = AppDriver.next(detail);
        assertEquals(FeedDetailLikeUserActivity.class, likers.getClass());
        // The logged-in viewer's own display name, read from the server's store, is what the
        // likers screen must list.
        String me = ApiServer.store().account(account("13920000081")).name;
        AppDriver.waitFor(() -> AppDriver.findText(likers.getWindow().getDecorView(), me, false) != null);
        // The likers screen is finished before the second like click, which unlikes the post in
        // the detail.
        likers.finish();
        AppDriver.click(detail, R.id.ic_like);
        // After the unlike the likers row is gone and likeCount gives "" because the count is
        // hidden at zero.
        AppDriver.waitFor(() -> holderOf(list, app.feed.holder4.LikeListViewHolder.class) == null && "".equals(likeCount(list)));
        assertTrue(FeedEndpoints.likers(post).isEmpty());
    }

    /** The like count that the detail's like-and-comment row shows ("" while it hides a zero). */
    private static String likeCount(RecyclerView list) {
        // The action row holder must be among the list's laid-out children; holderOf returns null
        // otherwise and the lookup here would fail.
        TextView count = holderOf(list, app.feed.viewholder.FeedActionHolder.class).itemView.findViewById(R.id.tv_like_count);
        // A hidden count maps to "", so callers compare with "" for the zero case and with the
        // digits otherwise.
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    @Test
    public void emptyCommentIsRefused() throws Exception {
        Activity detail = detailOf("13920000061", "13920000062", "a post with no comment");
        AppDriver.click(detail, R.id.ll_comment_layout);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.ed_content)).setText("   ");
        // The input holds only three spaces, so the app must treat it as empty text.
        input.findViewById(R.id.btn_ok).performClick();
        AppDriver.idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // A toast with the given prompt text must have been shown, the input dialog must stay
        // open, and the server must hold no comment for the post.
        assertTrue(toast != null && AppDriver.findText(toast.getView(), "请输入文字内容", false) != null);
        assertTrue(input.isShowing());
        assertEquals(0, FeedEndpoints.commentCount(FeedEndpoints.postsOf(account("13920000062")).get(0)));
    }

    /** A row that showed a meet-up and is bound again to a plain post shows the comment icon, not the meet-up's. */
    @Test
    public void rowReboundFromMeetUpToPostShowsCommentIcon() {
        // Inflated with no parent, so the row is bound directly through FeedActions without any
        // list or adapter.
        app.binding.FeedLikeAndCommentItemBinding row = app.binding.FeedLikeAndCommentItemBinding.inflate(
                android.view.LayoutInflater.from(org.robolectric.RuntimeEnvironment.getApplication()), null, false);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // First bind: a feed whose show type is "activity" with an empty activityInfo, the meet-up
        // case.
        app.feed.holder2.FeedActions.INSTANCE.bindLikeAndComment(row, gson.fromJson(
                "{\"feed\":{\"id\":1,\"show\":{\"type\":\"activity\",\"activityInfo\":{}}}}", cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed.class));
        // Second bind on the same row object, as a recycled row would be, with show type "text"
        // for a plain post.
        app.feed.holder2.FeedActions.INSTANCE.bindLikeAndComment(row, gson.fromJson(
                "{\"feed\":{\"id\":2,\"show\":{\"type\":\"text\"}}}", cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed.class));
        // Compares the resource id the icon's drawable was created from with the plain comment
        // icon.
        assertEquals(R.drawable.ic_comment, org.robolectric.Shadows.shadowOf(row.icComment.getDrawable()).getCreatedFromResId());
    }

    /** A badge of new posts and no stories, after one with stories, is kept as it shows: a reattach brings no stale story count back. */
    @Test
    public void badgeWithoutStoriesIsSavedAsShown() throws Exception {
        Activity main = AppDriver.logIn("13651900001");
        // Two sticky badges are posted in turn, 3 posts with 2 stories then 3 posts with 0; the
        // idle after each lets the app handle it before the next.
        for (int stories : new int[]{2, 0}) {
            cn.com.cybetix.soda.app.entity.eventbus.NewBadgeMessage badge = new cn.com.cybetix.soda.app.entity.eventbus.NewBadgeMessage();
            badge.feedCount = 3;
            badge.storyCount = stories;
            // EventBus keeps one sticky event per event class, so the second post replaces the
            // first and the last sticky badge has storyCount 0.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(badge);
            AppDriver.idle();
        }
        cn.com.cybetix.soda.app.evolution.main.feed.repository.FeedBadgeRepository badges =
                cn.com.cybetix.soda.app.evolution.main.feed.repository.FeedBadgeRepository.Companion.getInstance();
        // Attaching the repository again to the main activity acts as the reattach; the story
        // count it then holds must still be 0.
        badges.attach((androidx.lifecycle.LifecycleOwner) main);
        assertEquals(0, badges.getFeedBadge().getValue().getStoryCount());
    }

    /** Deleting an answer takes the post that shows it off the list, also when the post carries the answer's question. */
    @Test
    public void deletedAnswerLeavesListWithItsQuestion() {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // List.of is immutable, so it is copied into an ArrayList that the helper can remove the
        // feed from in place.
        java.util.ArrayList<Object> feeds = new java.util.ArrayList<>(java.util.List.of(gson.fromJson(
                "{\"feed\":{\"id\":1,\"show\":{\"type\":\"answer\",\"questionInfo\":{\"id\":7},\"answerInfo\":{\"id\":8}}}}",
                cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed.class)));
        // The answer has id 8 and question id 7, matching the feed's answerInfo and questionInfo,
        // so the post is found by either id.
        cn.com.cybetix.soda.app.evolution.main.question.entity.Answer answer = gson.fromJson(
                "{\"id\":8,\"questionInfo\":{\"id\":7}}", cn.com.cybetix.soda.app.evolution.main.question.entity.Answer.class);
        // The helper changes the feeds list in place; the list must be empty afterwards.
        FeedEventHelper.applyQuestionAnswerChange(new event.AnswerEvent(7, answer, true), feeds, null);
        assertTrue(feeds.isEmpty());
    }

    /** The stand-in's account for a phone number as the app sends it (with the country code). */
    private static long account(String mobile) {
        // Prefixes the country code, so "13920000012" is looked up as "+8613920000012".
        return FeedEndpoints.account("+86" + mobile);
    }

    @Test
    public void ownPostDeletedFromDetailMenuLeavesServer() throws Exception {
        // The post is seeded before the login, and openDetail finds it on the following page of
        // its own author.
        FeedEndpoints.addPost(account("13920000071"), "my post to delete");
        Activity main = AppDriver.logIn("13920000071");
        Activity detail = openDetail(main, "my post to delete");
        // The share button opens the post menu dialog; the next line clicks its row carrying the
        // delete string.
        AppDriver.click(detail, R.id.btn_share);
        AppDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.delete), false).performClick();
        AppDriver.idle();
        // After the idle the latest dialog is the confirmation, whose OK button sends the delete;
        // the detail then finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        AppDriver.waitFor(detail::isFinishing);
        // The author has no posts left on the server.
        assertTrue(FeedEndpoints.postsOf(account("13920000071")).isEmpty());
    }

    @Test
    public void visitorsOfMyProfileOpenFromNewFriendsPage() throws Exception {
        long visitor = account("13650000012");
        ApiServer.store().account(visitor).name = "a curious visitor";
        // Records on the server that the visitor viewed the logged-in user's profile.
        FeedEndpoints.visit(visitor, account("13650000011"));
        Activity main = AppDriver.logIn("13650000011");
        RecyclerView list = feedPage(main, 0).findViewById(R.id.recycler_view);
        // Waits until a user row holder is laid out on page 0 (new friends); its click opens the
        // visitors screen.
        AppDriver.waitFor(() -> holderOf(list, app.feed.holder3.UserViewHolder.class) != null);
        holderOf(list, app.feed.holder3.UserViewHolder.class).itemView.performClick();
        Activity visitors = AppDriver.next(main);
        assertEquals(cn.com.cybetix.soda.app.evolution.main.profile.ProfileVisitorActivity.class, visitors.getClass());
        AppDriver.waitFor(() -> AppDriver.findText(visitors.getWindow().getDecorView(), "a curious visitor", false) != null);
    }

    @Test
    public void postSharedByLinkFromDetailMenu() throws Exception {
        Activity detail = detailOf("13650000021", "13650000022", "a post to share");
        long post = FeedEndpoints.postsOf(account("13650000022")).get(0);
        // The share menu row opens the share sheet as a fragment of the detail.
        menuItem(detail, "分享帖子").performClick();
        AppDriver.idle();
        android.content.ClipboardManager clipboard = detail.getSystemService(android.content.ClipboardManager.class);
        // Each poll clicks the share-link button of any share sheet present, until the clipboard
        // holds text ending in the post path, for post 42 "share/feed/42".
        AppDriver.waitFor(() -> {
            for (Fragment f : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
                if (f instanceof cn.com.cybetix.soda.app.evolution.main.FeedShareDialog) f.requireView().findViewById(R.id.btn_share_link).performClick();
            }
            return clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("share/feed/" + post);
        });
    }

    /** A photo post goes to a WeChat friend and to Moments (the SDK's link request, with the post's picture as thumbnail) and to Weibo. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // real bitmaps: the thumbnail is a real PNG
    public void postSharedToWeChatAndWeiboFromDetailMenu() throws Exception {
        // Registers a package with this name in Robolectric's package manager before the detail
        // opens.
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // Seeds the photo post, the follow and the login, and returns the opened detail.
        Activity detail = detailOfPhoto();
        long post = FeedEndpoints.postsOf(account("13689000002")).get(0);
        // Loops over the two scenes; the ternary below picks the friend button for scene value 0
        // and the moments button for the other.
        for (int scene : new int[]{SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline}) {
            shareWith(detail, scene == 0 ? R.id.btn_share_wechat_friend : R.id.btn_share_wechat_moment);
            // The request is rebuilt from the extras of the intent the share started, so its
            // scene, link, title and thumbnail can be checked.
            SendMessageToWX.Req req = new SendMessageToWX.Req(org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity().getExtras());
            assertEquals(scene, req.scene);
            assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("share/feed/" + post));
            assertEquals("a photo to share", req.message.title);
            // A non-empty thumbnail needs real bitmap encoding, which the native graphics mode on
            // this test gives.
            assertTrue(req.message.thumbData.length > 0);
        }
        shareWith(detail, R.id.btn_share_weibo);
        // The share starts an activity, which is driven so that it records the shared message.
        AppDriver.next(detail);
        // Waits until a message is recorded, then checks its text and that its image data is
        // non-empty.
        AppDriver.waitFor(() -> !WBAPIFactory.sharedMessages.isEmpty());
        assertEquals("a photo to share", WBAPIFactory.sharedMessages.get(0).textObject.text);
        assertTrue(WBAPIFactory.sharedMessages.get(0).imageObject.imageData.length > 0);
    }

    /**
     * Like loggedInFollowing, but with a photo post, which the share code turns into a thumbnail.
     */
    private static Activity detailOfPhoto() throws Exception {
        FeedEndpoints.addPhotoPost(account("13689000002"), "a photo to share");
        // The store's following map is changed while holding the store's lock, as
        // loggedInFollowing does.
        synchronized (ApiServer.store()) {
            ApiServer.store().following.computeIfAbsent(account("13689000001"), k -> new HashSet<>()).add(account("13689000002"));
        }
        return openDetail(AppDriver.logIn("13689000001"), "a photo to share");
    }

    /** Opens the post's share sheet from its menu and clicks the button once the sheet has the share info. */
    private static void shareWith(Activity detail, int button) {
        menuItem(detail, "分享帖子").performClick();
        AppDriver.idle();
        // Takes the last added share sheet among the detail's fragments; if none is found, the
        // poll below fails on null.
        Fragment sheet = null;
        for (Fragment f : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (f instanceof cn.com.cybetix.soda.app.evolution.main.FeedShareDialog && f.isAdded()) sheet = f;
        }
        // A lambda can capture only effectively final locals, and sheet is reassigned in the loop,
        // so it is copied.
        Fragment shown = sheet;
        AppDriver.waitFor(() -> {
            // The button is clicked only while the sheet is added and has no child fragments;
            // polling stops once the sheet is no longer added.
            if (shown.isAdded() && shown.getChildFragmentManager().getFragments().isEmpty()) shown.requireView().findViewById(button).performClick();
            return !shown.isAdded();
        });
    }

    @Test
    public void ownPostMadePrivateFromDetailMenu() throws Exception {
        // addPost returns the new post id, used to poll the server's private flag.
        long post = FeedEndpoints.addPost(account("13650000031"), "my post to hide");
        Activity detail = openDetail(AppDriver.logIn("13650000031"), "my post to hide");
        menuItem(detail, detail.getString(R.string.feed_private)).performClick();
        // Waits until the server has marked the post private after the menu click.
        AppDriver.waitFor(() -> FeedEndpoints.isPrivatePost(post));
    }

    @Test
    public void postMarkedNotInterestedFromDetailMenu() throws Exception {
        Activity main = loggedInFollowing("13650000041", "13650000042", "a dull post");
        Activity detail = openDetail(main, "a dull post");
        menuItem(detail, detail.getString(R.string.bottom_button_disinterest)).performClick();
        AppDriver.waitFor(detail::isFinishing);
        // The viewer's not-interested set on the server holds the friend's post.
        assertTrue(FeedEndpoints.uninterested(account("13650000041")).contains(FeedEndpoints.postsOf(account("13650000042")).get(0)));
        // Back on the following list (the detail's result handed back as Android does), the post is gone.
        org.robolectric.Shadows.shadowOf(main).receiveResult(detail.getIntent(), org.robolectric.Shadows.shadowOf(detail).getResultCode(), org.robolectric.Shadows.shadowOf(detail).getResultIntent());
        // feedPage selects page 2 again on each poll; the wait ends when the post's text is no
        // longer found there.
        AppDriver.waitFor(() -> AppDriver.findText(feedPage(main, 2), "a dull post", false) == null);
    }

    @Test
    public void postReportedFromDetailMenu() throws Exception {
        Activity detail = detailOf("13650000051", "13650000052", "a post to report");
        long post = FeedEndpoints.postsOf(account("13650000052")).get(0);
        menuItem(detail, detail.getString(R.string.bottom_button_report_title_1)).performClick();
        // The report reasons show in a dialog after the menu click; the wait makes sure the reason
        // text exists before it is clicked.
        AppDriver.waitFor(() -> AppDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "广告骚扰", false) != null);
        AppDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "广告骚扰", false).performClick();
        // Passes once some accusation recorded by the server contains the post id as text.
        AppDriver.waitFor(() -> apiserver.SettingsEndpoints.accusations().stream().anyMatch(a -> a.contains(String.valueOf(post))));
    }

    /** The friend filter's "same city" choice is sent to the server, which then recommends only users of my city. */
    @Test
    public void friendFilterBySameCityNarrowsRecommendations() throws Exception {
        // My city is set, and the two other accounts get one matching city and one other, so the
        // filter has a user to keep and one to drop.
        ApiServer.store().account(account("13650000061")).profile.put("city", "北京");
        long near = account("13650000062");
        ApiServer.store().account(near).name = "same city friend";
        ApiServer.store().account(near).profile.put("city", "北京");
        long far = account("13650000063");
        ApiServer.store().account(far).name = "far away friend";
        ApiServer.store().account(far).profile.put("city", "上海");
        Activity main = AppDriver.logIn("13650000061");
        View page = feedPage(main, 0);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Waits until the filter row is laid out on page 0 before clicking its filter button.
        AppDriver.waitFor(() -> holderOf(list, app.feed.holder.FilterViewHolder.class) != null);
        holderOf(list, app.feed.holder.FilterViewHolder.class).itemView.findViewById(R.id.btn_filter).performClick();
        // One-element array, since a lambda cannot assign a captured local; the poll stores the
        // dialog it finds there.
        Fragment[] dialog = new Fragment[1];
        // The dialog must be found and its view created before the radio group inside it can be
        // used.
        AppDriver.waitFor(() -> (dialog[0] = filterDialog(main)) != null && dialog[0].getView() != null);
        ((android.widget.RadioGroup) dialog[0].requireView().findViewById(R.id.radio_group)).check(R.id.btn_city);
        // OK sends the same-city choice; the page must then show the near user and not the far
        // one.
        dialog[0].requireView().findViewById(R.id.btn_ok).performClick();
        AppDriver.waitTicking(50, () -> AppDriver.findText(page, "same city friend", false) != null
                && AppDriver.findText(page, "far away friend", false) == null);
    }

    @Test
    public void singleMediaCardOpensUsersWhoPostedAboutTheSameMedia() throws Exception {
        // Both accounts post about movie 9001; the fan's post also carries a cover served by the
        // API server.
        long fan = account("13696000002");
        ApiServer.store().account(fan).name = "another fan of the film";
        FeedEndpoints.addMediaPost(fan, "movie", 9001, "霸王别姬", ApiServer.baseUrl() + "oss/cover/9001.png");
        FeedEndpoints.addMediaPost(account("13696000001"), "movie", 9001, "霸王别姬", null);
        Activity main = AppDriver.logIn("13696000001");
        RecyclerView list = feedPage(main, 0).findViewById(R.id.recycler_view);
        // The media card comes after the recommended users: scroll to the list's end.
        AppDriver.waitFor(() -> {
            // Scrolls to the last item on each poll, since holderOf only sees laid-out rows and
            // the card sits below the recommended users.
            if (list.getAdapter().getItemCount() > 0) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return holderOf(list, app.feed.holder6.SingleMediaCardViewHolder.class) != null;
        });
        // The card's more link opens the screen of users who posted about the same movie.
        holderOf(list, app.feed.holder6.SingleMediaCardViewHolder.class).itemView.findViewById(R.id.tv_more).performClick();
        Activity users = AppDriver.next(main);
        assertEquals(cn.com.cybetix.soda.app.evolution.main.feed.FeedRecommendUserActivity.class, users.getClass());
        AppDriver.waitFor(() -> AppDriver.findText(users.getWindow().getDecorView(), "another fan of the film", false) != null);
    }

    /**
     * Searches three levels: the activity's FeedTabsFragment, its page fragments, then each page's
     * child fragments; returns the first friend filter dialog or null.
     */
    private static Fragment filterDialog(Activity main) {
        for (Fragment tabs : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (!(tabs instanceof FeedTabsFragment)) continue;
            for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
                for (Fragment f : page.getChildFragmentManager().getFragments()) {
                    if (f instanceof cn.com.cybetix.soda.app.evolution.main.feed.FriendFilterDialog) return f;
                }
            }
        }
        return null;
    }

    /** Opens the detail's post menu ("...") and returns its row with this text. */
    private static TextView menuItem(Activity detail, String text) {
        // Each call opens a new menu dialog; the result is null if no row carries the text.
        AppDriver.click(detail, R.id.btn_share);
        return AppDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text, false);
    }

    /** The shown row of the list whose holder is of this type; null if none. */
    public static RecyclerView.ViewHolder holderOf(RecyclerView list, Class<?> type) {
        // Scans only the list's attached children, so rows not laid out are not found; returns the
        // first holder of the given type.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (type.isInstance(list.getChildViewHolder(list.getChildAt(i)))) return list.getChildViewHolder(list.getChildAt(i));
        }
        return null;
    }

    /** Logs in as a user who follows a friend with one post. */
    private static Activity loggedInFollowing(String mobile, String friendMobile, String text) throws Exception {
        // The friend's post is added before the follow and before the login, so the following feed
        // has it on its first load.
        long friend = account(friendMobile);
        FeedEndpoints.addPost(friend, text);
        long me = account(mobile);
        // computeIfAbsent creates my set of followed accounts on first use, and the friend is
        // added under the store's lock.
        synchronized (ApiServer.store()) {
            ApiServer.store().following.computeIfAbsent(me, k -> new HashSet<>()).add(friend);
        }
        return AppDriver.logIn(mobile);
    }

    /** Opens the friend's post from the following feed. */
    private static Activity detailOf(String mobile, String friendMobile, String text) throws Exception {
        // Opens the detail of the post just seeded, which openDetail finds by its text on page 2.
        return openDetail(loggedInFollowing(mobile, friendMobile, text), text);
    }

    /** Opens a post from the following feed by a tap on its row. */
    private static Activity openDetail(Activity main, String text) throws Exception {
        // Page 2 is the following feed, so posts of followed users and the viewer's own posts are
        // searched there.
        View page = feedPage(main, 2);
        AppDriver.waitFor(() -> AppDriver.findText(page, text, false) != null);
        // Taps the whole row holding the text, not the text view, which starts the detail
        // activity.
        itemOf(AppDriver.findText(page, text, false)).performClick();
        Activity detail = AppDriver.next(main);
        // The started activity must be the detail, and it must show the post's text before the
        // load check below.
        assertEquals(FeedDetailActivity.class, detail.getClass());
        AppDriver.waitFor(() -> AppDriver.findText(detail.getWindow().getDecorView(), text, false) != null);
        // The detail has loaded (comments, likers, author) once it knows its author's relation.
        AppDriver.waitFor(() -> ((FeedDetailActivity) detail).getProfileWrapper() != null);
        return detail;
    }

    /** Selects the home feed's page (0 new friends, 1 recommended, 2 following) by its tab and returns its view. */
    private static View feedPage(Activity main, int position) {
        // If several FeedTabsFragment instances exist, the last one wins; if none, the tab lookup
        // below fails on null.
        FeedTabsFragment tabs = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof FeedTabsFragment) tabs = (FeedTabsFragment) f;
        }
        TabLayout tabLayout = tabs.requireView().findViewById(R.id.tab_layout);
        // Selecting the tab and idling lets its page fragment be created and laid out before it is
        // searched.
        tabLayout.getTabAt(position).select();
        AppDriver.idle();
        // Position 0 maps to FeedRecommendFragment, 1 to RecommendFeedFragment, and any other
        // value to AttentionFeedFragment.
        Class<?> page = position == 0 ? cn.com.cybetix.soda.app.evolution.main.feed.FeedRecommendFragment.class
                : position == 1 ? RecommendFeedFragment.class : AttentionFeedFragment.class;
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.requireView();
        }
        // Fails the test when no child fragment of the matching class exists for the position.
        throw new AssertionError("no page " + position);
    }

    /** The list row holding a view. */
    public static View itemOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // The loop stops at the direct child of the nearest RecyclerView ancestor, so the view
        // must sit inside a list.
        return view;
    }

    /** A tag page's header shows the page's subtitle under its banner and its description below that. */
    @Test
    public void tagPageHeaderShowsSubtitleAndDescriptionInTheirPlaces() throws Exception {
        Activity main = AppDriver.logIn("13650000071");
        // Starts the tag page directly with the id the server gives for the tag text, narrowed to
        // int for createIntent.
        Activity page = AppDriver.start(cn.com.cybetix.soda.app.main.feed.feedtopic.topic.FeedTopicListActivity.createIntent(main, (int) FeedEndpoints.aggregation("咖啡")));
        TextView subtitle = page.findViewById(R.id.tv_topic_sub_title);
        // Waits until the subtitle has text, then checks both texts against the values the server
        // serves for that tag.
        AppDriver.waitFor(() -> subtitle.getText().length() > 0);
        assertEquals("每天一杯", subtitle.getText().toString());
        assertEquals("你今天喝的咖啡", ((TextView) page.findViewById(R.id.tv_topic_desc)).getText().toString());
    }

    /** A profile theme row bound again to a theme without feeds shows none of the earlier theme's feeds. */
    @Test
    public void themeRowReboundToThemeWithoutFeedsShowsNone() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        android.widget.FrameLayout parent = new android.widget.FrameLayout(context);
        app.binding.ProfileThemeListItemBinding row = app.binding.ProfileThemeListItemBinding.inflate(android.view.LayoutInflater.from(context), parent, false);
        // A proxy listener for which every interface call does nothing and returns null; the
        // holder only needs some listener to bind.
        app.feed.holder5.FeedActionListener listener = (app.feed.holder5.FeedActionListener) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{app.feed.holder5.FeedActionListener.class}, (proxy, method, args) -> null);
        // The holder is built on the inflated row, so the row binding shows what each bindTheme
        // call sets.
        app.feed.holder5.ProfileThemeViewHolder3 holder = new app.feed.holder5.ProfileThemeViewHolder3(parent, new RecyclerView.RecycledViewPool(), listener, row);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // First theme with one feed; its inner list shows one item right after the bind.
        holder.bindTheme(gson.fromJson("{\"id\":1,\"name\":\"trips\",\"theme_type\":2,\"feeds\":[{\"id\":5,\"user_id\":99}],\"feeds_count\":1}",
                cn.com.cybetix.soda.app.evolution.main.profile.entity.ProfileTheme.class));
        assertEquals(1, row.recyclerView.getAdapter().getItemCount());
        // Same holder bound to a theme with no feeds, as a recycled row would be.
        holder.bindTheme(gson.fromJson("{\"id\":2,\"name\":\"books\",\"theme_type\":2,\"feeds\":[],\"feeds_count\":0}",
                cn.com.cybetix.soda.app.evolution.main.profile.entity.ProfileTheme.class));
        // The list is diffed off the main thread.
        AppDriver.waitFor(() -> row.recyclerView.getAdapter().getItemCount() == 0);
    }
    /** A private post made public on its detail page (opened from its photo theme page) shows as public on that page once back. */
    @Test
    public void postMadePublicOnItsDetailShowsAsPublicOnPhotoThemePage() throws Exception {
        // The account is made before the theme, and its id keys the theme list read below.
        long me = account("13650000131");
        apiserver.ProfileEndpoints.addTheme(me, "旅行");
        // The theme id is read by reflection from a static map in PublishEndpoints: account id to
        // list of theme maps, and the first theme's theme_id.
        java.lang.reflect.Field themes = Class.forName("apiserver.PublishEndpoints").getDeclaredField("themes");
        themes.setAccessible(true);
        Object themeId = ((java.util.Map<?, java.util.List<java.util.Map<?, ?>>>) themes.get(null)).get(me).get(0).get("theme_id");
        // addPhotoPost returns the post id, used to change its stored feed map and later to check
        // its private flag.
        long post = FeedEndpoints.addPhotoPost(me, "my private trip photo");
        // Edits the stored feed under the store's lock: ties the post to the theme by id and name
        // and sets its feedScope.
        synchronized (ApiServer.store()) {
            @SuppressWarnings("unchecked")
            java.util.Map<String, Object> info = (java.util.Map<String, Object>) ApiServer.store().feeds.get(post).get("feed");
            info.put("theme_id", themeId);
            info.put("belong_to_theme", "旅行");
            info.put("feedScope", 10);
        }
        // Me tab, the theme's name in my theme list opens its photo theme page.
        Activity main = AppDriver.logIn("13650000131");
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(3).select();
        // Polls until the theme's name shows on the Me tab, then clicks it to open the photo theme
        // page.
        AppDriver.waitTicking(20, () -> AppDriver.findText(main.getWindow().getDecorView(), "旅行", true) != null);
        AppDriver.findText(main.getWindow().getDecorView(), "旅行", true).performClick();
        Activity theme = AppDriver.next(main);
        // The opened activity must be the photo theme page, which then lists the post.
        assertEquals(FeedThemePhotoActivity.class, theme.getClass());
        View page = theme.getWindow().getDecorView();
        AppDriver.waitTicking(20, () -> AppDriver.findText(page, "my private trip photo", false) != null);
        // The row's publish time view, kept for the final check after the detail returns.
        TextView time = itemOf(AppDriver.findText(page, "my private trip photo", false)).findViewById(R.id.publish_time);
        // A start drawable on the time marks the post before it is made public.
        assertTrue(time.getCompoundDrawablesRelative()[0] != null);
        // Its detail, made public from the menu, then back: the theme page gets the detail's result.
        itemOf(AppDriver.findText(page, "my private trip photo", false)).performClick();
        Activity detail = AppDriver.next(theme);
        // The tap on the row must open the detail; its load is then waited for as openDetail does.
        assertEquals(FeedDetailActivity.class, detail.getClass());
        AppDriver.waitFor(() -> ((FeedDetailActivity) detail).getProfileWrapper() != null);
        // The menu row with the make-public string sends the change to the server.
        menuItem(detail, detail.getString(R.string.feed_public)).performClick();
        // The server's answer reaches the detail (its toast) after the server has changed the post.
        AppDriver.waitFor(() -> {
            android.widget.Toast toast = ShadowToast.getLatestToast();
            return toast != null && toast.getView() != null && AppDriver.findText(toast.getView(), "已设为公开", false) != null;
        });
        // By the time the toast shows, the server no longer marks the post private.
        assertTrue(!FeedEndpoints.isPrivatePost(post));
        AppDriver.click(detail, R.id.btn_back);
        // Waits until the back button leaves the detail finishing.
        AppDriver.waitFor(detail::isFinishing);
        // On a device back ends in the detail's finish(), which sets its result; Robolectric's back marks it finished without that call.
        detail.finish();
        // Hands the detail's result to the theme page as Android would on return.
        org.robolectric.Shadows.shadowOf(theme).receiveResult(detail.getIntent(), org.robolectric.Shadows.shadowOf(detail).getResultCode(), org.robolectric.Shadows.shadowOf(detail).getResultIntent());
        // The theme page must drop the time's start drawable once it has the result.
        AppDriver.waitTicking(20, () -> time.getCompoundDrawablesRelative()[0] == null);
    }
}
