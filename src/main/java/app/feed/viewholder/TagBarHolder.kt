/*
 * Draws a tag bar row whose look depends on the tag type: an icon, a tinted background, and one or
 * two lines of text filled from a date, an address, a brand or a tag. Colors are resolved once at
 * construction, and bind sets every text style in each branch because the views are reused across
 * feeds. A row click passes the stored feed to TagBarListener. setFeed swaps that feed without
 * redrawing, and reset clears the background and both icons.
 */
package app.feed.viewholder

import android.graphics.LightingColorFilter
import android.util.TypedValue
import android.view.View
import ext.ColorResolver
import app.binding.TagBarBinding
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.tagbar.TagBarBackground
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.utils.LogUtils
import cn.com.cybetix.soda.app.widget.ScaleImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import base.BaseViewHolder2
import app.util.StringUtils
import app.util.TypefaceCache

/**
 * Tag bar holder showing a date, an address, a brand or a tag.
 */
class TagBarHolder(
    private val binding: TagBarBinding,
    private val listener: TagBarListener?
) : BaseViewHolder2(binding.root) {

    companion object

    interface TagBarListener {
        fun onTagClick(feed: Feed)
    }

    private var feed: Feed? = null
    private val contentImage = binding.tagBarContentLayout
    private val iconView = binding.ivTagIcon
    private val brandIconView = binding.ivTagIconBrand
    private val nameView = binding.tvTagName
    private val contentView = binding.tvTagContent

    /**
     * Resolved once per holder: bigText colors the date, smallText the names, grayText the address
     * line, and bgColor tints the background.
     */
    private val bigText = ColorResolver.resolveColor(this, R.color.date_color_2_day_night)
    private val smallText = ColorResolver.resolveColor(this, R.color.day_66_night_cf)
    private val grayText = ColorResolver.resolveColor(this, R.color.day_99_night_88)
    private val bgColor = ColorResolver.resolveColor(this, R.color.day_f8_night_1d)

    /**
     * Whichever of the two icon views bind chose last; it starts as the regular icon.
     */
    private var activeIcon: ScaleImageView = iconView

    init {
        binding.layout.setOnClickListener { view ->
            feed?.let { listener?.onTagClick(it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    fun reset() {
        contentImage.setImageResource(0)
        clearImages(iconView, brandIconView)
    }

    fun bind(feed: Feed?) {
        // Returns without touching the views or the stored feed when the feed has no info or no
        // tag bar.
        val feedInfo = feed?.feedInfo ?: return
        val tag = feedInfo.tagBar ?: return

        // Both icons are hidden first so that only the one picked below is visible; the brand icon
        // is used only for brand tags in dark mode.
        brandIconView.visibility = View.INVISIBLE
        iconView.visibility = View.INVISIBLE

        val isDark = itemView.resources.getBoolean(R.bool.isDark)
        if (tag.isBrand() && isDark) {
            activeIcon = brandIconView
            LogUtils.logInfo("tag大小", "小" + feedInfo.desc)
        } else {
            activeIcon = iconView
            LogUtils.logInfo("tag大小", "大" + feedInfo.desc)
        }
        activeIcon.visibility = View.VISIBLE

        // A missing emoji maps to 0, which falls back to loading the icon URL.
        val emojiResId = tag.emoji?.getResourceId() ?: 0
        if (emojiResId != 0) {
            Glide.with(itemView)
                .load(emojiResId)
                .apply(RequestOptions().placeholder(R.drawable.place_holder))
                .into(activeIcon)
        } else {
            Glide.with(itemView)
                .load(tag.iconUrl)
                .apply(RequestOptions().placeholder(R.drawable.place_holder))
                .into(activeIcon)
        }

        val bgResId = TagBarBackground.get(tag.background).resId
        contentImage.setImageResource(bgResId)
        // The chaopin background is shown untinted at 20% opacity. Any other background is painted
        // in bgColor, because a LightingColorFilter with multiplier 0 replaces each pixel's color
        // with the added color while keeping its alpha. Alpha and filter are both set in each
        // branch so a reused view does not keep the other branch's settings.
        if (bgResId == R.drawable.tag_bar_bg_chaopin) {
            contentImage.colorFilter = null
            contentImage.alpha = 0.2f
        } else {
            contentImage.alpha = 1f
            contentImage.colorFilter = LightingColorFilter(0x0, bgColor)
        }

        // Type 3 shows only the formatted date, in the default typeface at 21dp.
        if (tag.type == 3) {
            contentView.visibility = View.GONE
            nameView.typeface = TypefaceCache.loadDefaultTypeface(itemView.context)
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21f)
            nameView.setTextColor(bigText)
            nameView.text = tag.date?.timeFormatOnTagBar
        } else if (tag.type == 4) {
            // Type 4 shows an address on two lines; the address sub-type picks which fields fill
            // them.
            contentView.visibility = View.VISIBLE
            nameView.typeface = null
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            nameView.setTextColor(smallText)
            contentView.setTextColor(grayText)
            val address = tag.address
            when (address?.type) {
                1 -> {
                    nameView.text = address.poiName
                    // The country is matched case-insensitively against either spelling; a match
                    // leaves the country out of the second line.
                    val isChina = "china".equals(address.country, ignoreCase = true) ||
                        "中国".equals(address.country, ignoreCase = true)
                    contentView.text = if (isChina) {
                        itemView.resources.getString(
                            R.string.address_format,
                            address.city,
                            address.address
                        )
                    } else {
                        itemView.resources.getString(
                            R.string.address_format_2,
                            address.country,
                            address.city,
                            address.address
                        )
                    }
                }

                2 -> {
                    nameView.text = address.city
                    contentView.text = address.province
                }

                // Sub-type 3 shows the country on both lines.
                3 -> {
                    nameView.text = address.country
                    contentView.text = address.country
                }

                4 -> {
                    nameView.text = address.city
                    contentView.text = address.country
                }
            }
        } else if (tag.type == 2) {
            contentView.visibility = View.GONE
            nameView.typeface = null
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            nameView.setTextColor(smallText)
            val brand = tag.brandName
            // An empty brand name falls back to the tag text.
            nameView.text = if (StringUtils.isEmpty(brand)) tag.tag else brand
        } else {
            contentView.visibility = View.GONE
            nameView.typeface = null
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            nameView.setTextColor(smallText)
            // The brand name comes first, then the tag after a separator when present; brand "A"
            // and tag "B" give "A | B".
            nameView.text = tag.brandName
            if (!StringUtils.isEmpty(tag.tag)) {
                nameView.append(" | ")
                nameView.append(tag.tag)
            }
        }
        // Stored only after a successful bind, so clicks use this feed.
        this.feed = feed
    }

    fun setFeed(feed: Feed?) {
        // Only the reference changes; the views keep what the last bind drew.
        this.feed = feed
    }
}
