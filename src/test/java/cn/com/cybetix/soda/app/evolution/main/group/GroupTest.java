/*
 * Drives the app under Robolectric through the groups area: joining and quitting groups, creating
 * topics with votes or a photo, voting, liking and commenting on a topic, member and my-topics
 * pages, a banner row, screen recreation and a group link. The private helpers chain into one
 * path: myGroups logs in and opens the groups screen, joinedGroup taps a group by position and
 * joins it, createScreen opens topic creation from that joined group, and openFirst opens the
 * first listed topic. row, rows and voteShare then read the topic detail list by view type. Each
 * test logs in with its own mobile number, so no test depends on another's joins, votes or
 * comments.
 */
package cn.com.cybetix.soda.app.evolution.main.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.android.material.tabs.TabLayout;

import app.group.GroupTabFragment;
import app.group.TopicGroupListFragment;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedBanner;
import cn.com.cybetix.soda.AppDriver;
import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.group.pictureview.PictureViewActivity;
import cn.com.cybetix.soda.app.main.album.TestMediaStore;
import cn.com.cybetix.soda.app.evolution.main.group.discover.GroupDiscoverActivity;
import cn.com.cybetix.soda.app.evolution.main.group.members.MemberListActivity;
import cn.com.cybetix.soda.app.evolution.main.group.topic.CreateTopicActivity;
import cn.com.cybetix.soda.app.evolution.main.group.topic.GroupTopicAdapter;
import cn.com.cybetix.soda.app.evolution.main.group.topic.GroupTopicDetailActivity;
import cn.com.cybetix.soda.app.evolution.main.group.topic.GroupTopicListFragment;
import cn.com.cybetix.soda.app.evolution.main.group.topic.MyGroupTopicActivity;
import cn.com.cybetix.soda.app.evolution.main.group.topic.GroupTopicListActivity;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Groups and topics from the main screen (long press on tab 1), against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {
    /**
     * Runs once, before any test, so every logIn and request in the class reaches the same running
     * server.
     */
    @BeforeClass
    public static void startServer() {
        AppDriver.startServer();
    }

    /** Main screen, long press on tab 1: my groups. */
    private static Activity myGroups(String mobile) throws Exception {
        // Only the long press on tab 1's custom view is driven here; AppDriver.next then picks up
        // the activity that press started from the main screen.
        Activity main = AppDriver.logIn(mobile);
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(1).getCustomView().performLongClick();
        Activity groups = AppDriver.next(main);
        // Waits until the head list has an adapter with at least one item, so callers can click
        // groups by adapter position straight away.
        AppDriver.waitFor(() -> headGroups(groups).getAdapter() != null && headGroups(groups).getAdapter().getItemCount() > 0);
        return groups;
    }

    private static RecyclerView headGroups(Activity groups) {
        // The tab fragment is looked up by the tag "fragment_tag"; its app bar recycler is the
        // list whose positions joinedGroup and myGroups use.
        GroupTabFragment tab = (GroupTabFragment) ((FragmentActivity) groups).getSupportFragmentManager().findFragmentByTag("fragment_tag");
        return tab.getMBinding().appBarLayout.recyclerLayout.recyclerView;
    }

    /** The text of the latest toast (ToastUtils shows it in its own view). */
    private static String latestToast() {
        // Idling first lets a toast posted to the main looper actually be shown before the shadow
        // is read.
        AppDriver.idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        // ShadowToast gives no text when the toast was built around a custom view, so the text is
        // then taken from that view.
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return toast.getView() == null ? null : firstText(toast.getView());
    }

    /**
     * Depth-first, in child order; the first TextView found ends the search even if its text is
     * empty, since "" is not null.
     */
    private static String firstText(android.view.View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = firstText(group.getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    /** Clicks the list item at the position as a user taps it. */
    private static void clickItem(RecyclerView list, int position) {
        // Measuring with a 0 spec (unspecified) and laying out at 1080 by 1920 makes the
        // RecyclerView attach its visible rows, so findViewHolderForAdapterPosition can return
        // them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A position that was not laid out has no holder; a detached one is created and bound
        // instead, so whatever the adapter sets up while binding is in place for the click.
        if (holder == null) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
            holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
        }
        holder.itemView.performClick();
        // Lets work posted by the click, such as starting an activity or showing a dialog, run
        // before the caller continues.
        AppDriver.idle();
    }

    /** Clicks the item of the bottom dialog now showing. */
    private static void clickDialogItem(int position) {
        // Uses whichever dialog was shown last; its layout must contain R.id.recycler_view, or
        // clickItem gets a null list.
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickItem(dialog.findViewById(R.id.recycler_view), position);
    }

    /** My groups, the first group's topics, joined (its button then reads "发起讨论"). */
    private static GroupTopicListActivity joinedGroup(String mobile, int group) throws Exception {
        return joinedGroup(myGroups(mobile), group);
    }

    /** Each test that posts uses a group of its own (the stand-in keeps its topics for the whole run). */
    private static GroupTopicListActivity joinedGroup(Activity groups, int group) throws Exception {
        // group is an adapter position in the head list: 0 for the first group, 1 for the second,
        // and so on.
        clickItem(headGroups(groups), group);
        GroupTopicListActivity topics = (GroupTopicListActivity) AppDriver.next(groups);
        TextView button = topics.findViewById(R.id.tv_add_group);
        // The account must not have joined this group yet; otherwise the button already reads
        // "发起讨论" and the test fails here instead of later.
        assertEquals("加入", button.getText().toString());
        // The click goes to the container fl_add_group, and the join is applied asynchronously, so
        // the text is polled instead of read at once.
        AppDriver.click(topics, R.id.fl_add_group);
        AppDriver.waitFor(() -> "发起讨论".equals(button.getText().toString()));
        return topics;
    }

    /** From a joined group's topics, "发起讨论": the create screen. */
    private static Activity createScreen(GroupTopicListActivity topics) throws Exception {
        // After joining, the same container that joined the group starts the create screen, so
        // this needs joinedGroup to have run first.
        AppDriver.click(topics, R.id.fl_add_group);
        return AppDriver.next(topics);
    }

    /** Publishes a topic with two vote options from the joined group's topics and waits until it is listed. */
    private static void publishVoteTopic(GroupTopicListActivity topics) throws Exception {
        Activity create = createScreen(topics);
        // Tapping addvote_re fills add_vote with option rows; children 0 and 1 are the two options
        // named here.
        AppDriver.click(create, R.id.addvote_re);
        android.view.ViewGroup vote = create.findViewById(R.id.add_vote);
        ((EditText) vote.getChildAt(0).findViewById(R.id.vote_nameed)).setText("赞成");
        ((EditText) vote.getChildAt(1).findViewById(R.id.vote_nameed)).setText("反对");
        AppDriver.type(create, R.id.topic_create_title, "周末去哪儿");
        AppDriver.type(create, R.id.topic_create_content, "投个票");
        AppDriver.click(create, R.id.btn_ok);
        // Publishing finishes the create screen, so isFinishing marks that the send was accepted.
        AppDriver.waitFor(create::isFinishing);
        RecyclerView list = topics.getBinding().loadRefreshLayout.recyclerView;
        // Waits for exactly one topic, so it only passes in a group that had no topics before this
        // call.
        AppDriver.waitFor(() -> ((GroupTopicAdapter) list.getAdapter()).getDataCount() == 1);
    }

    /** The first item of a list, once the list shows one. */
    private static Activity openFirst(Activity from, RecyclerView list) throws Exception {
        // Polls until the list has an item, then opens position 0, the only topic in the groups
        // these tests post into.
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        clickItem(list, 0);
        return AppDriver.next(from);
    }

    /** A freshly bound row of the topic detail list, of the adapter's view type (2 content, 12 likes, 4 comment). */
    @SuppressWarnings("unchecked")
    private static android.view.View row(RecyclerView items, int type) {
        // Builds and binds a fresh holder from current adapter data on each call, instead of
        // reading a laid-out row; callers therefore see updated text after each poll.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) items.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == type) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(items, type);
                adapter.bindViewHolder(holder, i);
                return holder.itemView;
            }
        }
        // Null when no position has that view type yet, which lets waitFor treat a missing row as
        // "not loaded".
        return null;
    }

    /**
     * Counts positions of one view type; after a comment and a reply to it, type 4 gives 2.
     */
    private static int rows(RecyclerView items, int type) {
        int n = 0;
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) if (items.getAdapter().getItemViewType(i) == type) n++;
        return n;
    }

    /** The share an option shows once the user has voted ("" before). */
    private static String voteShare(RecyclerView items, int option) {
        // The vote grid sits in the content row (type 2); option is the child index, 0 for the
        // first option.
        android.view.ViewGroup vote = row(items, 2).findViewById(R.id.gvt_topic_details);
        return ((TextView) vote.getChildAt(option).findViewById(R.id.vote_nums)).getText().toString();
    }

    /** Types in the comment input the detail screen opens, and sends it. */
    private static void send(String text) {
        // Assumes the comment input is the latest dialog; the click that opens it must come just
        // before.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.ed_content)).setText(text);
        input.findViewById(R.id.btn_ok).performClick();
        // Lets the send and the list update it triggers run on the main looper.
        AppDriver.idle();
    }

    @Test
    public void topicDetailVotesOnceLikesAndTakesACommentAndAReply() throws Exception {
        // Group 1 is used only by this test for posting.
        GroupTopicListActivity topics = joinedGroup("13950000004", 1);
        publishVoteTopic(topics);
        Activity detail = openFirst(topics, topics.getBinding().loadRefreshLayout.recyclerView);
        assertEquals(GroupTopicDetailActivity.class, detail.getClass());
        RecyclerView items = detail.findViewById(R.id.recycler_view);
        // More than two items and a content row mean the topic's body has been bound, so its vote
        // grid exists.
        AppDriver.waitFor(() -> items.getAdapter().getItemCount() > 2 && row(items, 2) != null);
        ((android.view.ViewGroup) row(items, 2).findViewById(R.id.gvt_topic_details)).getChildAt(0).performClick();
        // With one voter on option 0, that option's share reaches 100%.
        AppDriver.waitFor(() -> "100%".equals(voteShare(items, 0)));
        // A second tap does not vote again: it offers to take the vote back.
        ((android.view.ViewGroup) row(items, 2).findViewById(R.id.gvt_topic_details)).getChildAt(1).performClick();
        // Idling shows the dialog offered by the second tap before it is fetched below.
        AppDriver.idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        // Option 1 stays at 0%, proving the second tap did not count as a vote.
        assertEquals("0%", voteShare(items, 1));
        // Dismissed so the next getLatestDialog returns the comment input, not this menu.
        menu.dismiss();

        // View type 12 is the likes row; one like from this account makes its count "1".
        row(items, 12).findViewById(R.id.ic_like).performClick();
        AppDriver.waitFor(() -> "1".equals(((TextView) row(items, 12).findViewById(R.id.tv_like_count)).getText().toString()));

        // tv_comment opens the comment input dialog that send fills in.
        AppDriver.click(detail, R.id.tv_comment);
        send("我选赞成");
        AppDriver.waitFor(() -> rows(items, 4) == 1);
        // Checked after the comment row appears, so the success toast has already been posted.
        assertEquals("评论成功！", latestToast());
        // The heart likes the comment (the count the stand-in sends back shows on the row).
        row(items, 4).findViewById(R.id.comment_praise).performClick();
        AppDriver.waitFor(() -> "1".equals(((TextView) row(items, 4).findViewById(R.id.comment_praise_nums)).getText().toString()));
        // Tapping comment_realtive on the comment opens the reply input, and the reply becomes a
        // second type-4 row.
        row(items, 4).findViewById(R.id.comment_realtive).performClick();
        AppDriver.idle();
        send("同意");
        AppDriver.waitFor(() -> rows(items, 4) == 2);
    }

    @Test
    public void topicPhotoIsUploadedAndOpensInTheViewer() throws Exception {
        // Group 3 is used only by this test for posting.
        GroupTopicListActivity topics = joinedGroup("13660000003", 3);
        // The test media store is installed and filled before the create screen opens, so the
        // picker sees the one 640 by 480 image.
        TestMediaStore.install();
        TestMediaStore.addImage("film.jpg", 640, 480);
        // Both the newer media permissions and the older storage permission are granted, so the
        // picker's permission check passes on either path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity create = createScreen(topics);
        // Selects one photo through the add_pic_re control of the create screen.
        TestMediaStore.pickPhotos(create, R.id.add_pic_re, 1);
        AppDriver.type(create, R.id.topic_create_title, "胶片新作");
        AppDriver.type(create, R.id.topic_create_content, "上周拍的");
        AppDriver.click(create, R.id.btn_ok);
        AppDriver.waitFor(create::isFinishing);
        Activity detail = openFirst(topics, topics.getBinding().loadRefreshLayout.recyclerView);
        RecyclerView items = detail.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> items.getAdapter().getItemCount() > 2 && row(items, 2) != null);
        // The first image of the topic content opens the picture viewer.
        row(items, 2).findViewById(R.id.top_look_img_1).performClick();
        Activity viewer = AppDriver.next(detail);
        assertEquals(PictureViewActivity.class, viewer.getClass());
        // The viewer gets its image URLs as a string list extra under PictureViewActivity's key;
        // index 0 is the uploaded photo.
        String url = viewer.getIntent().getStringArrayListExtra(PictureViewActivity.Companion.getExtraDataKey()).get(0);
        // Reading the URL over java.net.URL and getting non-empty bytes shows the picture was
        // actually stored and served, not only listed.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    @Test
    public void participatedTabListsATopicICommentedOn() throws Exception {
        // The groups activity is kept because its btn_ok later leads to discover and then to my
        // topics.
        Activity groups = myGroups("13660000004");
        GroupTopicListActivity topics = joinedGroup(groups, 4);
        Activity create = createScreen(topics);
        AppDriver.type(create, R.id.topic_create_title, "最近在玩什么");
        AppDriver.type(create, R.id.topic_create_content, "推荐一下");
        AppDriver.click(create, R.id.btn_ok);
        AppDriver.waitFor(create::isFinishing);
        Activity detail = openFirst(topics, topics.getBinding().loadRefreshLayout.recyclerView);
        RecyclerView items = detail.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> items.getAdapter().getItemCount() > 2);
        AppDriver.click(detail, R.id.tv_comment);
        send("在玩星露谷");
        // Exactly one comment row confirms the comment was stored before the participated tab is
        // checked.
        AppDriver.waitFor(() -> rows(items, 4) == 1);

        // groups' btn_ok opens discover, and discover's btn_ok opens the user's own topics screen.
        AppDriver.click(groups, R.id.btn_ok);
        Activity discover = AppDriver.next(groups);
        AppDriver.click(discover, R.id.btn_ok);
        MyGroupTopicActivity mine = (MyGroupTopicActivity) AppDriver.next(discover);
        // Tab 1 is the page listing topics the user commented on.
        mine.binding.tabLayout.getTabAt(1).select();
        AppDriver.idle();
        // The page fragment is found by the tag suffix ":1", matching page position 1 of the tab
        // layout.
        GroupTopicListFragment replied = (GroupTopicListFragment) mine.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getTag() != null && f.getTag().endsWith(":1")).findFirst().get();
        // Waits for binding and adapter before reading the count; one topic means only this
        // commented topic is listed.
        AppDriver.waitFor(() -> replied.getBinding() != null && replied.getBinding().groupRecycleView.getAdapter() != null
                && ((GroupTopicAdapter) replied.getBinding().groupRecycleView.getAdapter()).getDataCount() == 1);
    }

    @Test
    public void myTopicsListsTheTopicIStartedAndMembersListMe() throws Exception {
        Activity groups = myGroups("13950000005");
        GroupTopicListActivity topics = joinedGroup(groups, 2);
        publishVoteTopic(topics);
        // re_member_count opens the member list of the joined group.
        AppDriver.click(topics, R.id.re_member_count);
        Activity members = AppDriver.next(topics);
        RecyclerView memberList = ((MemberListActivity) members).binding.loadRefreshLayout.recyclerView;
        // Exactly one member: the account that just joined.
        AppDriver.waitFor(() -> memberList.getAdapter() != null && memberList.getAdapter().getItemCount() == 1);

        AppDriver.click(groups, R.id.btn_ok);
        Activity discover = AppDriver.next(groups);
        AppDriver.click(discover, R.id.btn_ok);
        Activity mine = AppDriver.next(discover);
        assertEquals(MyGroupTopicActivity.class, mine.getClass());
        RecyclerView started = mine.findViewById(R.id.group_recycle_view);
        AppDriver.waitFor(() -> started.getAdapter() != null && ((GroupTopicAdapter) started.getAdapter()).getDataCount() == 1);
        // Recreated (as on rotation), the first page still lists the topics I started.
        mine.recreate();
        // Idling lets the recreate finish, so a new resumed instance exists.
        AppDriver.idle();
        // The recreated screen is a new MyGroupTopicActivity instance, found among resumed
        // activities by excluding the old one.
        FragmentActivity again = (FragmentActivity) ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .filter(a -> a instanceof MyGroupTopicActivity && a != mine).findFirst().get();
        // Page 0, tag suffix ":0", is the list of topics the user started.
        GroupTopicListFragment first = (GroupTopicListFragment) again.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getTag() != null && f.getTag().endsWith(":0")).findFirst().get();
        AppDriver.waitFor(() -> first.getBinding() != null && first.getBinding().groupRecycleView.getAdapter() != null
                && ((GroupTopicAdapter) first.getBinding().groupRecycleView.getAdapter()).getDataCount() == 1);
    }

    /** A banner row in the joined groups' list is built and bound; its close button offers to hide it. */
    @Test
    public void aBannerRowInTheGroupsListOffersToHideIt() throws Exception {
        Activity groups = myGroups("13950000008");
        // Same tab fragment lookup as headGroups; the joined-groups list is its first
        // TopicGroupListFragment child.
        GroupTabFragment tab = (GroupTabFragment) ((FragmentActivity) groups).getSupportFragmentManager().findFragmentByTag("fragment_tag");
        TopicGroupListFragment joined = (TopicGroupListFragment) tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TopicGroupListFragment).findFirst().get();
        // Waits for both binding and adapter, since setItems below needs the adapter.
        AppDriver.waitFor(() -> joined.getBinding() != null && joined.getAdapter() != null);
        java.util.ArrayList<Object> items = new java.util.ArrayList<>();
        items.add(new FeedBanner(1, 300, 750, null, 0, 0, "不再显示", null));
        // Replaces the list contents with a single banner, so position 0 is the banner row.
        joined.getAdapter().setItems(items);
        RecyclerView list = joined.getBinding().recyclerView;
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // The banner holder is built from position 0's view type and bound by hand, so no layout
        // pass is needed.
        RecyclerView.ViewHolder banner = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(banner, 0);
        banner.itemView.findViewById(R.id.btn_cancel).performClick();
        AppDriver.idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        // The close button must show a bottom sheet dialog, the menu offering to hide the banner.
        assertTrue(menu instanceof com.google.android.material.bottomsheet.BottomSheetDialog && menu.isShowing());
    }

    @Test
    public void longPressOnTab1ShowsGroupsAndAllGroupsOpensDiscover() throws Exception {
        Activity groups = myGroups("13950000001");
        // The long press opens GroupActivity itself, not another screen.
        assertEquals(GroupActivity.class, groups.getClass());
        AppDriver.click(groups, R.id.btn_ok);
        Activity discover = AppDriver.next(groups);
        assertEquals(GroupDiscoverActivity.class, discover.getClass());
        RecyclerView list = discover.findViewById(R.id.recycler_view);
        // Discover must load at least five groups.
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 5);
    }

    /** After the screen is recreated (as on rotation) its restored joined page lists the group again. */
    @Test
    public void joinedPageListsMyGroupAfterTheScreenIsRecreated() throws Exception {
        Activity groups = myGroups("13950000006");
        // Joining group 1 gives the joined page something to list after recreation.
        joinedGroup(groups, 1);
        groups.recreate();
        AppDriver.idle();
        // Finds the new GroupActivity instance among resumed activities by excluding the one that
        // was recreated.
        Activity again = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .filter(a -> a instanceof GroupActivity && a != groups).findFirst().get();
        GroupTabFragment tab = (GroupTabFragment) ((FragmentActivity) again).getSupportFragmentManager().findFragmentByTag("fragment_tag");
        TopicGroupListFragment joined = (TopicGroupListFragment) tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TopicGroupListFragment).findFirst().get();
        // Waits until the restored page's list has items again.
        AppDriver.waitFor(() -> joined.getBinding() != null && joined.getBinding().recyclerView.getAdapter().getItemCount() > 0);
    }

    @Test
    public void groupTopicsJoinThenQuitFromTheMenu() throws Exception {
        // Group 0 is joined here and then left, so the test ends with it not joined.
        GroupTopicListActivity topics = joinedGroup("13950000002", 0);
        TextView button = topics.findViewById(R.id.tv_add_group);
        // The title bar's ok button opens the group menu as a bottom dialog.
        topics.getBinding().titleBar.okButton.performClick();
        AppDriver.idle();
        // Position 2 of that menu is the item that quits the group.
        clickDialogItem(2);
        // The button reverts to "加入" once the quit has been applied.
        AppDriver.waitFor(() -> "加入".equals(button.getText().toString()));
    }

    @Test
    public void createTopicNeedsATitleThenShowsInTheGroup() throws Exception {
        GroupTopicListActivity topics = joinedGroup("13950000003", 0);
        Activity create = createScreen(topics);
        assertEquals(CreateTopicActivity.class, create.getClass());
        // Content is filled but the title is left empty, so publishing must be refused.
        AppDriver.type(create, R.id.topic_create_content, "内容");
        AppDriver.click(create, R.id.btn_ok);
        // The refusal shows as a toast saying the title is under four characters, and the screen
        // stays open.
        assertEquals("标题不足4个字", latestToast());
        assertTrue(!create.isFinishing());
        // "第一次发言" has five characters, passing the four-character minimum.
        AppDriver.type(create, R.id.topic_create_title, "第一次发言");
        AppDriver.click(create, R.id.btn_ok);
        AppDriver.waitFor(create::isFinishing);
        RecyclerView list = topics.getBinding().loadRefreshLayout.recyclerView;
        // Exactly one topic is then listed in group 0.
        AppDriver.waitFor(() -> ((GroupTopicAdapter) list.getAdapter()).getDataCount() == 1);
    }

    @Test
    public void groupLinkOpensTheGroupsTopics() throws Exception {
        // Logs in, then finishes the main screen so the next activity comes from the link, not
        // from main.
        AppDriver.logIn("13950000007").finish();
        // The link's JSON names the group_detail destination and carries a payload whose id is 7;
        // past the splash, the next activity handles it.
        Activity action = AppDriver.next(AppDriver.pastSplash(AppDriver.routeLink("{\"type\":0,\"destination\":\"group_detail\",\"payload\":\"{\\\"id\\\":7}\"}")));
        // Only checks that a GroupTopicListActivity was requested, by the class name of the next
        // started intent.
        assertEquals(GroupTopicListActivity.class.getName(), shadowOf(action).getNextStartedActivity().getComponent().getClassName());
    }
}
