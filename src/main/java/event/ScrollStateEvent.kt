package event

/**
 * A scroll state (RecyclerView.SCROLL_STATE_*) requested for the open topic list.
 */
class ScrollStateEvent(val state: Int)
