/*
 * Feeds one answer's detail list into a RecyclerView, turning each element of a mixed list into a
 * row. getItemViewType picks a view type from the element's class. onCreateViewHolder builds the
 * matching holder, wired to the one AnswerDetailListener. onBindViewHolder casts the element back
 * to bind it. setAnswerData is the only way the rows change, and it also records where the like
 * bar and the comment bar sit. The newest next-answer holder is kept weakly, so
 * updateNextAnswerLoading can reach it without a rebind.
 */
package cn.com.cybetix.soda.app.evolution.main.question.answer

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.answer.detail.AnswerDetailHolder
import app.answer.detail.AnswerDividerBean
import app.answer.detail.EmptyAuthorCardBean
import app.answer.holder.AnswerAuthorViewHolder
import app.answer.holder.AnswerContentViewHolder
import app.answer.holder.NextAnswerViewHolder
import app.answer.holder.CheckAllCommentBarViewHolder
import app.answer.holder.CommentBarViewHolder
import app.answer.holder.CommentInputViewHolder
import app.answer.holder.FooterViewHolder
import app.answer.holder.LikeBarViewHolder
import app.answer.holder.ListenerViewHolder
import app.answer.holder.QuestionDetailViewHolder
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicShowHelpBean
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.AddAnswerCommentBean
import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.AnswerContentBean
import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.AnswerDetailWrapper
import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.AnswerLikeBarBean
import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.AnswerQuestionWrapBean
import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.AuthorCardBean
import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.AuthorInfoBean
import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.NextAnswerInfo
import app.soda.comment.CommentActionListener
import app.topic.holder.CommentViewHolder
import app.feed.viewholder.ErrorDataHolder
import app.feed.holder.FriendClickListener
import app.view.ViewBackgroundHelper
import java.lang.ref.WeakReference

