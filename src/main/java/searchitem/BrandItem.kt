package searchitem

/**
 * Group title row above the brand results of a search.
 */
data class BrandItem(val id: String)
