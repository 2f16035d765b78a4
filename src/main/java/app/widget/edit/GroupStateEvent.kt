package app.widget.edit

/**
 * A change of the group tab's state, observed by the group tab.
 */
class GroupStateEvent
