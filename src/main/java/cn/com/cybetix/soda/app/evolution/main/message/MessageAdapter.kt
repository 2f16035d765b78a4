/*
 * Backs a chat message list with a ListAdapter of SDMessage items, where each item's type value
 * picks both the view holder created and the bind method called. Whole-list updates (append,
 * prepend, remove, replace) go through submitList so DiffUtil computes the row changes. In-place
 * updates skip the diff and send a payload to one row instead: a Long for upload progress, a
 * Boolean for the playing state, and the new SDMessage when a status changes. Selection is stored
 * as the selected IMMessage, and its row is found again on each use. The two lateinit listeners
 * must be set before the first view holder is created.
 */
package cn.com.cybetix.soda.app.evolution.main.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.entity.Time
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.utils.TimeFormatter

import com.bumptech.glide.RequestManager
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

import app.binding.P2pTimeItemBinding
import app.notification.holder.AudioViewHolder
import app.notification.holder.CustomMessageViewHolder
import app.notification.holder.CustomThemeViewHolder
import app.notification.holder.FeedReplyViewHolder
import app.notification.holder.FeedReplyViewHolder2
import app.notification.holder.ImageMessageViewHolder
import app.notification.holder.ImageMessageViewHolder2
import app.notification.holder.MeetupJoinViewHolder
import app.notification.holder.MeetupJoinViewHolder2
import app.notification.holder.MeetupSuccessViewHolder
import app.notification.holder.OnAvatarClickListener
import app.notification.holder.OnCustomMessageClickListener
import app.notification.holder.OnFeedReplyClickListener
import app.notification.holder.OnMeetupClickListener
import app.notification.holder.OnMessagePhotoClickListener
import app.notification.holder.OnResendClickListener
import app.notification.holder.OnStoryClickListener
import app.notification.holder.OnVoiceClickListener
import app.notification.holder.RelationViewHolder
import app.notification.holder.SpecialRelationViewHolder
import app.notification.holder.StoryReplyViewHolder
import app.notification.holder.StoryReplyViewHolder2
import app.notification.holder.TextMessageViewHolder
import app.notification.holder.TextMessageViewHolder2
import app.notification.holder.VoiceMessageViewHolder
import chat.model.SDMessage
import app.text2.ClickableLinkSpan
import app.feed.viewholder.ErrorDataHolder

import java.util.concurrent.CopyOnWriteArrayList

