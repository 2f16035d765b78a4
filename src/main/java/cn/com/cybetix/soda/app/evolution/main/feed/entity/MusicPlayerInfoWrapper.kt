package cn.com.cybetix.soda.app.evolution.main.feed.entity

data class MusicPlayerInfoWrapper(
    val currentFeed: Feed? = null,
    val action: Int = 0,
    val progress: Int = 0
) {
    /** The same feed as currentFeed; most callers read it under this name. */
    val feed: Feed?
        get() = currentFeed

    /**
     * Returns a new instance that keeps currentFeed. The receiver is left unchanged.
     */
    fun withActionAndProgress(action: Int, progress: Int): MusicPlayerInfoWrapper {
        return copy(action = action, progress = progress)
    }
}
