package app.group

/**
 * A title row in the group feed list.
 */
class TextItemModel(val text: String?)
