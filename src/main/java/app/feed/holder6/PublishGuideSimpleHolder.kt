/*
 * Renders a publish-guide banner with the same avatar and background loading, texts, colors and
 * actionUrl routing as PublishGuideHolder. It has no close action, separator color or close-button
 * tint. A null bean clears the click listeners and the title texts, and recycle releases both
 * images through the base class.
 */
package app.feed.holder6

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.RecommendGuideItemBinding3
import cn.com.cybetix.soda.app.entity.GuidePublishBean
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.RouteNavigator
import com.bumptech.glide.Glide
import base.BaseBannerHolder

class PublishGuideSimpleHolder(private val binding: RecommendGuideItemBinding3) :
    BaseBannerHolder(binding.root) {


    fun bind(bean: GuidePublishBean?) {
        bean?.let {
            Glide.with(binding.ivUserCover)
                .load(bean.userAvatar)
                .apply(MediaImageUtils.colorOptions(Color.WHITE))
                .into(binding.ivUserCover)
            binding.tvTitle.text = bean.title
            binding.tvSubTitle.text = bean.subtitle
            binding.tvGuideSubmit.text = bean.actionName

                // The background image loads with no extra request options, unlike the avatar.
                Glide.with(binding.ivGuideItemBg)
                    .load(bean.bgPic)
                    .into(binding.ivGuideItemBg)

            binding.tvGuideSubmit.setTextColor(bean.actionColor)
            binding.tvTitle.setTextColor(bean.titleColor)
            binding.tvSubTitle.setTextColor(bean.subtitleColor)
            binding.tvSubTitle.alpha = bean.subtitleOpacity
            // Shared by the submit button and the whole item; when actionUrl is null a tap does
            // nothing.
            val routerClickListener = View.OnClickListener {
                bean.actionUrl?.let { url ->
                    RouteNavigator.navigate(itemView.context,url)
                }
            }
            binding.tvGuideSubmit.setOnClickListener(routerClickListener)
            itemView.setOnClickListener(routerClickListener)
        } ?: let {
            binding.ivClose.setOnClickListener(null)
            binding.tvGuideSubmit.setOnClickListener(null)
            itemView.setOnClickListener(null)
            binding.tvTitle.text = ""
            binding.tvSubTitle.text = ""
        }

    }

    override fun recycle() {
        // Releases the same two image views that bind loads into.
        clearImages(binding.ivGuideItemBg, binding.ivUserCover)
    }

    companion object Factory {

        fun create(parent: ViewGroup): PublishGuideSimpleHolder {
            return PublishGuideSimpleHolder(
                RecommendGuideItemBinding3.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }
}
