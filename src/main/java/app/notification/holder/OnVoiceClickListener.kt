package app.notification.holder

import chat.model.SDMessage

/** A tap on a voice message row. */
interface OnVoiceClickListener {
    fun onVoiceClick(position: Int, message: SDMessage)
}
