/*
 * Defines the view side of an answer detail screen, adding loading state, display of a loaded
 * AnswerDetailWrapper and an error callback on top of the answer adapter's listener callbacks. The
 * nested helper class has static methods that take the view as an argument and each forward to one
 * listener callback.
 */
package cn.com.cybetix.soda.app.evolution.main.question.answer;

import cn.com.cybetix.soda.app.entity.Comment;
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicShowHelpBean;
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo;
import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.AnswerDetailWrapper;

public interface AnswerDetailView extends AnswerAdapter.AnswerDetailListener {
    void setLoading(boolean isLoading);
    void showDetail(AnswerDetailWrapper answer);
    void onError();

    /**
     * Restated from AnswerAdapter.AnswerDetailListener, and implementations must still provide it.
     */
    @Override
    void onUpdate();

    abstract class AnswerViewHelpers {

        public static void onVisibilityChanged(AnswerDetailView answerDetailView, boolean isShow) {
        }

        /**
         * Helper names differ from their delegates: onCommentAction forwards to
         * onCommentUserClick, onCommentRemoved to onCommentLongClick, onCommentReport to
         * onCommentClick, onTopicHelp to onTopicHelpClick, onTopicTip to onLoadMore.
         */
        public static void onCommentAction(AnswerDetailView view, Comment item, UserInfo topic) {
            // Passes the comment and user through in the same order.
            view.onCommentUserClick(item, topic);
        }

        public static void onTopicHelp(AnswerDetailView view, TopicShowHelpBean.CountBean content) {
            view.onTopicHelpClick(content);
        }

        public static void onCommentReport(AnswerDetailView view, Comment item) {
            view.onCommentClick(item);
        }

        public static void onTopicTip(AnswerDetailView view, TopicShowHelpBean.LoadMoreBean content) {
            view.onLoadMore(content);
        }

        public static void onCommentRemoved(AnswerDetailView view, Comment item) {
            view.onCommentLongClick(item);
        }

    }
}
