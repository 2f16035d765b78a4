/*
 * Binds a date label to two overlapping text views and uses a clip rectangle to show part of the
 * selected one. ProgressViewHolder supplies a percentage, and any value up to 100 reveals the
 * selected title clipped to a moving window.
 */
package app.meetup.ui

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.MeetUpDateItemBinding
import cn.com.cybetix.soda.app.evolution.main.meetup.SelectDate
import kotlin.math.max
import kotlin.math.min
import app.list.base.ProgressViewHolder

class MeetUpViewHolder(parent: ViewGroup, private val binding: MeetUpDateItemBinding =
    MeetUpDateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : ProgressViewHolder(binding.root) {
    override fun bindProgress(percentage: Int, percentageOfSelectCount: Float) {
        // Any value above 100 hides the selected title completely, leaving the unselected one in
        // view.
        val selected = percentage <= 100
        binding.tvTitle.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        binding.tvTitle.run {
            if (selected) {
                // The offset moves a window one view-height tall. With a height of 200 and a
                // percentage of 50, the offset is 100 and the clip is 100..200, so the lower half
                // shows. With -50, the clip is 0..100, so the upper half shows.
                val offset = (measuredHeight / 100f * percentage).toInt()
                val top = max(0, offset)
                val bottom = min(measuredHeight, offset + measuredHeight)
                clipBounds = Rect(0, top, measuredWidth, bottom)
            }
        }
    }

    fun bind(selectDate: SelectDate?) {
        // Both views get the same label, and a null date clears both of them.
        binding.tvTitle.text = selectDate?.label()
        binding.tvTitleUnselect.text = selectDate?.label()
    }
}
