/*
 * Holds notification summary fields, which default to null or zero.
 */
package chat.model

data class SDNotification(
    val content: String? = null,
    val unreadCount: Int = 0,
    val type: Int = 0,
    val time: Long = 0
)
