package app.widget.edit

/**
 * Posted on the event hub when the user joins or leaves a group: the group's id and its new
 * relation (0 not joined, 1 joined). A groupId of 0 means no particular group.
 */
class ResponseEvent(val groupId: Long, val relation: Int?)
