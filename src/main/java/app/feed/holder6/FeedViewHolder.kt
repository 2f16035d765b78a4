/*
 * Shows a feed entry in which a user either answered a question or reposted someone else's answer.
 * bind stores the feed, lets the profile and summary helpers fill their parts, hides the category
 * label, shows or hides the answer block, then calls bindAnswerContent. bindAnswerContent builds
 * the header line, decides whether the more button appears, and fills the question title, the
 * answer text with picture markers, and the support and comment counts. The click listeners are
 * registered once in init and read the stored feed, so they always act on the latest bind. Taps on
 * the address line and the summary callback are both routed through the answer block's click,
 * which opens the answer list.
 */
package app.feed.holder6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountPrefs
import app.binding.FeedAnswerForwardBinding
import app.feed.viewholder.FeedListener
import app.feed.viewholder.ProfileHolder
import app.feed.viewholder.SummaryHolder
import app.util.SpanBuilder
import app.util.StringUtils
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.question.answer.AnswerListActivity
import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.ResourceUtils
import cn.com.cybetix.soda.app.utils.Utils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.lang.ref.WeakReference

/**
 * 显示一条Feed
 */
class FeedViewHolder(
        private val binding: FeedAnswerForwardBinding,
        listener: FeedListener?,
        discoverFragmentRef: WeakReference<RouteNavigator.NavContext>?,
) : RecyclerView.ViewHolder(binding.root), SummaryHolder.SummaryListener {

    /**
     * Written only by bind and read by the click listeners set up in init; it stays null until the
     * first bind.
     */
    private var feed: Feed? = null

    private val profileItemHelper = ProfileHolder(binding.profile, listener)
    private val summaryItemHelper = SummaryHolder(binding.summary, null)

    init {
        // Opens the answer list only when the stored feed carries an answer id and the weak
        // navigation context is still alive; the tap is tracked in every case.
        binding.answerParent.setOnClickListener {
            val f = feed
            if (f != null) {
                val show = f.feedInfo?.show
                val answerId = show?.answerInfo?.id
                val navContext = discoverFragmentRef?.get()
                if (answerId != null && navContext != null) {
                    AnswerListActivity.showDefault(navContext, answerId)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.profile.tvAddress.setOnClickListener {
            // Reuses the answer block's click path, so tapping the address line opens the same
            // answer list.
            binding.answerParent.performClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }


        binding.forwardMore.setOnClickListener {
            val feed = feed
            // Passes the stored feed to onLikeClick; nothing happens before the first bind or when
            // the listener is null.
            if (feed != null) listener?.onLikeClick(feed)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Treats a summary tap like a tap on the answer block.
     */
    override fun onSummaryClicked(feed: Feed) {
        binding.answerParent.performClick()
    }

    private fun bindAnswerContent(feed: Feed?) {
        val show = feed?.feedInfo?.show
        val name: String
        val question = show?.answerInfo?.question
        // The title falls back to the question's desc, and the content falls back to
        // contentSummary.
        val title = question?.title ?: question?.desc
        val content = show?.answerInfo?.content ?: show?.answerInfo?.contentSummary

        binding.profile.reference1.visibility = View.VISIBLE

        // Any type other than "answer_question", including a null show, gets the repost wording
        // with the answer author's name; a missing name shows as an empty string.
        if (show?.type == "answer_question") {
            name = question?.userInfo?.name ?: ""
            binding.profile.tvAddress.text = SpanBuilder()
                .append("回答了 ")
                .append(name).color(ResourceUtils.getColor(R.color.soda_blue_day_night))
                .append(" 的问题")
                .build()
        } else {
            name = show?.answerInfo?.userInfo?.name ?: ""
            binding.profile.tvAddress.text = SpanBuilder()
                .append("转发了 ")
                .append(name).color(ResourceUtils.getColor(R.color.soda_blue_day_night))
                .append(" 的回答")
                .build()
        }

        // The more button is visible only on an "answer_repost" feed whose poster id matches the
        // signed-in user's id. INVISIBLE keeps its layout space in every other case.
        if (show?.type == "answer_repost"
        ) {
            val userId = feed?.userInfo?.id
            if (userId != null) {
                val currentUserId = AccountPrefs.getUserId(Utils.getApp())
                if (currentUserId == userId) {
                    binding.forwardMore.visibility = View.VISIBLE
                } else {
                    binding.forwardMore.visibility = View.INVISIBLE
                }
            } else {
                binding.forwardMore.visibility = View.INVISIBLE
            }
        } else {
            binding.forwardMore.visibility = View.INVISIBLE
        }

        binding.questionTitle.text = title
        binding.answerContent.text = content

        // The answer block is hidden only when both the title and the content are empty.
        if (StringUtils.isEmpty(title) && StringUtils.isEmpty(content)) {
            binding.answerInfo.visibility = View.GONE
        } else {
            binding.answerInfo.visibility = View.VISIBLE
        }

        val picList = show?.answerInfo?.picList
        if (picList != null && picList.isNotEmpty()) {
            // One "[图片]" marker is appended to the content for each picture, so three pictures add
            // three markers after the text.
            for (photo in picList) {
                binding.answerContent.append("[图片]")
            }
        }

        val countInfo = show?.answerInfo?.countInfo
        val commentCount = countInfo?.commentCount ?: 0
        val supportCount = countInfo?.supportCount ?: 0

        // A count of zero or less counts as absent. For example, support 12 and comment 0 take the
        // support-only branch, and both zero clear the text. A null result from format is shown as
        // nothing.
        if (commentCount > 0 && supportCount > 0) {
            binding.count.text =
                    "${Answer.CountInfo.format(supportCount) ?: ""}赞同 ·  ${Answer.CountInfo.format(
                        commentCount
                    ) ?: ""}评论"
        } else if (commentCount > 0) {
            binding.count.text = "${Answer.CountInfo.format(commentCount) ?: ""}评论"
        } else if (supportCount > 0) {
            binding.count.text = "${Answer.CountInfo.format(supportCount) ?: ""}赞同"
        } else {
            binding.count.text = ""
        }
    }

    fun bind(feed: Feed?) {
        this.feed = feed

        profileItemHelper.bind(feed)
        summaryItemHelper.bind(feed)

        // 移除分类标签
        binding.profile.tvCategory.text = null
        // These writes come after profileItemHelper.bind, so they are the last values this method
        // sets on the category views.
        binding.profile.icCategory.visibility = View.INVISIBLE
        binding.profile.tvCategory.visibility = View.INVISIBLE

        val answerInfo = feed?.feedInfo?.show?.answerInfo
        // bindAnswerContent still runs when answerInfo is missing, so the hidden views are reset
        // as well.
        if (answerInfo == null) {
            binding.answerParent.visibility = View.GONE
        } else {
            binding.answerParent.visibility = View.VISIBLE
        }

        bindAnswerContent(feed)
    }

    companion object {
        fun create(
                parent: ViewGroup,
                listener: FeedListener?,
                discoverFragmentRef: WeakReference<RouteNavigator.NavContext>?,
        ): FeedViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // Inflated with attachToRoot false, because the RecyclerView attaches the item view
            // itself.
            val binding = FeedAnswerForwardBinding.inflate(layoutInflater, parent, false)
            return FeedViewHolder(binding, listener, discoverFragmentRef)
        }
    }
}
