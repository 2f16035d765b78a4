/*
 * Callbacks a comment list reports to: long press, like and tap on a comment, tap on a comment's
 * user together with that user's info, and tap on a topic help count. The load-more callback is
 * inherited.
 */
package app.soda.comment;

import app.topic.holder.CenterLoadMoreViewHolder;
import cn.com.cybetix.soda.app.entity.Comment;
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicShowHelpBean;
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo;

public interface CommentActionListener extends CenterLoadMoreViewHolder.OnLoadMoreListener {
    void onCommentLongClick(Comment comment);

    void onCommentLike(Comment comment);

    void onCommentClick(Comment comment);

    void onCommentUserClick(Comment comment, UserInfo userInfo);

    void onTopicHelpClick(TopicShowHelpBean.CountBean countBean);
}
