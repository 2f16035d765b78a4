/*
 * Shows a FeedPublishRecommend as a card. The card has a title, a subtitle, a source tag bar, up
 * to three Glide-loaded photos, a name and a button label. Tapping the layout reports the last
 * bound recommend and the row position to the listener. recycle cancels the three photo loads, so
 * a reused row does not receive a load started for an earlier item.
 */
package app.feed.holder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedPublishRecommend
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import base.BaseViewHolder2
import app.binding.RecommendStyle8ItemBinding
import app.ui.viewholder.OnItemClickListener
import com.bumptech.glide.request.RequestOptions

class PublishRecommendViewHolder(
    private val binding: RecommendStyle8ItemBinding,
    private val listener: OnItemClickListener<Any?>?
) : BaseViewHolder2(binding.root) {

    /**
     * Holds the item passed to bindRecommend, and the click handler reads it at tap time.
     */
    private var recommend: FeedPublishRecommend? = null

    init {
        binding.layout.setOnClickListener { listener?.onItemClick(layoutPosition, recommend) }
    }

    /**
     * Clears the pending Glide requests for the three photo views only. The tag icon's load is not
     * cleared here.
     */
    override fun recycle() {
        Glide.with(itemView).clear(binding.photo1)
        Glide.with(itemView).clear(binding.photo2)
        Glide.with(itemView).clear(binding.photo3)
    }

    /**
     * Stores the item first, so a tap reports it even when top is null. When top is null, no view
     * is changed and the card keeps its earlier content.
     */
    fun bindRecommend(feedTop: FeedPublishRecommend) {
        this.recommend = feedTop
        val top = feedTop.top
        binding.apply {
            if (top != null) {
                title.text = top.title
                subTitle.text = top.subTitle
                val tagBarBinding = feedTagBar
                // When icon is null, no load is started and the tag icon keeps whatever image it
                // already had.
                top.icon?.let {
                    Glide.with(tagBarBinding.ivTagIcon)
                        .load(it)
                        .apply(
                            RequestOptions().placeholder(R.drawable.place_holder)
                        )
                        .into(tagBarBinding.ivTagIcon)
                }
                tagBarBinding.tvTagName.text = top.sourceName
                // The tag bar's name is set to 14 dp on every bind and its content line is hidden,
                // so this card uses the tag bar with only an icon and a name.
                tagBarBinding.tvTagName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                tagBarBinding.tvTagContent.visibility = View.GONE
                // elementAtOrNull gives null both when photoList is null and when it is too short.
                // For example, a two-photo list shows photo1 and photo2 and hides photo3.
                val photo3 = top.photoList?.elementAtOrNull(2)
                if (photo3 != null) {
                    binding.photo3.visibility = View.VISIBLE
                    // Blanks the view before the new load starts, so the previous item's picture
                    // is not left on screen while the new one loads.
                    binding.photo3.setImageDrawable(null)

                    Glide.with(binding.photo3)
                        .load(photo3.smallUrl)
                        .apply(MediaImageUtils.photoPlaceholder)
                        .into(binding.photo3)
                } else {
                    binding.photo3.visibility = View.GONE
                }

                val photo2 = top.photoList?.elementAtOrNull(1)
                if (photo2 != null) {
                    binding.photo2.visibility = View.VISIBLE
                    binding.photo2.setImageDrawable(null)

                    Glide.with(binding.photo2)
                        .load(photo2.smallUrl)
                        .apply(MediaImageUtils.photoPlaceholder)
                        .into(binding.photo2)
                } else {
                    binding.photo2.visibility = View.GONE
                }
                val photo1 = top.photoList?.elementAtOrNull(0)
                if (photo1 != null) {
                    binding.photo1.visibility = View.VISIBLE
                    binding.photo1.setImageDrawable(null)

                    Glide.with(binding.photo1)
                        .load(photo1.smallUrl)
                        .apply(MediaImageUtils.photoPlaceholder)
                        .into(binding.photo1)
                } else {
                    binding.photo1.visibility = View.GONE
                }

                binding.name.text = top.name
                // The content view shows the item's button text, not a body text.
                binding.content.text = top.button
            }
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            listener: OnItemClickListener<Any?>?
        ): PublishRecommendViewHolder {
            return PublishRecommendViewHolder(
                binding = RecommendStyle8ItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                ),
                listener = listener
            )
        }
    }
}
