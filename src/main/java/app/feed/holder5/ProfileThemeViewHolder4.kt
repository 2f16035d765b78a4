/*
 * Binds a ProfileTheme's name, icon and feed count into a binding it is given rather than
 * inflating its own. Taps on the name or the count call onThemeClick with the theme stored by the
 * last bind.
 */
package app.feed.holder5

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileThemeListItemBinding
import app.view.ImageViewUtils
import app.util.StringUtils
import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.app.evolution.main.profile.entity.AddFeedTag
import cn.com.cybetix.soda.app.evolution.main.profile.entity.ProfileTheme
import com.bumptech.glide.Glide

class ProfileThemeViewHolder4(
    private val binding: ProfileThemeListItemBinding,
    private val listener: FeedActionListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(theme: ProfileTheme?) {
        this.theme = theme

        binding.tvName.text = theme?.name
        val resResId = theme?.icon?.resId ?: 0
        val iconUrl = theme?.iconUrl
        // With a non-empty URL, the local icon resource serves only as Glide's placeholder.
        // Otherwise the resource is set directly, and it is 0 when the theme has no icon.
        if (!StringUtils.isEmpty(iconUrl)) {
            Glide.with(itemView)
                .load(iconUrl)
                .placeholder(resResId)
                .into(binding.icon)
        } else {
            ImageViewUtils.setImageResource(binding.icon, resResId)
        }
        binding.tvCount.text = "${theme?.feedCount}"
    }

    private var theme: ProfileTheme? = null

    private val clickListener = View.OnClickListener { v ->
        theme?.let { listener.onThemeClick(it) }
    }

    init {
        binding.tvName.setOnClickListener(clickListener)
        binding.tvCount.setOnClickListener(clickListener)
    }

}
