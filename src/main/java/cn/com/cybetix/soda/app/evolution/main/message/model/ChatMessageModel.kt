/*
 * Drives a one-to-one chat screen on the NIM SDK. It sends local messages, loads history and
 * relays live SDK events to a ChatListener as SDMessage items. The Activity lifecycle controls it:
 * ON_CREATE registers the SDK observers, ON_START and ON_STOP set and clear the current chatting
 * account, and ON_DESTROY unregisters the observers and disposes pending Rx work. Every send path
 * first shows the message locally through the same gap-tagging converter and then hands it to the
 * SDK. The companion MessageConverter maps IMMessage objects to typed items, filters them to this
 * conversation, inserts time-gap tags and sorts them.
 */
package cn.com.cybetix.soda.app.evolution.main.message.model

import app.account.AppPrefs
import app.analytics.TrackEvents
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import api.ImApi
import chat.model.Chatter
import chat.model.SDMessage
import cn.com.cybetix.soda.app.entity.response.HelloResponse
import cn.com.cybetix.soda.app.evolution.nim.CustomMsgAttachment
import cn.com.cybetix.soda.app.evolution.nim.entity.CustomFeedTextReply
import cn.com.cybetix.soda.app.evolution.nim.entity.CustomStoryReply
import cn.com.cybetix.soda.app.gson.GsonProvider
import cn.com.cybetix.soda.app.utils.LogUtils
import cn.com.cybetix.soda.framework.network.ApiClient
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.friend.constant.VerifyType
import com.netease.nimlib.sdk.friend.model.AddFriendData
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import app.util.StringUtils

/**
 * Registers itself on the activity's lifecycle while it is being constructed, so the lifecycle
 * callbacks below fire without any further setup; `other` is a var, but every session filter reads
 * it through the observers' copies captured at their creation.
 */
