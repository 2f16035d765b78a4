package app.notification.holder

/** A tap on the sender's avatar in a chat row; uid is the chatter's user id. */
interface OnAvatarClickListener {
    fun onAvatarClick(uid: Long)
}
