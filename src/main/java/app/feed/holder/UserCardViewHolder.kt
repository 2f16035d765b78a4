/*
 * Shows the author card on a feed detail page: avatar, name, gender icon, one or two lines of city
 * or display-rule text, and the feed's theme icon and name. bind stores the feed, and the click
 * listeners set in init act on the last bound feed. The profile area reports the author, and the
 * theme area reports the whole feed as a share click. unbind cancels the avatar load.
 */
package app.feed.holder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseViewHolder2
import app.binding.FeedDetailProfileItemBinding
import app.feed.viewholder.FeedListener
import app.util.StringUtils
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.framework.evolution.entity.FeedThemeIcon
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class UserCardViewHolder(
    val binding: FeedDetailProfileItemBinding,
    private val listener: FeedListener?,
) : BaseViewHolder2(binding.root) {
    /**
     * Last feed passed to bind; while it is null, both clicks do nothing.
     */
    private var feed: Feed? = null

    init {
        // Fires only when both the feed and its userInfo are present.
        binding.profileLayout.setOnClickListener {
            feed?.let {
                it.userInfo?.let {
                    listener?.onUserClick(it)
                }
            }
        }
        binding.themeLayout.setOnClickListener {
            feed?.let {
                listener?.onShareClick(it)
            }
        }
    }

    /**
     * Cancels any pending avatar load for this view and clears its image.
     */
    fun unbind() {
        Glide.with(itemView).clear(binding.avatar.avatarView)
    }

    fun bind(feed: Feed?) {
        this.feed = feed
        // A null feed leaves every view showing what the previous bind put there.
        if (feed != null) {
            feed.userInfo?.let {
                Glide.with(binding.avatar.avatarView)
                    .load(it.avatarSmallUrl)
                    .apply(
                        RequestOptions().run {
                            // placeholder and error both get a drawable of the avatar background colour, or
                            // white when none is set.
                            val colorInt =
                                it.avatarBackgroundColor?.color ?: Color.WHITE
                            placeholder(ColorDrawable(colorInt))
                            error(ColorDrawable(colorInt))
                            dontAnimate()
                        }
                    )
                    .into(binding.avatar.avatarView)

                binding.tvName.text = it.name

                // Only gender 1 shows the male icon; any other value, including unknown ones,
                // shows the female icon.
                binding.icGender.setImageResource(
                    if (it.gender == 1) {
                        R.drawable.feed_gender_male
                    } else {
                        R.drawable.feed_gender_female
                    }
                )

                // With no display rules, the city is shown alone and the second line is hidden.
                // With one rule, its content replaces the city. With two or more, the first two
                // rules fill both lines and any further rules are ignored.
                if (it.displayRule.isNullOrEmpty()) {
                    binding.tvAddress.text = it.city
                    binding.reference2.visibility = View.GONE
                    binding.tvContent.visibility = View.GONE
                } else {
                    if (it.displayRule.size == 1) {
                        binding.tvAddress.text = it.displayRule[0].content
                        binding.reference2.visibility = View.GONE
                        binding.tvContent.visibility = View.GONE
                    } else {
                        binding.tvAddress.text = it.displayRule[0].content
                        binding.tvContent.text = it.displayRule[1].content
                        binding.reference2.visibility = View.VISIBLE
                        binding.tvContent.visibility = View.VISIBLE
                    }
                }


            }
            feed.feedInfo?.let {
                val resId = FeedThemeIcon.get(it.themeIcon).resId
                // A non-empty iconUrl is loaded with the theme resId as its error image; otherwise
                // that resId is set directly.
                if (!StringUtils.isEmpty(it.iconUrl)) {
                    Glide.with(itemView)
                        .load(it.iconUrl)
                        .error(resId)
                        .into(binding.icCategory)
                } else {
                    binding.icCategory.setImageResource(
                        resId
                    )
                }
                // The theme name is set whether the icon comes from the URL or from the local
                // resource.
                binding.tvCategory.text = it.theme
            }
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup, listener: FeedListener?): UserCardViewHolder {
            return UserCardViewHolder(
                FeedDetailProfileItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
                listener,
            )
        }
    }
}
