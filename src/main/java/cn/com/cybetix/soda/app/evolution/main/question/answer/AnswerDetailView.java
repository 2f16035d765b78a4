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
     * Redeclared here without a helper, so every implementation must supply it.
     */
    @Override
    void onUpdate();

    /**
     * Static bodies for the interface methods. Each one takes the implementing view as its first
     * argument.
     */
    abstract class AnswerViewHelpers {

        /**
         * Does nothing. Implementations override it to react.
         */
        public static void onVisibilityChanged(AnswerDetailView answerDetailView, boolean isShow) {
        }

        /**
         * Helper names differ from their delegates: onCommentAction forwards to
         * onCommentUserClick, onCommentRemoved to onCommentLongClick, onCommentReport to
         * onCommentClick, onTopicTip to onTopicHelpClick.
         */
        public static void onCommentAction(AnswerDetailView view, Comment item, UserInfo topic) {
            AnswerAdapter.AnswerDetailListener.AnswerListenerHelpers.onCommentUserClick(view, item, topic);
        }

        public static void onTopicHelp(AnswerDetailView view, TopicShowHelpBean.CountBean content) {
            AnswerAdapter.AnswerDetailListener.AnswerListenerHelpers.onTopicClick(view, content);
        }

        public static void onCommentReport(AnswerDetailView view, Comment item) {
            AnswerAdapter.AnswerDetailListener.AnswerListenerHelpers.onCommentClick(view, item);
        }

        public static void onTopicTip(AnswerDetailView view, TopicShowHelpBean.LoadMoreBean content) {
            AnswerAdapter.AnswerDetailListener.AnswerListenerHelpers.onTopicHelpClick(view, content);
        }

        public static void onCommentRemoved(AnswerDetailView view, Comment item) {
            AnswerAdapter.AnswerDetailListener.AnswerListenerHelpers.onCommentLongClick(view, item);
        }

    }
}
