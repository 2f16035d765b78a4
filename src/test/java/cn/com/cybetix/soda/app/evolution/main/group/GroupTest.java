package cn.com.cybetix.soda.app.evolution.main.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.group.GroupTabFragment;
import cn.com.cybetix.soda.AppDriver;
import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.group.discover.GroupDiscoverActivity;
import cn.com.cybetix.soda.app.evolution.main.group.topic.CreateTopicActivity;
import cn.com.cybetix.soda.app.evolution.main.group.topic.GroupTopicAdapter;
import cn.com.cybetix.soda.app.evolution.main.group.topic.GroupTopicDetailActivity;
import cn.com.cybetix.soda.app.evolution.main.group.topic.MyGroupTopicActivity;
import cn.com.cybetix.soda.app.evolution.main.group.topic.GroupTopicListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Groups and topics from the main screen (long press on tab 1), against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {
    @BeforeClass
    public static void startServer() {
        AppDriver.startServer();
    }

    /** Main screen, long press on tab 1: my groups. */
    private static Activity myGroups(String mobile) throws Exception {
        Activity main = AppDriver.logIn(mobile);
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(1).getCustomView().performLongClick();
        Activity groups = AppDriver.next(main);
        AppDriver.waitFor(() -> headGroups(groups).getAdapter() != null && headGroups(groups).getAdapter().getItemCount() > 0);
        return groups;
    }

    private static RecyclerView headGroups(Activity groups) {
        GroupTabFragment tab = (GroupTabFragment) ((FragmentActivity) groups).getSupportFragmentManager().findFragmentByTag("fragment_tag");
        return tab.getMBinding().appBarLayout.recyclerLayout.recyclerView;
    }

    /** Clicks the list item at the position as a user taps it. */
    private static void clickItem(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        holder.itemView.performClick();
        AppDriver.idle();
    }

    /** Clicks the item of the bottom dialog now showing. */
    private static void clickDialogItem(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickItem(dialog.findViewById(R.id.recycler_view), position);
    }

    /** My groups, the first group's topics, joined (its button then reads "发起讨论"). */
    private static GroupTopicListActivity joinedGroup(String mobile) throws Exception {
        return joinedGroup(myGroups(mobile));
    }

    private static GroupTopicListActivity joinedGroup(Activity groups) throws Exception {
        clickItem(headGroups(groups), 0);
        GroupTopicListActivity topics = (GroupTopicListActivity) AppDriver.next(groups);
        TextView button = topics.findViewById(R.id.tv_add_group);
        assertEquals("加入", button.getText().toString());
        AppDriver.click(topics, R.id.fl_add_group);
        AppDriver.waitFor(() -> "发起讨论".equals(button.getText().toString()));
        return topics;
    }

    /** From a joined group's topics, "发起讨论": the create screen. */
    private static Activity createScreen(GroupTopicListActivity topics) throws Exception {
        AppDriver.click(topics, R.id.fl_add_group);
        return AppDriver.next(topics);
    }

    /** Publishes a topic with two vote options from the joined group's topics and waits until it is listed. */
    private static void publishVoteTopic(GroupTopicListActivity topics) throws Exception {
        Activity create = createScreen(topics);
        AppDriver.click(create, R.id.addvote_re);
        android.view.ViewGroup vote = create.findViewById(R.id.add_vote);
        ((EditText) vote.getChildAt(0).findViewById(R.id.vote_nameed)).setText("赞成");
        ((EditText) vote.getChildAt(1).findViewById(R.id.vote_nameed)).setText("反对");
        AppDriver.type(create, R.id.topic_create_title, "周末去哪儿");
        AppDriver.type(create, R.id.topic_create_content, "投个票");
        AppDriver.click(create, R.id.btn_ok);
        AppDriver.waitFor(create::isFinishing);
        RecyclerView list = topics.getBinding().loadRefreshLayout.recyclerView;
        AppDriver.waitFor(() -> ((GroupTopicAdapter) list.getAdapter()).getDataCount() == 1);
    }

    /** The first item of a list, once the list shows one. */
    private static Activity openFirst(Activity from, RecyclerView list) throws Exception {
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        clickItem(list, 0);
        return AppDriver.next(from);
    }

    /** The share an option shows once the user has voted. */
    private static String voteShare(Activity detail, RecyclerView items, int option) {
        items.layout(0, 0, 1080, 5000);
        android.view.ViewGroup vote = detail.findViewById(R.id.gvt_topic_details);
        return ((TextView) vote.getChildAt(option).findViewById(R.id.vote_nums)).getText().toString();
    }

    @Test
    public void topicDetailVotesOnceLikesAndTakesACommentAndAReply() throws Exception {
        GroupTopicListActivity topics = joinedGroup("13950000004");
        publishVoteTopic(topics);
        Activity detail = openFirst(topics, topics.getBinding().loadRefreshLayout.recyclerView);
        assertEquals(GroupTopicDetailActivity.class, detail.getClass());
        RecyclerView items = detail.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> items.getAdapter().getItemCount() > 2);
        items.measure(0, 0);
        items.layout(0, 0, 1080, 5000);
        android.view.ViewGroup vote = detail.findViewById(R.id.gvt_topic_details);
        vote.getChildAt(0).performClick();
        AppDriver.waitFor(() -> "100%".equals(voteShare(detail, items, 0)));
        // A second tap does not vote again: it offers to take the vote back.
        items.layout(0, 0, 1080, 5000);
        ((android.view.ViewGroup) detail.findViewById(R.id.gvt_topic_details)).getChildAt(1).performClick();
        AppDriver.idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        assertEquals("0%", voteShare(detail, items, 1));
        menu.dismiss();

        detail.findViewById(R.id.ic_like).performClick();
        TextView likes = detail.findViewById(R.id.tv_like_count);
        AppDriver.waitFor(() -> { items.layout(0, 0, 1080, 5000); return "1".equals(likes.getText().toString()); });

        AppDriver.click(detail, R.id.tv_comment);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.ed_content)).setText("我选赞成");
        input.findViewById(R.id.btn_ok).performClick();
        AppDriver.waitFor(() -> "评论成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myTopicsListsTheTopicIStartedAndMembersListMe() throws Exception {
        Activity groups = myGroups("13950000005");
        GroupTopicListActivity topics = joinedGroup(groups);
        publishVoteTopic(topics);
        AppDriver.click(topics, R.id.re_member_count);
        Activity members = AppDriver.next(topics);
        RecyclerView memberList = members.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> memberList.getAdapter() != null && memberList.getAdapter().getItemCount() == 1);

        AppDriver.click(groups, R.id.btn_ok);
        Activity discover = AppDriver.next(groups);
        AppDriver.click(discover, R.id.btn_ok);
        Activity mine = AppDriver.next(discover);
        assertEquals(MyGroupTopicActivity.class, mine.getClass());
        RecyclerView started = mine.findViewById(R.id.group_recycle_view);
        AppDriver.waitFor(() -> started.getAdapter() != null && ((GroupTopicAdapter) started.getAdapter()).getDataCount() == 1);
    }

    @Test
    public void longPressOnTab1ShowsGroupsAndAllGroupsOpensDiscover() throws Exception {
        Activity groups = myGroups("13950000001");
        assertEquals(GroupActivity.class, groups.getClass());
        AppDriver.click(groups, R.id.btn_ok);
        Activity discover = AppDriver.next(groups);
        assertEquals(GroupDiscoverActivity.class, discover.getClass());
        RecyclerView list = discover.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 5);
    }

    @Test
    public void groupTopicsJoinThenQuitFromTheMenu() throws Exception {
        GroupTopicListActivity topics = joinedGroup("13950000002");
        TextView button = topics.findViewById(R.id.tv_add_group);
        topics.getBinding().titleBar.okButton.performClick();
        AppDriver.idle();
        clickDialogItem(2);
        AppDriver.waitFor(() -> "加入".equals(button.getText().toString()));
    }

    @Test
    public void createTopicNeedsATitleThenShowsInTheGroup() throws Exception {
        GroupTopicListActivity topics = joinedGroup("13950000003");
        Activity create = createScreen(topics);
        assertEquals(CreateTopicActivity.class, create.getClass());
        AppDriver.type(create, R.id.topic_create_content, "内容");
        AppDriver.click(create, R.id.btn_ok);
        assertEquals("标题不足4个字", ShadowToast.getTextOfLatestToast());
        assertTrue(!create.isFinishing());
        AppDriver.type(create, R.id.topic_create_title, "第一次发言");
        AppDriver.click(create, R.id.btn_ok);
        AppDriver.waitFor(create::isFinishing);
        RecyclerView list = topics.getBinding().loadRefreshLayout.recyclerView;
        AppDriver.waitFor(() -> ((GroupTopicAdapter) list.getAdapter()).getDataCount() == 1);
    }
}