class MessageAdapter(
    private val request: RequestManager
) : ListAdapter<SDMessage, RecyclerView.ViewHolder>(DiffCallback()) {
    /**
     * Rows are matched by message identity through isTheSame. Only the message status and the
     * attachment status count as content, so any other field change on a matched message causes no
     * rebind.
     */
    class DiffCallback : DiffUtil.ItemCallback<SDMessage>() {
        override fun areContentsTheSame(oldItem: SDMessage, newItem: SDMessage): Boolean {
            return oldItem.messageStatus == newItem.messageStatus &&
                    oldItem.attachStatus == newItem.attachStatus
        }

        override fun areItemsTheSame(oldItem: SDMessage, newItem: SDMessage): Boolean {
            return oldItem.message.isTheSame(newItem.message)
        }

        /**
         * The new item becomes the payload, so a status change reaches the payload branch of
         * onBindViewHolder and updates the existing row instead of rebinding it fully.
         */
        override fun getChangePayload(oldItem: SDMessage, newItem: SDMessage): Any? {
            return newItem
        }
    }

    /**
     * Holders are created with this listener, so it must be assigned before the list is first
     * shown, or the lateinit read throws.
     */
    lateinit var onMessageClickListener: MessageListener

    /**
     * Needed by the text, story-reply, feed-reply and meetup-join holders when they are created.
     */
    lateinit var clickableSpanClickListener: ClickableLinkSpan.OnLinkClickListener

    /**
     * A single lazily created forwarder is shared by every audio and voice holder.
     */
    private val listenerHolder by lazy {
        ForwardingListener()
    }


    /**
     * Reads onMessageClickListener at click time, not at creation, and passes voice clicks through
     * to it unchanged.
     */
    inner class ForwardingListener : OnVoiceClickListener {
        override fun onVoiceClick(position: Int, message: SDMessage) {
            onMessageClickListener.onVoiceClick(position, message)
        }

    }

    /**
     * By default the binding is inflated into the parent passed as itemView, without attaching to
     * it, and its root becomes the row view.
     */
    class TimeViewHolder(
        itemView: ViewGroup,
        private val binding: P2pTimeItemBinding = P2pTimeItemBinding.inflate(
            LayoutInflater.from(itemView.context),
            itemView,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * A null message leaves the label as it was, so a recycled holder would keep its old text.
         */
        fun bindTime(sdMessage: SDMessage?) {
            if (sdMessage != null) {
                val time = sdMessage.message.time
                val formatTime: String? = when {
                    TimeFormatter.isSameDay(time) -> Time(time).formatTime("HH:mm")
                    // Adding one day (86,400,000 ms) and getting a same-day match selects the
                    // yesterday pattern; otherwise the checks fall through to a same-year format
                    // and then a full date.
                    TimeFormatter.isSameDay(time + 86400000L) -> Time(time).formatTime("昨天 HH:mm")
                    TimeFormatter.isSameYear(time) -> Time(time).formatTime("MM月dd日 HH:mm")
                    else -> Time(time).formatTime("yyyy年MM月dd日 HH:mm")
                }
                binding.tag.text = formatTime
            }
        }
    }

    /**
     * The tip layout's root view is cast to TextView in bindTip, so that layout must have a
     * TextView as its root.
     */
    class TipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object Factory {
            fun createTipViewHolder(parent: ViewGroup): TipViewHolder {
                return TipViewHolder(
                    StatusBarUtils.inflateView(
                        R.layout.message_p2p_tip_list_item,
                        parent
                    )
                )
            }
        }

        fun bindTip(sdMessage: SDMessage) {
            (itemView as TextView).text = sdMessage.message.content
        }
    }

    val currentMessages: List<SDMessage> get() = currentList

    /**
     * Builds a play queue. The anchor comes first, followed by each later incoming audio message
     * whose attachment is transferred and whose status is not read. If the anchor is not in the
     * list, indexOfFirst gives -1, the scan starts at index 0, and the whole list is searched.
     */
    fun getAudioMessagesAfter(anchor: SDMessage): List<IMMessage> {
        val result = mutableListOf<IMMessage>()
        result.add(anchor.message)
        val startIndex = currentList
            .indexOfFirst { it.message.isTheSame(anchor.message) }
            .plus(1)
        for (i in startIndex until currentList.size) {
            val otherMessage = currentList[i].message
            if (otherMessage.msgType == MsgTypeEnum.audio &&
                otherMessage.attachment is AudioAttachment &&
                otherMessage.direct == MsgDirectionEnum.In &&
                otherMessage.attachStatus == AttachStatusEnum.transferred &&
                otherMessage.status != MsgStatusEnum.read
            ) {
                result.add(otherMessage)
            }
        }
        return result
    }

    /**
     * The new messages are added at the end of the current list without any duplicate check.
     */
    fun appendMessages(messages: List<SDMessage>) {
        submitList(currentList + messages)
    }

    /**
     * Incoming messages whose uuid already appears in the list are dropped, and the rest go before
     * the current items. Duplicates within the incoming list itself are kept.
     */
    fun appendNewMessages(messages: List<SDMessage>) {
        submitList(
            messages
                .filter { newItem ->
                    currentList.firstOrNull { oldItem ->
                        oldItem.message.uuid == newItem.message.uuid
                    } == null
                } + currentList
        )
    }

    /**
     * Only the first payload is used. A Long comes from updateProgress, an SDMessage from
     * DiffCallback.getChangePayload, and a Boolean from setItemSelected. Holders not named in a
     * branch ignore that payload.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            payloads.first().let { payload ->
                when (payload) {
                    is Long -> {
                        // The progress is a percentage from 0 to 100 when current does not exceed
                        // total, so narrowing it to Int keeps its value.
                        val progress = payload.toInt()
                        when (holder) {
                            is ImageMessageViewHolder2 -> holder.setProgress(progress)
                            is ImageMessageViewHolder -> holder.updateProgress(progress)
                        }
                    }
                    is SDMessage -> {
                        when (holder) {
                            is TextMessageViewHolder -> holder.updateStatus(payload)
                            is AudioViewHolder -> holder.updateStatus(payload)
                            is ImageMessageViewHolder -> holder.updateStatus(payload)
                            is StoryReplyViewHolder -> holder.updateStatus(payload)
                            is FeedReplyViewHolder -> holder.updateSendStatus(payload)
                        }
                    }
                    is Boolean -> {
                        when (holder) {
                            is AudioViewHolder -> holder.updateAnimation(payload)
                            is VoiceMessageViewHolder -> holder.setPlaying(payload)
                        }
                    }
                }
            }
        }
    }

    /**
     * The SDMessage type value is used directly as the view type, so onCreateViewHolder and
     * onBindViewHolder must handle the same set of values.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type

    // view types are the item's SDMessage type values
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types with no branch here get an error row. onBindViewHolder has no matching branch for
        // these, so such rows are never bound.
        return when (viewType) {
            0 -> TextMessageViewHolder(
                parent,
                clickableSpanClickListener
            ).apply {
                onResendClickListener = onMessageClickListener
            }
            1 -> TextMessageViewHolder2(
                parent,
                request,
                clickableSpanClickListener
            ).apply {
                onAvatarClickListener = onMessageClickListener
            }
            2 -> AudioViewHolder(parent).apply {
                onResendClickListener = onMessageClickListener
                // Voice clicks go through the shared forwarder, while resend clicks go straight to
                // the message listener.
                onVoiceClickListener = listenerHolder
            }
            3 -> VoiceMessageViewHolder(parent, request).apply {
                onAvatarClickListener = onMessageClickListener
                onVoiceClickListener = listenerHolder
            }
            4 -> ImageMessageViewHolder(parent, request).apply {
                onMessagePhotoClickListener = onMessageClickListener
                onResendClickListener = onMessageClickListener
            }
            5 -> ImageMessageViewHolder2(parent, request).apply {
                onMessagePhotoClickListener = onMessageClickListener
                onAvatarClickListener = onMessageClickListener
            }
            10 -> TimeViewHolder(parent)
            11 -> TipViewHolder.Factory.createTipViewHolder(parent)
            20 -> {
                CustomMessageViewHolder(
                    parent,
                    request,
                    onMessageClickListener,
                    onMessageClickListener
                )
            }
            22 -> {
                CustomThemeViewHolder(
                    parent,
                    request,
                    onMessageClickListener,
                    onMessageClickListener
                )
            }
            30 -> {
                StoryReplyViewHolder(
                    parent,
                    request,
                    clickableSpanClickListener,
                    onMessageClickListener,
                    onMessageClickListener
                )
            }
            31 -> {
                StoryReplyViewHolder2(
                    parent,
                    request,
                    clickableSpanClickListener,
                    onMessageClickListener,
                    onMessageClickListener
                )
            }
            32 -> {
                FeedReplyViewHolder(
                    parent,
                    clickableSpanClickListener,
                    onMessageClickListener,
                    onMessageClickListener
                )
            }
            33 -> {
                FeedReplyViewHolder2(
                    parent,
                    request,
                    clickableSpanClickListener,
                    onMessageClickListener,
                    onMessageClickListener,
                )
            }
            40 -> {
                SpecialRelationViewHolder(
                    parent,
                    request,
                    onMessageClickListener
                )
            }
            41 -> {
                RelationViewHolder(
                    parent,
                    request,
                    onMessageClickListener
                )
            }
            50 -> {
                MeetupJoinViewHolder(
                    parent,
                    clickableSpanClickListener,
                    onMessageClickListener
                )
            }
            51 -> {
                MeetupJoinViewHolder2(
                    parent,
                    request,
                    clickableSpanClickListener,
                    onMessageClickListener,
                )
            }
            52 -> {
                MeetupSuccessViewHolder(parent, request)
            }
            else -> ErrorDataHolder.createListItem(parent)
        }
    }

    /**
     * Called for a full bind and also when the payload list is empty.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val sdMessage = getItem(position)
        when (getItemViewType(position)) {
            0 -> {
                (holder as TextMessageViewHolder).bindMessage(sdMessage)
            }
            1 -> {
                (holder as TextMessageViewHolder2).bind(sdMessage)
            }
            2 -> {
                (holder as AudioViewHolder).apply {
                    bind(sdMessage)
                    // Reapplies the playing state on every full bind, so a recycled holder does
                    // not keep the animation of the row it showed before.
                    updateAnimation(selectedPosition == position)
                }
            }
            3 -> {
                (holder as VoiceMessageViewHolder).apply {
                    bind(sdMessage)
                    setPlaying(selectedPosition == position)
                }
            }
            4 -> {
                (holder as ImageMessageViewHolder).bindMessage(sdMessage)
            }
            5 -> {
                (holder as ImageMessageViewHolder2).bind(sdMessage)
            }
            10 -> {
                (holder as TimeViewHolder).bindTime(sdMessage)
            }
            11 -> {
                (holder as TipViewHolder).bindTip(sdMessage)
            }
            20 -> {
                (holder as CustomMessageViewHolder).bindMessage(sdMessage)
            }
            22 -> {
                (holder as CustomThemeViewHolder).bind(sdMessage)
            }
            30 -> {
                (holder as StoryReplyViewHolder).bindMessage(sdMessage)
            }
            31 -> {
                (holder as StoryReplyViewHolder2).bind(sdMessage)
            }
            32 -> {
                (holder as FeedReplyViewHolder).bind(sdMessage)
            }
            33 -> {
                (holder as FeedReplyViewHolder2).bind(sdMessage)
            }
            40 -> {
                (holder as SpecialRelationViewHolder).bind(sdMessage)
            }
            // These branches use safe casts, so a holder of another class is skipped without an
            // error.
            41 -> {
                (holder as? RelationViewHolder)?.bind(sdMessage)
            }
            50 -> {
                (holder as? MeetupJoinViewHolder)?.bind(sdMessage)
            }
            51 -> {
                (holder as? MeetupJoinViewHolder2)?.bind(sdMessage)
            }
            52 -> {
                (holder as? MeetupSuccessViewHolder)?.bind(sdMessage)
            }
        }
    }

    /**
     * The message whose row is selected; its position is looked up on each use, so rows added or
     * removed above it do not move the selection to another row.
     */
    private var selectedMessage: IMMessage? = null

    /**
     * Reading it searches the list for the stored message and gives -1 if that message is absent.
     * Writing an index outside the list, such as -1, stores null and clears the selection.
     */
    private var selectedPosition: Int
        get() = indexOfMessage(selectedMessage) ?: -1
        set(value) {
            selectedMessage = currentList.getOrNull(value)?.message
        }

    /**
     * Sends a Boolean payload, which the payload branch of onBindViewHolder turns into
     * updateAnimation or setPlaying on audio and voice rows.
     */
    private fun setItemSelected(position: Int, selected: Boolean) {
        if (position >= 0 && position <= currentList.size) {
            notifyItemChanged(position, selected)
        }
    }

    /**
     * The row always gets a false payload, even if it was not the selected one.
     */
    private fun deselectPosition(position: Int) {
        if (selectedPosition == position) {
            selectedPosition = -1
        }
        setItemSelected(position, false)
    }


    /**
     * Returns null when no item matches. Each call is a linear scan, and selectedPosition repeats
     * this scan on every read.
     */
    private fun indexOfMessage(message: IMMessage?): Int? {
        return currentList.firstOrNull {
            it.message.isTheSame(message)
        }?.let {
            currentList.indexOf(it)
        }
    }


    /**
     * Turns off the old row before storing the new message, then re-reads the position through
     * lookup to turn on the new row. Nothing happens if the position is already selected.
     */
    private fun selectPosition(position: Int) {
        if (selectedPosition != position) {
            if (selectedPosition != -1 && selectedPosition != -1) {
                setItemSelected(selectedPosition, false)
            }
            selectedPosition = position
            setItemSelected(selectedPosition, true)
        }
    }

    /**
     * Does nothing when the message is not in the current list.
     */
    fun unselectMessage(message: IMMessage?) {
        indexOfMessage(message)?.let { index ->
            deselectPosition(index)
        }
    }

    /**
     * Does nothing when the message is not in the current list.
     */
    fun selectMessage(message: IMMessage?) {
        indexOfMessage(message)?.let { index ->
            selectPosition(index)
        }
    }

    /**
     * Only the first matching message is removed; the loop walks a snapshot and breaks after that
     * removal.
     */
    fun removeMessage(message: IMMessage) {
        submitList(
            currentList.let { items ->
                val all = CopyOnWriteArrayList<SDMessage>()
                all.addAll(items)
                for (imMessage in all.toList()) {
                    if (imMessage.message.isTheSame(message)) {
                        val index = all.indexOf(imMessage)
                        // The row before the removed message may be removed with it. A message at
                        // index 0 has no previous row, so only the message itself is removed.
                        var previous = all.getOrNull(index.minus(1))
                        if (previous != null) {
                            val next = all.getOrNull(index.plus(1))
                            // the separator stays while a standard message follows it
                            if ((next == null || next.isStandardType()) &&
                                all.getOrNull(index.plus(1)) != null
                            ) {
                                previous = null
                            }
                            if (previous != null && previous.isSystemType()) {
                                all.remove(previous)
                            }
                        }
                        all.remove(imMessage)
                        break
                    }
                }
                all
            }
        )
    }

    /**
     * Swaps in the new item by identity. Because DiffCallback compares only the two status fields,
     * a replacement with equal statuses produces no rebind.
     */
    fun replaceMessage(message: SDMessage) {
        submitList(
            currentList.map { currentMessage ->
                if (currentMessage.message.isTheSame(message.message)) {
                    message
                } else {
                    currentMessage
                }
            }
        )
    }

    /**
     * Finds the row by uuid and posts the percentage as a Long payload; nothing happens if the
     * uuid is not present. For example, current 512 and total 2048 give 51200 / 2048 = 25. When
     * total is zero or negative, the result is current times 100.
     */
    fun updateProgress(id: String, current: Long, total: Long) {
        currentList.firstOrNull {
            it.message.uuid == id
        }?.let {
            val index = currentList.indexOf(it)
            val progress = if (total <= 0) {
                current * 100
            } else {
                (current * 100) / total
            }
            notifyItemChanged(index, progress)
        }
    }

    /**
     * Returns null when the list is empty.
     */
    fun getFirstItem(): SDMessage? {
        return currentList.firstOrNull()
    }

    /**
     * Returns null when the list is empty.
     */
    fun getLastItem(): SDMessage? {
        return currentList.lastOrNull()
    }

    /**
     * Gathers every click callback the holders need, so one object can be passed to each listener
     * slot in onCreateViewHolder.
     */
    interface MessageListener :
        OnAvatarClickListener,
        OnMessagePhotoClickListener,
        OnResendClickListener,
        OnVoiceClickListener,
        OnCustomMessageClickListener,
        OnStoryClickListener,
        OnFeedReplyClickListener,
        RelationViewHolder.RelationClickListener,
        SpecialRelationViewHolder.OnRelationClickListener,
        OnMeetupClickListener
}
