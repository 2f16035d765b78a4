package itemtouch

/** An adapter whose rows can be reordered (and removed) through ItemTouchHelperCallback. */
interface ItemTouchAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean
    fun onItemDismiss(position: Int)
}
