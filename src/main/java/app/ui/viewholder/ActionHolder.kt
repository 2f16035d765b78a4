/*
 * Error row that forwards taps on its error view to the ActionListener and then reports the click
 * to Sensors analytics; the Factory supplies the default binding inflated from the parent.
 */
package app.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.NetErrorListItemBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ActionHolder(
    itemView: ViewGroup,
    private val listener: ActionListener,
    private val binding: NetErrorListItemBinding =
        NetErrorListItemBinding.inflate(LayoutInflater.from(itemView.context), itemView, false)
) : RecyclerView.ViewHolder(binding.root) {

    interface ActionListener {
        fun onErrorViewClick()
    }

    init {
        binding.errorView.setOnClickListener {
            listener.onErrorViewClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup, listener: ActionListener): ActionHolder {
            return ActionHolder(parent, listener)
        }
    }
}
