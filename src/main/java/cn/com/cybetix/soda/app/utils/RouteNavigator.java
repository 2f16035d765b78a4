/*
 * Turns server-sent route actions into screen launches, tab-switch events, filter events or share
 * dialogs. The navigate entry points wrap the caller in a NavContext and pass it to dispatch,
 * which switches on the action's destination string. The open helpers build an Intent, often
 * attach tracking route data, hand the Intent to an optional IntentCallback, and then start it.
 * Most launches go through startFromContext or startIntent into isDuplicateLaunch, which blocks a
 * second launch of the same activity within one second using the shared static lastLaunch. The
 * share methods build FeedShareDialog data and show it through launchRoute.
 */
package cn.com.cybetix.soda.app.utils;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Pair;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.com.cybetix.soda.app.entity.FeedFilterBean;
import cn.com.cybetix.soda.app.entity.eventbus.SwitchMainTabEvent;
import cn.com.cybetix.soda.app.entity.route.RouteActionBean;
import cn.com.cybetix.soda.app.entity.route.RoutePayloadBean;
import cn.com.cybetix.soda.app.evolution.main.ActionActivity;
import cn.com.cybetix.soda.app.evolution.main.FeedShareDialog;
import cn.com.cybetix.soda.app.evolution.main.feed.FeedBannerWebActivity;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.WebRouterPayload;
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicDetailsResponse;
import cn.com.cybetix.soda.app.evolution.main.group.topic.GroupTopicDetailActivity;
import cn.com.cybetix.soda.app.evolution.main.group.topic.GroupTopicListActivity;
import cn.com.cybetix.soda.app.evolution.main.message.NotificationActivity;
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileActivity;
import cn.com.cybetix.soda.app.evolution.main.question.QuestionDetailActivity;
import cn.com.cybetix.soda.app.evolution.main.question.answer.AnswerListActivity;
import cn.com.cybetix.soda.app.evolution.main.question.comment.AllCommentListActivity;
import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer;
import cn.com.cybetix.soda.app.evolution.main.question.entity.Question;
import cn.com.cybetix.soda.app.main.feed.FeedDetailActivity;
import cn.com.cybetix.soda.app.main.feed.feedtopic.special.activity.BrandAndPoiTopicListActivity;
import cn.com.cybetix.soda.app.main.feed.feedtopic.special.activity.BrandAndPoiTopicListWithBigImageActivity;
import cn.com.cybetix.soda.app.main.feed.feedtopic.topic.FeedTopicListActivity;
import cn.com.cybetix.soda.app.main.search.SearchHomePageActivity;
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicGroup;

import app.feed.util.FeedUtilsKt;
import app.account.AccountPrefs;
import midania.MidaNiaDialog;
import app.analytics.TrackEvents;
import app.util.StringUtils;

/**
 * Has only static members, so callers use it without creating an instance.
 */
public abstract class RouteNavigator {
    /**
     * Holds the last accepted launch as (component class name String, launch time in milliseconds
     * as Long), written only by isDuplicateLaunch. It is a raw Pair, so reads cast both fields.
     */
    static Pair lastLaunch;

    /**
     * Receives a built Intent before it is started, so callers can add extras. The helpers call it
     * just before the start call.
     */
    public interface IntentCallback {
        void accept(Intent intent);
    }

    /** Holds either a Context or a Fragment from which navigation starts. */
    public static class NavContext {
        /**
         * Each constructor sets exactly one of these two fields and leaves the other null.
         */
        private Context context;
        private Fragment fragment;

        public NavContext(Context context) {
            this.context = context;
        }

        public NavContext(Fragment fragment) {
            this.fragment = fragment;
        }

        public Context getContext() {
            return this.context;
        }

        /**
         * Used by startFromContext to pick the start path. A Fragment host has priority over a
         * Context, and null means neither was given.
         */
        public Object getHost() {
            Fragment fragment = this.fragment;
            if (fragment != null) {
                return fragment;
            }
            Context context = this.context;
            if (context != null) {
                return context;
            }
            return null;
        }

