package app.notification.holder

/** A tap on the quoted story of a story-reply message. */
interface OnStoryClickListener {
    fun onStoryClick(position: Int, storyId: String?)
}
