/*
 * Renders a two-photo feed card by composing profile, summary, tag-bar and photo sub-holders over
 * one binding. A full bind pushes the feed into every sub-holder and into the like, comment and
 * time row. Update refreshes only the parts whose data changed. Click handlers are wired once at
 * construction and read the stored feed when they fire, so they act on whatever was bound last.
 */
package app.feed.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import base.BaseViewHolder
import app.binding.FeedPhoto2ItemBinding2
import app.feed.extensions.likeOrHeartChanged
import app.feed.extensions.scopeChanged
import app.feed.holder2.FeedActions
import app.feed.holder2.FeedTimeHelper
import app.feed.photo.TwoPhotoViewHolder
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed

class FeedItemHolder(
    private val binding: FeedPhoto2ItemBinding2,
    private val listener: FeedItemListener?
) : BaseViewHolder(binding.root) {

    private val profileHolder: ProfileHolder = ProfileHolder(binding.profileLayout, listener)
    private val summaryHolder: SummaryHolder = SummaryHolder(binding.summaryItem, listener)
    private val tagHolder: TagBarHolder = TagBarHolder(binding.tagBarLayout, listener)
    private val photoHolder: TwoPhotoViewHolder = TwoPhotoViewHolder(binding.photo)

    private var feed: Feed? = null

    override fun recycle() {
        profileHolder.recycle()
        photoHolder.recycle()
    }

    /**
     * Handlers are registered once per holder; the closures read the feed field at click time
     * rather than capturing a feed, so rebinding needs no re-registration.
     */
    init {
        // 点赞、评论等操作
        FeedActions.setClickListeners(binding.likeCommentLayout, listener) { feed }

        // 点击卡片本身
        itemView.setOnClickListener {
            listener?.onItemClick(getLayoutPosition(), feed)
        }

        // 照片点击（2张）
        listOf(binding.photo.ivPhoto1, binding.photo.ivPhoto2).forEachIndexed { i, imageView ->
            imageView.setOnClickListener {
                // The index is 0 for the first photo and 1 for the second; nothing is sent if no
                // feed has been bound yet.
                feed?.let { listener?.onPhotoClick(it, i) }
            }
        }
    }

    override fun bind(feed: Feed, time: Long, hideTips: Boolean) {
        profileHolder.bind(feed)
        summaryHolder.bind(feed)
        tagHolder.bind(feed)
        FeedActions.bindLikeAndComment(binding.likeCommentLayout, feed)
        FeedTimeHelper.bindTimeOrTips(binding.likeCommentLayout, feed, time, hideTips)
        photoHolder.bind(feed.feedInfo?.show?.photos)
        this.feed = feed
    }

    override fun update(feed: Feed) {
        // 点赞状态局部刷新
        if (this.feed?.feedInfo?.likeOrHeartChanged(feed.feedInfo) == true) {
            FeedActions.refreshLikeState(binding.likeCommentLayout, feed)
        }
        // 私密标记局部刷新
        if (this.feed?.feedInfo?.scopeChanged(feed.feedInfo) == true) {
            FeedTimeHelper.bindPrivateIcon(binding.likeCommentLayout, feed)
        }
        profileHolder.setFeed(feed)
        summaryHolder.bind(feed)
        tagHolder.setFeed(feed)
        // This assignment must come after the checks above, which compare against the previous
        // feed; if none was stored, both checks are false and the like and private-icon views stay
        // untouched.
        this.feed = feed
    }

    companion object Factory {
        fun create(parent: ViewGroup, listener: FeedItemListener?): FeedItemHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = FeedPhoto2ItemBinding2.inflate(inflater, parent, false)
            return FeedItemHolder(binding, listener)
        }
    }

}
