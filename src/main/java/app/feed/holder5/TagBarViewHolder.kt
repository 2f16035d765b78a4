/*
 * Renders a feed's tag bar: an icon plus a name line, and for location tags a second content line.
 * bind first hides both icon views, then shows one of them, the brand view only for brand tags in
 * dark mode, and loads either an emoji resource or the icon URL into it. The tag type then sets
 * font, size, color and text: 2 gives the brand name, 3 a formatted date, 4 an address, and any
 * other value the brand name with an optional tag. A null feed or tag bar leaves both icons hidden
 * and the texts unchanged.
 */
package app.feed.holder5

import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.widget.ScaleImageView

import app.binding.TagItemBinding

import com.bumptech.glide.request.RequestOptions

import app.util.StringUtils
import app.util.TypefaceCache


import com.bumptech.glide.Glide

//标签bar
class TagBarViewHolder(binding: TagItemBinding) :
  RecyclerView.ViewHolder(binding.root) {
  private val themeTextItemBinding = binding

  /**
   * Holds whichever icon view the latest bind chose; starts as the regular icon view.
   */
  private var iconView: ScaleImageView = binding.ivTagIcon

  fun bind(info: FeedInfo?) {
    // Both icons are hidden before each bind so a recycled row never shows the view chosen for an
    // earlier tag.
    themeTextItemBinding.ivTagIcon.visibility = View.INVISIBLE
    themeTextItemBinding.ivTagIconBrand.visibility = View.INVISIBLE
    info?.let {
      it.tagBar?.let { tagBar ->
        if (tagBar.isBrand() && itemView.resources.getBoolean(R.bool.isDark)) {
          iconView = themeTextItemBinding.ivTagIconBrand
        } else {
          iconView = themeTextItemBinding.ivTagIcon
        }
        iconView.visibility = View.VISIBLE
        if (tagBar.emoji != null) {
          val resId = tagBar.emoji?.getResourceId()
          // A resource id of 0 names no drawable, so the icon URL is loaded instead; a missing
          // emoji takes the same URL path below.
          if (resId != 0) {
            Glide.with(itemView)
              .load(resId)
              .apply(RequestOptions().placeholder(R.drawable.place_holder))
              .into(iconView)
          } else {
            Glide.with(itemView)
              .load(tagBar.iconUrl)
              .apply(RequestOptions().placeholder(R.drawable.place_holder))
              .into(iconView)
          }
        } else {
          Glide.with(itemView)
            .load(tagBar.iconUrl)
            .apply(RequestOptions().placeholder(R.drawable.place_holder))
            .into(iconView)
        }
        when (tagBar.type) {
          2 -> {
            themeTextItemBinding.tvTagContent.visibility = View.GONE
            // Clearing the typeface undoes the custom font that type 3 may have set on this
            // recycled view.
            themeTextItemBinding.tvTagName.typeface = null
            themeTextItemBinding.tvTagName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F)
            themeTextItemBinding.tvTagName.setTextColor(
              ContextCompat.getColor(
                itemView.context,
                R.color.brownish_grey
              )
            )
            themeTextItemBinding.tvTagName.text = tagBar.brandName
          }
          3 -> {
            themeTextItemBinding.tvTagContent.visibility = View.GONE
            themeTextItemBinding.tvTagName.typeface =
              TypefaceCache.loadDefaultTypeface(itemView.context)
            themeTextItemBinding.tvTagName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0F)
            themeTextItemBinding.tvTagName.setTextColor(
              ContextCompat.getColor(
                itemView.context,
                R.color.date_color
              )
            )
            // A null date sets null text, leaving the name line empty.
            themeTextItemBinding.tvTagName.text =
              tagBar.date?.formatTime("yyyy-MM-dd")
          }
          4 -> {
            // Only address tags show the second line; every other type hides it.
            themeTextItemBinding.tvTagContent.visibility = View.VISIBLE

            themeTextItemBinding.tvTagName.typeface = null
            themeTextItemBinding.tvTagName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F)
            themeTextItemBinding.tvTagName.setTextColor(
              ContextCompat.getColor(
                itemView.context,
                R.color.day_66_night_cf
              )
            )
            // A null address or a type outside 1 to 4 sets neither text, so both keep what an
            // earlier binding put there.
            when (tagBar.address?.type) {
              1 -> {
                themeTextItemBinding.tvTagName.text = tagBar.address?.poiName
                // Foreign places show the country, domestic ones the city: country "Japan" shows
                // Japan, while "CHINA" or "中国" match regardless of case and show the city. A null
                // country fails both checks and takes the country branch.
                themeTextItemBinding.tvTagContent.text =
                  if (!tagBar.address?.country.equals(
                      "china",
                      ignoreCase = true
                    ) && !tagBar.address?.country.equals(
                      "中国",
                      ignoreCase = true
                    )
                  ) {
                    tagBar.address?.country
                  } else {
                    tagBar.address?.city
                  }
              }
              2 -> {
                themeTextItemBinding.tvTagName.text = tagBar.address?.city
                themeTextItemBinding.tvTagContent.text = tagBar.address?.province
              }
              3 -> {
                themeTextItemBinding.tvTagName.text = tagBar.address?.country
                themeTextItemBinding.tvTagContent.text = tagBar.address?.country
              }
              4 -> {
                themeTextItemBinding.tvTagName.text = tagBar.address?.city
                themeTextItemBinding.tvTagContent.text = tagBar.address?.country
              }
            }
          }
          else -> {
            themeTextItemBinding.tvTagContent.visibility = View.GONE
            themeTextItemBinding.tvTagName.typeface = null
            themeTextItemBinding.tvTagName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F)
            themeTextItemBinding.tvTagName.setTextColor(
              ContextCompat.getColor(
                itemView.context,
                R.color.brownish_grey
              )
            )
            themeTextItemBinding.tvTagName.text = tagBar.brandName
            // A non-empty tag is appended after a separator, so brand A with tag B reads "A | B".
            if (!StringUtils.isEmpty(tagBar.tag)) {
              themeTextItemBinding.tvTagName.append(" | ")
              themeTextItemBinding.tvTagName.append(tagBar.tag)
            }
          }
        }
      }
    }
  }
}
