/*
 * Shows the users recommended after a feed is published, over a backdrop taken from the published
 * post. bind picks the backdrop, then hands the response and post to the nested
 * RecommendUserAdapter. That adapter is created once with the listener and attached to the inner
 * RecyclerView in init.
 */
package app.feed.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedRecommendFriendPublishFriendListItemBinding
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedTextStyle
import cn.com.cybetix.soda.app.evolution.main.feed.entity.PublishFeedData
import cn.com.cybetix.soda.app.evolution.main.feed.entity.response.RecommendUserAfterPublishFeedResponse
import com.bumptech.glide.Glide
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.request.RequestOptions

class RecommendUsersViewHolder(
    private val binding: FeedRecommendFriendPublishFriendListItemBinding,
    listener: RecommendUserAdapter.RecommendListener
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * One adapter per holder, kept across binds; each bind only submits new data to it.
     */
    private val userAdapter = RecommendUserAdapter(listener)

    init {
        binding.recyclerView.adapter = userAdapter
        binding.recyclerView.isFocusableInTouchMode = false
    }

    fun bind(data: PublishFeedData?, response: RecommendUserAfterPublishFeedResponse?) {

        // When R.bool.isDark is true the backdrop is plain black and the post's cover is not used.
        if (!itemView.resources.getBoolean(R.bool.isDark)) {

            // Photo posts use their first photo, text posts have no cover, and other types use
            // mediaCover; an empty string counts as no cover.
            val imageCover = when {
                data == null -> null
                data.type == "photo" -> data.photos?.getOrNull(0)
                data.type == "text" -> null
                else -> data.mediaCover
            }?.takeIf {
                it.isNotEmpty()
            }
            if (imageCover != null) {
                // The cover is blurred with radius 30 and sampling 5 and sized to 300 by 600.
                Glide.with(binding.ivCover)
                    .load(imageCover)
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(30, 5)).override(300, 600))
                    .into(binding.ivCover)
            } else {
                // Without a cover, the post's text background, or a default FeedTextStyle,
                // supplies the background resource.
                val textStyle = data?.textBackground ?: FeedTextStyle()
                binding.ivCover.setImageResource(textStyle.backgroundColor)
            }
        } else {
            binding.ivCover.setImageResource(R.color.black)
        }
        // A null response leaves the inner list holding whatever it last received.
        response?.run {
            userAdapter.submitResponse(this, data)
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup, listener: RecommendUserAdapter.RecommendListener): RecommendUsersViewHolder {
            return RecommendUsersViewHolder(
                FeedRecommendFriendPublishFriendListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
                listener
            )
        }
    }
}
