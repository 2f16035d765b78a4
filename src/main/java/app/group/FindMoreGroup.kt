package app.group

/**
 * The "find more" row at the end of a group feed list; its title is the row's text.
 */
class FindMoreGroup(val title: String?)
