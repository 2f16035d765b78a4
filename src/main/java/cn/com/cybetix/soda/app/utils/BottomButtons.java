/*
 * Static factories that build the items and tap handlers shown in a BottomButtonsDialog.
 * ButtonItem factories only style a TextView in bindText: icon, size in dp, color and text.
 * ItemClickListener factories act on a tap: they open confirmation dialogs, copy to the clipboard,
 * or submit reports. Each network call is subscribed through RxJava, and its Disposable is added
 * to the caller's DisposableContainer, so the caller owns cancellation. Failures go to
 * NetworkErrorHandler. Delete, blacklist, topic and feedback work is handed to package classes
 * such as DeleteFeedAction, which report back through the listener interfaces declared here.
 */
package cn.com.cybetix.soda.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.braderex.ReportRepository;
import app.group.topic.GroupTopicRepository;
import app.util.SpanBuilder;
import app.util.StringUtils;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.entity.Comment;
import cn.com.cybetix.soda.app.entity.Reason;
import cn.com.cybetix.soda.app.entity.request.ReportRequest;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo;
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.GroupJoinOrQuitBean;
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicDetailsResponse;
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo;
import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer;
import cn.com.cybetix.soda.app.evolution.main.question.entity.Question;
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog;
import cn.com.cybetix.soda.app.widget.CustomAlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableContainer;

/**
 * The class is abstract and holds only static factories and nested interfaces, so callers use its
 * members without creating an instance.
 */
public abstract class BottomButtons {
    /**
     * Red delete item with a ripple foreground. It sets appearance only and defines no tap
     * behavior.
     */
    public static BottomButtonsDialog.ButtonItem deleteButton() {
        return new BottomButtonsDialog.ButtonItem() {
            @Override
            public void bindText(TextView textView) {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_icon_delete, 0, 0, 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setTextColor(textView.getResources().getColor(R.color.orangey_red));
                textView.setText(R.string.delete);
                textView.setForeground(textView.getResources().getDrawable(R.drawable.ripple));
            }
        };
    }

    /**
     * Called by DeleteFeedSuccess after a feed delete request succeeds, with the same Feed that
     * was given to deleteFeedAction. DeleteFeedSuccess skips the call when the listener is null.
     */
    public interface OnFeedDeletedListener {
        void onFeedDeleted(Feed feed);
    }

    /**
     * Wraps the arguments in a DeleteFeedAction. The tap first opens a confirmation dialog, and
     * only OK subscribes FeedRequests.fetchFeedCounter into disposables; listener may be null.
     */
    public static BottomButtonsDialog.ButtonItem.ItemClickListener deleteFeedAction(
            final DisposableContainer disposables,
            Feed feed,
            final OnFeedDeletedListener listener
    ) {
        return new DeleteFeedAction(feed, disposables, listener);
    }


    /**
     * Coral item with the fixed delete-and-blacklist label. Unlike blacklistTextButton, it has no
     * ripple foreground and takes no caller text.
     */
    public static BottomButtonsDialog.ButtonItem blacklistButton() {
        return new BottomButtonsDialog.ButtonItem() {
            @Override
            public void bindText(TextView textView) {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_icon_blacklist, 0, 0, 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setTextColor(textView.getResources().getColor(R.color.coral));
                textView.setText(R.string.delete_and_black_list);
            }
        };
    }

    /**
     * feedInfo is read inside bindText, not when the item is built, so the label follows
     * isPrivate() as it stands at binding time. For example, a private feed shows the public icon
     * and the feed_public text.
     */
    public static BottomButtonsDialog.ButtonItem feedVisibilityButton(final FeedInfo feedInfo) {
        return new BottomButtonsDialog.ButtonItem() {
            @Override
            public void bindText(TextView textView) {
                // Offers the opposite of the feed's current visibility
                int icon;
                int tips;
                if (feedInfo.isPrivate()) {
                    icon = R.drawable.ic_feed_public;
                    tips = R.string.feed_public;
                } else {
                    icon = R.drawable.ic_feed_private;
                    tips = R.string.feed_private;
                }
                textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setTextColor(textView.getResources().getColor(R.color.day_44_night_cf));
                textView.setText(tips);
            }
        };
    }

