package app.notification.holder

/** A tap on the quoted feed of a feed-reply message. */
interface OnFeedReplyClickListener {
    fun onFeedReplyClick(position: Int, feedId: Long, userId: Long)
}
