package itemtouch

/** A row that shows when it is picked up for dragging and when it is let go. */
interface ItemTouchViewHolder {
    fun onItemSelected()
    fun onItemClear()
}