        /**
         * Returns the raw context field, which is null when the NavContext was built from a
         * Fragment. Checks such as instanceof FeedDetailActivity built on this are therefore false
         * for fragment-based navigation.
         */
        static Context getContextOf(NavContext navContext) {
            return navContext.context;
        }

        public Fragment getFragment() {
            return this.fragment;
        }

        /**
         * Uses the given Context first, otherwise the fragment's context. That can be null while
         * the fragment is not attached, and most helpers treat null as "do nothing".
         */
        public Context resolveContext() {
            Context context = this.context;
            if (context != null) {
                return context;
            }
            Fragment fragment = this.fragment;
            if (fragment != null) {
                return fragment.getContext();
            }
            return null;
        }
    }

    /**
     * Shows the link-type share dialog for a user. It passes 0L as the user id, so launchRoute's
     * FeedDetailActivity check compares the stored id against 0.
     */
    public static void openById(NavContext navContext, int userId, IntentCallback intentCallback, String from) {
        FeedShareDialog.ShareData data = new FeedShareDialog.Builder().setUserId(userId).typeLink().build();
        launchRoute(navContext, 0L, data, intentCallback, from);
    }

    /**
     * Shows the answer share sheet through MidaNiaDialog rather than launchRoute, with an empty
     * tracking source. It only shows when the resolved context is a FragmentActivity.
     */
    public static void openAnswer(NavContext navContext, Answer answer, IntentCallback intentCallback) {
        if (answer != null) {
            FeedShareDialog.ShareData data = new FeedShareDialog.Builder().setAnswer(answer).typeAnswer().build();
            TrackEvents.RouteData routeData = TrackEvents.INSTANCE.createRouteDataForIntent(navContext, "");
            Bundle bundle = routeData.putIntoBundle(FeedShareDialog.Companion.createArguments(data));
            if (bundle != null && navContext.resolveContext() instanceof FragmentActivity) {
                MidaNiaDialog.Companion.show((FragmentActivity) navContext.resolveContext(), bundle);
            }
        }
    }

    /**
     * feed must be non-null, and feed.getShow() too when detail is true, since both are
     * dereferenced. Detail mode picks theme for "music", event for media, and theme otherwise.
     * Non-detail mode always uses the feed type.
     */
    public static void openFeed(NavContext navContext, FeedInfo feed, boolean detail, IntentCallback intentCallback, String from) {
        FeedShareDialog.Builder shareBuilder = new FeedShareDialog.Builder().setFeedInfo(feed);
        if (detail) {
            if ("music".equals(feed.getShow().getType())) {
                shareBuilder.typeTheme();
            } else if (feed.isMedia()) {
                shareBuilder.typeEvent();
            } else {
                shareBuilder.typeTheme();
            }
        } else {
            shareBuilder.typeFeed();
        }
        launchRoute(navContext, feed.getUserId(), shareBuilder.build(), intentCallback, from);
    }

    /**
     * Needs a resolvable context and non-null share data. userId is unboxed, so it must not be
     * null when the context is a FeedDetailActivity. The cast below requires the resolved context
     * to be a FragmentActivity.
     */
    public static void launchRoute(NavContext navContext, Long userId, FeedShareDialog.ShareData data, IntentCallback intentCallback, String from) {
        if (navContext.resolveContext() != null && data != null) {
            if (navContext.resolveContext() instanceof FeedDetailActivity) {
                // Replaces the caller's source. For example, a stored id of 42 and a userId of 42
                // give "mine", and any other pair gives "others".
                from = AccountPrefs.INSTANCE.getUserId(Utils.getApp()) == userId.longValue() ? "mine" : "others";
            }
            // Adds a leading underscore when one is missing: "share" becomes "_share", while
            // "_share" and an empty value stay unchanged.
            String source = !StringUtils.isEmpty(from) && !from.startsWith("_") ? "_" + from : from;
            TrackEvents.RouteData routeData = TrackEvents.INSTANCE.createRouteDataForIntent(navContext, source);
            Bundle bundle = routeData.putIntoBundle(FeedShareDialog.Companion.createArguments(data));
            if (bundle != null) {
                FeedShareDialog.Companion.show((FragmentActivity) navContext.resolveContext(), bundle);
            }
        }
    }

