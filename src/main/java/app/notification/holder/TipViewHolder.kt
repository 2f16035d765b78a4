/*
 * Shows a dismissible tip row whose cancel button reports the stored Tip and its position to the
 * listener.
 */
package app.notification.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MessageReportTipBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TipViewHolder(
    itemView: ViewGroup,
    private val listener: OnTipClickListener,
    private val binding: MessageReportTipBinding = MessageReportTipBinding.inflate(LayoutInflater.from(itemView.context), itemView, false)
) : RecyclerView.ViewHolder(binding.root) {

    private var tip: Tip? = null

    init {
        binding.cancelButton.setOnClickListener {
            // If setTip was never called, the tap notifies no one, but it is still tracked.
            tip?.let {
                listener.onTipClick(layoutPosition, it)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun setTip(tip: Tip) {
        this.tip = tip
    }

    interface OnTipClickListener {

        fun onTipClick(position: Int, tip: Tip)
    }

    /**
     * Tip has no fields, so the listener only gets the instance set through setTip.
     */
    class Tip

}
