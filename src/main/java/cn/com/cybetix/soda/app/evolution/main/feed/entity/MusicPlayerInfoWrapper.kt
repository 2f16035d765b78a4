package cn.com.cybetix.soda.app.evolution.main.feed.entity

data class MusicPlayerInfoWrapper(
    val feed: Feed? = null,
    val action: Int = 0,
    val progress: Int = 0
) {
    /**
     * Returns a new instance that keeps feed. The receiver is left unchanged.
     */
    fun withActionAndProgress(action: Int, progress: Int): MusicPlayerInfoWrapper {
        return copy(action = action, progress = progress)
    }
}
