/*
 * Binds a brand or place topic header with a logo, a description and a title that falls back to a
 * one-line short title plus subtitle when the full title does not fit. bindData stores the bean,
 * marks the icon background for the brand resource type, then decides the title form right away if
 * the TextView already has a layout, or on its next pre-draw if not.
 */
package app.feed.brandtitle

import ext.ColorResolver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import cn.com.cybetix.soda.R
import app.binding.SpecialTopicHeadInfoBinding
import cn.com.cybetix.soda.app.entity.response.FeedBrandTitleBean
import cn.com.cybetix.soda.app.main.feed.feedtopic.special.activity.BrandAndPoiTopicListActivity
import com.bumptech.glide.Glide
import base.BaseBannerHolder
import app.util.StringUtils

class BrandTitleTopicHolder(
    private val binding: SpecialTopicHeadInfoBinding
) : BaseBannerHolder(binding.root) {

    private var brandTitle: FeedBrandTitleBean? = null
    /**
     * Reference text size in pixels, read once per holder; if it exceeds the title's current text
     * size by more than 8, for example 48 against 38, the title is treated as too long.
     */
    private val textSize = ColorResolver.getDimensionPixelSize(this, R.dimen.tv_special_topic_text_size)

    /**
     * Nothing is released here; the logo load is simply replaced on the next bind.
     */
    override fun clearImages() {

    }



    fun bindData(bean: FeedBrandTitleBean?) {
        this.brandTitle = bean

        binding.apply {

            // The brand background is only ever set here and never reset, so a reused view keeps
            // it.
            if (itemView.context is BrandAndPoiTopicListActivity){
                if ("brand" == (itemView.context as BrandAndPoiTopicListActivity ).getResourceType()) {
                    titleBarIcon.setBackgroundResource(R.drawable.background_icon_brand)
                }
            }



            if (bean != null) {
                // Restores the full-title state first so a recycled row does not inherit the
                // collapsed form from an earlier bean.
                topicTitle.maxLines =  Int.MAX_VALUE
                topicTitle.minLines = 0
                subTitle.visibility = View.GONE
                topicTitle.text = bean.allTitle
                // Without a layout yet the line count is unknown, so decide on the next pre-draw
                if (topicTitle.layout == null) {
                    topicTitle.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener{

                        override fun onPreDraw(): Boolean {
                            // The listener removes itself so the check runs once; returning true
                            // lets this draw go ahead with the current layout.
                            topicTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                            topicTitle.requestLayout();
                            if (topicTitle.layout != null) {
                                // && binds tighter than ||, so more than one line always collapses
                                // the title, while the size test only counts when a subtitle
                                // exists; two lines with an empty subtitle still show the short
                                // title and an empty subtitle.
                                if (topicTitle.lineCount > 1 || (textSize - topicTitle.textSize) > 8 && !StringUtils.isEmpty(
                                        bean.subtitle
                                    )
                                ) {
                                    topicTitle.setText(bean.title)
                                    topicTitle.setLines(1)
                                    subTitle.visibility = View.VISIBLE
                                    subTitle.text = bean.subtitle
                                }
                            }
                            return true
                        }

                    })
                } else {
                    // Same decision as the pre-draw path, taken at once because the line count is
                    // already known.
                    if (topicTitle.lineCount > 1 || (textSize - topicTitle.textSize) > 8 && !StringUtils.isEmpty(
                            bean.subtitle
                        )
                    ) {
                        topicTitle.setText(bean.title)
                        topicTitle.setLines(1)
                        subTitle.visibility = View.VISIBLE
                        subTitle.text = bean.subtitle
                    }
                }
            }

            // A null bean sets null text, which clears a description left by a previous bind.
            topicDesc.text = bean?.desc
            // A null logo URL becomes an empty string so the load still runs and replaces any
            // earlier request on the icon.
            Glide.with(itemView).load(bean?.logoUrl ?: "").into(titleBarIcon)

        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): BrandTitleTopicHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = SpecialTopicHeadInfoBinding.inflate(inflater, parent, false)
            return BrandTitleTopicHolder(binding)
        }
    }
}
