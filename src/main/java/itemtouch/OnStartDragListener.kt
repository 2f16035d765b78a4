package itemtouch

import androidx.recyclerview.widget.RecyclerView

/** Told when a row's drag handle is pressed, so the ItemTouchHelper can start dragging it. */
interface OnStartDragListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}
