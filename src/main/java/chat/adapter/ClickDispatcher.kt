/*
 * Answers whether a view holder takes a click on a view: holders that implement the nested
 * interface are asked with the view's id, and every other holder yields false.
 */
package chat.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ClickDispatcher {
    fun dispatchClick(viewHolder: RecyclerView.ViewHolder, targetView: View): Boolean {
        return viewHolder
                .takeIf { it is ClickableViewHolder }
                ?.let { it as ClickableViewHolder }
                ?.canHandleClick(targetView.id) == true
    }

    interface ClickableViewHolder {
        /**
         * @param targetViewId [View.getId]
         */
        fun canHandleClick(targetViewId: Int): Boolean
    }

}
