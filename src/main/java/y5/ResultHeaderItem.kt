package y5

/**
 * Marker row placed first in a fresh page of search results.
 */
class ResultHeaderItem
