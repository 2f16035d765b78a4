/*
 * Shows a theme card: an embedded profile header restyled for a dark background, followed by a
 * horizontal list of the theme's feeds in a nested FeedListAdapter. bind builds a Feed from the
 * theme's first feed and its user info, then hands it with the full feed list to bindFeed.
 * bindFeed binds the profile header, picks a background and fills the inner adapter. The bound
 * feed is kept in feed, so both the card click and the profile header's item click report it
 * through listener.onShareClick. Factory.create also gives the inner list a shared
 * RecycledViewPool and turns off nested scrolling.
 */
package app.feed.holder6

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedRecommendThemeListBinding
import app.feed.viewholder.FeedListener
import app.feed.viewholder.ProfileHolder
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.FeedRecommendTheme
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.main.feed.FeedListAdapter
import cn.com.cybetix.soda.app.main.feed.FeedListAdapter.FeedClickListener
import cn.com.cybetix.soda.app.widget.LinearSpacingItemDecoration
import cn.com.cybetix.soda.app.widget.WrapContentLinearLayoutManager
import base.BaseBannerHolder

class FeedThemeHolder private constructor(
    private val binding: FeedRecommendThemeListBinding,
    private val spacing: Int,
    feedClickListener: FeedClickListener?,
    val listener: FeedListener?,
) : BaseBannerHolder(binding.root) {

    /**
     * ProfileHolder around the profile views; its item click is redirected to this card's
     * onShareClick.
     */
    private val userClickHandler: ProfileHolder
    private val innerAdapter: FeedListAdapter
    /**
     * Set at the end of bindFeed and read only when a click fires. It is null until the first
     * bindFeed, and a bind with no head or profile keeps the previous value.
     */
    private var feed: Feed? = null

    init {
        // The profile views are restyled once here for the card's background. Secondary views are
        // drawn at half opacity, and texts and icons are tinted white, except tvCategory, which
        // uses full_black_color.
        val profileBinding = binding.profileItem
        (listOf(
            profileBinding.icGender,
            profileBinding.reference1,
            profileBinding.reference2,
            profileBinding.tvAddress,
            profileBinding.tvContent,
            profileBinding.tvCategory,
            profileBinding.icCategory,
        )).forEach {
            it.alpha = 0.5f
        }
        profileBinding.tvName.setTextColor(Color.WHITE)
        val whiteColor = ContextCompat.getColorStateList(itemView.context, R.color.white)
        profileBinding.reference3.backgroundTintList = whiteColor
        profileBinding.icGender.imageTintList = whiteColor
        profileBinding.reference1.backgroundTintList = whiteColor
        profileBinding.tvAddress.setTextColor(
            ContextCompat.getColor(
                profileBinding.tvAddress.context,
                R.color.white
            )
        )
        profileBinding.reference2.imageTintList = whiteColor
        profileBinding.tvContent.setTextColor(
            ContextCompat.getColor(
                profileBinding.tvContent.context,
                R.color.white
            )
        )
        profileBinding.tvCategory.setTextColor(
            ContextCompat.getColor(
                profileBinding.tvCategory.context,
                R.color.full_black_color
            )
        )
        profileBinding.icCategory.imageTintList = whiteColor

        // This anonymous subclass ignores the listener passed to notifyItemClicked and sends the
        // currently bound feed to this holder's listener instead.
        userClickHandler = object : ProfileHolder(profileBinding, listener) {
            override fun notifyItemClicked(feedListener: FeedListener?) {
                this@FeedThemeHolder.listener?.onShareClick(this@FeedThemeHolder.feed)
            }
        }
        innerAdapter = FeedListAdapter(feedClickListener)
        binding.recyclerView.adapter = innerAdapter
        binding.recyclerView.layoutManager =
            WrapContentLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.addItemDecoration(
            LinearSpacingItemDecoration(spacing, true)
        )
        // Without a listener the card gets no click handler at all. The lambda reads feed at click
        // time, so it reports the latest bound feed.
        listener?.let { feedListener ->
            itemView.setOnClickListener {
                feedListener.onShareClick(feed)
            }
        }
    }


    override fun recycle() {
        //ignore
    }

    fun bindFeed(feed: Feed, list: List<FeedInfo>?) {
        userClickHandler.bind(feed)
        // The isDark boolean resource decides the mode, and dark mode always uses the night
        // background. Otherwise themeType 2 selects the media background, and any other value,
        // null included, selects the photo background.
        if (itemView.resources.getBoolean(R.bool.isDark)) {
            itemView.setBackgroundResource(R.drawable.feed_recommend_media_night_background)
        } else {
            itemView.setBackgroundResource(
                when (feed.feedInfo?.themeType) {
                    2 -> R.drawable.feed_recommend_media_background
                    else -> R.drawable.feed_recommend_photo_background
                }
            )
        }
        // The user's feedCount is passed as a string, or null when missing. A null list becomes an
        // empty list, and the adapter always receives a new ArrayList copy.
        innerAdapter.setData(
            feed,
            feed.userInfo?.feedCount?.toString(),
            ArrayList<Any>(list ?: emptyList()))
        // Assigned after the views are bound; only later clicks read it.
        this.feed = feed
    }

    fun bind(t: FeedRecommendTheme?) {
        // The base class's bindItem gets the nested list and the raw bean first, even when t is
        // null.
        bindItem(binding.recyclerView, t)
        val head = t?.theme?.feedList?.getOrNull(0)
        val profile = t?.userInfo
        // Header and list are bound only when the theme has a first feed and user info. For
        // example, an empty feedList makes getOrNull(0) return null, so the previous content
        // stays.
        if (head != null && profile != null && t != null) {
            bindFeed(feed = Feed(head, profile, null), t.theme?.feedList)
        }
    }

    companion object Factory {

        fun create(
            parent: ViewGroup,
            spacing: Int,
            recycledViewPool: RecyclerView.RecycledViewPool,
            feedClickListener: FeedClickListener?,
            listener: FeedListener?
        ): FeedThemeHolder {
            return FeedThemeHolder(
                FeedRecommendThemeListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                ),
                spacing,
                feedClickListener,
                listener
            ).apply {
                // Sharing the pool lets inner item views be reused across theme cards.
                binding.recyclerView.setRecycledViewPool(recycledViewPool)
                binding.recyclerView.isNestedScrollingEnabled = false
            }
        }
    }
}
