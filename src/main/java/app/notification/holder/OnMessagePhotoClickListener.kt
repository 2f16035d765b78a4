package app.notification.holder

import chat.model.SDMessage

/** A tap on the photo of an image message. */
interface OnMessagePhotoClickListener {
    fun onPhotoClick(position: Int, msg: SDMessage)
}