class AnswerAdapter(private val onClickListener: AnswerDetailListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Gathers several listener interfaces into one type, so the single onClickListener can be
     * handed to each holder's create call. The bodies given here send comment clicks, long clicks
     * and comment-author clicks to onAnswerCommentClick with the comment's answer id, and fall
     * back to 0 when the comment is null.
     */
    interface AnswerDetailListener : FriendClickListener, CommentActionListener,
        LikeBarViewHolder.ClickListener, AnswerContentViewHolder.PicClickListener,
        QuestionDetailViewHolder.ClickListener {
        /**
         * Redeclared without a body, so every implementor has to supply it.
         */
        override fun onUserClick(position: Int, userInfo: UserInfo?)

        fun onNextAnswerClick()

        fun onAnswerCommentClick(answerId: Long)

        fun onAnswerDetailClick(wrapper: AnswerDetailWrapper?)

        override fun onCommentUserClick(comment: Comment?, userInfo: UserInfo?) {
            onAnswerCommentClick(comment?.answerId ?: 0L)
        }

        // Ignored on this page.
        override fun onTopicHelpClick(bean: TopicShowHelpBean.CountBean?) {
        }

        override fun onCommentClick(comment: Comment?) {
            onAnswerCommentClick(comment?.answerId ?: 0L)
        }

        // Ignored on this page.
        override fun onLoadMore(bean: TopicShowHelpBean.LoadMoreBean?) {
        }

        override fun onCommentLongClick(comment: Comment?) {
            onAnswerCommentClick(comment?.answerId ?: 0L)
        }

        // The answer page refreshes its list here; AnswerDetailView makes every view supply it.
        fun onUpdate() {
        }
    }
    companion object {
        const val TYPE_ERROR_DATA = 0
        const val TYPE_HEADER = 1
        const val TYPE_CONTENT = 2
        const val TYPE_CONTENT_AUTHOR = 3
        const val TYPE_CONTENT_CARD = 4
        const val TYPE_LISTENER = 5
        const val TYPE_COMMENT_INPUT = 6
        const val TYPE_ANSWER_STAND_ALONE = 7
        const val TYPE_COMMENT_BAR = 8
        const val TYPE_COMMENT = 9
        const val TYPE_COMMENT_REPLY = 10
        const val TYPE_COMMENT_ALL = 11
        const val TYPE_FOOTER = 12
    }

    /**
     * The adapter's own list of rows. setAnswerData refills it, so later changes to the caller's
     * list do not show until the next call.
     */
    private val dataList = ArrayList<Any>()
    private var detailWrapper: AnswerDetailWrapper? = null
    /**
     * Index of the last AnswerLikeBarBean row from the latest setAnswerData, or -1 when there is
     * none. It can be read from outside but is only set there.
     */
    var likeBarPosition = -1
        private set
    /**
     * Despite its name, this is the index of the last EmptyAuthorCardBean row, which
     * onCreateViewHolder builds as a CommentBarViewHolder. It is -1 when there is none.
     */
    var answerPosition = -1
        private set
    /**
     * Weak, so a holder that RecyclerView drops can still be collected. It starts empty, and each
     * new next-answer holder replaces it, so only the newest one is reached.
     */
    private var nextAnswerHolderRef = WeakReference<RecyclerView.ViewHolder>(null)
    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        val any = dataList.getOrNull(position)
        // The type constants are not named after what they hold. AuthorCardBean gets
        // TYPE_CONTENT_CARD and is built as a ListenerViewHolder, AnswerLikeBarBean gets
        // TYPE_LISTENER and a LikeBarViewHolder, EmptyAuthorCardBean gets TYPE_COMMENT_BAR,
        // AnswerDetailHolder gets TYPE_COMMENT_ALL and AnswerDividerBean gets TYPE_FOOTER. Change
        // this map and onCreateViewHolder together.
        when (any) {
            is AnswerQuestionWrapBean -> return TYPE_HEADER
            is AuthorInfoBean -> return TYPE_CONTENT_AUTHOR
            is AnswerContentBean -> return TYPE_CONTENT
            is AuthorCardBean -> return TYPE_CONTENT_CARD
            is AddAnswerCommentBean -> return TYPE_COMMENT_INPUT
            is AnswerLikeBarBean -> return TYPE_LISTENER
            is NextAnswerInfo -> return TYPE_ANSWER_STAND_ALONE
            is EmptyAuthorCardBean -> return TYPE_COMMENT_BAR
            is Comment -> {
                // A comment whose belongCommentId is above 0 is a reply, and 0 or less is
                // top-level. Both types build the same CommentViewHolder, but RecyclerView
                // recycles holders per view type, so the two kinds are pooled apart.
                return if (any.belongCommentId > 0) {
                    TYPE_COMMENT_REPLY
                } else {
                    TYPE_COMMENT
                }
            }
            is AnswerDividerBean -> return TYPE_FOOTER
            is AnswerDetailHolder -> return TYPE_COMMENT_ALL
        }
        // Reached for a null slot, such as a position out of range, or for any class not listed
        // above. onCreateViewHolder turns this type into an ErrorDataHolder row.
        return TYPE_ERROR_DATA
    }

    /**
     * Does nothing when no next-answer holder has been created yet or the reference was cleared.
     * Otherwise the loading flag goes straight to the holder's expand text without rebinding.
     */
    fun updateNextAnswerLoading(loading: Boolean) {
        (nextAnswerHolderRef.get() as NextAnswerViewHolder?)?.setExpandText(loading)
    }

    fun setAnswerData(wrapper: AnswerDetailWrapper?, list: ArrayList<Any>) {
        detailWrapper = wrapper
        dataList.clear()
        dataList.addAll(list)
        // Reset first, so a list without a like bar or comment bar leaves -1 rather than the
        // previous list's index.
        likeBarPosition = -1
        answerPosition = -1
        // A later match overwrites an earlier one, so the last like bar and the last comment bar
        // win. Example: [question, author, content, like bar, comment bar] gives likeBarPosition 3
        // and answerPosition 4.
        list.forEachIndexed { index, any ->
            if (any is AnswerLikeBarBean) {
                likeBarPosition = index
            } else if (any is EmptyAuthorCardBean) {
                answerPosition = index
            }
        }
        // Old and new lists are not compared, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val any = dataList.getOrNull(position)
        // Dispatches on the holder, not on the element, and every cast is a safe cast. An element
        // of the wrong class therefore reaches the holder as null instead of throwing. A comment
        // bar with no expanded state binds as collapsed, and FooterViewHolder and ErrorDataHolder
        // have no branch of their own.
        when (holder) {
            is QuestionDetailViewHolder -> holder.bindQuestion(any as? AnswerQuestionWrapBean)
            is AnswerAuthorViewHolder -> holder.bindAnswer((any as? AuthorInfoBean)?.answer)
            is AnswerContentViewHolder -> holder.bindAnswer((any as? AnswerContentBean)?.answer)

            is ListenerViewHolder -> holder.bind((any as? AuthorCardBean)?.userInfo)
            is CommentInputViewHolder -> holder.bindAnswer((any as? AddAnswerCommentBean)?.answer)
            is NextAnswerViewHolder -> holder.bindAnswer((any as? NextAnswerInfo)?.answer)
            is LikeBarViewHolder -> {
                val answer = (any as? AnswerLikeBarBean)?.answer
                holder.bind(answer)
            }
            is CommentBarViewHolder -> holder.setExpanded((any as? EmptyAuthorCardBean)?.expanded == true)
            is CheckAllCommentBarViewHolder -> holder.bindCommentCount((any as? AnswerDetailHolder)?.answerDetail)
            is CommentViewHolder -> holder.bind(any as? Comment, System.currentTimeMillis(), false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> QuestionDetailViewHolder.create(parent, onClickListener)
            TYPE_CONTENT -> AnswerContentViewHolder.create(parent, onClickListener)
            TYPE_CONTENT_AUTHOR -> AnswerAuthorViewHolder.create(parent, onClickListener)
            TYPE_CONTENT_CARD -> ListenerViewHolder.create(parent, onClickListener)
            TYPE_LISTENER -> LikeBarViewHolder.create(parent, onClickListener)
            TYPE_COMMENT_INPUT -> CommentInputViewHolder.create(parent, onClickListener)
            TYPE_ANSWER_STAND_ALONE -> NextAnswerViewHolder.create(parent, onClickListener)
                .also {
                    nextAnswerHolderRef = WeakReference(it)
                }
            // The comment bar and the footer are created without the listener.
            TYPE_COMMENT_BAR -> CommentBarViewHolder.create(parent)
            // Replies and top-level comments share one holder. The styling below is applied once
            // at creation, not at each bind, and each lookup is skipped when the layout has no
            // view with that id.
            TYPE_COMMENT, TYPE_COMMENT_REPLY -> CommentViewHolder.create(
                parent,
                onClickListener
            )
                .also { h ->
                    ViewBackgroundHelper.setBackground(h.itemView, R.color.day_ff_night_1d)
                    val summary: TextView? =
                        h.itemView.findViewById(R.id.tv_summary)
                    if (summary != null) {
                        summary.setTextColor(
                            ContextCompat.getColor(
                                summary.context,
                                R.color.full_black_color
                            )
                        )
                    }
                    val nickName: TextView? = h.itemView.findViewById(R.id.tv_name)
                    if (nickName != null) {
                        // The name is set in the regular typeface, replacing whatever face the
                        // comment layout gives it.
                        nickName.typeface = Typeface.DEFAULT
                        nickName.setTextColor(
                            ContextCompat.getColor(
                                nickName.context,
                                R.color.brownish_grey
                            )
                        )
                    }
                }
            TYPE_COMMENT_ALL -> CheckAllCommentBarViewHolder.create(parent, onClickListener)
            TYPE_FOOTER -> FooterViewHolder.create(parent)
            else -> ErrorDataHolder.createListItem(parent)
        }
    }
}
