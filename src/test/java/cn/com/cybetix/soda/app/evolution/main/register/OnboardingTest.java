/*
 * Drives the app's onboarding under Robolectric against a local API server started once for the
 * class. Each test signs up its own mobile number through the login screen's register tab, the
 * code, gender, name, avatar, birthday and city screens, then checks where the quiz door, the
 * invitation code, the quiz or the hobby guide leads. The private helpers chain: nameScreen feeds
 * otherInfoScreen, which feeds register, which in turn feeds quizQuestions and inviteScreen; each
 * step takes the Activity that AppDriver.next finds started by the previous screen. Screens that
 * return a result are joined up by returnResult, which hands a finished child's result back by
 * hand.
 */
package cn.com.cybetix.soda.app.evolution.main.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import apiserver.OnboardingEndpoints;
import apiserver.SettingsEndpoints;
import app.braderex.SmsCountdown;
import app.login.AccountManager;
import cn.com.cybetix.soda.AppDriver;
import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.LoginActivity;
import cn.com.cybetix.soda.app.main.MainActivity;
import cn.com.cybetix.soda.app.main.question.QuestionResultActivity;
import cn.com.cybetix.soda.app.main.question.QuestionTypeActivity;
import cn.com.cybetix.soda.framework.album.entity.AlbumItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registration from the login screen's register tab, admission by invitation code, and log out at the quiz door. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * Runs once, before the first test of the class, so every test in it talks to the same server.
     */
    @BeforeClass
    public static void startServer() {
        AppDriver.startServer();
    }

    @Test
    public void registerNewAccountReachesQuizDoor() throws Exception {
        // register walks every register screen and returns whatever the other-info screen starts
        // once its OK is tapped.
        Activity quiz = register("13910000001", image());
        assertEquals(QuizDoorActivity.class, quiz.getClass());
        // The expected name is the one otherInfoScreen types on the name screen.
        assertEquals("小苏", ((TextView) quiz.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void emptyOrOddNameKeepsNextOff() throws Exception {
        // nameScreen stops on the name screen before any name is typed, so each case below starts
        // from an empty field.
        Activity name = nameScreen("13910000002");
        AppDriver.type(name, R.id.ed_name, "   ");
        assertFalse(name.findViewById(R.id.btn_ok).isEnabled());
        // A name with symbols must keep OK disabled too, and it also makes the tag view visible.
        AppDriver.type(name, R.id.ed_name, "小苏@#");
        assertFalse(name.findViewById(R.id.btn_ok).isEnabled());
        assertEquals(View.VISIBLE, name.findViewById(R.id.tv_tag).getVisibility());
    }

    @Test
    public void failedAvatarUploadKeepsTheFormOpen() throws Exception {
        // Same cache path that image() writes, so this overwrites any earlier valid picture with
        // an empty file that still goes through the picker and crop steps.
        File notAnImage = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(notAnImage)) {
            out.write(new byte[0]);
        }
        Activity other = otherInfoScreen("13910000003", notAnImage);
        AppDriver.click(other, R.id.btn_ok);
        AppDriver.waitFor(() -> toastShows("头像上传失败，请重新选择"));
        // No started screen and a screen that is not finishing together show that the form stayed
        // open after the failed upload.
        assertNull(shadowOf(other).getNextStartedActivity());
        assertFalse(other.isFinishing());
    }

    @Test
    public void invitationCodeAdmitsToMainScreen() throws Exception {
        // The code belongs to a different account from the one registering below, so admission
        // does not depend on owning the code.
        String code = OnboardingEndpoints.invitationCode("13910000099");
        Activity invite = inviteScreen("13910000004");
        AppDriver.type(invite, R.id.ed_search, code);
        AppDriver.click(invite, R.id.cv_submit);
        assertEquals(MainActivity.class, AppDriver.next(invite).getClass());
    }

    @Test
    public void wrongInvitationCodeShowsServerError() throws Exception {
        Activity invite = inviteScreen("13910000005");
        // A code the server does not know must produce its error toast and start no screen.
        AppDriver.type(invite, R.id.ed_search, "NOSUCH");
        AppDriver.click(invite, R.id.cv_submit);
        AppDriver.waitFor(() -> toastShows("邀请码无效"));
        assertNull(shadowOf(invite).getNextStartedActivity());
    }

    @Test
    public void logOutAtQuizDoorShowsLogin() throws Exception {
        Activity quiz = register("13910000006", image());
        assertTrue(AccountManager.INSTANCE.isLoggedIn(quiz));
        // Back on the quiz door opens a confirm dialog; its OK is what logs out.
        quiz.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(LoginActivity.class, AppDriver.next(quiz).getClass());
        assertFalse(AccountManager.INSTANCE.isLoggedIn(quiz));
    }

    @Test
    public void passingTheQuizAdmitsToMainScreen() throws Exception {
        // quizQuestions has already tapped the category row at adapter position 1 and checked its
        // first question.
        Activity detail = quizQuestions("13630000001");
        answer(detail, R.id.tv_answer2);
        answer(detail, R.id.tv_answer3);
        Activity result = resultAfterFeedback(detail);
        assertEquals(QuestionResultActivity.class, result.getClass());
        AppDriver.click(result, R.id.cv_submit);
        assertEquals(MainActivity.class, AppDriver.next(result).getClass());
        // After passing, the server store's account, looked up with the country prefix added to
        // the number, must hold user_status 0.
        assertEquals(0, ((Number) apiserver.ApiServer.store().accountForMobile("+8613630000001", false)
                .profile.get("user_status")).intValue());
    }

    @Test
    public void failingTheQuizOffersAnotherCategory() throws Exception {
        // Three taps here against two in the passing test, with different options chosen.
        Activity detail = quizQuestions("13630000002");
        answer(detail, R.id.tv_answer1);
        answer(detail, R.id.tv_answer1);
        answer(detail, R.id.tv_answer2);
        Activity result = resultAfterFeedback(detail);
        assertEquals("再试一次", ((TextView) result.findViewById(R.id.tv_submit)).getText().toString());
        AppDriver.click(result, R.id.cv_submit);
        // The category screen is looked up as started from the question screen, not from the
        // result screen.
        assertEquals(QuestionTypeActivity.class, AppDriver.next(detail).getClass());
    }

    @Test
    public void hobbyGuideAfterLoginRunsThroughItsThreeSteps() throws Exception {
        // The guide is switched on in server settings only for this test; the finally block
        // switches it off again even when an assertion fails.
        SettingsEndpoints.setHobbyGuide(true);
        try {
            Activity main = AppDriver.logIn("13630000003");
            Activity hobby = AppDriver.next(main);
            assertEquals(RegisterHobbyActivity.class, hobby.getClass());
            // Hobby row 1 is chosen; the music and media screens that follow each pick row 0 and
            // then confirm a rating.
            clickRow(hobby, 1);
            AppDriver.click(hobby, R.id.btn_ok);
            Activity music = AppDriver.next(hobby);
            clickRow(music, 0);
            rate(music);
            Activity media = AppDriver.next(music);
            clickRow(media, 0);
            rate(media);
            Activity done = AppDriver.next(media);
            assertEquals(RegisterPublishActivity.class, done.getClass());
            assertTrue(((TextView) done.findViewById(R.id.tv_name)).getText().toString().contains("音乐"));
            // OK is only clicked once it has become visible.
            AppDriver.waitFor(() -> done.findViewById(R.id.btn_ok).getVisibility() == View.VISIBLE);
            AppDriver.click(done, R.id.btn_ok);
            assertTrue(done.isFinishing());
            // Back on the main screen the new-friends page shows the filter guide; its button opens the friend filter.
            AppDriver.waitFor(() -> feedDialog(main, cn.com.cybetix.soda.app.evolution.main.feed.RecommendFilterDialog.class) != null);
            feedDialog(main, cn.com.cybetix.soda.app.evolution.main.feed.RecommendFilterDialog.class).requireView().findViewById(R.id.btn_filter).performClick();
            AppDriver.waitFor(() -> feedDialog(main, cn.com.cybetix.soda.app.evolution.main.feed.FriendFilterDialog.class) != null);
        } finally {
            SettingsEndpoints.setHobbyGuide(false);
        }
    }

    /** The shown dialog of this type on a page of the main screen's home feed, or null. */
    private static androidx.fragment.app.Fragment feedDialog(Activity main, Class<?> type) {
        // Searches three levels deep: the activity's fragments, their child fragments, and those
        // children's fragments; only a match with a view, meaning one already shown, is returned,
        // otherwise null.
        for (androidx.fragment.app.Fragment tabs : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment page : tabs.getChildFragmentManager().getFragments()) {
                for (androidx.fragment.app.Fragment f : page.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(f) && f.getView() != null) return f;
                }
            }
        }
        return null;
    }

    /** Rates in the dialog the screen shows (a movie by sliding its ruler) and confirms. */
    private static void rate(Activity screen) {
        // Waits until a dialog with an OK button is shown, then advances the main looper by 100 ms
        // so work queued for just after it opens runs before the dialog is touched.
        AppDriver.waitFor(() -> ratingDialog(screen) != null && ratingDialog(screen).requireView().findViewById(R.id.btn_ok) != null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        View dialog = ratingDialog(screen).requireView();
        View ruler = dialog.findViewById(R.id.ruler_view);
        // The ruler gesture is sent only when both the ruler and the grade text exist; any other
        // rating dialog is confirmed straight away.
        if (ruler != null && dialog.findViewById(R.id.show_grade) != null) {
            // All three events share one timestamp; the finger goes down at x 500 and moves to x
            // 300 at y 10, a 200 px leftward drag, and the grade must show some text before OK is
            // tapped.
            long t = android.os.SystemClock.uptimeMillis();
            ruler.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 500, 10, 0));
            ruler.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 300, 10, 0));
            ruler.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 300, 10, 0));
            AppDriver.waitFor(() -> ((TextView) dialog.findViewById(R.id.show_grade)).length() > 0);
        }
        dialog.findViewById(R.id.btn_ok).performClick();
        // Lets the main looper run what the OK click queued before the next screen is looked up.
        AppDriver.idle();
    }

    private static androidx.fragment.app.Fragment ratingDialog(Activity screen) {
        // Returns the first top-level DialogFragment that has a view, or null, which is what the
        // waits in rate poll on.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment && f.getView() != null) return f;
        }
        return null;
    }

    /** Registers, takes the quiz at the quiz door and picks the first category (its questions show). */
    private static Activity quizQuestions(String mobile) throws Exception {
        Activity quiz = register(mobile, image());
        // Taking the quiz opens the category list; its row at position 1 is tapped, and the
        // question text check confirms which category opened.
        AppDriver.click(quiz, R.id.rl_inside_quiz);
        Activity types = AppDriver.next(quiz);
        clickRow(types, R.id.rv_question_type, 1);
        Activity detail = AppDriver.next(types);
        assertEquals("《霸王别姬》的导演是谁？", ((TextView) detail.findViewById(R.id.tv_question_des)).getText().toString());
        return detail;
    }

    /** Taps an option and lets its feedback play (the next question slides in a second later). */
    private static void answer(Activity detail, int option) {
        AppDriver.click(detail, option);
        // 1100 ms covers the one-second slide to the next question plus 100 ms of margin.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
    }

    private static Activity resultAfterFeedback(Activity detail) throws Exception {
        // The one-element array lets the lambda keep the intent it finds; the result screen is
        // then launched from that intent with AppDriver.start instead of being found by next.
        Intent[] next = new Intent[1];
        AppDriver.waitTicking(100, () -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
        return AppDriver.start(next[0]);
    }

    private static Activity inviteScreen(String mobile) throws Exception {
        Activity quiz = register(mobile, image());
        // The direct-entry option on the quiz door leads to the invitation screen.
        AppDriver.click(quiz, R.id.rl_inside_direct);
        return AppDriver.next(quiz);
    }

    /** Registers through every register screen and returns the screen after registration. */
    private static Activity register(String mobile, File avatar) throws Exception {
        Activity other = otherInfoScreen(mobile, avatar);
        AppDriver.click(other, R.id.btn_ok);
        // If no screen follows, the assertion is rethrown with the latest toast text and the texts
        // of its view, keeping the original error as the cause, so a stalled registration shows
        // why.
        try {
            return AppDriver.next(other);
        } catch (AssertionError e) {
            android.widget.Toast toast = ShadowToast.getLatestToast();
            throw new AssertionError("toast: " + ShadowToast.getTextOfLatestToast() + " / "
                    + (toast == null || toast.getView() == null ? null : texts(toast.getView())), e);
        }
    }

    private static Activity nameScreen(String mobile) throws Exception {
        // Resets the SMS countdown singleton so each registration starts without a countdown left
        // from an earlier one.
        SmsCountdown.getInstance().reset();
        Activity login = AppDriver.loginScreen();
        AppDriver.click(login, R.id.btn_register);
        AppDriver.type(login, R.id.ed_content, mobile);
        ((android.widget.CheckBox) login.findViewById(R.id.tv_content)).setChecked(true);
        AppDriver.click(login, R.id.btn_ok);
        Activity code = AppDriver.next(login);
        // The code typed is the mobile's last four digits, for example 13910000001 gives 0001.
        AppDriver.type(code, R.id.ed_content, mobile.substring(mobile.length() - 4));
        AppDriver.click(code, R.id.btn_ok);
        Activity gender = AppDriver.next(code);
        // Picks male, opens the extra option screen, ticks its box and goes back; that screen's
        // result is then handed to the gender screen by hand before OK.
        AppDriver.click(gender, R.id.ic_gender_m);
        AppDriver.click(gender, R.id.tv_lgbt);
        Activity lgbt = AppDriver.next(gender);
        AppDriver.click(lgbt, R.id.chb_glbt);
        AppDriver.click(lgbt, R.id.btn_back);
        returnResult(gender, lgbt);
        AppDriver.click(gender, R.id.btn_ok);
        return AppDriver.next(gender);
    }

    /** From the name screen through the avatar (picked in the album, then cropped) to birthday and city. */
    private static Activity otherInfoScreen(String mobile, File avatar) throws Exception {
        Activity name = nameScreen(mobile);
        // Media and location permissions are granted up front for the album and city steps that
        // follow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppDriver.type(name, R.id.ed_name, "小苏");
        AppDriver.click(name, R.id.btn_ok);
        Activity picker = AppDriver.next(name);
        AppDriver.click(picker, R.id.fl_avatar_layout);
        // The picker gets two replies, each addressed to the latest intent it started: first the
        // album's picked list under extra_data, then the crop's file Uri under the same key.
        ArrayList<AlbumItem> picked = new ArrayList<>();
        picked.add(new AlbumItem(1, avatar.getName(), "image/png", avatar.getPath(), avatar.length(), 0));
        shadowOf(picker).receiveResult(nextIntent(picker), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_data", picked));
        shadowOf(picker).receiveResult(nextIntent(picker), Activity.RESULT_OK,
                new Intent().putExtra("extra_data", Uri.fromFile(avatar)));
        // OK is only tapped once the picker has enabled it.
        AppDriver.waitFor(() -> picker.findViewById(R.id.btn_ok).isEnabled());
        AppDriver.click(picker, R.id.btn_ok);
        Activity other = AppDriver.next(picker);

        AppDriver.click(other, R.id.layout);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 4 selects the fifth month; the positive
        // button applies the date and idle lets the screen take it.
        date.updateDate(1995, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();

        AppDriver.click(other, R.id.tv_city);
        Activity provinces = AppDriver.next(other);
        // Province row 2, then city row 0; results are handed back innermost first, so the
        // province screen has its city before its own result goes on to the other-info screen.
        clickRow(provinces, 2);
        Activity cities = AppDriver.next(provinces);
        clickRow(cities, 0);
        returnResult(provinces, cities);
        returnResult(other, provinces);
        // The city name and an enabled OK confirm that every field on the other-info screen is
        // filled.
        assertEquals("广州", ((TextView) other.findViewById(R.id.tv_city)).getText().toString());
        assertTrue(other.findViewById(R.id.btn_ok).isEnabled());
        return other;
    }

    private static File image() throws Exception {
        // Each call rewrites the shared cache file with a fresh 64 by 64 PNG, replacing the empty
        // file the failed-upload test may have left.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Waits for the list of the screen to fill, lays it out and taps its row. */
    private static void clickRow(Activity activity, int position) {
        clickRow(activity, R.id.recycler_view, position);
    }

    private static void clickRow(Activity activity, int listId, int position) {
        // Waits until the list exists and its adapter holds more than position items, for example
        // position 2 needs at least three.
        AppDriver.waitFor(() -> {
            RecyclerView list = activity.findViewById(listId);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > position;
        });
        RecyclerView list = activity.findViewById(listId);
        // Measures and lays the list out at an exact 1080 by 4000 so rows are bound and
        // findViewHolderForAdapterPosition can return the row to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppDriver.idle();
    }

    /** Whether the latest toast (ToastUtils shows the text in its own view) shows the text. */
    private static boolean toastShows(String text) {
        // Matches either the toast's own text exactly or any text found inside its custom view.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast())
                || toast.getView() != null && texts(toast.getView()).contains(text));
    }

    private static String texts(View view) {
        // A TextView gives its text; a group appends each child's texts followed by a bar, so two
        // labels a and b give "a|b|"; any other view gives an empty string.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) sb.append(texts(group.getChildAt(i))).append('|');
        }
        return sb.toString();
    }

    private static Intent nextIntent(Activity from) {
        Intent[] next = new Intent[1];
        // Same one-element array pattern as resultAfterFeedback, polled with waitFor.
        AppDriver.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Hands the result the finished child screen set back to the screen that started it. */
    private static void returnResult(Activity from, Activity child) {
        // The child must already be finishing; its own start intent, result code and result data
        // are passed to the parent, then queued work runs.
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppDriver.idle();
    }
}
