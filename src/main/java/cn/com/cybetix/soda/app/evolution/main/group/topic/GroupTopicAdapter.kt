/*
 * Shows a list of group topics in a RecyclerView, with one placeholder row when the list is empty.
 * Callers fill it through setTopics or appendTopics. Both methods replace or extend the stored
 * list and then redraw every row. The row count and view type both come from dataCount and from
 * whether setEmptyView has registered an empty view. TopicViewHolder fills a topic row and sends
 * taps to the topic detail screen or the creator's profile, reporting each tap to SensorsData.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import app.analytics.TrackEvents
import android.graphics.LightingColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileActivity
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.TimeFormatter
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicInfo
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.TopicInfoItemBinding
import androidx.core.content.ContextCompat
import app.util.StringUtils
import app.feed.viewholder.ErrorDataHolder

class GroupTopicAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    private var topics: ArrayList<TopicInfo?>? = null
    private var emptyHolder: EmptyHolder? = null
    override fun getItemCount(): Int {
        // With no data, a single row appears only if an empty view was registered. For example, 0
        // topics with an empty holder gives 1 row, 0 topics without one gives 0 rows, and 5 topics
        // gives 5 rows.
        return (if (emptyHolder != null && dataCount <= 0) 1 else dataCount)
    }

    private var topicType = 0
    private val emptyType = 1
    private val errorType = 2
    /**
     * The type depends on whether there is data, not on the position, so every position is a topic
     * row whenever dataCount is above 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (dataCount > 0) {
            topicType
        } else {
            if (emptyHolder != null) emptyType else errorType
        }
    }

    /**
     * The caller's list object is stored as it is, so a later appendTopics adds items into that
     * same list.
     */
    fun setTopics(topics: ArrayList<TopicInfo?>?) {
        this.topics = topics
        this.notifyDataSetChanged()
    }

    /**
     * With no list yet, the given list is adopted. A null argument leaves an existing list
     * unchanged, but the rows are still redrawn.
     */
    fun appendTopics(topics: ArrayList<TopicInfo?>?) {
        if (this.topics == null) {
            this.topics = topics
        } else if (topics != null) {
            this.topics!!.addAll(topics)
        }
        this.notifyDataSetChanged()
    }

    /**
     * A null view is ignored and any previously registered holder stays in place.
     */
    fun setEmptyView(errorView: View?) {
        if (errorView != null) {
            emptyHolder = EmptyHolder(errorView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == topicType) {
            val binding = TopicInfoItemBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false)
            return TopicViewHolder(binding)
        } else if (viewType == emptyType) {
            // Not null here, because getItemViewType returns emptyType only when emptyHolder is
            // set. The same holder instance is returned instead of a newly inflated view.
            return emptyHolder!!
        }
        return ErrorDataHolder.createListItem(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only topic rows are bound; the placeholder and error rows keep their views as they are.
        if (holder is TopicViewHolder) {
            val topic = ListUtils.getItemSafe(topics, position) as TopicInfo?
            holder.bind(topic)
        }
    }

    val dataCount: Int
        get() = if (topics == null) 0 else topics!!.size

    fun hasData(): Boolean {
        return dataCount > 0
    }

    inner class EmptyHolder(errorView: View) : RecyclerView.ViewHolder(errorView)

    inner class TopicViewHolder(private val binding: TopicInfoItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        /**
         * Set by bind, so the click listeners, which are attached once in init, act on whichever
         * topic the recycled row currently shows.
         */
        private var topicInfo: TopicInfo? = null

        init {
            itemView.setOnClickListener { view ->
                onItemClick(
                    view
                )
            }
            binding.userInfo.setOnClickListener { view ->
                onUserClick(
                    view
                )
            }
        }

        private fun onItemClick(view: View?) {
            // With no bound topic, the detail screen is opened with id 0L.
            RouteNavigator.startIntent(
                itemView.getContext(),
                GroupTopicDetailActivity.createIntent(itemView.getContext(), if (topicInfo != null) topicInfo!!.id else 0L)
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        private fun onUserClick(view: View?) {
            // No profile is opened when there is no topic or no creator, but the tap is still
            // tracked below.
            val author = if (topicInfo != null) topicInfo!!.creator else null
            if (author != null) {
                val intent = ProfileActivity.newIntentByUser(view!!.getContext(), author)
                val data = TrackEvents.createRouteDataFromContext(view.getContext())
                // Route data from the current context is copied into the intent only when the
                // context provides some.
                if (data != null) data.putIntoIntent(intent)
                RouteNavigator.startIntent(view.getContext(), intent)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        fun bind(info: TopicInfo?) {
            topicInfo = info
            // Cover visibility is decided before the null check on info.
            if (StringUtils.isEmpty(info?.topicCover)) {
                binding.topicImage.setVisibility(View.GONE)
            } else {
                binding.topicImage.setVisibility(View.VISIBLE)
            }
            if (info != null) {
                binding.replyCount.setText(info.replyCountStr)
                binding.topicTitle.setText(info.getTitle())
                binding.userName.setText(info.creator?.name ?: "")
                var replyIconColor: Int
                // Reply icon level 1 gives brownish grey, 2 gives orangey red, and any other value
                // gives pinkish grey.
                when (info.replyCountIcon) {
                    1 -> replyIconColor = ContextCompat.getColor(itemView.context, R.color.brownish_grey)
                    2 -> replyIconColor = ContextCompat.getColor(itemView.context, R.color.orangey_red)
                    else -> replyIconColor = ContextCompat.getColor(itemView.context, R.color.pinkish_grey)
                }
                // A LightingColorFilter with multiplier 0 and the chosen colour as the additive
                // term sets every pixel's RGB to that colour and keeps its alpha.
                binding.hotBackground.setColorFilter(
                    LightingColorFilter(
                        0,
                        replyIconColor
                    )
                )
                val author = info.creator
                if (author != null) {
                    val request = Glide.with(binding.userHead)
                    val color = author.avatarBackgroundColor
                    // Without an avatar background colour, 0 is passed.
                    val options = MediaImageUtils.colorOptions(
                        if (color != null) color.color else 0
                    )
                    request.load(
                            StatusBarUtils.getAvatarSmallUrlOrFallback(author)
                        )
                        .apply(options)
                        .into(binding.userHead)
                }
                Glide.with(itemView)
                    .load(info.topicCover)
                    .into(binding.topicImage)
                // Elapsed time runs from the last reply to the request time. Each missing value
                // falls back to the current time, so when both are missing the two inputs are
                // almost equal.
                binding.updateTime.setText(
                    TimeFormatter.formatElapsedSince(
                        itemView.getResources(),
                        if (info.lastReplyTime != null) info.lastReplyTime.time else System
                            .currentTimeMillis(),
                        info.requestTime ?: System.currentTimeMillis()
                    )
                )
            }
        }
    }
}