    /**
     * Coral item labelled with bottom_button_report_no_action, with no ripple foreground.
     */
    public static BottomButtonsDialog.ButtonItem noActionButton() {
        return new BottomButtonsDialog.ButtonItem() {
            @Override
            public void bindText(TextView textView) {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_icon_no_action, 0, 0, 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setText(R.string.bottom_button_report_no_action);
                textView.setTextColor(textView.getResources().getColor(R.color.coral));
            }
        };
    }

    /**
     * Neutral copy item with a ripple. It sets appearance only, and copyCommentAction supplies a
     * copy handler separately.
     */
    public static BottomButtonsDialog.ButtonItem copyButton() {
        return new BottomButtonsDialog.ButtonItem() {
            @Override
            public void bindText(TextView textView) {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_icon_copy, 0, 0, 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setText(R.string.copy);
                textView.setForeground(textView.getResources().getDrawable(R.drawable.ripple));
                textView.setTextColor(textView.getResources().getColor(R.color.day_44_night_cf));
            }
        };
    }

    /**
     * Neutral reply item with a ripple; it sets appearance only.
     */
    public static BottomButtonsDialog.ButtonItem replyButton() {
        return new BottomButtonsDialog.ButtonItem() {
            @Override
            public void bindText(TextView textView) {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_icon_reply, 0, 0, 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setText(R.string.reply);
                textView.setForeground(textView.getResources().getDrawable(R.drawable.ripple));
                textView.setTextColor(textView.getResources().getColor(R.color.day_44_night_cf));
            }
        };
    }

    /**
     * Copies comment.getText() to the system clipboard as plain text and shows a success toast.
     * Any exception is caught and shown as a failure toast instead of propagating, including a
     * NullPointerException from a null comment or a null clipboard service.
     */
    public static BottomButtonsDialog.ButtonItem.ItemClickListener copyCommentAction(final Context context, final Comment comment) {
        return new BottomButtonsDialog.ButtonItem.ItemClickListener() {
            @Override
            public void onItemClick(TextView textView) {
                try {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The empty string is the ClipData label; the comment text is the clip's
                    // content.
                    ClipData clip = ClipData.newPlainText("", comment.getText());
                    cmb.setPrimaryClip(clip);
                    ToastUtils.showShort("评论已复制");
                } catch (Exception e) {
                    ToastUtils.showShort("复制失败");
                }
            }
        };
    }

    /**
     * Shared by the comment, blacklist and topic actions. The flag is true after a group comment
     * delete succeeds, after a blacklist confirmation with valid ids, and after
     * getDeleteListener's OK. deleteCommentDialogAction always passes false. A topic delete passes
     * true only when the response value is "1".
     */
    public interface OnCommentDeletedListener {
        void onCommentDeleted(boolean isDisbandGroup);
    }

    /**
     * Builds a DeleteCommentAction. After OK, ConfirmDeleteCommentListener sends nothing when
     * groupId or user_id is 0. Otherwise it subscribes GroupTopicRepository.fetchGroupMemberRole,
     * and a success calls listener with true.
     */
    public static BottomButtonsDialog.ButtonItem.ItemClickListener deleteCommentAction(
            final DisposableContainer disposables,
            final long groupId, final long user_id, final OnCommentDeletedListener listener) {
        return new DeleteCommentAction(groupId, user_id, disposables, listener);
    }

    /**
     * No request is sent by this action or by its confirm listener. After OK, the listener gets
     * true only when user_id is nonzero and comment is non-null with a nonzero id.
     */
    public static BottomButtonsDialog.ButtonItem.ItemClickListener blacklistCommentAction(
            long user_id,
            final Comment comment,
            final OnCommentDeletedListener listener
    ) {
        return new BlacklistCommentAction(comment, user_id, listener);
    }

    /**
     * Makes no request: after confirmation the listener gets true and the caller deletes. title may
     * be empty.
     */
    public static BottomButtonsDialog.ButtonItem.ItemClickListener getDeleteListener(
            final String title,
            final OnCommentDeletedListener listener
    ) {
        return new BottomButtonsDialog.ButtonItem.ItemClickListener() {
            @Override
            public void onItemClick(TextView textView) {
                new CustomAlertDialog.Builder(textView.getContext())
                        .setTitle(title)
                        .setMessage(R.string.topic_delete_comment)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Unlike deleteCommentDialogAction, this handler passes true.
                                listener.onCommentDeleted(true);
                                // The analytics hook runs after the listener, so an exception
                                // thrown by the listener skips the tracking call.
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show3();
            }
        };
    }

