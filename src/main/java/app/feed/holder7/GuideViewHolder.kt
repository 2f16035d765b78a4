/*
 * Shows a dismissible publish-guide card in a feed list. bind stores the GuidePublishBean and
 * fills the title, subtitle, action text, colors and avatar. The two click listeners set in init
 * read that stored bean. Close sends a value request with the bean's id and its Gson JSON, then
 * asks the RemovalListener to drop the item. The action text routes to the bean's actionUrl after
 * marking it with the special-topic display type.
 */
package app.feed.holder7

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.SpecialTopicPublishGuideItemBinding
import app.braderex.FeedRequests
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.GuidePublishBean
import cn.com.cybetix.soda.app.gson.GsonProvider
import cn.com.cybetix.soda.app.utils.RouteNavigator
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class GuideViewHolder(
    private val binding: SpecialTopicPublishGuideItemBinding,
    private val listener: RemovalListener?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * This is the bean from the latest bind, and it is shared with both click handlers. While it
     * is null, both clicks do nothing.
     */
    private var guide: GuidePublishBean? = null

    init {
        binding.closeIcon.setOnClickListener {
            handleClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.submitText.setOnClickListener {
            openAction()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * The request is sent before removal. With a null listener only the request goes out, and the
     * card stays in the list.
     */
    private fun handleClick() {
        guide?.let {
            FeedRequests.sendValueRequest(it.id, GsonProvider.getGson().toJson(it))
            listener?.removeItem(it)
        }
    }

    /**
     * Sets disType on the action object itself before navigating, and does nothing when guide or
     * actionUrl is null.
     */
    private fun openAction() {
        guide?.actionUrl?.let {
            it.disType = GuidePublishBean.GuidDisType.DIS_TYPE_SPECIAL_TOPIC
            RouteNavigator.navigate(
                itemView.context,
                it
            )
        }
    }

    /**
     * Stores the bean even when it is null, so clicks go dead. The views are not cleared, though,
     * and keep the previous bind's text, colors and avatar. Each color getter receives a fallback:
     * black, a fixed translucent color, or the day/night blue resource.
     */
    fun bind(guide: GuidePublishBean?) {
        this.guide = guide
        guide?.let {
            binding.title.text = it.title
            binding.title.setTextColor(it.getTitleColor(Color.BLACK))
            binding.subTitle.text = it.subtitle
            binding.subTitle.setTextColor(it.getSubtitleColor(Color.parseColor("#40000000")))
            binding.submitText.text = it.actionName
            binding.submitText.setTextColor(
                it.getActionColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.soda_blue_day_night
                    )
                )
            )

            Glide.with(itemView).load(it.userAvatar).into(binding.avatarImage)
        }
    }

    companion object {

        fun create(parent: ViewGroup, listener: RemovalListener?): GuideViewHolder {

            val inflater = LayoutInflater.from(parent.context)
            // The listener is handed straight to the holder, and may be null.
            val binding = SpecialTopicPublishGuideItemBinding.inflate(inflater, parent, false)
            return GuideViewHolder(binding, listener)
        }
    }
}
