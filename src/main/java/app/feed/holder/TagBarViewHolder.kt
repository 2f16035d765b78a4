/*
 * Binds the theme row of a feed detail from the feed's tag bar. bind resets the name view's
 * typeface and alpha, picks one of four layouts by the tag bar's type, then loads its icon. Each
 * layout helper sets the name's text size and the content line's visibility itself. Only bindDate
 * changes the font and alpha, and it relies on bind's reset to undo them for the next row. A tap
 * anywhere on the row goes to the optional TagBarClickListener.
 */
package app.feed.holder

import ext.ColorResolver
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import base.BaseViewHolder2
import app.binding.FeedDetailThemeItemBinding
import app.util.TypefaceCache
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.tagbar.TagBar
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TagBarViewHolder(
    private val binding: FeedDetailThemeItemBinding,
    private val clickListener: TagBarClickListener?,
) : BaseViewHolder2(binding.root) {

    private var tagBar: TagBar? = null
    /**
     * These are the typeface and alpha of the inflated name view, captured once so that bind can
     * restore them after bindDate has changed both.
     */
    private val defaultNameTypeface = binding.tvName.typeface
    private val defaultNameAlpha = binding.tvName.alpha

    private fun bindAddress(tagBar: TagBar) {
        binding.tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28f)
        binding.tvContent.isVisible = true
        // Without an address, only the text size and the content visibility change.
        val address = tagBar.address ?: return
        when (address.type) {
            1 -> {
                binding.tvName.text = address.poiName
                // The country is matched case-insensitively against both names; a match formats
                // only the city and address, while any other country is passed to the second
                // format as well.
                if ("china".equals(
                        address.country,
                        true
                    ) || "中国".equals(address.country, true)
                ) {
                    binding.tvContent.text = ColorResolver.getString(this, 
                        R.string.address_format, address.city, address.address
                    )
                } else {
                    binding.tvContent.text = ColorResolver.getString(this, 
                        R.string.address_format_2,
                        address.country,
                        address.city,
                        address.address
                    )
                }
            }
            // Type 3 shows the country in both views; types 2 and 4 show the city with the
            // province or with the country.
            3 -> {
                binding.tvName.text = address.country
                binding.tvContent.text = address.country
            }
            2 -> {
                binding.tvName.text = address.city
                binding.tvContent.text = address.province
            }
            4 -> {
                binding.tvName.text = address.city
                binding.tvContent.text = address.country
            }
        }
    }

    private fun bindDate(tagBar: TagBar) {
        binding.tvName.typeface = TypefaceCache.loadDefaultTypeface(itemView.context)
        binding.tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34f)
        binding.tvName.alpha = 0.6f
        val date = tagBar.date
        binding.tvName.text = date?.timeFormatOnTagBar
        binding.tvContent.isVisible = false
    }

    private fun bindBrand(tagBar: TagBar) {
        binding.tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28f)
        // Shows the brand name when it has text, otherwise the tag.
        binding.tvName.text = tagBar.brandName.takeUnless {
            it == null || it.isEmpty()
        } ?: tagBar.tag
        binding.tvContent.isVisible = false
    }

    private fun bindTag(tagBar: TagBar) {
        binding.tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28f)
        binding.tvName.text = tagBar.brandName
        // The content line appears only when the tag has text; the brand name is set even when
        // null.
        if (!tagBar.tag.isNullOrEmpty()) {
            binding.tvContent.text = tagBar.tag
            binding.tvContent.isVisible = true
        } else {
            binding.tvContent.isVisible = false
        }
    }

    fun bind(feed: Feed?) {
        // The field is set even for a feed without a tag bar; the early return then leaves every
        // view unchanged.
        tagBar = feed?.feedInfo?.tagBar
        val tagBar = feed?.feedInfo?.tagBar ?: return
        // Brand icons get a backing drawable only in the dark theme; in every other case any
        // background from an earlier bind is cleared.
        if (tagBar.isBrand() && itemView.resources.getBoolean(R.bool.isDark)) {
            binding.ivIcon.setBackgroundResource(R.drawable.background_icon_brand)
        } else {
            binding.ivIcon.background = null
        }
        binding.tvName.typeface = defaultNameTypeface
        binding.tvName.alpha = defaultNameAlpha
        // Type 4 binds an address, 2 a brand and 3 a date; every other value falls through to the
        // tag layout.
        when (tagBar.type) {
            4 -> {
                bindAddress(tagBar)
            }
            2 -> {
                bindBrand(tagBar)
            }
            3 -> {
                bindDate(tagBar)
            }
            else -> {
                bindTag(tagBar)
            }
        }

        // a local emoji resource wins over the remote icon
        val holderEmojiUrl = (tagBar.emoji?.getResourceId().takeUnless { it == 0 })
        // holderEmojiUrl is null when there is no emoji or its resource id is 0; then iconUrl is
        // loaded into the same view after this load.
        Glide.with(itemView).load(holderEmojiUrl)
            .apply(RequestOptions().placeholder(R.drawable.place_holder))
            .into(binding.ivIcon)
        if (holderEmojiUrl == null) {
            Glide.with(itemView).load(tagBar.iconUrl)
                .apply(RequestOptions().placeholder(R.drawable.place_holder))
                .into(binding.ivIcon)
        }
    }

    /**
     * Clears the icon image through the base class's clearImage.
     */
    override fun recycle() {
        clearImage(binding.ivIcon)
    }

    private fun onItemClick(view: View) {
        clickListener?.onClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    init {
        // One listener covers the whole row, and it sends no position or tag bar.
        itemView.setOnClickListener(::onItemClick)
    }

    companion object Factory {
        fun create(parent: ViewGroup, clickListener: TagBarClickListener?): TagBarViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = FeedDetailThemeItemBinding.inflate(inflater, parent, false)
            return TagBarViewHolder(binding, clickListener)
        }
    }
}

/**
 * A tap on the theme (tag bar) row of the feed detail.
 */
interface TagBarClickListener {
    fun onClick()
}
