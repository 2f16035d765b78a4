/*
 * Shows a title and subtitle above the recommended users and picks their text colour from the
 * published post. A post without a cover image uses the text colour of its text background style,
 * or of a default style; a post with a cover gets white text.
 */
package app.feed.holder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedRecommendFriendTitleItemBinding
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedTextStyle
import cn.com.cybetix.soda.app.evolution.main.feed.entity.PublishFeedData

class TitleViewHolder(private val binding: FeedRecommendFriendTitleItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(pair: Pair<CharSequence?, CharSequence?>, data: PublishFeedData?) {
        binding.tvTitle.text = pair.first
        binding.tvSubTitle.text = pair.second
        // Unlike the backdrop choice in RecommendUsersViewHolder, an empty cover string is not
        // filtered out here, so it still counts as a cover and gives white text.
        val imageCover = when {
            data == null -> null
            data.type == "photo" -> data.photos?.getOrNull(0)
            data.type == "text" -> null
            else -> data.mediaCover
        }
        // textStyle is non-null exactly when there is no cover, and it serves as the branch flag
        // below.
        val textStyle = if (imageCover == null) {
            data?.textBackground ?: FeedTextStyle()
        } else {
            null
        }
        if (textStyle != null) {
            // textColor is a colour resource id, resolved against each view's context.
            binding.tvTitle.setTextColor(
                ContextCompat.getColor(
                    binding.tvTitle.context,
                    textStyle.textColor
                )
            )
            binding.tvSubTitle.setTextColor(
                ContextCompat.getColor(
                    binding.tvSubTitle.context,
                    textStyle.textColor
                )
            )
        } else {
            // With a cover, both titles are given Color.WHITE.
            binding.tvTitle.setTextColor(Color.WHITE)
            binding.tvSubTitle.setTextColor(Color.WHITE)
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): TitleViewHolder {
            return TitleViewHolder(
                FeedRecommendFriendTitleItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            )
        }
    }
}
