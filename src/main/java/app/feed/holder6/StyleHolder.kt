/*
 * Sets the guide title, subtitle and action text on views found in a root that another holder also
 * uses.
 */
package app.feed.holder6

import android.view.View
import cn.com.cybetix.soda.app.entity.feedrecommend.FeedRecommendPublishShareGuideBean
import app.binding.GuideBinding
import base.BaseBannerHolder

class StyleHolder(rootItemVew: View) : BaseBannerHolder(rootItemVew) {
    private val binding = GuideBinding.bind(rootItemVew)
    override fun recycle() {
    }

    /**
     * A null bean or `styleDesc` sets all three texts to null, which clears them.
     */
    fun bindStyle(bean: FeedRecommendPublishShareGuideBean?) {
        val styleDesc = bean?.styleDesc
        binding.title.text = styleDesc?.title
        binding.subtitle.text = styleDesc?.subtitle
        binding.action.text = styleDesc?.actionName
    }
}
