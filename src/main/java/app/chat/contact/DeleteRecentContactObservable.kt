/*
 * Deletes the local recent-contact entry for a one-to-one chat and clears its local message
 * history, then reports the result as a single Rx emission. Subscribing builds a minimal
 * RecentContact from the two ids and hands it to the SDK message service. It then emits true and
 * completes, all on the subscribing thread.
 */
package app.chat.contact

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import io.reactivex.Observable
import io.reactivex.Observer

class DeleteRecentContactObservable(
    private val contactId: String,
    private val userId: String
) : Observable<Any?>() {

    override fun subscribeActual(observer: Observer<in Any?>) {
        val recentContact = createRecentContact(contactId, userId)
        // The contact built above is passed whole, so the SDK sees the given contactId as a P2P
        // session.
        NIMClient.getService(MsgService::class.java).deleteRecentContact(recentContact)
        // clearChattingHistory reads back the same id and the P2P session type, so both calls
        // target the same conversation.
        NIMClient.getService(MsgService::class.java)
            .clearChattingHistory(recentContact.contactId, recentContact.sessionType)
        // true is emitted whatever the two calls did, because neither returns a result that is
        // checked here.
        observer.onNext(true)
        observer.onComplete()
    }

    // Minimal peer-to-peer contact carrying only the ids needed for deletion
    private fun createRecentContact(contactId: String, userId: String): RecentContact {
        return object : RecentContact {
            override fun getContactId(): String = contactId

            /**
             * userId is reported as the account of the last message.
             */
            override fun getFromAccount(): String = userId

            override fun getFromNick(): String? = null

            override fun getRecentMessageId(): String? = null

            override fun getSessionType(): SessionTypeEnum = SessionTypeEnum.P2P

            override fun getMsgStatus(): MsgStatusEnum? = null

            override fun getUnreadCount(): Int = 0

            override fun getContent(): String? = null

            override fun getTime(): Long = 0L

            override fun getMsgType(): MsgTypeEnum? = null

            override fun getAttachment(): MsgAttachment? = null

            override fun getExtension(): Map<String, Any>? = null

            override fun getTag(): Long = 0L

            /**
             * The setters ignore their input, so every getter keeps returning the fixed values
             * above.
             */
            override fun setTag(tag: Long) {}

            override fun setMsgStatus(msgStatus: MsgStatusEnum) {}

            override fun setExtension(extension: Map<String, Any>) {}

            override fun setLastMsg(message: IMMessage?): Boolean = false

        }
    }
}
