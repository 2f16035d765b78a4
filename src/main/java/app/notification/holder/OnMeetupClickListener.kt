package app.notification.holder

/** Meet-up cards in a chat: the card opens the meet-up, the join button accepts the sender. */
interface OnMeetupClickListener {
    fun onMeetupClick(position: Int, feedId: Long, authorId: Long)

    fun onJoinClick(position: Int, feedId: Long, activityId: Long, userId: Long)
}
