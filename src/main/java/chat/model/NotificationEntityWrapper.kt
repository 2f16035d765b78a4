/*
 * Pairs a notification type code with an untyped payload and an update flag.
 */
package chat.model

data class NotificationEntityWrapper(
    val type: Int,
    val data: Any?,
    val isUpdate: Boolean
) {
    companion object
}
