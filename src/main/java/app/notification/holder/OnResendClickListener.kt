package app.notification.holder

import chat.model.SDMessage

/** A tap on the failed-send mark of an outgoing message. */
interface OnResendClickListener {
    fun onResendClick(msg: SDMessage)
}