class ChatMessageModel(
        private val activity: AppCompatActivity,
        var other: Chatter, val self: Chatter,
        val listener: ChatListener
) : LifecycleObserver {
    /**
     * Holds only the Rx subscription from sendPastedContent; it is disposed in onDestroy, so calls
     * made after destruction are disposed immediately.
     */
    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * The three observers are lazy, so onCreate and onDestroy get the same instances, which lets
     * the SDK match the unregister calls to the earlier registrations.
     */
    private val receiveObserver by lazy {
        IncomingMessageObserver(self, other, listener)
    }

    private val statusObserver by lazy {
        MessageStatusObserver(self, other, listener)
    }

    private val attachmentObserver by lazy {
        AttachmentProgressObserver(listener)
    }

    init {
        activity.lifecycle.addObserver(this)
    }

    /**
     * Shows an outgoing message before the SDK confirms it; the current last list item is passed
     * as the previous message, so a time-gap tag is added if more than five minutes have passed
     * since it.
     */
    private fun notifyLocalMessage(message: IMMessage) {
        val messages = ArrayList<IMMessage>(1).apply {
            add(message)
        }
        val last = listener.getLastItem()
        val items = MessageConverter.buildItemsWithGaps(messages, self, other, last?.message)
        if (items.isNotEmpty()) {
            listener.onMessagesLoaded(items)
        }
    }

    /**
     * Logs the SDK's result code and any exception, and does not report failures to the listener;
     * status changes reach the UI through MessageStatusObserver instead.
     */
    private fun sendMessage(message: IMMessage, resend: Boolean) {
        NIMClient.getService(MsgService::class.java)
                .sendMessage(message, resend)
                .setCallback(object : RequestCallbackWrapper<Void>() {
                    override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                        LogUtils.logInfo("云信发送结果:", "${code}-${exception?.message ?: ""}")
                    }
                })
    }

    // Non-friends are added directly first; the message is sent whatever the result
    private fun sendMessageFromCheck(message: IMMessage) {
        // The add-friend result code is ignored, so a failed add still leads to a send.
        if (NIMClient.getService(FriendService::class.java).isMyFriend(other.id.toString())) {
            sendMessage(message, false)
        } else {
            NIMClient.getService(FriendService::class.java)
                    .addFriend(AddFriendData(other.id.toString(), VerifyType.DIRECT_ADD))
                    .setCallback(object : RequestCallbackWrapper<Void?>() {
                        override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                            sendMessage(message, false)
                        }
                    })
        }
    }

    fun sendImage(file: String?) {
        // The path must be non-empty and point to an existing file; otherwise nothing is shown or
        // sent.
        val audioFile: File? = file?.takeIf { it.isNotEmpty() }?.let { File(it.toString()) }?.takeIf { it.exists() }

        if (audioFile != null) {

            val message = MessageBuilder.createImageMessage(
                    other.id.toString(),
                    SessionTypeEnum.P2P,
                    audioFile
            )

            notifyLocalMessage(message)

            sendMessageFromCheck(message)

        }
    }


    fun sendStoryReply(feedsReply: CustomStoryReply?) {
        if (feedsReply != null) {

            // Custom attachment type 5 is what toItem maps to item type 30 for outgoing messages
            // and 31 for incoming ones.
            val customMsgAttachment = CustomMsgAttachment(
                    5,
                    GsonProvider.getPrettyGson().toJson(feedsReply, CustomStoryReply::class.java))

            val message = MessageBuilder.createCustomMessage(
                    other.id.toString(),
                    SessionTypeEnum.P2P,
                    customMsgAttachment
            )

            notifyLocalMessage(message)

            sendMessageFromCheck(message)

        }
    }

    /**
     * Null or empty text is ignored.
     */
    fun sendText(text: String?) {
        if (!text.isNullOrEmpty()) {

            val message = MessageBuilder.createTextMessage(other.id.toString(), SessionTypeEnum.P2P, text)
            notifyLocalMessage(message)

            sendMessageFromCheck(message)


        }
    }

    /**
     * Same as sendText but skips the friend check and add-friend step.
     */
    fun sendTextDirect(text: String?) {
        if (!text.isNullOrEmpty()) {
            val message = MessageBuilder.createTextMessage(other.id.toString(), SessionTypeEnum.P2P, text)
            notifyLocalMessage(message)
            sendMessage(message, false)
        }
    }

    /**
     * A null or missing file is dropped silently; the duration is passed to the SDK unchanged.
     */
    fun sendAudio(file: File?, duration: Long) {
        if (file != null && file.exists()) {
            val message = MessageBuilder.createAudioMessage(
                    other.id.toString(),
                    SessionTypeEnum.P2P,
                    file,
                    duration
            )
            notifyLocalMessage(message)
            sendMessageFromCheck(message)
        }
    }

    /**
     * Removes the item from the UI first, then deletes the message from the local chat history.
     */
    fun deleteMessage(message: IMMessage) {
        listener.onMessageRemoved(message)
        NIMClient.getService(MsgService::class.java).deleteChattingHistory(message)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Initializes the SDK before the observers are registered on it.
        NIMClient.initSDK()
        val msgService = NIMClient.getService(MsgServiceObserve::class.java)
        msgService.observeReceiveMessage(receiveObserver, true)
        msgService.observeMsgStatus(statusObserver, true)
        msgService.observeAttachmentProgress(attachmentObserver, true)
    }


    /**
     * Marks this peer as the active P2P chat while the screen is visible, and ON_STOP resets it to
     * none.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    internal fun onStart() {
        NIMClient.getService(MsgService::class.java)
                .setChattingAccount(other.id.toString(), SessionTypeEnum.P2P)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    internal fun onStop() {
        NIMClient.getService(MsgService::class.java)
                .setChattingAccount(
                        MsgService.MSG_CHATTING_ACCOUNT_NONE,
                        SessionTypeEnum.None
                )
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun onDestroy() {
        // Unregisters with the same lazy instances that onCreate registered, then disposes the
        // pending Rx work.
        NIMClient.getService(MsgServiceObserve::class.java)
                .observeReceiveMessage(receiveObserver, false)
        NIMClient.getService(MsgServiceObserve::class.java)
                .observeMsgStatus(statusObserver, false)
        NIMClient.getService(MsgServiceObserve::class.java)
                .observeAttachmentProgress(attachmentObserver, false)
        this.disposables.dispose()
    }

    /**
     * Receives every UI update from this model; getLastItem supplies the previous message used for
     * gap detection on local sends and incoming batches.
     */
    interface ChatListener {
        fun onMessagesLoaded(items: MutableList<SDMessage>)

        fun onMessageAdded(item: SDMessage)
        fun getLastItem(): SDMessage?
        fun onError(e: Throwable)
        fun onMessageRemoved(message: IMMessage)
        fun onAttachmentProgress(uuid: String, transferred: Long, total: Long)
    }

    /**
     * Sets the status to sending and pushes the updated item right away, so the UI shows it in
     * flight before the SDK resend with resend=true.
     */
    fun resendMessage(message: IMMessage) {
        message.status = MsgStatusEnum.sending
        listener.onMessageAdded(MessageConverter.toItem(message, self, other))
        NIMClient.getService(MsgService::class.java)
                .sendMessage(message, true)
                .setCallback(object : RequestCallbackWrapper<Void>() {
                    override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                        LogUtils.logInfo("云信发送结果:", "code:$code,${exception?.message
                                ?: ""}")
                    }
                })
    }

    interface MessagesCallback {
        fun onLoaded(list: List<SDMessage>)
    }

    /**
     * Handles live incoming batches: filters them to this session, adds gap tags relative to the
     * last displayed item and sorts by time.
     */
    private class IncomingMessageObserver(
            private val self: Chatter,
            private val user: Chatter,
            private val listener: ChatListener
    ) : Observer<List<IMMessage>> {
        override fun onEvent(messages: List<IMMessage>?) {
            if (!messages.isNullOrEmpty()) {
                val last = listener.getLastItem()
                val items = MessageConverter.buildItemsWithGaps(messages, self, user, last?.message)
                if (items.isNotEmpty()) {
                    MessageConverter.doSort( items)
                }
                // Called even when every message was filtered out, in which case the listener gets
                // an empty list.
                listener.onMessagesLoaded(items)
            }
        }
    }

    fun sendFeedTextReply(feedTextReply: CustomFeedTextReply?) {
        if (feedTextReply != null) {
            // Type 7 maps to item type 32 outgoing and 33 incoming in toItem.
            val customMsgAttachment = CustomMsgAttachment(7,
                    GsonProvider.getPrettyGson().toJson(feedTextReply, CustomFeedTextReply::class.java))
            val message = MessageBuilder.createCustomMessage(
                    other.id.toString(),
                    SessionTypeEnum.P2P,
                    customMsgAttachment
            )
            notifyLocalMessage(message)
            sendMessageFromCheck(message)
        }
    }

    /**
     * Sends a greeting through the app's HTTP API rather than the SDK, and tracks the event first.
     */
    fun sendPastedContent(text: String, imgUrl: String? = null,
            pasteText:List<String> , direct:Boolean=false) {
        TrackEvents.trackSayHi(activity)
        // An empty paste list is sent as null; otherwise it is sent as a JSON array string, with
        // hasImage set to 1 only for a non-empty image URL.
        val pasteStr = if (pasteText.isEmpty()) null
        else GsonProvider.getGson().toJson(pasteText)
        val hasImage = if (!imgUrl.isNullOrEmpty()) 1 else 0
        (if (direct) Observable.just(true) else AppPrefs.checkTextFilter(text, 2))
                .flatMap {
                    // Unless direct is set, the request waits for AppPrefs.checkTextFilter to
                    // emit, and the emitted value is ignored; a filter error skips the request and
                    // goes to onError.
                    ApiClient.createApi(ImApi::class.java).sendHello(
                            other.id, text, hasImage,
                            imgUrl, pasteStr)
                }
                .subscribe(Consumer<HelloResponse> { response ->
                    if(!StringUtils.isEmpty(response.tag)) {
                        // A non-empty tag from the response is saved as a local tip message with
                        // unread counting and push turned off, stamped one second before now.
                        val tag = MessageBuilder.createTipMessage(other.id.toString(), SessionTypeEnum.P2P).apply {
                            content = response.tag
                            config = CustomMessageConfig().apply {
                                //不计入未读
                                enableUnreadCount = false
                                enablePush = false
                            }
                            status = MsgStatusEnum.success
                        }
                        NIMClient.getService(MsgService::class.java)
                                .saveMessageToLocalEx(tag, true, System.currentTimeMillis() - 1000)
                    }
                }, Consumer<Throwable> {
                    // Errors from either the filter or the request are passed to the listener; the
                    // subscription is kept so onDestroy can dispose it.
                    listener.onError(it)
                })
                .let { disposables.add(it) }
    }

    fun loadHistory(last: SDMessage?, listener: MessagesCallback) {

        // With no item shown yet, an empty message with time 0 serves as the query anchor;
        // otherwise the oldest shown item's message is used.
        val anchor = last?.message
                ?: MessageBuilder.createEmptyMessage(other.id.toString(), SessionTypeEnum.P2P, 0)

        // Asks the SDK for up to 20 messages older than the anchor.
        NIMClient.getService(MsgService::class.java)
                .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 20, true)
                .setCallback(HistoryQueryCallback(self, other, object : MessagesCallback {
                    override fun onLoaded(list: List<SDMessage>) {
                        listener.onLoaded(list)
                    }
                }))
    }

    private class HistoryQueryCallback(
            private val self: Chatter,
            private val user: Chatter,
            private val listener: MessagesCallback
    ) : RequestCallbackWrapper<List<IMMessage>>() {
        /**
         * The result code is ignored; a null or empty result yields an empty list, so the caller
         * always gets a callback.
         */
        override fun onResult(code: Int, result: List<IMMessage>?, exception: Throwable?) {
            if (result.isNullOrEmpty().not()) {
                // Previous is null, so the first message of a page never gets a gap tag, even if
                // it is far from the items already shown.
                val items = MessageConverter.buildItemsWithGaps(result!!, self, user, null)
                if (items.isNotEmpty()) {
                    MessageConverter.doSort( items)
                }
                listener.onLoaded(items)
            } else {
                listener.onLoaded(emptyList())
            }
        }
    }

    /**
     * Forwards upload and download progress, keyed by the message uuid, and drops null events.
     */
    private class AttachmentProgressObserver(private val listener: ChatListener) : Observer<AttachmentProgress> {
        override fun onEvent(attachmentProgress: AttachmentProgress?) {
            if (attachmentProgress != null) {
                listener.onAttachmentProgress(attachmentProgress.uuid,
                        attachmentProgress.getTransferred(),
                        attachmentProgress.getTotal()
                )
            }
        }
    }

    /**
     * Each status update for this conversation is re-converted and passed to onMessageAdded, which
     * includes this model's own sends changing state.
     */
    private class MessageStatusObserver(
            private val self: Chatter,
            private val user: Chatter,
            private val listener: ChatListener
    ) : Observer<IMMessage> {

        override fun onEvent(message: IMMessage?) {
            if (message != null && MessageConverter.matchesSession(self, user, message)) {
                listener.onMessageAdded(MessageConverter.toItem(message, self, user))
            }
        }
    }

    companion object MessageConverter {

        /**
         * Compares by the sign of the Long difference instead of converting it to Int, so large
         * time differences cannot overflow.
         */
        private val TIME_ORDER: Comparator<SDMessage> = Comparator { o1, o2 ->
            val diff = o1.message.time - o2.message.time
            when {
                diff == 0L -> 0
                diff < 0 -> -1
                else -> 1
            }
        }

        /**
         * Accepts any outgoing or incoming message whose sessionId equals the peer's id as a
         * string.
         */
        private fun matchesSession(
                self: Chatter,
                other: Chatter,
                message: IMMessage
        ): Boolean {
            return (message.direct == MsgDirectionEnum.Out && message.sessionId == other.id.toString()
                    || message.direct == MsgDirectionEnum.In && message.sessionId == other.id.toString())
        }

        /**
         * Maps the message type and direction to an SDMessage type code; anything unmatched
         * becomes -1 with no chatter. For example, an incoming image gives 5 with `other`, and an
         * outgoing text gives 0 with `self`.
         */
        private fun toItem(
                message: IMMessage,
                self: Chatter,
                other: Chatter
        ): SDMessage {
            return when (message.msgType) {
                MsgTypeEnum.tip -> SDMessage(11, message.status, message.attachStatus, message, null)
                MsgTypeEnum.text -> when (message.direct) {
                    MsgDirectionEnum.Out -> SDMessage(0, message.status, message.attachStatus, message, self)
                    MsgDirectionEnum.In -> SDMessage(1, message.status, message.attachStatus, message, other)
                    else -> SDMessage(-1, message.status, message.attachStatus, message, null)
                }
                MsgTypeEnum.audio -> when (message.direct) {
                    MsgDirectionEnum.Out -> SDMessage(2, message.status, message.attachStatus, message, self)
                    MsgDirectionEnum.In -> SDMessage(3, message.status, message.attachStatus, message, other)
                    else -> SDMessage(-1, message.status, message.attachStatus, message, null)
                }
                MsgTypeEnum.image -> when (message.direct) {
                    MsgDirectionEnum.Out -> SDMessage(4, message.status, message.attachStatus, message, self)
                    MsgDirectionEnum.In -> SDMessage(5, message.status, message.attachStatus, message, other)
                    else -> SDMessage(-1, message.status, message.attachStatus, message, null)
                }
                // Custom messages use the attachment's type. Incoming types 3 to 10 map to their
                // own codes, while outgoing messages handle only 5 to 10; a
                // non-CustomMsgAttachment gives a null type and so -1.
                MsgTypeEnum.custom -> {
                    val attach = message.attachment as? CustomMsgAttachment
                    if (message.direct == MsgDirectionEnum.In) {
                        when (attach?.type) {
                            3 -> SDMessage(22, message.status, message.attachStatus, message, other)
                            4 -> SDMessage(20, message.status, message.attachStatus, message, other)
                            5 -> SDMessage(31, message.status, message.attachStatus, message, other)
                            6 -> SDMessage(40, message.status, message.attachStatus, message, other)
                            7 -> SDMessage(33, message.status, message.attachStatus, message, other)
                            8 -> SDMessage(41, message.status, message.attachStatus, message, other)
                            9 -> SDMessage(51, message.status, message.attachStatus, message, other)
                            10 -> SDMessage(52, message.status, message.attachStatus, message, other)
                            else -> null
                        } ?: SDMessage(-1, message.status, message.attachStatus, message, null)
                    } else {
                        when (attach?.type) {
                            5 -> SDMessage(30, message.status, message.attachStatus, message, self)
                            6 -> SDMessage(40, message.status, message.attachStatus, message, other)
                            7 -> SDMessage(32, message.status, message.attachStatus, message, self)
                            8 -> SDMessage(41, message.status, message.attachStatus, message, other)
                            9 -> SDMessage(50, message.status, message.attachStatus, message, other)
                            10 -> SDMessage(52, message.status, message.attachStatus, message, other)
                            else -> SDMessage(-1, message.status, message.attachStatus, message, null)
                        }
                    }
                }
                else -> SDMessage(-1, message.status, message.attachStatus, message, null)
            }
        }

        /**
         * The gap is strict. With 10:00:00 then 10:05:00 (300000 ms) no tag is added, but 10:05:01
         * (301000 ms) adds one.
         */
        private fun isTimeGap(previous: IMMessage, next: IMMessage): Boolean {
            return next.time - previous.time > 5 * 60 * 1000L
        }

        /**
         * Sorts in place by ascending message time; the sort is stable, so items with equal times
         * keep their order.
         */
        private fun doSort(list : MutableList<SDMessage>) {
            if (list.isEmpty()) return
            Collections.sort(list, TIME_ORDER)
        }

        // Inserts a date tag before a message that follows the previous one by more than five minutes
        private fun buildItemsWithGaps(
                messages: List<IMMessage?>,
                self: Chatter,
                other: Chatter,
                previous: IMMessage?
        ): MutableList<SDMessage> {
            val result = ArrayList<SDMessage>()
            // Starts from the caller's previous message so the first kept message can get a tag
            // too.
            var prev = previous
            for (next in messages) {
                if (next != null && matchesSession(self, other, next)) {
                    if (prev != null && isTimeGap(prev, next)) {
                        // The tag is an empty message timed 500 ms before its message, so a later
                        // time sort keeps it just ahead of that message.
                        val tag = MessageBuilder.createEmptyMessage(other.id.toString(), SessionTypeEnum.P2P, next.time - 500L)
                        result.add(SDMessage(10, MsgStatusEnum.success, null, tag, null))
                    }
                    result.add(toItem(next, self, other))
                }
                // Advances on every entry, including ones filtered out, so a null entry clears
                // prev and the next message gets no tag.
                prev = next
            }
            return result
        }
    }

}
