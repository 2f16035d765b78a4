package searchitem

import cn.com.cybetix.soda.app.main.search.entity.SearchMedia

/**
 * A searched music entry with the play state of its player button (action and progress).
 */
data class MediaItem(
    val media: SearchMedia?,
    val action: Int = 0,
    val progress: Int = 0
) {
    val mediaId: String?
        get() = media?.id?.toString()

    /**
     * Returns a new instance that keeps media. The receiver is left unchanged.
     */
    fun withActionAndProgress(action: Int, progress: Int): MediaItem {
        return copy(action = action, progress = progress)
    }
}
