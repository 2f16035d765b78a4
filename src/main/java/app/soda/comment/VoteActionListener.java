/*
 * Merges the picture-click, load-more, image-load, topic-like and comment callbacks into one
 * listener type, and adds onVoteChoice, which receives the chosen VoteChoiceBean plus an int
 * argument.
 */
package app.soda.comment;

import app.topic.holder.CenterLoadMoreViewHolder;
import app.topicdetail.ui.ImageLoadListener;
import app.topicdetail.ui.TopicLikeClickListener;
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.VoteChoiceBean;
import cn.com.cybetix.soda.app.evolution.main.group.widgets.GroupImageView;

public interface VoteActionListener extends GroupImageView.OnClickPicListener, CenterLoadMoreViewHolder.OnLoadMoreListener, ImageLoadListener, TopicLikeClickListener, CommentActionListener {
    void onVoteChoice(VoteChoiceBean voteChoiceBean, int i);
}