    public static void openGroup(NavContext navContext, TopicGroup topicGroup, IntentCallback intentCallback) {
        if (topicGroup != null) {
            FeedShareDialog.ShareData data = new FeedShareDialog.Builder().setGroup(topicGroup).typeGroup().build();
            launchRoute(navContext, 0L, data, intentCallback, "");
        }
    }

    public static void openTopicDetails(NavContext navContext, TopicDetailsResponse topicDetailsResponse, IntentCallback intentCallback) {
        if (topicDetailsResponse != null && topicDetailsResponse.getTopicInfo() != null) {
            FeedShareDialog.ShareData data = new FeedShareDialog.Builder().setTopicDetails(topicDetailsResponse).typeTopic().build();
            launchRoute(navContext, 0L, data, intentCallback, "");
        }
    }

    /**
     * Only posts when the payload type is non-null. The FeedFilterBean carries icon, name, an
     * empty string and type, in that order.
     */
    private static void postFilterEvent(RouteActionBean action) {
        if (action != null && action.getPayload() != null && action.getPayload().getType() != null) {
            RoutePayloadBean payload = action.getPayload();
            EventBus.getDefault().post(new FeedFilterBean(payload.getIcon(), payload.getName(), "", payload.getType()));
        }
    }

    /**
     * A payload with params goes to ActionActivity with no result expected, and the callback is
     * not invoked on that path. Otherwise a positive id opens the topic detail, with the callback
     * run first.
     */
    private static void openTopicDetail(Context context, final RoutePayloadBean payload, final RouteActionBean action, IntentCallback intentCallback) {
        if (context != null && payload != null && payload.getParams() != null) {
            startIntentForResult(context, ActionActivity.Companion.createIntent(context, action), -1);
        } else if (payload != null && payload.getId() > 0 && context != null) {
            Intent intent = GroupTopicDetailActivity.Companion.createIntent(context, payload.getId(), null);
            if (intentCallback != null && intent != null) {
                intentCallback.accept(intent);
            }
            startIntent(context, intent);
        }
    }

    /**
     * A URL is required. Back type, jsbridge flag, title and URL are packed into one
     * WebRouterPayload, and the page starts with request code -1.
     */
    private static void openWebPage(NavContext navContext, final RoutePayloadBean payload, final RouteActionBean action, IntentCallback intentCallback) {
        if (!(navContext == null || navContext.resolveContext() == null || payload == null || payload.getUrl() == null)) {
            Intent intent = FeedBannerWebActivity.Companion.createIntent(navContext.resolveContext(), new WebRouterPayload(payload.getBackType(), payload.getJsbridge(), payload.getTitle(), payload.getUrl()));
            if (intentCallback != null && intent != null) {
                intentCallback.accept(intent);
            }
            startFromContext(navContext, intent, -1);
        }
    }