    /**
     * Same icon and coral color as blacklistButton, but the label is caller-supplied text and a
     * ripple foreground is added.
     */
    public static BottomButtonsDialog.ButtonItem blacklistTextButton(final String text) {
        return new BottomButtonsDialog.ButtonItem() {
            @Override
            public void bindText(TextView textView) {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_icon_blacklist, 0, 0, 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setTextColor(textView.getResources().getColor(R.color.coral));
                textView.setText(text);
                textView.setForeground(textView.getResources().getDrawable(R.drawable.ripple));
            }
        };
    }

    /**
     * Receives GroupJoinOrQuitBean.getSuccess() from the success path of joinGroupDialog.
     */
    public interface OnGroupJoinedListener {
        void onGroupJoined(boolean isGroupDisband);
    }

    /**
     * Called by FeedbackSuccess with the Feed after any successful feedback response.
     * FeedbackSuccess skips the call when the listener is null.
     */
    public interface OnFeedbackSentListener {
        void onFeedbackSent(Feed feed);
    }

    /**
     * Builds a FeedbackAction, which sends right away on tap with no confirmation dialog. A null
     * feed or a null FeedInfo makes the tap do nothing.
     */
    public static BottomButtonsDialog.ButtonItem.ItemClickListener feedbackAction(
            final DisposableContainer disposables,
            Feed feed,
            final OnFeedbackSentListener listener
    ) {
        return new FeedbackAction(feed, disposables, listener);
    }

