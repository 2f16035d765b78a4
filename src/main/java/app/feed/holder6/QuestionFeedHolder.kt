/*
 * Shows a feed entry in which a user asked a question, and offers two actions: view the question
 * or write an answer. A ProfileHolder fills the header, and bind then overrides some of its
 * fields. bindQuestion sets the title, the answer count and the state of the answer button. Both
 * click listeners are set once in init and read the feed field at click time, so a tap acts on
 * whatever bind stored last. A summary click is sent to the view-question path.
 */
package app.feed.holder6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.TrackEvents
import app.binding.FeedAskQuestionViewholderBinding
import app.feed.viewholder.FeedListener
import app.feed.viewholder.ProfileHolder
import app.feed.viewholder.SummaryHolder
import app.util.StringUtils
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.question.CreateAnswerActivity
import cn.com.cybetix.soda.app.evolution.main.question.QuestionDetailActivity
import cn.com.cybetix.soda.app.utils.RouteNavigator
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.lang.ref.WeakReference

class QuestionFeedHolder(
    private val binding: FeedAskQuestionViewholderBinding,
    listener: FeedListener?,
    activity: WeakReference<RouteNavigator.NavContext>?,
) : RecyclerView.ViewHolder(binding.root),
    SummaryHolder.SummaryListener {

    /**
     * Set by bind and read by both click handlers. While it is null, or has no questionInfo, a tap
     * only records the click.
     */
    private var feed: Feed? = null
    /**
     * Bound first in bind; the profile fields that bind sets afterwards therefore override
     * whatever this holder sets.
     */
    private val presenter: ProfileHolder =
        ProfileHolder(binding.feedProfileItem, listener)

    init {
        // The holder passes itself in, so each handler reads its feed and context when the tap
        // happens.
        binding.llAnswerParentLayout.setOnClickListener { onFocusClick(this, activity, it) }
        binding.tvAddAnswer.setOnClickListener { onAnswerClick(this, activity, it) }
    }

    /**
     * 查看问题的点击事件
     *
     * @param holder   ViewHolder
     * @param activity Activity
     * @param v        查看按钮
     */
    private fun onFocusClick(
        holder: QuestionFeedHolder,
        activity: WeakReference<RouteNavigator.NavContext>?,
        v: View?,
    ) {
        val questionInfo = holder.feed?.feedInfo?.show?.questionInfo
        questionInfo?.let {
            TrackEvents.trackViewQuestion(it.id, it.userInfo, "feed_focus_list")
            val intent = QuestionDetailActivity.createIntent(holder.itemView.context, it)
            // Route data is added only while the navigation context is still held; the intent is
            // started either way.
            activity?.get()?.let { activity ->
                TrackEvents.createRouteDataForIntent(activity, "").putIntoIntent(intent)
            }

            RouteNavigator.startIntent(holder.itemView.context, intent)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * 添加回答的按钮点击
     *
     * @param holder   ViewHolder
     * @param activity Activity
     * @param v        添加回答按钮
     */
    private fun onAnswerClick(
        holder: QuestionFeedHolder,
        activity: WeakReference<RouteNavigator.NavContext>?,
        v: View?,
    ) {
        val questionInfo = holder.feed?.feedInfo?.show?.questionInfo
        questionInfo?.let {
            val intent = CreateAnswerActivity.createIntent(holder.itemView.context, it)
            activity?.get()?.let { activity ->
                TrackEvents.createRouteDataForIntent(activity, "").putIntoIntent(intent)
                // The write-answer event is recorded only when the navigation context resolves,
                // whereas onFocusClick records its view event whenever questionInfo is present.
                TrackEvents.trackWriteAnswer(it, "question_more")
            }

            RouteNavigator.startIntent(holder.itemView.context, intent)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * 绑定问题信息
     */
    private fun bindQuestion(feed: Feed?) {
        val show = feed?.feedInfo?.show
        val questionInfo = show?.questionInfo
        // desc is used only when title is null; an empty title is kept, and it then hides
        // llAnswerInfo.
        val title = questionInfo?.title ?: questionInfo?.desc
        binding.tvQuestionTitle.text = title
        // A missing count shows as "0 人已回答".
        binding.tvAnswerCount.text = "${questionInfo?.countInfo?.answerCount ?: 0} 人已回答"
        if (StringUtils.isEmpty(title)) {
            binding.llAnswerInfo.visibility = View.GONE
        } else {
            binding.llAnswerInfo.visibility = View.VISIBLE
        }
        // A null isAnswered counts as not answered. Both branches set enabled, text and color
        // because the views are reused across items.
        if (questionInfo?.isAnswered == true) {
            binding.tvAddAnswer.isEnabled = false
            binding.tvAddAnswer.text = "已回答"
            binding.tvAddAnswer.setTextColor(
                ContextCompat.getColor(
                    binding.tvAddAnswer.context,
                    R.color.day_be_night_1f
                )
            )
        } else {
            binding.tvAddAnswer.isEnabled = true
            binding.tvAddAnswer.text = "写回答"
            binding.tvAddAnswer.setTextColor(
                ContextCompat.getColor(
                    binding.tvAddAnswer.context,
                    R.color.soda_blue_day_night
                )
            )
        }
    }

    /**
     * Routes a summary tap through the same path as tapping the question area, so onFocusClick
     * runs with the current feed.
     */
    override fun onSummaryClicked(feed: Feed) {
        binding.llAnswerParentLayout.performClick()
    }

    /**
     * 绑定数据
     *
     * @param feed Feed
     */
    fun bind(feed: Feed?) {
        this.feed = feed
        presenter.bind(feed)
        // These resets run after presenter.bind so the question layout of the profile row always
        // wins over the values set there.
        binding.feedProfileItem.tvCategory.text = null
        binding.feedProfileItem.tvCategory.visibility = View.INVISIBLE
        binding.feedProfileItem.reference1.visibility = View.VISIBLE
        binding.feedProfileItem.icCategory.visibility = View.INVISIBLE
        binding.feedProfileItem.tvAddress.text = "提了一个问题"
        val questionInfo = feed?.feedInfo?.show?.questionInfo
        // Hides the whole question area when there is no question; bindQuestion still runs and
        // fills in its defaults.
        if (questionInfo == null) {
            binding.llAnswerParentLayout.visibility = View.GONE
        } else {
            binding.llAnswerParentLayout.visibility = View.VISIBLE
        }
        bindQuestion(feed)

    }

    companion object {
        fun create(
            parent: ViewGroup,
            listener: FeedListener?,
            activity: WeakReference<RouteNavigator.NavContext>?,
        ): QuestionFeedHolder {
            return QuestionFeedHolder(
                FeedAskQuestionViewholderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                listener,
                activity
            )
        }
    }
}
