/*
 * Shows a special-topic card: a header with title, more-text and subtitle above a horizontal list
 * of feeds drawn by a nested FeedListAdapter. The holder passes itself as that adapter's click
 * listener, so a tap on any inner feed becomes a click on the whole card. The card's click handler
 * reads the topic's theme action and routes with it. bind stores the bean in topic, which that
 * handler reads, so a tap before the first bind or after binding null does nothing.
 */
package app.feed.holder6

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SpecialTopicItemBinding
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.FeedRecommendSpecialTopicBean
import cn.com.cybetix.soda.app.entity.GuidePublishBean
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.main.feed.FeedListAdapter
import cn.com.cybetix.soda.app.main.feed.FeedListAdapter.FeedClickListener
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.widget.LinearSpacingItemDecoration
import cn.com.cybetix.soda.app.widget.WrapContentLinearLayoutManager
import base.BaseBannerHolder

class FeedSpecialTopicHolder(private val binding: SpecialTopicItemBinding) :
    BaseBannerHolder(binding.root), FeedClickListener {

    /**
     * Built with this holder as its listener, so taps on inner items arrive in onFeedClick.
     */
    private val adapter = FeedListAdapter(this)
    private var topic: FeedRecommendSpecialTopicBean? = null
    private var spacing = itemView.resources.getDimensionPixelSize(R.dimen.spacing_large)

    init {
        adapter.showFooter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(LinearSpacingItemDecoration(spacing, true))
        // Keeps the horizontal list out of the parent feed's nested scrolling.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.layoutManager =
            WrapContentLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL)
        // Reads topic when the tap happens, not at init, so the action always comes from the
        // latest bind. The action object is changed in place: it gets the special-topic display
        // type and the topic's sensorFrom before navigating.
        binding.root.setOnClickListener { view ->
            topic?.feedThemeStyleDesc?.action?.let {
                it.disType = GuidePublishBean.GuidDisType.DIS_TYPE_SPECIAL_TOPIC
                it.sensorRouteTo = topic?.sensorFrom
                RouteNavigator.navigate(view.context, it)
            }
        }
    }

    /**
     * Ignores which feed was tapped and fires the card's own click listener, so every inner item
     * opens the same topic action.
     */
    override fun onFeedClick(feed: Feed?) {
        itemView.performClick()
    }

    override fun recycle() {
        //ignore
    }

    fun bind(bean: FeedRecommendSpecialTopicBean?) {
        topic = bean
        bean?.let { topic ->
            adapter.setData(null, "", topic.showList)
            // Header texts and background are set only when feedThemeStyleDesc is present. A bean
            // without it keeps the previous bind's header.
            topic.feedThemeStyleDesc?.let {
                binding.titleText.text = it.title
                binding.moreText.text = it.actionName
                binding.subtitleText.text = it.subtitle
                // A bgColor whose color is 0 is skipped, so the current background stays instead
                // of being set to 0.
                it.bgColor?.takeIf { it.color != 0 }?.let {
                    itemView.setBackgroundColor(it.color)
                }
            }
        }
    }

    companion object Factory {

        fun create(parent: ViewGroup): FeedSpecialTopicHolder {
            return FeedSpecialTopicHolder(
                SpecialTopicItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }
}
