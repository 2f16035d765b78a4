/*
 * Renders a meetup feed item: title, time and place text, a background, icon tints and an outcome
 * stamp, with a muted style for any status other than INIT or SUCCESS. bind stores the feed, and
 * the click handler set once in init reads it at tap time; bindItem just forwards to bind. Both
 * style branches set every text color, tint and background, so a recycled row never keeps the
 * previous item's look.
 */
package app.feed.holder5

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MeetupListItemBinding
import cn.com.cybetix.soda.app.utils.ColorUtils
import app.ui.viewholder.OnItemClickListener
import app.views.TextColorUtils
import app.view.ImageViewUtils
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.MeetShowStatus
import cn.com.cybetix.soda.app.entity.MeetStatusEnum
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedTextStyle

class MeetUpViewHolder(
    itemView: ViewGroup,
    private val listener: OnItemClickListener<Any?>?,
    private val binding: MeetupListItemBinding =
        MeetupListItemBinding.inflate(
            LayoutInflater.from(itemView.context),
            itemView, false
        )
) : RecyclerView.ViewHolder(binding.root) {

    fun bindItem(item: FeedInfo?) {
        bind(item)
    }

    fun bind(feed: FeedInfo?) {
        feedInfo = feed
        val meetInfo = feed?.show?.activityInfo
        // A missing title or address becomes empty text, so a recycled row does not keep stale
        // values.
        binding.tvTitle.text = meetInfo?.title ?: ""
        binding.tvDate.text = meetInfo?.showActivityTime
        binding.tvAddress.text = meetInfo?.position?.poiName ?: ""
        // A missing status is passed as 0; MeetStatusEnum maps the number to a MeetShowStatus.
        val showStatus = MeetStatusEnum.getShowStatus(meetInfo?.showStatus ?: 0)
        // Any other status, FAIL included, uses white_alpha_30 for the text and tints and
        // meet_fail_bg for the background.
        if (showStatus != MeetShowStatus.INIT && showStatus != MeetShowStatus.SUCCESS) {
            val meetColor = ColorStateList.valueOf(
                ColorUtils.resolveViewColor(itemView, R.color.white_alpha_30)
            )
            ImageViewUtils.setImageResource(binding.textBackground, R.color.meet_fail_bg)
            TextColorUtils.setTextColorRes(binding.tvTitle, R.color.white_alpha_30)
            binding.ivDate.imageTintList = meetColor
            TextColorUtils.setTextColorRes(binding.tvDate, R.color.white_alpha_30)
            binding.ivAddress.imageTintList = meetColor
            TextColorUtils.setTextColorRes(binding.tvAddress, R.color.white_alpha_30)
            binding.ivStamp.imageTintList = meetColor
        } else {
            // A null show or textBackground makes the !! throw, and the catch falls back to
            // FeedTextStyle(1).
            val textStyle = try {
                feed?.show?.textBackground!!
            } catch (e: Exception) {
                FeedTextStyle(1)
            }

            // textColor is a color resource id. It is resolved once for the icon tints and passed
            // unchanged to the text color calls.
            val meetColor = ColorStateList.valueOf(
                ColorUtils.resolveViewColor(itemView, textStyle.textColor)
            )
            ImageViewUtils.setImageResource(binding.textBackground, textStyle.messageBackground)
            TextColorUtils.setTextColorRes(binding.tvTitle, textStyle.textColor)
            binding.ivDate.imageTintList = meetColor
            TextColorUtils.setTextColorRes(binding.tvDate, textStyle.textColor)
            binding.ivAddress.imageTintList = meetColor
            TextColorUtils.setTextColorRes(binding.tvAddress, textStyle.textColor)
            binding.ivStamp.imageTintList = meetColor
        }
        // The stamp is decided separately from the style. Only SUCCESS and FAIL show a stamp, each
        // with its own drawable, and every other status hides it.
        if (showStatus == MeetShowStatus.SUCCESS) {
            binding.ivStamp.visibility = View.VISIBLE
            ImageViewUtils.setImageResource(binding.ivStamp, R.drawable.ic_meet_up_success_stamp)
        } else if (showStatus == MeetShowStatus.FAIL) {
            binding.ivStamp.visibility = View.VISIBLE
            ImageViewUtils.setImageResource(binding.ivStamp, R.drawable.ic_meet_up_failed_stamp)
        } else {
            binding.ivStamp.visibility = View.GONE
        }
    }

    // 点击事件
    private var feedInfo: FeedInfo? = null

    init {
        binding.layout.setOnClickListener {
            feedInfo?.let { listener?.onItemClick(layoutPosition, it) }
        }
    }

}