    /**
     * Needs a positive payload id, which is narrowed to int for the intent and tracking. The
     * source of tracking data depends on the host: a FeedDetailActivity context gets a fixed
     * "feed_detail_profile_guide" source, a fragment uses its page, and any other Activity uses
     * its context. Any other host gets no tracking.
     */
    private static void openProfile(NavContext navContext, final RouteActionBean action, IntentCallback intentCallback, int requestCode) {
        if (navContext != null && navContext.resolveContext() != null && action.getPayload() != null && action.getPayload().getId() > 0) {
            Intent intent = ProfileActivity.intents.createIntent(navContext.resolveContext(), (int) action.getPayload().getId());
            if (NavContext.getContextOf(navContext) instanceof FeedDetailActivity) {
                TrackEvents.INSTANCE.trackProfileView("feed_detail_profile_guide", (int) action.getPayload().getId(), -2);
                TrackEvents.RouteData routeData = TrackEvents.INSTANCE.createRouteDataOrNull("feed_detail_profile_guide");
                if (routeData != null) {
                    routeData.putIntoIntent(intent);
                }
            } else if (navContext.getFragment() != null && (navContext.getFragment() instanceof Fragment)) {
                TrackEvents.INSTANCE.trackProfileViewFragment(navContext.getFragment(), (int) action.getPayload().getId(), -2);
                TrackEvents.RouteData routeData = TrackEvents.INSTANCE.createRouteDataFromFragmentPage(navContext.getFragment());
                if (routeData != null) {
                    routeData.putIntoIntent(intent);
                }
            } else if (NavContext.getContextOf(navContext) instanceof Activity) {
                TrackEvents.INSTANCE.trackProfileViewActivity((Activity) NavContext.getContextOf(navContext), (int) action.getPayload().getId(), -2);
                TrackEvents.RouteData routeData = TrackEvents.INSTANCE.createRouteDataFromContext(NavContext.getContextOf(navContext));
                if (routeData != null) {
                    routeData.putIntoIntent(intent);
                }
            }
            // The callback runs after route data is put into the intent, so it sees those extras.
            if (!(intentCallback == null || intent == null)) {
                intentCallback.accept(intent);
            }
            startFromContext(navContext, intent, requestCode);
        }
    }

