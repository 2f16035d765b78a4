package y5

/**
 * Separator row between search results.
 */
class SeparatorItem