    /**
     * content is a string resource id, because it goes to setText(int).
     */
    public static BottomButtonsDialog.ButtonItem reportRedButton(final int content) {
        return new BottomButtonsDialog.ButtonItem() {
            @Override
            public void bindText(TextView textView) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setTextColor(textView.getResources().getColor(R.color.coral));
                textView.setText(content);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.report_icon_red, 0, 0, 0);
                textView.setForeground(textView.getResources().getDrawable(R.drawable.ripple));
            }
        };
    }

    /**
     * Asks for confirmation before anything is sent. On success, getSuccess() goes to the listener
     * and the joined message is passed to ToastUtils.showShort. Failures go to NetworkErrorHandler with
     * the dialog's context.
     */
    public static void joinGroupDialog(final DisposableContainer disposables, final Context context, final long groupId, final OnGroupJoinedListener listener) {
        new CustomAlertDialog.Builder(context)
                .setMessage(R.string.joinGroup)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A group id of 0 counts as missing: the dialog event is still tracked,
                        // but nothing is subscribed.
                        if (groupId == 0) {
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            return;
                        }
                        // The Disposable from subscribe is passed to disposables.add. The first Consumer gets
                        // the GroupJoinOrQuitBean and the second gets the Throwable.
                        disposables.add(
                                GroupTopicRepository
                                        .INSTANCE.
                                        fetchTopicLikes(groupId)
                                        .subscribe(new Consumer<Object>() {
                                                @Override
                                                public void accept(Object groupJoinOrQuitBean) {
                                                    showJoined((GroupJoinOrQuitBean) groupJoinOrQuitBean);
                                                }

                                                public void showJoined(GroupJoinOrQuitBean groupJoinOrQuitBean) {
                                                    // The toast appears whatever getSuccess() returns;
                                                    // only the listener sees the flag.
                                                    listener.onGroupJoined(groupJoinOrQuitBean.getSuccess());
                                                    ToastUtils.showShort("已加入讨论组");
                                                }
                                            },
                                                new Consumer<Object>() {
                                                    @Override
                                                    public void accept(Object throwable) {
                                                        showError((Throwable) throwable);
                                                    }

                                                    public void showError(Throwable throwable) {
                                                        NetworkErrorHandler.handleError(context, throwable);
                                                    }
                                                }
                                        )
                        );
                        // Tracking runs right after subscribing, before any response arrives, so
                        // it records the tap and not the outcome.
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show3();
    }

    /**
     * Uses the same scunner_icon as hideButton; only the label resource differs.
     */
    public static BottomButtonsDialog.ButtonItem disinterestButton() {
        return new BottomButtonsDialog.ButtonItem() {
            @Override
            public void bindText(TextView textView) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setTextColor(textView.getResources().getColor(R.color.day_44_night_cf));
                textView.setText(R.string.bottom_button_disinterest);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.scunner_icon, 0, 0, 0);
            }
        };
    }

    /**
     * Neutral hide item with no ripple; it sets appearance only.
     */
    public static BottomButtonsDialog.ButtonItem hideButton() {
        return new BottomButtonsDialog.ButtonItem() {
            @Override
            public void bindText(TextView textView) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setTextColor(textView.getResources().getColor(R.color.day_44_night_cf));
                textView.setText(R.string.bottom_button_hide);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.scunner_icon, 0, 0, 0);
            }
        };
    }

    /**
     * Submits a feed report on tap, without confirmation. A null feed or null reason makes the tap
     * do nothing. On success, a non-empty server string is toasted; when
     * StringUtils.isEmpty(result) holds, reason.toast is shown instead.
     */
    public static BottomButtonsDialog.ButtonItem.ItemClickListener feedReportAction(
            final DisposableContainer disposables,
            final Feed feed,
            final Reason reason
    ) {
        return new BottomButtonsDialog.ButtonItem.ItemClickListener() {
            @Override
            public void onItemClick(final TextView textView) {
                if (feed == null || reason == null) {
                    return;
                }
                // The false passed to ReportRequest.createContent sets the request's third option;
                // it is fixed at false for feed reports.
                ReportRequest reportRequest = ReportRequest.createContent(feed, reason, false);
                disposables.add(ReportRepository.submitReport(reportRequest)
                        .subscribe(
                                new Consumer<Object>() {
                                    @Override
                                    public void accept(Object string) {
                                        // The success value is cast to String, so the report
                                        // stream must emit a String.
                                        showResult((String) string);
                                    }

                                    private void showResult(String result) {
                                        if (StringUtils.isEmpty(result)) {
                                            ToastUtils.showShort(reason.toast);
                                        } else {
                                            ToastUtils.showShort(result);
                                        }
                                    }
                                },
                                new Consumer<Object>() {
                                    @Override
                                    public void accept(Object throwable) {
                                        showError((Throwable) throwable);
                                    }

                                    private void showError(Throwable e) {
                                        // The context comes from the tapped TextView, captured as
                                        // final, so the error handler uses the dialog item's
                                        // context.
                                        NetworkErrorHandler.handleError(textView.getContext(), e);
                                    }
                                }
                        ));
            }
        };
    }

    /**
     * Same flow and toasts as feedReportAction, but the request is built with
     * ReportRequest.createContent(question, reason) and the listener is held in a local before
     * being returned.
     */
    public static BottomButtonsDialog.ButtonItem.ItemClickListener questionReportAction(
            final DisposableContainer disposables,
            final Question question,
            final Reason reason
    ) {
        BottomButtonsDialog.ButtonItem.ItemClickListener itemClickListener = new BottomButtonsDialog.ButtonItem.ItemClickListener() {
            @Override
            public void onItemClick(final TextView textView) {
                if (question == null || reason == null) {
                    return;
                }
                ReportRequest reportRequest;
                reportRequest = ReportRequest.createContent(question, reason);
                disposables.add(ReportRepository
                        .submitReport(reportRequest)
                        .subscribe(
                                new Consumer<Object>() {
                                    @Override
                                    public void accept(Object string) {
                                        showResult((String) string);
                                    }

                                    private void showResult(String result) {
                                        if (StringUtils.isEmpty(result)) {
                                            ToastUtils.showShort(reason.toast);
                                        } else {
                                            ToastUtils.showShort(result);
                                        }
                                    }
                                },
                                new Consumer<Object>() {
                                    @Override
                                    public void accept(Object throwable) {
                                        showError((Throwable) throwable);
                                    }

                                    private void showError(Throwable e) {
                                        NetworkErrorHandler.handleError(textView.getContext(), e);
                                    }
                                }
                        ));
            }
        };
        return itemClickListener;
    }

    /**
     * Same report flow, built from the answer and commentId. Unlike the feed and question
     * variants, exceptions thrown while building or subscribing are caught here and only printed,
     * so the tap fails silently.
     */
    public static BottomButtonsDialog.ButtonItem.ItemClickListener answerReportAction(
            final DisposableContainer disposables,
            final Answer answer,
            final long commentId,
            final Reason reason
    ) {
        return new BottomButtonsDialog.ButtonItem.ItemClickListener() {
            @Override
            public void onItemClick(final TextView textView) {
                try {
                    if (answer == null || reason == null) {
                        return;
                    }
                    ReportRequest reportRequest = ReportRequest.createContent(answer, commentId, reason);
                    disposables.add(ReportRepository
                            .submitReport(reportRequest)
                            .subscribe(
                                    new Consumer<Object>() {
                                        @Override
                                        public void accept(Object string) {
                                            showResult((String) string);
                                        }

                                        private void showResult(String result) {
                                            if (StringUtils.isEmpty(result)) {
                                                ToastUtils.showShort(reason.toast);
                                            } else {
                                                ToastUtils.showShort(result);
                                            }
                                        }
                                    },
                                    new Consumer<Object>() {
                                        @Override
                                        public void accept(Object throwable) {
                                            showError((Throwable) throwable);
                                        }

                                        private void showError(Throwable e) {
                                            NetworkErrorHandler.handleError(textView.getContext(), e);
                                        }
                                    }
                            ));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Text-only item with fixed text, blue color and no icon.
     */
    public static BottomButtonsDialog.ButtonItem cancelVoteButton() {
        return new BottomButtonsDialog.ButtonItem() {
            @Override
            public void bindText(TextView textView) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setText("取消投票");
                textView.setTextColor(textView.getResources().getColor(R.color.soda_blue_day_night));
            }
        };
    }

    /**
     * Same as answerReportAction, but the request is built from a TopicDetailsResponse and
     * commentId. It has the same catch that prints exceptions.
     */
    public static BottomButtonsDialog.ButtonItem.ItemClickListener topicReportAction(
            final DisposableContainer disposables,
            final TopicDetailsResponse group,
            final long commentId,
            final Reason reason
    ) {
        return new BottomButtonsDialog.ButtonItem.ItemClickListener() {
            @Override
            public void onItemClick(final TextView textView) {
                try {
                    if (group == null || reason == null) {
                        return;
                    }
                    ReportRequest reportRequest = ReportRequest.createContent(group, commentId, reason);
                    disposables.add(ReportRepository
                            .submitReport(reportRequest)
                            .subscribe(
                                    new Consumer<Object>() {
                                        @Override
                                        public void accept(Object string) {
                                            showResult((String) string);
                                        }

                                        private void showResult(String result) {
                                            if (StringUtils.isEmpty(result)) {
                                                ToastUtils.showShort(reason.toast);
                                            } else {
                                                ToastUtils.showShort(result);
                                            }
                                        }
                                    },
                                    new Consumer<Object>() {
                                        @Override
                                        public void accept(Object throwable) {
                                            showError((Throwable) throwable);
                                        }

                                        private void showError(Throwable e) {
                                            NetworkErrorHandler.handleError(textView.getContext(), e);
                                        }
                                    }
                            ));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Builds a DeleteTopicAction. After OK, a topicId of 0 sends nothing. Otherwise
     * fetchTopicRecommendations is subscribed, and DeleteTopicSuccess turns a response value of
     * "1" into true and any other value into false.
     */
    public static BottomButtonsDialog.ButtonItem.ItemClickListener deleteTopicAction(final DisposableContainer disposables,
                                                                                     final long topicId, final OnCommentDeletedListener listener) {
        return new DeleteTopicAction(topicId, disposables, listener);
    }

    /**
     * what selects the report builder: 1 for group content, 2 for answer content, and any other
     * value for feed content. For example, what = 0 and what = 3 both use createFeedContent.
     */
    public static BottomButtonsDialog.ButtonItem.ItemClickListener commentReportAction(final DisposableContainer disposables,
                                                                                       final Comment comment, final Reason reason, final int what) {
        return new BottomButtonsDialog.ButtonItem.ItemClickListener() {
            @Override
            public void onItemClick(final TextView textView) {
                if (comment == null || reason == null) {
                    return;
                }
                ReportRequest reportRequest;
                if (what == 1) {
                    reportRequest = ReportRequest.createGroupContent(comment, reason);
                } else if (what == 2) {
                    reportRequest = ReportRequest.createAnswerContent(comment, reason);
                } else {
                    reportRequest = ReportRequest.createFeedContent(comment, reason);
                }
                disposables.add(ReportRepository.submitReport(reportRequest).subscribe(
                        new Consumer<Object>() {
                            @Override
                            public void accept(Object result) {
                                showResult((String) result);
                            }

                            private void showResult(String result) {
                                if (StringUtils.isEmpty(result)) {
                                    ToastUtils.showShort(reason.toast);
                                } else {
                                    ToastUtils.showShort(result);
                                }
                            }
                        },
                        new Consumer<Object>() {
                            @Override
                            public void accept(Object throwable) {
                                // Errors go through showDeleteError, which only forwards to
                                // NetworkErrorHandler like the other report actions.
                                showDeleteError((Throwable) throwable);
                            }

                            private void showDeleteError(Throwable e) {
                                NetworkErrorHandler.handleError(textView.getContext(), e);
                            }
                        }
                ));
            }
        };
    }

    /**
     * Reports a user profile, with the same null guard, toast fallback and error handling as the
     * other report actions.
     */
    public static BottomButtonsDialog.ButtonItem.ItemClickListener userReportAction(
            final DisposableContainer disposables,
            final UserInfo userInfo,
            final Reason reason
    ) {
        return new BottomButtonsDialog.ButtonItem.ItemClickListener() {
            @Override
            public void onItemClick(final TextView textView) {
                if (userInfo == null || reason == null) {
                    return;
                }
                ReportRequest reportRequest = ReportRequest.createContent(userInfo, reason);
                disposables.add(ReportRepository.submitReport(reportRequest).subscribe(
                        new Consumer<Object>() {
                            @Override
                            public void accept(Object string) {
                                showResult((String) string);
                            }

                            private void showResult(String result) {
                                if (StringUtils.isEmpty(result)) {
                                    ToastUtils.showShort(reason.toast);
                                } else {
                                    ToastUtils.showShort(result);
                                }
                            }
                        },
                        new Consumer<Object>() {
                            @Override
                            public void accept(Object throwable) {
                                showError((Throwable) throwable);
                            }

                            private void showError(Throwable e) {
                                NetworkErrorHandler.handleError(textView.getContext(), e);
                            }
                        }
                ));
            }
        };
    }

    /**
     * Shows reason.name, which is read at bind time, so reason must be non-null by then.
     */
    public static BottomButtonsDialog.ButtonItem reasonItem(final Reason reason) {
        return new BottomButtonsDialog.ButtonItem() {
            @Override
            public void bindText(TextView textView) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setText(reason.name);
                textView.setTextColor(textView.getResources().getColor(R.color.soda_blue_day_night));
            }
        };
    }

    /**
     * Red item with fixed text for leaving the group; it sets appearance only.
     */
    public static BottomButtonsDialog.ButtonItem exitGroupButton() {
        return new BottomButtonsDialog.ButtonItem() {
            @Override
            public void bindText(TextView textView) {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_icon_exit, 0, 0, 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setTextColor(textView.getResources().getColor(R.color.orangey_red));
                textView.setText("退出讨论组");
            }
        };
    }

    /**
     * Delegates with a 16dp size. color is a color value passed to setTextColor(int), not a
     * resource id.
     */
    public static BottomButtonsDialog.ButtonItem textButton(String text, int color) {
        return styledTextButton(text, 16, color);
    }

    /**
     * Any exception while binding is caught and printed. Steps already applied stay, so the
     * TextView can end up partly styled, for example sized and colored but without the new text.
     */
    public static BottomButtonsDialog.ButtonItem styledTextButton(
            final String text,
            final int fontSize,
            final int color
    ) {
        return new BottomButtonsDialog.ButtonItem() {
            @Override
            public void bindText(TextView textView) {
                try {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
                    textView.setTextColor(color);
                    textView.setText(text);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Builds one CharSequence through SpanBuilder: the first title resource set to size 14, a line
     * break, then the second title resource set to size 12. warm_grey is set as the view's base
     * text color after the text.
     */
    public static BottomButtonsDialog.ButtonItem reportButton() {
        return new BottomButtonsDialog.ButtonItem() {
            @Override
            public void bindText(final TextView textView) {
                CharSequence span = new SpanBuilder()
                        .append(textView.getResources().getText(R.string.bottom_button_report_title_1))
                        .setFontSize(14, true)
                        .appendLine().setForegroundColor(textView.getResources().getColor(R.color.black))
                        .append(textView.getResources().getText(R.string.bottom_button_report_title_2))
                        .setFontSize(12, true)
                        .create();
                textView.setText(span);
                textView.setTextColor(textView.getResources().getColor(R.color.warm_grey));
            }
        };
    }

    /**
     * Resolves its color with ContextCompat.getColor against the view's context, where the other
     * items call Resources.getColor.
     */
    public static BottomButtonsDialog.ButtonItem moveThemeButton() {
        return new BottomButtonsDialog.ButtonItem() {
            @Override
            public void bindText(TextView textView) {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_icon_move_day_night, 0, 0, 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.day_44_night_cf));
                textView.setText(R.string.feed_move_theme);
            }
        };
    }


    /**
     * Neutral share item with caller text, a share icon and a ripple.
     */
    public static BottomButtonsDialog.ButtonItem shareButton(final String text) {
        return new BottomButtonsDialog.ButtonItem() {
            @Override
            public void bindText(TextView textView) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setText(text);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_share_bottom_icon, 0, 0, 0);
                textView.setForeground(textView.getResources().getDrawable(R.drawable.ripple));
                textView.setTextColor(textView.getResources().getColor(R.color.day_44_night_cf));
            }
        };
    }

    /**
     * Confirmation only: OK calls listener with false and sends no request. When
     * StringUtils.isEmpty(dialogTips) holds, the message falls back to the topic_delete_comment
     * string.
     */
    public static BottomButtonsDialog.ButtonItem.ItemClickListener deleteCommentDialogAction(final String dialogTips,
                                                                                             final OnCommentDeletedListener listener) {
        return new BottomButtonsDialog.ButtonItem.ItemClickListener() {
            @Override
            public void onItemClick(final TextView textView) {
                new CustomAlertDialog.Builder(textView.getContext())
                        .setMessage(StringUtils.isEmpty(dialogTips) ?
                                ResourceUtils.getStringById(R.string.topic_delete_comment) : dialogTips)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onCommentDeleted(false);
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show3();
            }
        };
    }

    /**
     * 14dp grey caption limited to two lines. It clears any compound drawable, so a recycled
     * TextView loses an icon set by another item.
     */
    public static BottomButtonsDialog.ButtonItem subtitleButton(final CharSequence text) {
        return new BottomButtonsDialog.ButtonItem() {
            @Override
            public void bindText(TextView textView) {
                textView.setText(text);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setTextColor(textView.getResources().getColor(R.color.warm_grey));
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                textView.setMaxLines(2);
            }
        };
    }

    /**
     * Builds the summary at bind time. A null comment gives an empty summary. When the text is
     * empty, the summary is the author name, or stays empty if getUserInfo() is null. Otherwise
     * feed_bottom_button_dialog_title is formatted with the name and the text.
     */
    public static BottomButtonsDialog.ButtonItem commentSummaryButton(final Comment comment) {
        return new BottomButtonsDialog.ButtonItem() {
            @Override
            public void bindText(TextView textView) {
                String summary = "";
                if (comment != null) {
                    if (StringUtils.isEmpty(comment.getText())) {
                        if (comment.getUserInfo() != null) {
                            summary = comment.getUserInfo().getName();
                        }
                    } else {
                        summary = textView.getResources().getString(R.string.feed_bottom_button_dialog_title, comment.getUserInfo().getName(), comment.getText());
                    }
                }
                textView.setText(summary);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setTextColor(textView.getResources().getColor(R.color.warm_grey));
                textView.setMaxLines(2);
            }
        };
    }

    /**
     * Works like commentSummaryButton but adds the comment_photo string when the comment has
     * pictures. With no text, the name and the photo label are joined by a full-width colon. With
     * text, the photo label is appended directly after the formatted string.
     */
    public static BottomButtonsDialog.ButtonItem commentPhotoSummaryButton(final Comment comment) {
        return new BottomButtonsDialog.ButtonItem() {
            @Override
            public void bindText(TextView textView) {
                String imageSummary = "";
                // Null or empty pics leave imageSummary empty, so neither the colon nor the label
                // is added.
                if (comment != null && comment.getPics() != null && comment.getPics().size() != 0) {
                    imageSummary = textView.getResources().getString(R.string.comment_photo);
                }
                String summary = "";
                if (comment != null) {
                    if (StringUtils.isEmpty(comment.getText())) {
                        if (comment.getUserInfo() != null) {
                            summary = comment.getUserInfo().getName() + (StringUtils.isEmpty(imageSummary) ? "" : "：" + imageSummary);
                        }
                    } else {
                        summary = textView.getResources().getString(R.string.feed_bottom_button_dialog_title, comment.getUserInfo().getName(), comment.getText()) + imageSummary;
                    }
                }
                textView.setText(summary);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setTextColor(textView.getResources().getColor(R.color.warm_grey));
                textView.setMaxLines(2);
            }
        };
    }

    /**
     * Uses the same selection as commentSummaryButton, with FeedInfo.getDesc() as the text. A null
     * feed or null FeedInfo gives an empty summary, and compound drawables are cleared.
     */
    public static BottomButtonsDialog.ButtonItem feedSummaryButton(final Feed feed) {
        return new BottomButtonsDialog.ButtonItem() {
            @Override
            public void bindText(TextView textView) {
                String summary = "";
                if (feed != null && feed.getFeedInfo() != null) {
                    if (StringUtils.isEmpty(feed.getFeedInfo().getDesc())) {
                        if (feed.getUserInfo() != null) {
                            summary = feed.getUserInfo().getName();
                        }
                    } else {
                        summary = textView.getResources().getString(R.string.feed_bottom_button_dialog_title, feed.getUserInfo().getName(), feed.getFeedInfo().getDesc());
                    }
                }
                textView.setText(summary);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setTextColor(textView.getResources().getColor(R.color.warm_grey));
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                textView.setMaxLines(2);

            }
        };
    }

    /**
     * Null text is shown as empty. The text is limited to one line, unlike the two-line summaries.
     */
    public static BottomButtonsDialog.ButtonItem plainTextButton(final CharSequence text) {
        return new BottomButtonsDialog.ButtonItem() {
            @Override
            public void bindText(TextView textView) {
                CharSequence summary = "";
                if (text != null) {
                    summary = text;
                }
                textView.setText(summary);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setTextColor(textView.getResources().getColor(R.color.warm_grey));
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                textView.setMaxLines(1);
            }
        };
    }

    /**
     * The label is computed once, when the item is built, not at bind time. When feed, FeedInfo or
     * the theme is null, only the prefix is shown.
     */
    public static BottomButtonsDialog.ButtonItem themeButton(final Feed feed) {
        String text = "主题:";
        if (feed != null && feed.getFeedInfo() != null && feed.getFeedInfo().getTheme() != null) {
            text = "主题:" + feed.getFeedInfo().getTheme();
        }
        return plainTextButton(text);
    }

    /**
     * Neutral item with an edit icon and fixed text; it sets appearance only.
     */
    public static BottomButtonsDialog.ButtonItem editThemeButton() {
        return new BottomButtonsDialog.ButtonItem() {
            @Override
            public void bindText(TextView textView) {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_icon_edit, 0, 0, 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setTextColor(textView.getResources().getColor(R.color.day_44_night_cf));
                textView.setText("编辑主题");
            }
        };
    }

    /**
     * Reports by id alone, building the request with ReportRequest.createIMContent(id, reason) and
     * submitting it directly. The toast and error handling match the other report actions.
     */
    public static BottomButtonsDialog.ButtonItem.ItemClickListener imReportAction(
            DisposableContainer disposables,
            final long id,
            final Reason reason
    ) {
        return new BottomButtonsDialog.ButtonItem.ItemClickListener() {
            @Override
            public void onItemClick(final TextView textView) {
                ReportRequest reportRequest = ReportRequest.createIMContent(id, reason);
                // disposables is not declared final, but capturing it here is allowed because it
                // is never reassigned, which makes it effectively final.
                disposables.add(ReportRepository
                        .submitReport(reportRequest)
                        .subscribe(
                                new Consumer<Object>() {
                                    @Override
                                    public void accept(Object string) {
                                        showResult((String) string);
                                    }

                                    private void showResult(String result) {
                                        if (StringUtils.isEmpty(result)) {
                                            ToastUtils.showShort(reason.toast);
                                        } else {
                                            ToastUtils.showShort(result);
                                        }
                                    }
                                },
                                new Consumer<Object>() {
                                    @Override
                                    public void accept(Object throwable) {
                                        showError((Throwable) throwable);
                                    }

                                    private void showError(Throwable e) {
                                        NetworkErrorHandler.handleError(textView.getContext(), e);
                                    }
                                }
                        ));
            }
        };
    }
}