    /**
     * True when at least one activity matches the intent under MATCH_DEFAULT_ONLY, using the
     * application's package manager.
     */
    public static boolean canResolveIntent(Intent intent) {
        return Utils.getApp().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /** Returns true when the same activity was launched less than a second ago. */
    static boolean isDuplicateLaunch(Intent intent) {
        // Intents without an explicit component class are never treated as duplicates and do not
        // update lastLaunch. A detected duplicate does not refresh the timestamp, so the window
        // counts from the last accepted launch. For example, A at t=0 is recorded, A at t=500
        // returns true, and A at t=1200 is accepted and recorded again. B at t=300 is accepted and
        // replaces A.
        if (!(intent == null || intent.getComponent() == null || StringUtils.isEmpty(intent.getComponent().getClassName()))) {
            String className = intent.getComponent().getClassName();
            if (!(lastLaunch == null || lastLaunch.second == null || System.currentTimeMillis() - ((Long) lastLaunch.second).longValue() >= 1000 || lastLaunch.first == null || !((String) lastLaunch.first).equals(intent.getComponent().getClassName()))) {
                return true;
            }
            // Recorded only when the launch is accepted. This is a side effect, so calling this
            // method twice for the same intent reports the second call as a duplicate.
            lastLaunch = new Pair(className, Long.valueOf(System.currentTimeMillis()));
        }
        return false;
    }

    /**
     * Plain entry point: request code -1 means no result, and no callback.
     */
    public static void navigate(Context context, RouteActionBean action) {
        navigateWithCode(context, action, -1, null);
    }

    /**
     * All Context-based entry points end here. A Context NavContext lets startIntentWithOptions
     * use startActivityForResult when the Context is an Activity.
     */
    public static void navigateWithCode(Context context, RouteActionBean action, int requestCode, IntentCallback intentCallback) {
        dispatch(new NavContext(context), action, requestCode, intentCallback);
    }

    public static void navigateWithCallback(Context context, RouteActionBean action, IntentCallback intentCallback) {
        navigateWithCode(context, action, -1, intentCallback);
    }

    /**
     * Goes through the callback variant with request code -1, so results, if any, return to the
     * fragment.
     */
    public static void navigateFragment(Fragment fragment, RouteActionBean action) {
        navigateFragmentWithCallback(fragment, action, -1, null);
    }

    public static void navigateFragmentWithCode(Fragment fragment, RouteActionBean action, int requestCode) {
        dispatch(new NavContext(fragment), action, requestCode, null);
    }

    public static void navigateFragmentWithCallback(Fragment fragment, RouteActionBean action, int requestCode, IntentCallback intentCallback) {
        dispatch(new NavContext(fragment), action, requestCode, intentCallback);
    }

    /**
     * A null action or navContext does nothing. A null destination would throw, since a switch on
     * a String dereferences it. Unknown destinations are ignored. Tab destinations post EventBus
     * events instead of starting activities.
     */
    private static void dispatch(NavContext navContext, RouteActionBean action, int requestCode, IntentCallback intentCallback) {
        if (action != null && navContext != null) {
            String destination = action.getDestination();
            switch (destination) {
                case "rank_list":
                case "media_assemble_list":
                case "group":
                case "feed_assemble_list":
                    openActionList(navContext, action, intentCallback);
                    break;
                case "group_detail":
                    openGroupDetail(navContext.resolveContext(), action.getGroupDetail(), action, intentCallback);
                    break;
                case "answer_comment":
                    openAnswerComments(navContext, action.getPayload(), action, intentCallback);
                    break;
                case "tag_aggregation_with_img":
                case "tag_aggregation":
                    openTagAggregation(navContext, action.getPayload(), action, requestCode, destination, intentCallback);
                    break;
                case "im_list_page":
                case "feed_focus_list_page":
                case "group_list_page":
                    postTabSwitch(action);
                    break;
                case "profile":
                    // A profile action with type 1 switches the main tab. Any other type opens the
                    // profile page.
                    if (action.getType() == 1) {
                        postTabSwitch(action);
                        break;
                    }
                    openProfile(navContext, action, intentCallback, requestCode);
                    break;
                case "publish":
                    openPublish(navContext, action.getPayload(), action, intentCallback, requestCode);
                    break;
                case "topic_detail_params":
                    // Starts directly with startActivity, so the duplicate-launch check, request
                    // code and callback do not apply here. The same holds for the "notification"
                    // and "feed_detail_params" cases.
                    navContext.resolveContext().startActivity(ActionActivity.Companion.createIntent(navContext.resolveContext(), action));
                    break;
                case "feed_detail":
                    openFeedDetail(navContext, action.getPayload(), action, requestCode, intentCallback);
                    break;
                case "feed_recommend_list_page":
                    // Type 1 switches the tab. Otherwise the payload is posted as a feed filter
                    // event.
                    if (action.getType() == 1) {
                        postTabSwitch(action);
                        break;
                    }
                    postFilterEvent(action);
                    break;
                case "notification":
                    navContext.resolveContext().startActivity(NotificationActivity.launcher.createIntent(navContext.resolveContext()));
                    break;
                case "answer_detail":
                    openAnswerDetail(navContext, action.getPayload(), action, intentCallback);
                    break;
                case "aggregation":
                    openAggregation(navContext, action.getPayload(), action, requestCode, intentCallback);
                    break;
                case "topic_detail":
                    openTopicDetail(navContext.resolveContext(), action.getPayload(), action, intentCallback);
                    break;
                case "webview":
                    openWebPage(navContext, action.getPayload(), action, intentCallback);
                    break;
                case "feed_detail_params":
                    navContext.resolveContext().startActivity(ActionActivity.Companion.createIntent(navContext.resolveContext(), action));
                    break;
                case "search_result":
                    openSearch(navContext, action.getPayload(), action, intentCallback);
                    break;
                case "question_detail":
                    openQuestionDetail(navContext, action.getPayload(), action, intentCallback);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Same as startIntentForResult with -1, meaning no result is expected.
     */
    public static boolean startIntent(Context context, Intent intent) {
        return startIntentForResult(context, intent, -1);
    }

    /**
     * Non-positive codes become -1, for example 0 becomes -1 while 5 stays 5. Exceptions are
     * logged and reported as false.
     */
    public static boolean startIntentForResult(Context context, Intent intent, int requestCode) {
        try {
            return startIntentWithOptions(context, intent, requestCode > 0 ? requestCode : -1, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns false only for a detected duplicate or a caught exception. Otherwise it returns
     * true, including when intent or context is null and nothing is started. The options bundle is
     * built before the duplicate check.
     */
    public static boolean startIntentWithOptions(Context context, Intent intent, int requestCode, ActivityOptionsCompat options) {
        if (!(intent == null || context == null)) {
            try {
                Bundle bundleOpts = options != null ? options.toBundle() : null;
                if (isDuplicateLaunch(intent)) {
                    return false;
                }
                // On an Activity, startActivityForResult with -1 behaves as a plain start. On
                // another Context the request code is dropped. Such a start generally needs
                // FLAG_ACTIVITY_NEW_TASK, and any exception it throws is caught below.
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode, bundleOpts);
                } else {
                    context.startActivity(intent, bundleOpts);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * Passes val through unchanged, without the non-positive normalization. A blocked duplicate
     * still returns true. A fragment that is not attached throws, and that yields false.
     */
    public static boolean startFragmentIntent(Fragment fragment, Intent intent, int val) {
        try {
            if (!(intent == null || fragment == null)) {
                if (!isDuplicateLaunch(intent)) {
                    fragment.startActivityForResult(intent, val);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns false when no context resolves, for example a detached fragment. A fragment host
     * starts through the fragment so results come back to it, and a Context host uses
     * startIntentForResult.
     */
    public static boolean startFromContext(NavContext navContext, Intent intent, int val) {
        if (navContext.resolveContext() != null) {
            if (navContext.getHost() instanceof Context) {
                return startIntentForResult((Context) navContext.getHost(), intent, val);
            }
            if (navContext.getHost() instanceof Fragment) {
                return startFragmentIntent((Fragment) navContext.getHost(), intent, val);
            }
        }
        return false;
    }

    /**
     * The payload is attached only for "feed_recommend_list_page". Other destinations post the
     * event with the destination alone.
     */
    private static void postTabSwitch(RouteActionBean action) {
        if (action != null && action.getDestination() != null) {
            SwitchMainTabEvent event = new SwitchMainTabEvent(action.getDestination());
            if (!(action.getPayload() == null || !action.getDestination().equals("feed_recommend_list_page") || action.getPayload() == null)) {
                event.setPayloadBean(action.getPayload());
            }
            EventBus.getDefault().post(event);
        }
    }

    /**
     * ActionActivity receives the whole action and decides the screen itself. It starts with -1,
     * so the request code is not forwarded.
     */
    private static void openActionList(NavContext navContext, RouteActionBean action, IntentCallback intentCallback) {
        startFromContext(navContext, ActionActivity.Companion.createIntent(navContext.resolveContext(), action), -1);
    }

    /**
     * Needs a non-zero id, and AnswerListActivity starts itself from the NavContext. The duplicate
     * check and callback do not apply here.
     */
    private static void openAnswerDetail(NavContext navContext, RoutePayloadBean payload, RouteActionBean action, IntentCallback intentCallback) {
        if (payload != null && payload.getId() != 0) {
            AnswerListActivity.Companion.start(navContext, payload.getId(), 2, false, 0);
        }
    }

    /**
     * An answer id is required. The comment id is forwarded as given, with -1 as the last
     * argument.
     */
    private static void openAnswerComments(NavContext navContext, RoutePayloadBean payload, RouteActionBean action, IntentCallback intentCallback) {
        if (payload != null && payload.getAnswerId() != null) {
            AllCommentListActivity.Companion.launch(navContext, payload.getAnswerId(), payload.getAnswerCommentId(), -1);
        }
    }

    /**
     * The "_with_img" destination opens the big-image list, and any other destination the plain
     * list. Both receive the same arguments with the id narrowed to int. When a callback is given
     * it receives the intent and no route data is attached here. Without a callback, route data
     * for the action is put into the intent.
     */
    private static void openTagAggregation(NavContext navContext, RoutePayloadBean payload, RouteActionBean action, int requestCode, String destination, IntentCallback intentCallback) {
        if (navContext != null && navContext.resolveContext() != null && payload != null && action != null) {
            if ("tag_aggregation_with_img".equals(destination)) {
                Intent intent = BrandAndPoiTopicListWithBigImageActivity.newIntent(navContext.resolveContext(), (int) payload.getId(), payload.getType(), payload.getCity(), payload.getPoiType());
                if (intentCallback == null || intent == null) {
                    TrackEvents.INSTANCE.createRouteDataForAction(navContext, action).putIntoIntent(intent);
                } else {
                    intentCallback.accept(intent);
                }
                startFromContext(navContext, intent, requestCode);
                return;
            }
            Intent intent = BrandAndPoiTopicListActivity.createIntent(navContext.resolveContext(), (int) payload.getId(), payload.getType(), payload.getCity(), payload.getPoiType());
            if (intentCallback == null || intent == null) {
                TrackEvents.INSTANCE.createRouteDataForAction(navContext, action).putIntoIntent(intent);
            } else {
                intentCallback.accept(intent);
            }
            startFromContext(navContext, intent, requestCode);
        }
    }

    /**
     * Payload params take priority and open ActionActivity with -1, without the callback.
     * Otherwise the feed, its FeedInfo and its UserInfo must all be present. The detail intent is
     * built from the fragment, or from an Activity context. A plain non-Activity context returns
     * without starting.
     */
    private static void openFeedDetail(NavContext navContext, RoutePayloadBean payload, final RouteActionBean action, int requestCode, IntentCallback intentCallback) {
        if (navContext == null || navContext.resolveContext() == null || payload == null || payload.getParams() == null) {
            if (navContext != null && navContext.resolveContext() != null && payload != null && payload.getFeed() != null && payload.getFeed().getFeedInfo() != null && payload.getFeed().getUserInfo() != null) {
                Intent intent;
                if (navContext.getFragment() != null) {
                    intent = FeedDetailActivity.createDetailIntentFromFragment(navContext.getFragment(), payload.getFeed(), false, false);
                } else if (NavContext.getContextOf(navContext) instanceof Activity) {
                    intent = FeedDetailActivity.createDetailIntent((Activity) NavContext.getContextOf(navContext), payload.getFeed(), false, false);
                } else {
                    return;
                }
                if (!(intent == null || intentCallback == null)) {
                    intentCallback.accept(intent);
                }
                startFromContext(navContext, intent, requestCode);
            }
            return;
        }
        startFromContext(navContext, ActionActivity.Companion.createIntent(navContext.resolveContext(), action), -1);
    }

    /**
     * Needs a positive id. The order is callback, then aggregation tracking, then route data
     * written into the intent, then start. Route data is therefore added after the callback has
     * seen the intent.
     */
    private static void openAggregation(NavContext navContext, RoutePayloadBean payload, final RouteActionBean action, int requestCode, IntentCallback intentCallback) {
        if (navContext != null && navContext.resolveContext() != null && action != null && payload != null && payload.getId() > 0) {
            Intent intent = FeedTopicListActivity.createIntent(navContext.resolveContext(), (int) payload.getId());
            if (!(intentCallback == null || intent == null)) {
                intentCallback.accept(intent);
            }
            TrackEvents.INSTANCE.trackAggregationFeed(navContext, action);
            TrackEvents.INSTANCE.createRouteDataForAction(navContext, action).putIntoIntent(intent);
            startFromContext(navContext, intent, requestCode);
        }
    }

    /**
     * Takes the group from action.getGroupDetail() rather than the payload, and needs a positive
     * group id. It starts from the resolved Context, so a fragment host does not get the result.
     */
    private static void openGroupDetail(Context context, TopicGroup group, RouteActionBean action, IntentCallback intentCallback) {
        if (group != null && group.getId() > 0 && context != null) {
            Intent intent = GroupTopicListActivity.Launcher.createIntent(context, group);
            if (!(intentCallback == null || intent == null)) {
                intentCallback.accept(intent);
            }
            startIntent(context, intent);
        }
    }

    /**
     * A non-empty payload type is required. Card route tracking runs only when the action has both
     * a dis type and a card id.
     */
    private static void openPublish(NavContext navigation, RoutePayloadBean payload, RouteActionBean action, IntentCallback intentCallback, int requestCode) {
        if (payload != null && navigation.resolveContext() != null) {
            String type = payload.getType();
            if (!StringUtils.isEmpty(type)) {
                String disTypeString = "";
                String routeTo = "";
                if (!(action == null || action.getDisType() == null || action.getCardID() == null)) {
                    routeTo = action.getSensorRouteTo() == null ? "" : action.getSensorRouteTo();
                    TrackEvents.INSTANCE.trackCardRoute(action.getCardID(), action.getDisType().getVal() + "", routeTo);
                }
                Intent intent = FeedUtilsKt.createPublishIntentForType(navigation.resolveContext(), type);
                if (intent != null) {
                    String prefix = "";
                    String suffix = "";
                    if (action != null) {
                        // routeTo is re-read here whenever action exists, replacing the value set
                        // for tracking above.
                        routeTo = action.getSensorRouteTo();
                        if (action.getDisType() != null) {
                            disTypeString = action.getDisType().getSceneString();
                        }
                    }
                    if (!StringUtils.isEmpty(disTypeString)) {
                        prefix = disTypeString + "_";
                    }
                    if (!StringUtils.isEmpty(routeTo)) {
                        suffix = "_" + routeTo;
                    }
                    // Example: scene "home", type "photo" and routeTo "banner" give
                    // "home_photo_banner_publishguide". An empty scene and routeTo give
                    // "photo_publishguide".
                    String theme = prefix + payload.getType() + suffix + "_" + "publishguide";
                    TrackEvents.RouteData routeData = TrackEvents.INSTANCE.createRouteData(theme);
                    if (intentCallback != null) {
                        intentCallback.accept(intent);
                    }
                    // putIntoIntent returns the intent that is started. The callback has already
                    // run, so it did not see these route extras.
                    startFromContext(navigation, routeData.putIntoIntent(intent), requestCode);
                }
            }
        }
    }

    /**
     * Needs a non-zero id. The Question carries only that id, with other fields null, 0 or false.
     * It starts from the resolved Context, so a fragment host does not get the result.
     */
    private static void openQuestionDetail(NavContext navContext, RoutePayloadBean payload, RouteActionBean action, IntentCallback intentCallback) {
        if (payload != null && payload.getId() != 0 && navContext != null && navContext.resolveContext() != null) {
            startIntent(navContext.resolveContext(), QuestionDetailActivity.Companion.createIntent(navContext.resolveContext(), new Question(payload.getId(), null, null, null, null, 0, null, false, null, 0)));
        }
    }

    /**
     * payload and action are read directly, so both must be non-null. Type, keyword and sensor
     * route are packed into IntentData, and the page starts with -1.
     */
    private static void openSearch(NavContext navContext, RoutePayloadBean payload, RouteActionBean action, IntentCallback intentCallback) {
        SearchHomePageActivity.IntentData data = new SearchHomePageActivity.IntentData(payload.getType(), payload.getKeyword(), action.getSensorRouteTo());
        startFromContext(navContext, SearchHomePageActivity.Companion.createIntent(navContext.resolveContext(), data), -1);
    }
}
