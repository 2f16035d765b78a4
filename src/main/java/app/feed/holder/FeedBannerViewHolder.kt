/*
 * Shows one feed banner. bind stores the banner, sizes the container from the banner's width and
 * height, tints the close icon and loads the first image with Glide. The click handlers set up in
 * init read that stored banner, so taps always act on the last bound banner. unbind clears the
 * photo through the base holder.
 */
package app.feed.holder

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import base.BaseBannerHolder
import app.binding.FeedBannerItemBinding
import cn.com.cybetix.soda.app.entity.GuidePublishBean
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedBanner
import cn.com.cybetix.soda.app.utils.LogUtils
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.RouteNavigator
import com.bumptech.glide.Glide

open class FeedBannerViewHolder(
    val binding: FeedBannerItemBinding,
    private val listener: BannerListener?
) : BaseBannerHolder(binding.root) {
    /**
     * Last banner given to bind; it stays null until a non-null banner is bound, so earlier taps
     * do nothing.
     */
    private var banner: FeedBanner? = null

    init {
        // Without a listener neither the close button nor the item itself reacts to taps.
        if (listener != null) {
            binding.cancelImage.setOnClickListener {
                banner?.let {
                    listener?.onCloseClick(it)
                }

            }
            itemView.setOnClickListener {
                // Only the first data entry's action is followed; if the entry or its actionUrl is
                // missing, the tap is ignored.
                val action = banner?.data?.firstOrNull()?.actionUrl
                if (action != null) {
                    action.sensorRouteTo = banner?.sensorFrom
                    action.disType = GuidePublishBean.GuidDisType.DIS_TYPE_BANNER
                    RouteNavigator.navigate(itemView.context, action)
                }
            }
        }
    }

    open fun bind(banner: FeedBanner?) {
        banner?.let {
            this.banner = it
            binding.container.setWeights(it.width, it.height)
            // With no close button colour set, the tint falls back to 0, which as an ARGB int is
            // fully transparent.
            binding.cancelImage.imageTintList =
                ColorStateList.valueOf(
                    it.closeButtonColor?.color
                        ?: 0
                )
            Glide.with(itemView)
                .load(it.data?.firstOrNull()?.url)
                .dontAnimate()
                .apply(MediaImageUtils.colorOptions(Color.parseColor("#AAAAAA")))
                .dontTransform()
                .into(binding.photo)
            // Guards the division against a zero height; the ratio uses integer division, so 1080
            // by 720 logs 1.
            if (itemView.height > 0)
                LogUtils.logRecord("宽高比:", (itemView.width / itemView.height).toString() + "")

        }

    }

    fun unbind() {
        clearImage(binding.photo)
    }

    companion object Factory {
        fun create(parent: ViewGroup, listener: BannerListener?): FeedBannerViewHolder {
            return FeedBannerViewHolder(
                FeedBannerItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
                listener,
            )
        }
    }
}

/**
 * The close button of a feed banner was tapped.
 */
interface BannerListener {
    fun onCloseClick(banner: FeedBanner)
}
