package edit

/**
 * Posted by the picture pager when the user swipes the picture down; isDown asks the viewer to
 * close.
 */
class EditEvent(val isDown: Boolean)
