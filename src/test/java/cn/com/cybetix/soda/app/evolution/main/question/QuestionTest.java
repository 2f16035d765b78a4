/*
 * Drives the app's question and answer screens through Robolectric: each test logs in, seeds
 * questions and answers through the app's own publish calls or the server's store, then clicks
 * through the tab, question detail, answer page, comment, share, forward, invite and report flows.
 * The static helpers at the end chain together: ask returns a new question's id,
 * openAnsweredQuestion adds an answer and opens the question's page, and openAnswerPage goes from
 * there to the answer's page. Every wait goes through AppDriver.waitFor, which polls a condition,
 * so lookups are repeated until lists, dialogs and toasts appear. Question titles are stored with
 * a trailing full-width question mark, so lookups add it back.
 */
package cn.com.cybetix.soda.app.evolution.main.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.Collections;
import java.util.HashSet;

import apiserver.ApiServer;
import apiserver.QuestionEndpoints;
import apiserver.SettingsEndpoints;
import apiserver.Store;
import app.account.AccountPrefs;

import app.remote.ContentApiKt;
import cn.com.cybetix.soda.AppDriver;
import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.question.answer.AnswerListActivity;
import cn.com.cybetix.soda.app.evolution.main.question.comment.AllCommentListActivity;
import cn.com.cybetix.soda.app.evolution.main.question.entity.AnswerCreate;
import cn.com.cybetix.soda.app.evolution.main.question.entity.response.AnswerDetailResponse;
import cn.com.cybetix.soda.app.evolution.main.question.forward.ForwardAnswerActivity;
import cn.com.cybetix.soda.app.evolution.main.question.userquestion.MyJoinQuestionActivity;
import cn.com.cybetix.soda.app.evolution.main.question.userquestion.UserQuestionFragment;
import cn.com.cybetix.soda.app.main.album.TestMediaStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Questions and answers from main tab 1 (the meet-up flag off), against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest {
    /**
     * Runs once before any test of the class; every test then logs in with a different mobile
     * number.
     */
    @BeforeClass
    public static void startServer() {
        AppDriver.startServer();
    }

    /**
     * The question is published before the tab opens, so the tab's first load can already show it.
     */
    @Test
    public void tabShowsQuestionsWaitingForAnswers() throws Exception {
        Activity main = AppDriver.logIn("13940000001");
        ask("有没有好看的纪录片推荐呢");
        openTab(main);
        assertNotNull(waitForText(main, "有没有好看的纪录片推荐呢？"));
    }

    /**
     * Finishing the create screen is the only sign checked that the question was sent.
     */
    @Test
    public void askQuestionFromTab() throws Exception {
        Activity main = AppDriver.logIn("13940000002");
        openTab(main);
        Activity create = startCreateQuestion(main);
        AppDriver.type(create, R.id.qa_create_title, "周末去哪里看展比较好");
        AppDriver.click(create, R.id.btn_ok);
        AppDriver.waitFor(create::isFinishing);
    }

    /**
     * No title is typed, so after the queue idles the create screen must still be open.
     */
    @Test
    public void emptyQuestionIsNotSent() throws Exception {
        Activity main = AppDriver.logIn("13940000003");
        openTab(main);
        Activity create = startCreateQuestion(main);
        AppDriver.click(create, R.id.btn_ok);
        AppDriver.idle();
        assertFalse(create.isFinishing());
    }

    /**
     * The answer is published through the app's call as the logged-in user before the tab loads,
     * so the question shows with one answer.
     */
    @Test
    public void openQuestionShowsItsAnswers() throws Exception {
        Activity main = AppDriver.logIn("13940000004");
        long id = ask("哪家咖啡馆适合一个人看书");
        await(ContentApiKt.publishAnswer(new AnswerCreate(id, "街角那家很安静", 0, new java.util.ArrayList<>()),
                Collections.emptyList()));
        openTab(main);
        clickable(waitForText(main, "哪家咖啡馆适合一个人看书？")).performClick();
        Activity detail = AppDriver.next(main);
        assertEquals(QuestionDetailActivity.class, detail.getClass());
        androidx.recyclerview.widget.RecyclerView list = detail.findViewById(R.id.recycler_view);
        // The test waits for at least six rows before scrolling to the last one, where the answer
        // shows.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() >= 6);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertNotNull(waitForText(detail, "街角那家很安静"));
        // A pull to refresh while the next page is still loading loads the answers again.
        ((QuestionDetailActivity) detail).loadMore();
        ((QuestionDetailActivity) detail).refresh();
        // The two calls run back to back on purpose; a non-null last answer in the adapter shows
        // the reload after the refresh finished.
        AppDriver.waitFor(() -> ((QuestionAdapter) list.getAdapter()).getLastAnswer() != null);
    }

    /**
     * The row's own btn_ok opens the answer editor directly, without going through the question's
     * page.
     */
    @Test
    public void answerQuestionFromTab() throws Exception {
        Activity main = AppDriver.logIn("13940000005");
        ask("第一次养猫需要准备什么");
        openTab(main);
        View row = waitForText(main, "第一次养猫需要准备什么？");
        clickable(row).findViewById(R.id.btn_ok).performClick();
        Activity create = AppDriver.next(main);
        assertEquals(CreateAnswerActivity.class, create.getClass());
        AppDriver.type(create, R.id.qa_create_content, "猫砂盆和猫粮");
        AppDriver.click(create, R.id.btn_ok);
        AppDriver.waitFor(create::isFinishing);
    }

    @Test
    public void answerWithTwoPicturesIsStoredAndShowsThem() throws Exception {
        Activity main = AppDriver.logIn("13940000007");
        // Two images of 640x480 and 480x640 go into the test media store, and media read
        // permissions are granted so the picker can list them.
        TestMediaStore.install();
        TestMediaStore.addImage("sea.jpg", 640, 480);
        TestMediaStore.addImage("hill.jpg", 480, 640);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ask("周末去哪里拍照");
        openTab(main);
        clickable(waitForText(main, "周末去哪里拍照？")).performClick();
        Activity detail = AppDriver.next(main);
        androidx.recyclerview.widget.RecyclerView list = detail.findViewById(R.id.recycler_view);
        // The answer button lives inside the list, so the test waits until a bound row carries it.
        AppDriver.waitFor(() -> list.findViewById(R.id.btn_ok) != null);
        list.findViewById(R.id.btn_ok).performClick();
        Activity create = AppDriver.next(detail);
        TestMediaStore.pickPhotos(create, R.id.add_pic_re, 2);
        // No words: the answer screen sends pictures alone.
        AppDriver.click(create, R.id.btn_ok);
        AppDriver.waitFor(create::isFinishing);
        // Once the editor finishes, the next started activity is the new answer's page; its intent
        // data gives the id used to read the answer back from the server.
        AnswerListActivity answer = (AnswerListActivity) AppDriver.next(create);
        AnswerDetailResponse stored = (AnswerDetailResponse) await(ContentApiKt.fetchAnswerDetail(answer.getIntentData().getAnswerId()));
        assertEquals(2, stored.getAnswerInfo().getPicList().size());
        // The answer's row (below the question's header and the author) shows both pictures once they have loaded.
        AppDriver.waitFor(() -> {
            // The answer's page (and its list) is added once the answer has loaded.
            androidx.recyclerview.widget.RecyclerView rows = answer.findViewById(R.id.rv_answer_list);
            if (rows == null) return false;
            // Position 2 is the third row: question header, author, then the answer with its
            // picture grid.
            rows.scrollToPosition(2);
            View images = rows.findViewById(R.id.giv_answer_images);
            // A height above zero on both image views means both pictures were laid out, not only
            // bound.
            return images != null && images.findViewById(R.id.top_look_img_1).getHeight() > 0
                    && images.findViewById(R.id.top_look_img_2).getHeight() > 0;
        });
    }

    /**
     * The answer is published as the logged-in user, so it belongs to the list of that user's
     * answers.
     */
    @Test
    public void myAnswersListTheUsersAnswers() throws Exception {
        Activity main = AppDriver.logIn("13940000006");
        long id = ask("冬天适合去哪里旅行");
        await(ContentApiKt.publishAnswer(new AnswerCreate(id, "去海南晒太阳", 0, new java.util.ArrayList<>()),
                Collections.emptyList()));
        openTab(main);
        waitForText(main, "我的回答").performClick();
        Activity mine = AppDriver.next(main);
        assertEquals(MyJoinQuestionActivity.class, mine.getClass());
        View answers = null;
        // The activity hosts several UserQuestionFragment pages; only the one whose source name is
        // my_answer_list is searched, and if several match the last one wins.
        for (Fragment f : ((FragmentActivity) mine).getSupportFragmentManager().getFragments()) {
            if (f instanceof UserQuestionFragment && "my_answer_list".equals(((UserQuestionFragment) f).getSourceName())) {
                answers = f.requireView();
            }
        }
        // Copied into a local that is never reassigned, since answers changes in the loop and the
        // lambda needs an effectively final variable.
        View list = answers;
        AppDriver.waitFor(() -> AppDriver.findText(list, "冬天适合去哪里旅行？", true) != null);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // real text widths
    public void longAnswerWithSixPicturesInLargeTextShowsInMyAnswers() throws Exception {
        // In large text the ellipsis with six picture markers is wider than the screen; the tab and my answers still show the row.
        RuntimeEnvironment.setFontScale(1.5f);
        Activity main = AppDriver.logIn("13940000008");
        TestMediaStore.install();
        java.util.List<String> photos = new java.util.ArrayList<>();
        // Six small 64x48 images are added; addImage returns each one's reference, which
        // publishAnswer then uploads with the answer.
        for (int i = 0; i < 6; i++) photos.add(TestMediaStore.addImage("leaf" + i + ".jpg", 64, 48));
        long id = ask("秋天去哪里看红叶");
        String words = "香山的红叶十月底最好看，早上人少光线也柔和，记得穿舒服的鞋，山路有点陡，下山后可以去吃烤鸭。";
        await(ContentApiKt.publishAnswer(new AnswerCreate(id, words, 0, new java.util.ArrayList<>()), photos));
        openTab(main);
        waitForText(main, "我的回答").performClick();
        Activity mine = AppDriver.next(main);
        // The expected text is an ellipsis, two spaces and six picture markers; findText is called
        // with false here, unlike the exact match waitForText uses.
        AppDriver.waitFor(() -> AppDriver.findText(mine.getWindow().getDecorView(), "...  " + "[图片]".repeat(6), false) != null);
    }

    @Test
    public void inviteAFriendToAnswerFromTheQuestion() throws Exception {
        // The friend's account is created in the server's store without logging in as it.
        Store.Account friend = ApiServer.store().accountForMobile("13640000102", true);
        Activity main = AppDriver.logIn("13640000101");
        // computeIfAbsent creates the logged-in user's following set on first use, then the
        // friend's id is added so the invite list can include them.
        ApiServer.store().following.computeIfAbsent(AccountPrefs.INSTANCE.getUserId(main), k -> new HashSet<>()).add(friend.id);
        Activity detail = openAnsweredQuestion(main, "有什么适合周末读的书", "小王子");
        androidx.recyclerview.widget.RecyclerView list = detail.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() >= 6);
        // Position 3 is where the row with the invite button (btn_ok_2) is expected.
        list.scrollToPosition(3);
        AppDriver.waitFor(() -> list.findViewById(R.id.btn_ok_2) != null);
        list.findViewById(R.id.btn_ok_2).performClick();
        Activity friends = AppDriver.next(detail);
        assertEquals(QuestionFriendListActivity.class, friends.getClass());
        androidx.recyclerview.widget.RecyclerView rows = friends.findViewById(R.id.recycler_view);
        View[] row = new View[1];
        // More than two rows are awaited before scrolling to the last one, where the friend should
        // be.
        AppDriver.waitFor(() -> rows.getAdapter().getItemCount() > 2);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        AppDriver.waitFor(() -> {
            // Each poll measures and lays out the list at a fixed 1080x1920 so its children are
            // bound; the row is held in a one-element array because the lambda cannot assign a
            // local.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (AppDriver.findText(rows.getChildAt(i), friend.name, true) != null) row[0] = rows.getChildAt(i);
            }
            return row[0] != null;
        });
        // The invite button sits in the friend's row; the toast text is searched inside the
        // toast's custom view.
        row[0].findViewById(R.id.btn_ok).performClick();
        // ToastUtils shows the toast in its own view.
        AppDriver.waitFor(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && AppDriver.findText(ShadowToast.getLatestToast().getView(), "已邀请", true) != null);
    }

    @Test
    public void forwardAnAnswerFromTheQuestion() throws Exception {
        Activity main = AppDriver.logIn("13640000103");
        Activity detail = openAnsweredQuestion(main, "有哪些值得一去的小众城市", "泉州很值得一去");
        androidx.recyclerview.widget.RecyclerView list = detail.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() >= 6);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The forward button is in the answer's row near the end of the list, so the test scrolls
        // to the last row first.
        AppDriver.waitFor(() -> list.findViewById(R.id.btn_forward) != null);
        list.findViewById(R.id.btn_forward).performClick();
        AppDriver.idle();
        // Clicking forward shows a bottom sheet fragment under this tag; its forward item then
        // opens the forward editor.
        Fragment share = ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("FeedShareBottomDialog");
        share.requireView().findViewById(R.id.ll_forward_layout).performClick();
        Activity forward = AppDriver.next(detail);
        assertEquals(ForwardAnswerActivity.class, forward.getClass());
        AppDriver.type(forward, R.id.et_input, "说得好");
        AppDriver.click(forward, R.id.fl_ok);
        AppDriver.waitFor(forward::isFinishing);
    }

    /**
     * The answer page is reached through the question's page, then the comment row opens the full
     * comment list.
     */
    @Test
    public void commentOnAnAnswerFromItsPage() throws Exception {
        Activity main = AppDriver.logIn("13698000001");
        Activity answer = openAnswerPage(openAnsweredQuestion(main, "哪里的火锅最好吃", "重庆的老火锅"), "重庆的老火锅");
        answer.findViewById(R.id.rv_answer_list).findViewById(R.id.ll_comment).performClick();
        AllCommentListActivity comments = (AllCommentListActivity) AppDriver.next(answer);
        // The header count starts at zero, which also shows the list finished loading.
        waitForText(comments, "全部 0 条评论");
        AppDriver.click(comments, R.id.input_layout);
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        // Sending with an empty input must only show a toast and keep the dialog, so the same
        // dialog is reused for the real comment.
        input.findViewById(R.id.btn_ok).performClick();
        AppDriver.idle();
        assertNotNull(AppDriver.findText(ShadowToast.getLatestToast().getView(), "请输入文字内容", true));
        ((TextView) input.findViewById(R.id.ed_content)).setText("微辣就够了");
        input.findViewById(R.id.btn_ok).performClick();
        assertNotNull(waitForText(comments, "微辣就够了"));
        waitForText(comments, "全部 1 条评论");
        // Reading the answer back checks that the server stored exactly one comment with the typed
        // text.
        AnswerDetailResponse stored = (AnswerDetailResponse) await(ContentApiKt.fetchAnswerDetail(comments.getAnswerId()));
        assertEquals(1, stored.getCommentList().size());
        assertEquals("微辣就够了", stored.getCommentList().get(0).getText());
    }

    /**
     * The share sheet is the same tagged bottom sheet used for forwarding, opened here from the
     * page's menu.
     */
    @Test
    public void shareAnAnswerFromItsPageMenu() throws Exception {
        Activity main = AppDriver.logIn("13698000011");
        Activity answer = openAnswerPage(openAnsweredQuestion(main, "哪部电影值得二刷", "星际穿越"), "星际穿越");
        long id = ((AnswerListActivity) answer).getIntentData().getAnswerId();
        pageMenuItem(answer, "分享回答").performClick();
        AppDriver.idle();
        Fragment sheet = ((FragmentActivity) answer).getSupportFragmentManager().findFragmentByTag("FeedShareBottomDialog");
        android.content.ClipboardManager clipboard = answer.getSystemService(android.content.ClipboardManager.class);
        // The link is copied once the sheet has the answer's share info.
        AppDriver.waitFor(() -> {
            // The link button is pressed on every poll while the sheet is attached, until the
            // clipboard holds a link ending in the answer's path, such as qa/answer/42 for id 42.
            if (sheet.isAdded()) sheet.requireView().findViewById(R.id.btn_share_link).performClick();
            return clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("qa/answer/" + id);
        });
    }

    @Test
    public void reportAnotherUsersAnswerFromItsPageMenu() throws Exception {
        // The answer's author differs from the logged-in user, so the page offers the report item.
        Store.Account author = ApiServer.store().accountForMobile("13698000022", true);
        Activity main = AppDriver.logIn("13698000021");
        // The question is asked as the logged-in user, then the server adds the answer directly
        // under the author's id.
        long answerId = QuestionEndpoints.addAnswer(author.id, ask("有什么好用的记账方法"), "每天睡前记一笔");
        openTab(main);
        clickable(waitForText(main, "有什么好用的记账方法？")).performClick();
        Activity answer = openAnswerPage(AppDriver.next(main), "每天睡前记一笔");
        pageMenuItem(answer, answer.getString(R.string.bottom_button_report_answer)).performClick();
        dialogText("广告骚扰").performClick();
        // A report counts as sent once some accusation recorded by the server mentions the answer
        // id, the author id and the chosen reason.
        AppDriver.waitFor(() -> SettingsEndpoints.accusations().stream()
                .anyMatch(a -> a.contains(String.valueOf(answerId)) && a.contains(String.valueOf(author.id)) && a.contains("广告骚扰")));
    }

    /** From the question's page, opens the answer's page by its comment icon and waits for the answer's words. */
    static Activity openAnswerPage(Activity detail, String words) throws Exception {
        // Like the tests above, at least six rows are awaited and the list is scrolled to the
        // last, where the comment icon shows.
        androidx.recyclerview.widget.RecyclerView list = detail.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() >= 6);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.waitFor(() -> list.findViewById(R.id.iv_comment) != null);
        list.findViewById(R.id.iv_comment).performClick();
        Activity answer = AppDriver.next(detail);
        assertEquals(AnswerListActivity.class, answer.getClass());
        // The page's list is added only after the answer loads, so both the list and its comment
        // row are awaited.
        AppDriver.waitFor(() -> answer.findViewById(R.id.rv_answer_list) != null
                && answer.findViewById(R.id.rv_answer_list).findViewById(R.id.ll_comment) != null);
        // The question's header comes first; the answer's words and its comment row show once the list is scrolled to them.
        androidx.recyclerview.widget.RecyclerView answers = answer.findViewById(R.id.rv_answer_list);
        AppDriver.waitFor(() -> {
            // Each poll scrolls through every position in turn and stops at the first where the
            // words and a comment row are both bound.
            for (int i = 0; i < answers.getAdapter().getItemCount(); i++) {
                answers.scrollToPosition(i);
                AppDriver.idle();
                if (AppDriver.findText(answers, words, true) != null && answers.findViewById(R.id.ll_comment) != null) return true;
            }
            return false;
        });
        return answer;
    }

    /** An item of the answer page's menu (its title bar's more button). */
    static TextView pageMenuItem(Activity answer, String text) {
        // The more button opens a dialog; the item is then found by its text in any shown dialog.
        AppDriver.click(answer, R.id.btn_more);
        return dialogText(text);
    }

    /** Waits for a text in a shown dialog (an answer with no comments also opens the comment input). */
    static TextView dialogText(String text) {
        // A one-element array lets the stream's lambda hand back the view it found.
        TextView[] found = new TextView[1];
        // Every shown dialog is checked, not only the latest, because another dialog can be open
        // at the same time; the first showing dialog that holds the text gives the result.
        AppDriver.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && (found[0] = AppDriver.findText(d.getWindow().getDecorView(), text, false)) != null));
        return found[0];
    }

    /** Asks a question, answers it (as the logged-in user) and opens it from the tab. */
    static Activity openAnsweredQuestion(Activity main, String title, String answer) throws Exception {
        // The answer is published as the logged-in user before the tab opens, so the question
        // appears with it.
        long id = ask(title);
        await(ContentApiKt.publishAnswer(new AnswerCreate(id, answer, 0, new java.util.ArrayList<>()), Collections.emptyList()));
        openTab(main);
        clickable(waitForText(main, title + "？")).performClick();
        return AppDriver.next(main);
    }

    /** Asks a question through the app's own publish call (as the logged-in user); returns its id. */
    static long ask(String title) {
        // A title of a becomes a? on the server; the response is read as a map whose id field is a
        // Number, turned into a long.
        Object q = await(ContentApiKt.publishQuestion(title + "？", "", false, Collections.emptyList()));
        return ((Number) ((java.util.Map<?, ?>) q).get("id")).longValue();
    }

    /** Waits (idling the main looper, where the app's calls deliver) for the call's first value. */
    static Object await(io.reactivex.Observable<?> call) {
        // Slot 0 holds the latest value and slot 1 an error; waiting ends once either is set.
        Object[] result = new Object[2];
        call.subscribe(v -> result[0] = v, e -> result[1] = e);
        AppDriver.waitFor(() -> result[0] != null || result[1] != null);
        // An error from the call fails the test with that error as the cause.
        if (result[1] != null) throw new AssertionError((Throwable) result[1]);
        return result[0];
    }

    /** Selects main tab 1 (questions) as a user does. */
    public static void openTab(Activity main) {
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(1).select();
        // Idling lets the tab's page attach and start loading before callers search it.
        AppDriver.idle();
    }

    /**
     * Opens the question editor: the tab's ask text brings up a dialog fragment nested in a
     * top-level fragment, and that dialog's button starts CreateQuestionActivity.
     */
    static Activity startCreateQuestion(Activity main) throws ClassNotFoundException {
        waitForText(main, "提个问题").performClick();
        AppDriver.idle();
        FragmentActivity host = (FragmentActivity) main;
        Fragment dialog = null;
        // Only child fragment managers are searched, one level down; if several match, the last
        // one found is used.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof SpecialRelationDialogFragment) dialog = child;
            }
        }
        assertNotNull(dialog);
        dialog.requireView().findViewById(R.id.btn_ok).performClick();
        Activity create = AppDriver.next(main);
        assertEquals(CreateQuestionActivity.class, create.getClass());
        return create;
    }

    /** Waits until a shown view with exactly this text exists and returns it. */
    public static View waitForText(Activity activity, String text) {
        // The one-element array carries the found view out of the polling lambda.
        View[] found = new View[1];
        AppDriver.waitFor(() -> (found[0] = AppDriver.findText(activity.getWindow().getDecorView(), text, true)) != null);
        return found[0];
    }

    /** The nearest view from this one up that handles clicks (a list row). */
    public static View clickable(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    @Test
    public void cardsToAnswerStayPlainAfterAnsweringOneAndSwiping() throws Exception {
        Activity main = AppDriver.logIn("13698000031");
        // Eight questions are asked, numbered 0 to 7; the last one asked, number 7, is expected on
        // the first card.
        for (int i = 0; i < 8; i++) ask("推荐一本小说" + i);
        openTab(main);
        // The newest question waiting for an answer is the first card of the row; the user answers it from there.
        View first = clickable(waitForText(main, "推荐一本小说7？"));
        TextView answered = first.findViewById(R.id.btn_ok);
        answered.performClick();
        Activity create = AppDriver.next(main);
        AppDriver.type(create, R.id.qa_create_content, "活着");
        AppDriver.click(create, R.id.btn_ok);
        AppDriver.waitFor(create::isFinishing);
        // The editor's result is handed to the main activity by hand, so the card's button can
        // switch to its answered text.
        shadowOf(main).receiveResult(create.getIntent(), shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        AppDriver.waitFor(() -> "已回答".contentEquals(answered.getText()));
        // Swiping along the row reuses that greyed card for questions still to answer; their button is not greyed.
        androidx.recyclerview.widget.RecyclerView cards = (androidx.recyclerview.widget.RecyclerView) first.getParent();
        // Sixty scrolls of 40 pixels move the row 2400 pixels in all; after each step, every bound
        // card still showing the write-answer text must have no background tint.
        for (int step = 0; step < 60; step++) {
            cards.scrollBy(40, 0);
            AppDriver.idle();
            for (int i = 0; i < cards.getChildCount(); i++) {
                TextView ok = cards.getChildAt(i).findViewById(R.id.btn_ok);
                if ("写回答".contentEquals(ok.getText())) assertEquals(null, ok.getBackgroundTintList());
            }
        }
    }

    /**
     * Tapping the answer row opens its page, and the id passed to that page must match the last
     * answer the adapter holds.
     */
    @Test
    public void tappingAnAnswerOnTheQuestionOpensIt() throws Exception {
        Activity main = AppDriver.logIn("13698000041");
        Activity detail = openAnsweredQuestion(main, "怎样才能早起", "晚上十点前睡觉");
        androidx.recyclerview.widget.RecyclerView list = detail.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() >= 6);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        clickable(waitForText(detail, "晚上十点前睡觉")).performClick();
        AnswerListActivity answer = (AnswerListActivity) AppDriver.next(detail);
        assertEquals(((QuestionAdapter) list.getAdapter()).getLastAnswer().getId(), answer.getIntentData().getAnswerId());
    }
}
