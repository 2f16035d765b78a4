package searchitem

/**
 * Group title row above the place (POI) results of a search.
 */
data class PoiItem(val id: String)
