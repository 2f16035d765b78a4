/*
 * Fills the author header of a feed card: avatar, name, gender icon, location lines, follow state
 * through a FollowUserViewHolder, and the category icon and label. Taps route through the listener
 * field, which setListener can swap later. When the listener also implements FeedFragmentActions,
 * its fragment becomes a navigation context for the follow helper. bind redraws the header, update
 * skips redundant rebinds, and setFeed replaces the stored feed without touching views.
 */
package app.feed.viewholder

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.attention.FollowUserViewHolder
import base.BaseViewHolder2
import app.binding.UserProfileBinding2
import ext.ColorResolver
import app.util.StringUtils
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.framework.evolution.entity.FeedThemeIcon
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference

/**
 * feed status profile.
 */
open class ProfileHolder(
    private val binding: UserProfileBinding2,
    listener: FeedListener?
) : BaseViewHolder2(binding.root) {

    private var spacingNormal = ColorResolver.dimension(this, R.dimen.spacing_normal)
    private val trackHelper: FollowUserViewHolder
    private var feed: Feed? = null
    private var listener: FeedListener? = listener
    private var fragmentRef: RouteNavigator.NavContext? = null
    private var following = false

    init {
        binding.tvCategory.setOnClickListener {
            this.listener?.onShareClick(feed)
        }

        arrayOf(
            binding.avatar, binding.tvName, binding.tvSubmit, binding.icGender,
            binding.tvAddress, binding.tvContent
        ).forEach {
            // Reads this.listener at tap time, so a listener replaced through setListener takes
            // effect; taps are ignored until a feed with user info is stored.
            it.setOnClickListener {
                feed?.userInfo?.let { user -> this.listener?.onUserClick(user) }
            }
        }

        (listener as? FeedFragmentActions)?.let {
            following = it.isFeedFragment()
            val fragment = it.getFragment()
            if (fragment != null) {
                fragmentRef = RouteNavigator.NavContext(fragment)
            }
        }
        // Must run after the FeedFragmentActions block, because the follow helper receives the
        // following flag and fragment context computed there; without a fragment it gets null.
        trackHelper = FollowUserViewHolder(binding, following, fragmentRef?.let { WeakReference(it) })

        itemView.setOnClickListener {
            notifyItemClicked(this.listener)
        }
    }

    override fun recycle() {
        clearImage(binding.avatar.avatarView)
        binding.icCategory.setImageResource(0)
        fragmentRef?.let { fragmentRef = null }
    }

    fun bind(feed: Feed?) {
        val user = feed?.userInfo ?: return
        trackHelper.bind(null, feed, user)
        Glide.with(itemView)
            .load(StatusBarUtils.getAvatarSmallUrlOrFallback(user))
            .apply(MediaImageUtils.sdColorOptions(user.avatarBackgroundColor))
            .into(binding.avatar.avatarView)

        user.name?.let { binding.tvName.text = it }

        // Only 1 selects the male icon; any other value, including an unset one, shows the female
        // icon.
        val genderIcon = if (user.gender == 1) R.drawable.feed_gender_male else R.drawable.feed_gender_female
        binding.icGender.setImageResource(genderIcon)

        // Resets the second location line before applying rules, so a reused view does not keep a
        // previous user's text.
        binding.tvContent.isGone = true
        binding.reference2.isGone = true
        // One rule fills only the address; two or more fill the address and the second line from
        // the first two entries; a null or empty list falls back to the city.
        user.displayRule?.takeIf { it.isNotEmpty() }?.let { rules ->
            if (rules.size == 1) {
                binding.tvAddress.text = rules[0].content
            } else {
                binding.tvAddress.text = rules[0].content
                binding.tvContent.isGone = false
                binding.tvContent.text = rules[1].content
                binding.reference2.isGone = false
            }
        }?:run {
                binding.tvAddress.text = user.city
            }

        val feedInfo = feed.feedInfo
        // With no feed info, the category area is cleared and the method returns before storing
        // the feed, so the stored feed is replaced only when feed info is present.
        if (applyEmptyState(feedInfo)) {
            return
        }
        applyFeedInfo(feedInfo!!)
        this.feed = feed
    }

    fun update(feed: Feed, force: Boolean): Boolean {
        // Rebinds when forced, when a different Feed instance arrives, or when the name view is
        // not wider than its left padding; for example, width 0 and padding 0 give 0 <= 0, so it
        // rebinds.
        val needUpdate = force || (this.feed !== feed || binding.tvName.width <= binding.tvName.paddingLeft)
        if (needUpdate) {
            bind(feed)
        }
        return needUpdate
    }

    fun getTrackHelper(): FollowUserViewHolder = trackHelper

    fun refresh() {
        feed?.let(this::bind)
    }

    fun setListener(listener: FeedListener?) {
        this.listener = listener
        (listener as? FeedFragmentActions)?.let {
            following = it.isFeedFragment()
            trackHelper.setFollowing(following)
            fragmentRef = RouteNavigator.NavContext(it.getFragment())
            trackHelper.intentWeakReference = fragmentRef?.let { ref -> WeakReference(ref) }
        }
    }

    fun setFeed(feed: Feed?) {
        this.feed = feed
    }

    protected open fun notifyItemClicked(listener: FeedListener?) {
        feed?.let { listener?.onCommentClick(it) }
    }

    private fun applyEmptyState(feedInfo: Any?): Boolean {
        return if (feedInfo == null) {
            // The icon is made invisible rather than gone, so it keeps its space.
            binding.icCategory.isInvisible = true
            binding.tvCategory.text = ""
            true
        } else {
            binding.icCategory.isVisible = true
            false
        }
    }

    private fun applyFeedInfo(feedInfo: FeedInfo) {
        val theme = FeedThemeIcon.get(feedInfo.themeIcon)
        val iconName = theme.resId
        // A non-empty icon URL is loaded remotely with the theme icon as placeholder; otherwise
        // the theme icon is shown directly.
        if (!StringUtils.isEmpty(feedInfo.iconUrl)) {
            Glide.with(itemView).load(feedInfo.iconUrl).placeholder(iconName).into(binding.icCategory)
        } else {
            binding.icCategory.setImageResource(iconName)
        }
        binding.tvCategory.text = feedInfo.theme
    }

    companion object Factory {
        fun create(
            itemBinding: UserProfileBinding2,
            listener: FeedListener? = null
        ): ProfileHolder = ProfileHolder(itemBinding, listener)


    }
}
