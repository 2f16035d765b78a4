/*
 * Binds a meet-up card's title, summary, time, styled address, status stamp and status colours.
 * bind stores the Show, fills the texts and maps the raw showStatus to a MeetShowStatus.
 * applyStatus then reads the stored Show's textBackground to choose the background and tint.
 * Because applyStatus uses the field and not a parameter, the field must be assigned before it
 * runs.
 */
package app.feed.holder6

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.MeetDetailItemBinding
import cn.com.cybetix.soda.app.utils.ColorUtils
import app.text2.getColorCompat
import app.util.SpanBuilder
import app.util.TypefaceCache
import app.view.ImageViewUtils
import ext.ColorResolver.resolveColor
import app.view.tintText
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.MeetShowStatus
import cn.com.cybetix.soda.app.entity.MeetStatusEnum
import cn.com.cybetix.soda.app.entity.Show
import cn.com.cybetix.soda.app.main.feed.FeedDetailAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * 见面活动卡片 ViewHolder
 */
class MeetUpViewHolder(
    parent: ViewGroup,
    listener: FeedDetailAdapter.FeedAdapterListener?,
    private val binding: MeetDetailItemBinding = MeetDetailItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The last bound Show; applyStatus reads its textBackground.
     */
    private var show: Show? = null

    fun bind(show: Show?) {
        this.show = show
        // A null show leaves meetBean null, so each text view below receives null and shows
        // nothing.
        val meetBean = show?.activityInfo
        binding.title.text = meetBean?.title
        binding.tvSummary.text = meetBean?.desc
        binding.tvMeetTime.text = meetBean?.showActivityTime

        // The distance and the poi name are joined by a space, with the cached default typeface
        // and a size of 1.4 times the address view's current paint size, truncated. For example,
        // 30 px gives 42.
        val addressSpan = SpanBuilder()
            .append(meetBean?.distance.orEmpty())
            .setTypeface(
                TypefaceCache.loadDefaultTypeface(
                    itemView.context.applicationContext
                )
            )
            .setSize((binding.tvMeetAddress.paint.textSize * 1.4).toInt())
            .append(" ")
            .append(meetBean?.position?.poiName ?: "")
            .build()
        binding.tvMeetAddress.text = addressSpan

        // A missing status falls back to 0 before MeetStatusEnum maps it.
        val status = meetBean?.showStatus ?: 0
        val showStatus = MeetStatusEnum.getShowStatus(status)
        // The stamp is visible for every status except INIT, but only SUCCESS and FAIL set a
        // drawable below.
        val hasStamp = showStatus != MeetShowStatus.INIT
        binding.ivStamp.visibility = if (hasStamp) View.VISIBLE else View.GONE
        when (showStatus) {
            MeetShowStatus.SUCCESS ->
                ImageViewUtils.setImageResource(
                    binding.ivStamp,
                    R.drawable.ic_meet_up_success_stamp
                )

            MeetShowStatus.FAIL ->
                ImageViewUtils.setImageResource(
                    binding.ivStamp,
                    R.drawable.ic_meet_up_failed_stamp
                )

            else -> {}
        }

        // Runs after this.show is assigned, because applyStatus reads the field.
        applyStatus(showStatus)
    }

    /**
     * 根据状态设置背景和文字颜色
     */
    private fun applyStatus(status: MeetShowStatus) {
        // Without a textBackground the method returns and leaves the background and tints
        // unchanged.
        val textBackground = show?.textBackground ?: return
        when (status) {
            MeetShowStatus.SUCCESS, MeetShowStatus.INIT -> {
                // SUCCESS fades the text to alpha 127 (255 × 0.5 = 127.5, truncated), while INIT
                // keeps full alpha 255.
                val progress = if (status == MeetShowStatus.SUCCESS) 0.5 else 1.0
                val textColor = ColorUtils.withAlpha(
                    itemView.context.getColorCompat(textBackground.textColor),
                    (255 * progress).toInt()
                )
                // INIT and SUCCESS draw the background resource supplied by the Show's
                // textBackground.
                ImageViewUtils.setImageResource(
                    binding.textBackground,
                    textBackground.textBackground
                )

                // The text views and both icons share one tint, so they fade together.
                binding.tvSummary.tintText(textColor)
                binding.title.tintText(textColor)
                binding.tvMeetTime.tintText(textColor)
                binding.tvMeetAddress.tintText(textColor)
                binding.addressIcon.imageTintList = ColorStateList.valueOf(textColor)
                binding.timeIcon.imageTintList = ColorStateList.valueOf(textColor)
                // styleId 1 hides the top shadow; any other id shows it, tinted with the resolved
                // backgroundColor.
                val height = if (textBackground.styleId == 1) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                binding.ivTopShadow.visibility = height
                binding.ivTopShadow.imageTintList = ColorStateList.valueOf(
                    resolveColor(this, textBackground.backgroundColor)
                )
            }

            else -> {
                // Every other status, FAIL included, hides the shadow, uses the fixed meet_fail_bg
                // colour and draws white text at alpha 76 (255 × 0.3 = 76.5, truncated).
                binding.ivTopShadow.visibility = View.GONE
                val bgRes = R.color.meet_fail_bg
                val textColor = ColorUtils.withAlpha(Color.WHITE, (255 * 0.3).toInt())
                val tipColor = ColorUtils.withAlpha(Color.WHITE, (255 * 0.2).toInt())
                ImageViewUtils.setImageResource(binding.textBackground, bgRes)

                // The icons get the same faded white as the text.
                binding.tvSummary.tintText(textColor)
                binding.title.tintText(textColor)
                binding.tvMeetTime.tintText(textColor)
                binding.tvMeetAddress.tintText(textColor)
                binding.addressIcon.imageTintList = ColorStateList.valueOf(textColor)
                binding.timeIcon.imageTintList = ColorStateList.valueOf(textColor)
            }
        }
    }
}
