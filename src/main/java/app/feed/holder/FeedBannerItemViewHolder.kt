/*
 * Reuses the feed banner view holder for the banner item layout, passing its nested banner view
 * and no listener, so no tap or close handlers are set.
 */
package app.feed.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.GroupBannerItemBinding

open class FeedBannerItemViewHolder(binding: GroupBannerItemBinding) : FeedBannerViewHolder(binding.bannerItem, null) {
    companion object Factory {
        /**
         * Inflates without attaching to the parent, since RecyclerView adds the item view itself.
         */
        fun create(parent: ViewGroup): FeedBannerItemViewHolder {
            return FeedBannerItemViewHolder(
                GroupBannerItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )
        }
    }
}
