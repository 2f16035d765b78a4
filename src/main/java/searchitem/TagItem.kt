package searchitem

/**
 * A plain text row in the search list, such as "以下品牌暂无内容". The text is also its key.
 */
data class TagItem(val text: String) {
    val id: String
        get() = text
}
