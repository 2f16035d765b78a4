/*
 * Shows the sub buttons of a GuidePublishBean as a list of image tiles of a single view type.
 * updateButtons replaces the list with payload.subButton and redraws. Each SubButtonHolder loads
 * the tile's bgPic with a fixed color option and, when clicked, routes to the button's actionUrl.
 * After navigating, it builds an analytics event name from the action's display type, payload type
 * and action name and reports it through TrackEvents.
 */
package app.feed.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.analytics.TrackEvents
import app.binding.ItemGuideWithButtonLayoutBinding
import app.util.StringUtils

import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.GuidePublishBean
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.RouteNavigator

import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import base.BaseViewHolder2

class SubButtonAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val subButtons: MutableList<GuidePublishBean> = ArrayList()

    override fun getItemCount(): Int {
        return ListUtils.sizeOf(subButtons)
    }

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE_SUB_BUTTON
    }

    fun getItem(position: Int): GuidePublishBean? {
        return ListUtils.getItemSafe(subButtons, position)
    }

    fun updateButtons(payload: GuidePublishBean?) {
        // Cleared first, so a null payload or a missing subButton list leaves the adapter empty.
        subButtons.clear()
        payload?.subButton?.let {
            subButtons.addAll(it)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions for which getItem yields null are left unbound.
        getItem(position)?.let {
            val viewHolder = holder as SubButtonHolder
            viewHolder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater =
            LayoutInflater.from(parent.context)
        // Inflated without attaching to the parent, then wrapped in the generated binding class.
        val binding: ItemGuideWithButtonLayoutBinding =
            ItemGuideWithButtonLayoutBinding.bind(inflater.inflate(R.layout.item_guide_with_button_layout, parent, false))
        return SubButtonHolder(binding)
    }

    class SubButtonHolder internal constructor(private val binding: ItemGuideWithButtonLayoutBinding) :
        BaseViewHolder2(binding.root) {
        @SuppressLint("CheckResult")
        fun bind(payload: GuidePublishBean?) {
            Glide.with(itemView).load(payload?.bgPic.orEmpty()).apply(
                MediaImageUtils.colorOptions(
                    Color.parseColor(
                        "#cc1e2024"
                    )
                )
            ).into(binding.ivImageMedia)
            // The listener is replaced on each bind, so it always acts on the latest payload.
            itemView.setOnClickListener { view: View ->
                if (payload != null) {
                    val action = payload.actionUrl
                    if (action != null) {
                        action.sensorRouteTo = payload.actionName
                        RouteNavigator.navigate(itemView.context, action)
                        // Navigation has already run by this point, so any exception while
                        // building or reporting the event is swallowed without affecting it.
                        try {
                            // For example, a DIS_TYPE_PUB_BUTTON_BORD action with payload type
                            // video and action name post gives
                            // recommend_insert_newuser_noavatar_video_post_publishguide; without
                            // that display type and without either optional part, the name is
                            // recommend_insert_newuser_avatar_publishguide.
                            val track = StringBuilder("recommend_insert_newuser_")
                            if (action.disType == GuidePublishBean.GuidDisType.DIS_TYPE_PUB_BUTTON_BORD) {
                                track.append("no")
                            }
                            track
                                .append("avatar")
                            if (action.payload != null) {
                                // An empty payload type or action name is skipped together with
                                // its underscore separator.
                                if (!StringUtils.isEmpty(action.payload?.type)) {
                                    track.append("_").append(action.payload?.type ?: "")
                                }
                            }
                            if (!StringUtils.isEmpty(payload.actionName)) {
                                track.append("_").append(payload.actionName)
                            }
                            track.append("_publishguide")
                            TrackEvents.trackStartPostFeed(
                                TrackEvents.createRouteData(
                                    track.toString()
                                )
                            )
                        } catch (ignore: Exception) {
                        }
                    }
                }
                // The click is reported to Sensors auto-tracking whether or not the payload or
                // action was present.
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        fun refresh() {
            clearImage(binding.ivImageMedia)
        }
    }

    companion object Holder {
        /**
         * The only view type this adapter returns from getItemViewType.
         */
        private const val VIEW_TYPE_SUB_BUTTON = 30008
    }
}
