/*
 * Base list row holder whose subclasses render a progress value and duration.
 */
package app.list.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ProgressViewHolder(itemVew: View) : RecyclerView.ViewHolder(itemVew) {

    abstract fun bindProgress(progress: Int, duration: Float)
}
