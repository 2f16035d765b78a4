/*
 * Shows a high-quality-theme guide card that can be dismissed in a feed list. bind stores the
 * HighQualityThemeInnerBean and fills the title, subtitle, button and user avatar. The close icon
 * and the submit button share handleClick, so both report the bean through FeedRequests and then
 * ask the RemovalListener to remove it. The button text and color fall back to a fixed label and
 * the day/night blue resource when the bean gives none.
 */
package app.feed.holder7

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.HighQualityPublishGuideBinding
import app.braderex.FeedRequests
import app.util.StringUtils
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.FeedRecommendHighQualityTheme
import cn.com.cybetix.soda.app.entity.HighQualityThemeInnerBean
import cn.com.cybetix.soda.app.gson.GsonProvider
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ThemeViewHolder(
    private val binding: HighQualityPublishGuideBinding,
    private val listener: RemovalListener?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Only assigned in bind; none of the shown methods read it.
     */
    private var feedTheme: FeedRecommendHighQualityTheme? = null
    /**
     * This is the bean that handleClick reports and removes; while it is null, clicks do nothing.
     */
    private var themeBean: HighQualityThemeInnerBean? = null

    init {
        // A clickable item view consumes touches on the card, so taps outside the two buttons are
        // not passed to views behind it.
        itemView.isClickable = true
        binding.ivClose.setOnClickListener {
            handleClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.tvSubmit.setOnClickListener {
            handleClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * The Int id is widened to Long for sendValueRequest. The bean is sent as Gson JSON before the
     * listener removes it.
     */
    private fun handleClick() {
        themeBean?.let {
            FeedRequests.sendValueRequest(it.id.toLong(), GsonProvider.getGson().toJson(it))
            listener?.removeItem(it)
        }
    }


    /**
     * With a null inner bean, the views keep the previous bind's content, but clicks go dead
     * because themeBean becomes null.
     */
    fun bind(feedTheme: FeedRecommendHighQualityTheme?, qualityThemeInnerBean: HighQualityThemeInnerBean?) {
        this.feedTheme = feedTheme
        themeBean = qualityThemeInnerBean
        qualityThemeInnerBean?.let { bean ->
            binding.tvTitle.text = bean.title
            binding.tvSubTitle.text = bean.subTitle
            // An empty or missing buttonText falls back to a fixed label.
            if (!StringUtils.isEmpty(bean.buttonText)) {
                binding.tvSubmit.text = bean.buttonText
            } else {
                binding.tvSubmit.text = "我知道了"
            }
            // A color of 0 counts as unset, just like a null holder, and falls back to the
            // day/night blue resource.
            if (bean.buttonTextColor == null || bean.buttonTextColor.color == 0) {
                binding.tvSubmit.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.soda_blue_day_night
                    )
                )
            } else {
                binding.tvSubmit.setTextColor(bean.buttonTextColor.color)
            }

            // Both the avatar URL and the Glide options come from the same userInfo.
            Glide.with(itemView)
                .load(StatusBarUtils.getAvatarUrl(bean.userInfo)).
                apply(MediaImageUtils.avatarOptions(bean.userInfo))
                .into(binding.ivUserAvatar)
        }

    }

    companion object {

        fun create(parent: ViewGroup, listener: RemovalListener?): ThemeViewHolder {

            val inflater = LayoutInflater.from(parent.context)
            val binding = HighQualityPublishGuideBinding.inflate(inflater, parent, false)
            return ThemeViewHolder(binding, listener)
        }
    }

}
