package app.feed.holder

/**
 * Play-button click on a media row: adapter position, media id, the clicked item, and the player
 * action the row was in.
 */
interface OnItemPlayListener<T> {
    fun onItemPlay(position: Int, mediaId: String, item: T, index: Int)
}
