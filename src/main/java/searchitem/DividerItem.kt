package searchitem

/**
 * Divider row in the search list (after each feed). Keyed by its hashCode.
 */
class DividerItem
