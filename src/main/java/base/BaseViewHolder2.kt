package base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder of the app's lists. A row that holds images, players or timers lets them go in
 * [recycle].
 */
abstract class BaseViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun recycle() {}
}
