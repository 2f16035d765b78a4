/*
 * Wraps an IM message with its numeric type code, send status, attachment status and optional
 * sender. It sorts the type code into one of two fixed sets.
 */
package chat.model

import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

data class SDMessage(
    val type: Int,
    val messageStatus: MsgStatusEnum,
    val attachStatus: AttachStatusEnum?,
    val message: IMMessage,
    val chatter: Chatter?
) {

    /**
     * Returns true only for the listed codes; every other code, including 10 and 11, gives false.
     */
    fun isStandardType(): Boolean {
        return type == 0 ||
                type == 1 ||
                type == 2 ||
                type == 3 ||
                type == 4 ||
                type == 5 ||
                type == 20 ||
                type == 22 ||
                type == 30 ||
                type == 31 ||
                type == 32 ||
                type == 33 ||
                type == 40 ||
                type == 41 ||
                type == 50 ||
                type == 51 ||
                type == 52
    }

    /**
     * Matches only 10 and 11. Neither is in isStandardType, so no code matches both checks.
     */
    fun isSystemType(): Boolean {
        return type == 10 ||
                type == 11
    }

    companion object
}
