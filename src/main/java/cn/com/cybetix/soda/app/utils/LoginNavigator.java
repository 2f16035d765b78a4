/*
 * Picks the screen to open after login from the response's user status. Status 30 opens the quiz
 * screen; anything else opens the main screen, including a null response or null user info. Both
 * paths start the new activity and then finish the current one.
 */
package cn.com.cybetix.soda.app.utils;

import android.app.Activity;
import android.content.Intent;

import cn.com.cybetix.soda.app.entity.response.LoginResponse;
import cn.com.cybetix.soda.app.evolution.main.register.QuizDoorActivity;
import cn.com.cybetix.soda.app.main.MainActivity;

import app.analytics.TrackEvents;

public abstract class LoginNavigator {
    private static void goToMain(Activity activity) {
        MainActivity.ExtrasBuilder extras = new MainActivity.ExtrasBuilder();
        extras.isFromRegister = true;

        Intent intent = MainActivity.createIntent(activity, extras.build());
        // NEW_TASK together with CLEAR_TASK leaves the main screen as the only activity in its
        // task, so Back does not return to earlier screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    private static void goToQuiz(Activity activity, LoginResponse loginResponse) {
        // Track sign up activation when ready for quiz.
        TrackEvents.RouteData route = TrackEvents.RouteData.Companion.fromIntent(activity.getIntent());
        TrackEvents.INSTANCE.trackSignupActivation(route);
        // The same route used for tracking is passed to putIntoIntent, and the intent it returns
        // is the one that gets started.
        Intent quizIntent = route.putIntoIntent(QuizDoorActivity.createIntent(activity, loginResponse));

        activity.startActivity(quizIntent);
        activity.finish();
    }

    public static void navigateAfterLogin(Activity activity, LoginResponse response) {
        if (response != null && response.userInfo != null && response.userInfo.getStatus() == 30) {
            goToQuiz(activity, response);
        } else {
            goToMain(activity);
        }
    }
}
