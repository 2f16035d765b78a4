package app.answer.detail

/**
 * Marks the row after the author card; expanded is true when no author card was added above it.
 */
class EmptyAuthorCardBean(val expanded: Boolean)
