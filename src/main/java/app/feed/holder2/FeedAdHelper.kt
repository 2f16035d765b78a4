/*
 * Fills in and wires the ad parts of a feed row for the photo holders. bindAd draws the ad bar
 * from the feed's ad, and bindLink shows the ad title as a tappable link for ads that are not
 * image ads. bindClick is called once when a holder is built and reads the feed through a lambda,
 * so each tap acts on whichever feed is bound at that moment.
 */
package app.feed.holder2

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.analytics.TrackEvents
import app.binding.AdItemBinding
import app.text2.ClickableLinkSpan
import app.text2.getColorCompat
import app.text2.LinkifyHelper
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import com.bumptech.glide.RequestManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

object FeedAdHelper {

    /**
     * Returns at once when the feed has no ad, leaving earlier values on the views. The title
     * style depends on the subtitle: with no subtitle the title is grey at 14sp, and with a
     * subtitle showing it is black at 12sp.
     */
    fun bindAd(binding: AdItemBinding, requestManager: RequestManager, feed: Feed?) {
        val ad = feed?.feedInfo?.ad ?: return
        requestManager.load(ad.adIcon).into(binding.icon)
        binding.adTitle.text = ad.adTitle
        if (ad.adSubtitle.isNullOrEmpty()) {
            binding.adContent.visibility = View.GONE
            binding.adTitle.setTextColor(
                binding.root.context.getColorCompat(R.color.soda_grey_99)
            )
            binding.adTitle.setTextSize(14f)
        } else {
            binding.adContent.visibility = View.VISIBLE
            binding.adContent.text = ad.adSubtitle
            binding.adTitle.setTextColor(
                binding.root.context.getColorCompat(R.color.soda_black)
            )
            binding.adTitle.setTextSize(12f)
        }
        if (ad.isHasButton) {
            binding.downloadButton.visibility = View.VISIBLE
            binding.downloadButton.text = ad.adButtonTitle
        } else {
            binding.downloadButton.visibility = View.GONE
        }
    }

    fun bindLink(
        tvLink: TextView,
        item: Feed?,
        sourceId: Long,
    ) {
        // Image ads hide the link text. Any other feed shows it, even one with no ad; in that case
        // the ad is null, the text is empty and a tap opens nothing.
        if (item?.feedInfo?.ad?.isImage == true) {
            tvLink.visibility = View.GONE
        } else {
            val ad = item?.feedInfo?.ad
            tvLink.setOnClickListener {
                ad?.openUrl(tvLink.context)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            tvLink.visibility = View.VISIBLE
            tvLink.text = ad?.adTitle

            LinkifyHelper.linkify(
                tvLink, 1,
                object : ClickableLinkSpan.OnLinkClickListener {
                    override fun onLinkClicked(
                        widget: View, linkType: Int, text: String, event: MotionEvent?
                    ) {
                        // Every link tap is tracked, but only link type 1, the same type passed to
                        // linkify above, opens the ad URL.
                        TrackEvents.trackGotoClick(sourceId, 2)
                        when (linkType) {
                            1 -> {
                                ad?.openUrl(tvLink.context)
                            }
                        }
                    }
                })
        }
    }

    fun bindClick(
        binding: AdItemBinding, layoutListener: FeedLayoutListener?, sourceId: Long,
        data: () -> Feed?
    ) {
        // Tracking and the listener call run only when a feed is bound, but the auto-track call
        // runs on every tap.
        binding.downloadButton.setOnClickListener {
            data()?.let {
                TrackEvents.trackGotoClick(sourceId, 1)
                layoutListener?.onAdvertisingClick(it)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
