/*
 * Shows a notification tip row whose cancel and OK buttons call listener.onToggle with false and
 * true, and each click is also reported to SensorsDataAutoTrackHelper.trackViewOnClick. The wiring
 * happens once, at construction, not on each bind.
 */
package app.notification.holder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.NotificationTipItemBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ToggleViewHolder(
    itemView: ViewGroup,
    listener: NotificationClickListener?,
    binding: NotificationTipItemBinding = NotificationTipItemBinding.inflate(
        LayoutInflater.from(itemView.context),
        itemView,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Only wire the buttons while the hosting activity is alive
        val theBinding = binding.takeIf {
            val activity = itemView.context as? Activity
            activity?.takeIf { activity.isDestroyed.not() } != null
        }

        theBinding?.let {

            listener?.let {

                theBinding.btnCancel.setOnClickListener { v: View? ->
                    listener.onToggle(false)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }

                theBinding.btnOk.setOnClickListener { v: View? ->
                    listener.onToggle(true)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }

            }

        }

    }

}
