/*
 * A banner holder for a special topic with four images, a title and a subtitle. bindTopic stores
 * the topic and loads the images by index. A tap on the row reads the stored topic and routes to
 * its actionBean through RouteNavigator. create inflates the layout without attaching it to the
 * parent.
 */
package app.feed.holder4

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemMoreFeedsGuideBinding
import base.BaseBannerHolder
import cn.com.cybetix.soda.app.entity.FeedDetailSpecialTopicBean
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SpecialTopicFourImageViewHolder(private val binding: ItemMoreFeedsGuideBinding) :
    BaseBannerHolder(binding.root) {

    private var topic: FeedDetailSpecialTopicBean? = null

    init {
        // The topic is read at click time. The tap navigates only when both the topic and its
        // actionBean exist, while tracking always runs.
        itemView.setOnClickListener {
            topic?.actionBean?.let { actionBean ->
                RouteNavigator.navigate(it.context, actionBean)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * This override is left empty, so nothing is released here.
     */
    override fun recycle() {
    }

    fun bindTopic(topic: FeedDetailSpecialTopicBean?) {
        this.topic = topic
        // A null topic returns before any view is touched. The images and texts stay as the last
        // bind left them, and taps stop navigating.
        if (this.topic == null) return

        // Images are looked up at indexes 0 to 3 through ListUtils.getItemSafe. Index n is loaded
        // into view photo(n+1), so photo0 goes to binding.photo1.
        val photo0 = ListUtils.getItemSafe(topic?.imageItems, 0)
        val photo1 = ListUtils.getItemSafe(topic?.imageItems, 1)
        val photo2 = ListUtils.getItemSafe(topic?.imageItems, 2)
        val photo3 = ListUtils.getItemSafe(topic?.imageItems, 3)

        Glide.with(itemView).load(StatusBarUtils.getPhotoNormalUrl(photo0))
            .dontAnimate()
            .apply(MediaImageUtils.photoOptions(photo0))
            .into(binding.photo1)

        Glide.with(itemView).load(StatusBarUtils.getPhotoNormalUrl(photo1))
            .dontAnimate()
            .apply(MediaImageUtils.photoOptions(photo1))
            .into(binding.photo2)

        Glide.with(itemView).load(StatusBarUtils.getPhotoNormalUrl(photo2))
            .dontAnimate()
            .apply(MediaImageUtils.photoOptions(photo2))
            .into(binding.photo3)

        Glide.with(itemView).load(StatusBarUtils.getPhotoNormalUrl(photo3))
            .dontAnimate()
            .apply(MediaImageUtils.photoOptions(photo3))
            .into(binding.photo4)

        binding.title.text = topic?.titleText
        binding.subTitle.text = topic?.moreButtonText
    }

    companion object {
        fun create(parent: ViewGroup): SpecialTopicFourImageViewHolder {
            val binding = ItemMoreFeedsGuideBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SpecialTopicFourImageViewHolder(binding)
        }
    }
}
