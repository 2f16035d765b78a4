/*
 * Renders a publish-guide banner from a GuidePublishBean. Glide loads the avatar and background
 * image, and texts and colors are taken straight from the bean. Tapping the card or the submit
 * button routes to the bean's actionUrl. The close button sends the bean out and posts a removal
 * event on EventBus. Binding null clears listeners and the title texts, and recycle releases both
 * images through the base class.
 */
package app.feed.holder6

import android.graphics.Color
import android.graphics.LightingColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.RecommendGuideItemBinding2
import app.braderex.FeedRequests
import cn.com.cybetix.soda.app.entity.GuidePublishBean
import cn.com.cybetix.soda.app.entity.eventbus.DeletePublishGuideItem
import cn.com.cybetix.soda.app.gson.GsonProvider
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.RouteNavigator
import com.bumptech.glide.Glide
import base.BaseBannerHolder
import org.greenrobot.eventbus.EventBus

class PublishGuideHolder(
    private val binding: RecommendGuideItemBinding2
) : BaseBannerHolder(binding.root) {



    fun bind(bean: GuidePublishBean?) {
        bean?.let {
            // The avatar request applies MediaImageUtils.colorOptions with white.
            Glide.with(binding.userCover)
                .load(bean.userAvatar)
                .apply(MediaImageUtils.colorOptions(Color.WHITE))
                .into(binding.userCover)
            binding.title.text = bean.title
            binding.subTitle.text = bean.subtitle
            binding.submit.text = bean.actionName

            Glide.with(binding.guideItemBg)
                .load(bean.bgPic)
                .into(binding.guideItemBg)

            binding.submit.setTextColor(bean.actionColor)
            binding.title.setTextColor(bean.titleColor)
            binding.subTitle.setTextColor(bean.subtitleColor)
            binding.subTitle.alpha = bean.subtitleOpacity
            // LightingColorFilter multiplies each color channel by the first color and adds the
            // second. With a transparent multiplier the icon's own colors become zero, so it is
            // drawn in closeButtonColor and keeps its own alpha.
            binding.close.colorFilter = LightingColorFilter(Color.TRANSPARENT, bean.closeButtonColor)
            binding.line.setBackgroundColor(bean.separatorColor)
            // First sends the whole bean as pretty JSON under its id, then posts a
            // DeletePublishGuideItem for this bean on the default EventBus.
            binding.close.setOnClickListener {
                FeedRequests.sendValueRequest(bean.id, GsonProvider.getPrettyGson().toJson(bean))
                EventBus.getDefault().post(DeletePublishGuideItem(bean))
            }
            // One listener is shared by the submit button and the whole item; a null actionUrl
            // makes the tap do nothing.
            val routerClickListener = View.OnClickListener {
                bean.actionUrl?.let { url ->
                    RouteNavigator.navigate(itemView.context, url)
                }
            }
            binding.submit.setOnClickListener(routerClickListener)
            itemView.setOnClickListener(routerClickListener)
        } ?: let {
            binding.close.setOnClickListener(null)
            binding.submit.setOnClickListener(null)
            itemView.setOnClickListener(null)
            binding.title.text = ""
            binding.subTitle.text = ""
        }

    }

    override fun recycle() {
        // Releases the same two image views that bind loads into.
        clearImages(binding.guideItemBg, binding.userCover)
    }

    companion object Factory {

        fun create(parent: ViewGroup): PublishGuideHolder {
            return PublishGuideHolder(
                RecommendGuideItemBinding2.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }
}
