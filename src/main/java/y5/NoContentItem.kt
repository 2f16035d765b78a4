package y5

/**
 * Search result row for an entry that has no content yet: its name and the tip shown beside it.
 */
data class NoContentItem(val name: String?, val tip: String)
