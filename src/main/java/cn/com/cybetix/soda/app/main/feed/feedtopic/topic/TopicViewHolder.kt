/*
 * Fills a topic header row from an aggregation response: subtitle and description text, a publish
 * button, and a banner image loaded by Glide into titleBar. The button is shown only when
 * isShowPublish is 1. When the banner arrives, the same drawable is loaded a second time into
 * titleBg. A click on the button goes to the optional ActionListener first and is then reported to
 * the analytics helper. create builds the holder from an inflated SuperTopicHeadBinding.
 */
package cn.com.cybetix.soda.app.main.feed.feedtopic.topic

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.app.entity.response.FeedAggregationReponse
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.SuperTopicHeadBinding
import app.feed.holder.ActionViewHolder
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class TopicViewHolder(
    private val binding: SuperTopicHeadBinding,
    private val listener: ActionViewHolder.ActionListener?,
): RecyclerView.ViewHolder(binding.root) {

    /**
     * The click listener is attached once here rather than in bind, so binding the holder again
     * does not register it again.
     */
    init {
        binding.okButton.setOnClickListener {
            onBannerClick(it)
        }
    }

    private fun onBannerClick(view: View) {
        listener?.onAction()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun bind(reponse: FeedAggregationReponse?) {
        // A null response returns at once and leaves every view as the previous bind left it.
        reponse ?: return
        binding.topicSubTitle.setText(reponse.subtitle)
        binding.topicDesc.setText(reponse.desc)

        // Any value other than 1 hides the button with GONE, so it takes no layout space.
        if (reponse.isShowPublish == 1){
            binding.okButton.visibility = View.VISIBLE
        } else{
            binding.okButton.visibility = View.GONE
        }

        // A CustomViewTarget is used instead of a plain ImageView target so that a ready banner
        // can also start the second load into titleBg.
        Glide.with(itemView)
            .load(reponse.bannerBackground)
            .apply(MediaImageUtils.sdColorOptions(reponse.backgroundColor))
            .into(object : CustomViewTarget<ImageView, Drawable>(binding.titleBar) {
                // Called only from onResourceReady; view is the titleBar given to the target.
                fun showResource(resource: Drawable, transition: Transition<in Drawable>?) {
                    view?.setImageDrawable(resource)
                    // The loaded banner is also drawn, transformed and downscaled, as the background
                    Glide.with(itemView)
                        .load(resource)
                        .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(30, 5)).override(300, 600))
                        .into(binding.titleBg)
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    showResource(resource, transition)
                }

                // The empty failure handler leaves titleBar and titleBg showing what they last
                // held.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                }

                // When Glide clears this request, titleBar shows the given placeholder instead of
                // the old drawable.
                override fun onResourceCleared(placeholder: Drawable?) {
                    view?.setImageDrawable(placeholder)
                }
            })
    }

    companion object {
        /**
         * The listener must be non-null here, although the constructor also accepts null.
         */
        fun create(parent: ViewGroup, listener: ActionViewHolder.ActionListener): TopicViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = SuperTopicHeadBinding.inflate(inflater, parent, true)
            return TopicViewHolder(binding, listener)
        }
    }
}
