/*
 * Runs a one-to-one chat screen. It reads the peer Chatter from the intent, plus at most one
 * pending story or feed-text reply card, then loads the current user's profile and builds a
 * ChatMessageModel with both sides. The model loads history and reports added, loaded and removed
 * messages back through the ChatListener callbacks, which feed MessageAdapter. Every send from the
 * input panel goes through InputPanelCallback, which first gets the peer's UserInfo through
 * loadUserInfo and checks the relation status before calling the model. The peerInfo cache is
 * shared by the send checks, the user menu and the block handlers, which replace it after a
 * change.
 */
package cn.com.cybetix.soda.app.evolution.main.message

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.MotionEvent
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Reason
import cn.com.cybetix.soda.app.entity.route.RouteActionBean
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.message.model.ChatMessageModel
import cn.com.cybetix.soda.app.evolution.main.message.model.MessageRelationHelper
import cn.com.cybetix.soda.app.evolution.main.message.model.NIMAudioPlayerHelper
import cn.com.cybetix.soda.app.evolution.main.message.widget.MessageEditInputPanel
import cn.com.cybetix.soda.app.evolution.main.message.repository.MessageBadgeRepository
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileActivity
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.nim.entity.CustomFeedTextReply
import cn.com.cybetix.soda.app.evolution.nim.entity.CustomRelation
import cn.com.cybetix.soda.app.evolution.nim.entity.CustomSpecialRelation
import cn.com.cybetix.soda.app.evolution.nim.entity.CustomStoryReply
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.gson.GsonProvider
import cn.com.cybetix.soda.app.main.album.AlbumActivity
import cn.com.cybetix.soda.app.main.feed.FeedDetailActivity
import cn.com.cybetix.soda.app.utils.BottomButtons
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog
import cn.com.cybetix.soda.app.widget.LoadingDialog
import cn.com.cybetix.soda.framework.network.ApiClient

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

import app.api2.MeetupAcceptApi
import chat.model.Chatter
import chat.model.SDMessage
import app.binding.AvatarContentTagItemBinding
import app.binding.CancelDescNameDialogBinding
import app.binding.MessageP2pActivityBinding
import app.binding.ReferenceCardBinding
import app.binding.RefreshRecyclerBinding
import app.ui.status.showSendWarningDialog
import cn.com.cybetix.soda.framework.network.ApiException
import app.feed.getFeedDetail2
import app.image.ImageOptions
import app.ui.viewholder.OnItemClickListener
import app.permission.PermissionRequester
import app.permission.createRequesterForActivity
import chat.adapter.ClickDispatcher
import chat.adapter.GestureTouchListener
import chat.adapter.ListPopupMenu
import app.braderex.ReportRepository
import track.ProfileSourceTracker
import app.util.StringUtils
import app.permission.AlbumPermission
import app.text2.AppUtils
import app.text2.ClickableLinkSpan
import com.jakewharton.rxbinding2.view.RxView
import com.scwang.smart.refresh.layout.api.RefreshLayout

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.dip

/**
 * Acts as the model's ChatListener and the adapter's MessageListener, so message events and row
 * clicks both land on this activity.
 */
class ChatMessageP2PActivity : AppCompatActivity(), ChatMessageModel.ChatListener, MessageAdapter.MessageListener {
    /**
     * Public so InputPanelCallback.onPicClick can ask for album permissions before it opens the
     * album.
     */
    val requestPermissionWrapper: PermissionRequester = createRequesterForActivity()
    /**
     * The first access registers the scroll observer, sets this activity as the row click listener
     * and sets LinkClickListener for spans in text rows; being lazy, this hookup runs once.
     */
    private val messageAdapter: MessageAdapter by lazy {
        MessageAdapter(Glide.with(this)).apply {
            registerAdapterDataObserver(adapterDataObserver)
            onMessageClickListener = this@ChatMessageP2PActivity
            clickableSpanClickListener = actionMenuListener
        }
    }
    /**
     * Taps go to ClickDispatcher and long presses open the message menu; the listener is taken off
     * the list while a popup is open and put back 100 ms after the popup closes.
     */
    private val itemTouchListener: GestureTouchListener by lazy {
        object : GestureTouchListener() {
            override fun onItemTap(viewHolder: RecyclerView.ViewHolder, targetView: View, e: MotionEvent) =
                ClickDispatcher().dispatchClick(viewHolder, targetView)

            override fun onItemLongPress(viewHolder: RecyclerView.ViewHolder, targetView: View, e: MotionEvent) {
                showMessageMenu(viewHolder, targetView, e)
            }
        }
    }
    /**
     * Playback start and stop events go to AudioMessageCallback, which marks and unmarks the
     * matching voice row.
     */
    private val audioPlayerHelper: NIMAudioPlayerHelper by lazy {
        NIMAudioPlayerHelper(this).apply { listener = AudioMessageCallback(this@ChatMessageP2PActivity) }
    }
    private val adapterDataObserver: ScrollToBottomObserver by lazy {
        ScrollToBottomObserver(this)
    }
    private val actionMenuListener: LinkClickListener by lazy {
        LinkClickListener(this)
    }
    /**
     * Each subscription started in this file is added here, including the delayed keyboard
     * restores and the popup re-attach timers.
     */
    private val disposables = AndroidDisposable(this)
    private lateinit var binding: MessageP2pActivityBinding
    /**
     * Stays null until showMessageList inflates the data stub; list calls use ?. so they do
     * nothing before that point.
     */
    private var listBinding: RefreshRecyclerBinding? = null
    /**
     * Set by showHelloHint and hidden again by showMessageList once there is something to show.
     */
    private var emptyView: View? = null
    /**
     * Both reply cards inflate from the same replyViewStub; onCreate sets at most one of
     * storyReply and feedTextReply, and neither is set again later, so only one layout is ever
     * inflated.
     */
    private var feedTextReplyBinding: CancelDescNameDialogBinding? = null
    private var storyReplyBinding: ReferenceCardBinding? = null
    /**
     * The peer from the intent; its id keys every profile, blacklist and result call here.
     */
    private var chatter: Chatter? = null
    /**
     * Cached by loadUserInfo and replaced by the blacklist success handlers; the send checks read
     * it.
     */
    private var peerInfo: UserInfo? = null
    private var selfInfo: UserInfo? = null
    private var model: ChatMessageModel? = null
    /**
     * True while a peer profile request is in flight, so loadUserInfo doesn't start a second
     * request at the same time.
     */
    private var isRequestingPeer = false
    /**
     * A pending reply context; it is cleared when the user cancels the card or when a message
     * carrying it is sent.
     */
    private var storyReply: CustomStoryReply? = null
    private var feedTextReply: CustomFeedTextReply? = null
    private var followPopup: BottomButtonsDialog? = null
    private var reportPopup: BottomButtonsDialog? = null
    private var messagePopup: ListPopupMenu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // takeIf keeps the Chatter only when its id is not 0; a missing extra also stays null,
        // since null?.id != 0L is true, and both cases end in finish.
        chatter = intent.getParcelableExtra<Chatter>("extra_data").takeIf { it?.id != 0L }
        if (chatter == null) {
            finish()
            return
        }

        // The story extra wins over the feed-text one; an extra that is present but not of the
        // expected type closes the screen.
        if (intent.hasExtra("extra_story")) {
            storyReply = intent.getParcelableExtra<Parcelable>("extra_story") as? CustomStoryReply
            if (storyReply == null) {
                finish()
                return
            }
        } else if (intent.hasExtra("extra_feed_text")) {
            feedTextReply = intent.getParcelableExtra<Parcelable>("extra_feed_text") as? CustomFeedTextReply
            if (feedTextReply == null) {
                finish()
                return
            }
        }
        // The layout is inflated only after the intent checks pass; onDestroy touches only
        // nullable fields, so an early finish does not reach the lateinit binding.
        binding = MessageP2pActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initListeners()
        val titleClicks = RxView.clicks(binding.tvTitle).share()
        disposables.add(
            titleClicks.buffer(titleClicks.debounce(300L, TimeUnit.MILLISECONDS))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { }
        )
        // The title shows the name from the intent before any network call returns.
        binding.tvTitle.text = chatter?.name

        // 拿自己信息
        disposables.add(ProfileRepository.getCurrentUserInfo(this).subscribe({ info ->
            selfInfo = info
            // The model needs the self Chatter built from this profile, so nothing loads until it
            // arrives; if the profile load fails, the screen closes.
            chatter?.let { chatter ->
                createModel(chatter, Chatter.fromUserInfo(info))
            }
        }, {
            finish()
        }))
    }

    /**
     * Drops the touch listener and closes any open message or link popup so it does not outlive
     * the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        listBinding?.recyclerView?.removeOnItemTouchListener(itemTouchListener)
        messagePopup?.dismiss()
    }

    /**
     * An ApiException opens a warning dialog; confirming it resends the current input text through
     * sendPastedContent with the last argument true, unlike the calls in InputPanelCallback. All
     * other errors go through the toast and NetworkErrorHandler path below.
     */
    override fun onError(throwable: Throwable) {
        if (throwable is ApiException) {
            showSendWarningDialog(this) { _, _ ->
                val editContent = binding.messageInputPanel.editContent
                if (!editContent.isNullOrEmpty()) {
                    val pasteTextList = binding.messageInputPanel.pasteTextList.filterNotNull()
                    val reply = feedTextReply
                    if (reply != null) {
                        // With a feed-text reply pending, the resend carries the reply serialized
                        // as JSON, with its reply field replaced by the input text.
                        val feedTextReplyData = reply.copy(data = reply.data?.copy(reply = editContent))
                        model?.sendPastedContent(
                            editContent,
                            GsonProvider.getGson().toJson(feedTextReplyData),
                            pasteTextList,
                            true
                        )
                    } else {
                        model?.sendPastedContent(editContent, null, pasteTextList, true)
                    }
                }
            }
            return
        }
        ToastUtils.showShort("消息报错:${throwable.message}")
        if (NetworkErrorHandler.handleError(this, throwable)) {
            return
        }
        throwable.message?.let { ToastUtils.showShort(it) }
    }

    /**
     * 输入框拦截返回操作
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The input panel sees the key first; only keys it does not claim reach the default
        // handling.
        if (binding.messageInputPanel.handleBackKey(event)) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Lets the model read the newest row held by the adapter.
     */
    override fun getLastItem(): SDMessage? {
        return messageAdapter.getLastItem()
    }

    override fun onMessageAdded(item: SDMessage) {
        messageAdapter.replaceMessage(item)
    }

    /**
     * Appends messages from the model, clears the reply state after the user sends, and decides
     * whether to scroll to the end.
     */
    override fun onMessagesLoaded(msgs: MutableList<SDMessage>) {
        if (msgs.isEmpty()) return
        // Measured before the append, because appending raises itemCount. Example: 10 rows with
        // row 9 fully visible counts as the bottom; after one append, 9 is less than 10 and the
        // check would fail.
        val wasAtBottom = isListAtBottom()
        messageAdapter.appendMessages(msgs)
        showMessageList()

        // 自己发出了消息，就隐藏掉回复的 reply stub
        val hasSentMessage = msgs.any { it.message.direct == MsgDirectionEnum.Out }
        if (hasSentMessage) {
            binding.messageInputPanel.clearInput()
            storyReplyBinding?.root?.isVisible = false
            feedTextReplyBinding?.root?.isVisible = false
            feedTextReply = null
        }

        // Only the last message in the batch decides: if it is outgoing the list always jumps to
        // the end; if it is incoming it follows only when the user was already at the bottom.
        val didSendMeesage = msgs.last().message.direct == MsgDirectionEnum.Out
        if (didSendMeesage) {
            listBinding?.recyclerView?.scrollToPosition(messageAdapter.itemCount - 1)
            return
        }
        // 收到消息之后，如果当前 recycler view 停留在最底部，自动滚到底部
        if (!wasAtBottom) {
            return
        }

        listBinding?.recyclerView?.scrollToPosition(messageAdapter.itemCount - 1)
    }

    /**
     * Collects every image attachment in adapter order and opens the viewer at the clicked one.
     */
    override fun onPhotoClick(position: Int, msg: SDMessage) {
        var startAt = 0
        var index = -1
        val attachments = ArrayList<ImageAttachment>()
        for (item in messageAdapter.currentMessages) {
            if (item != null && item.message.msgType == MsgTypeEnum.image && item.message.attachment is ImageAttachment) {
                index++
                attachments.add(item.message.attachment as ImageAttachment)
                // startAt counts within the image-only list, not adapter positions. Example: rows
                // [text, image A, text, image B] with B clicked give attachments [A, B] and
                // startAt 1; if no match is found, startAt stays 0.
                if (item.message.isTheSame(msg.message)) {
                    startAt = index
                }
            }
        }

        ChatMessagePhotoActivity.start(this, attachments, startAt)
    }

    override fun onMessageRemoved(message: IMMessage) {
        messageAdapter.removeMessage(message)
    }

    override fun onCustomMessageClick(type: Int, from: String?) {
        // The from string is parsed as JSON into a RouteActionBean and handed to RouteNavigator.
        val routeAction = GsonProvider.getGson().fromJson(from, RouteActionBean::class.java)
        RouteNavigator.navigate(this, routeAction)
    }

    override fun onResendClick(msg: SDMessage) {
        model?.resendMessage(msg.message)
    }

    /**
     * If nothing is playing, playback starts from the clicked message through the audio messages
     * after it. Clicking the playing message stops it through release. Clicking another message
     * switches to a new list that starts there.
     */
    override fun onVoiceClick(type: Int, msg: SDMessage) {
        val playingMessage = audioPlayerHelper.getActivePlayingMessage()
        when {
            playingMessage == null -> {
                audioPlayerHelper.playList(messageAdapter.getAudioMessagesAfter(msg))
            }
            playingMessage.isTheSame(msg.message) -> {
                audioPlayerHelper.release()
            }
            else -> {
                audioPlayerHelper.playList(messageAdapter.getAudioMessagesAfter(msg))
            }
        }
    }

    override fun onAttachmentProgress(id: String, max: Long, total: Long) {
        messageAdapter.updateProgress(id, max, total)
    }

    fun onTextLinkClick(type: Int, id: String) {
    }

    /**
     * Loads the feed for the given owner and opens its detail only when feedInfo is present;
     * errors go to NetworkErrorHandler.
     */
    override fun onFeedReplyClick(type: Int, id: Long, userId: Long) {
        disposables.add(
            getFeedDetail2(id, userId)
                .subscribe({
                    if (it.feedInfo != null) {
                        startActivity(
                            FeedDetailActivity.newIntent(this@ChatMessageP2PActivity, it, false, false)
                        )
                    }
                }, {
                    NetworkErrorHandler.handleError(this, it)
                })
        )
    }

    override fun onStoryClick(type: Int, storyId: String?) {
        // The story belongs to the user this chat is with.
        val fromUserId = chatter?.id ?: 0L
        disposables.add(
            getFeedDetail2(storyId?.toLongOrNull() ?: 0L, fromUserId)
                .subscribe({
                    if (it.feedInfo != null) {
                        startActivity(
                            FeedDetailActivity.newIntent(this@ChatMessageP2PActivity, it, false, false)
                        )
                    }
                }, {
                    NetworkErrorHandler.handleError(this, it)
                })
        )
    }

    /**
     * Meetup cards use the same feed detail path, with the feed id and author id.
     */
    override fun onMeetupClick(type: Int, feedId: Long, authorId: Long) {
        onFeedReplyClick(type, feedId, authorId)
    }

    /**
     * Opens the profile of the cached or freshly loaded peer; nothing opens while a peer request
     * is already in flight, because loadUserInfo then passes null.
     */
    override fun onAvatarClick(uid: Long) {
        loadUserInfo { info: UserInfo? ->
            if (info != null) {
                startActivity(ProfileActivity.newIntentByUser(this@ChatMessageP2PActivity, info))
            }
        }
    }

    override fun onRelationClick(type: Int, relation: CustomSpecialRelation?) {
        loadUserInfo { info: UserInfo? ->
            if (info != null) {
                // The source is recorded under the card's tag first, then read back and written
                // into the profile intent.
                ProfileSourceTracker.recordSource("specialFollowCard", info.id, info.relationShip)
                val intent = ProfileActivity.newIntentByUser(this@ChatMessageP2PActivity, info)
                ProfileSourceTracker.getSource("specialFollowCard")?.writeTo(intent)
                startActivity(intent)
            }
        }
    }

    override fun onRelationClick(type: Int, relation: CustomRelation?) {
        loadUserInfo { info: UserInfo? ->
            if (info != null) {
                ProfileSourceTracker.recordSource("mutualFollowCard", info.id, info.relationShip)
                val intent = ProfileActivity.newIntentByUser(this@ChatMessageP2PActivity, info)
                ProfileSourceTracker.getSource("mutualFollowCard")?.writeTo(intent)
                startActivity(intent)
            }
        }
    }

    /**
     * A loading dialog covers the accept request and is dismissed on both success and failure.
     */
    override fun onJoinClick(type: Int, startTime: Long, meetupId: Long, acceptanceId: Long) {
        val dialog = LoadingDialog(this)
        dialog.show()
        disposables.add(
            ApiClient.createApi(MeetupAcceptApi::class.java).accept(meetupId, acceptanceId)
                .subscribe({
                    dialog.dismiss()
                }, {
                    dialog.dismiss()
                    NetworkErrorHandler.handleError(this, it)
                })
        )
    }

    private fun initListeners() {
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        // The menu label depends on the current blacklist state, so the check runs before
        // showUserActionMenu on each tap.
        binding.btnOk.setOnClickListener {
            chatter?.let { chatter ->
                disposables.add(
                    ProfileRepository.checkInBlackList(chatter.id)
                        .subscribe({
                            showUserActionMenu(it)
                        }, {
                            NetworkErrorHandler.handleError(this, it)
                        })
                )
            }
        }
        binding.messageInputPanel.setActivity(this)

        // Touches on the title area close the emoji panel; returning false lets the touch carry on
        // as usual.
        binding.titleBar.setOnTouchListener { _, _ ->
            binding.messageInputPanel.hideEmojiPanel()
            false
        }
        binding.tvTitle.setOnTouchListener { _, _ ->
            binding.messageInputPanel.hideEmojiPanel()
            false
        }
    }

    /**
     * Returns false before the list exists. With an empty adapter the last visible position is -1
     * and itemCount - 1 is -1, so an empty list counts as at the bottom.
     */
    private fun isListAtBottom(): Boolean {
        val recyclerView = listBinding?.recyclerView ?: return false

        val lastVisibleItemPosition =
            (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
        val listBottom = lastVisibleItemPosition >= messageAdapter.itemCount - 1
        return listBottom
    }

    /**
     * Builds the user menu from three buttons: block or unblock, report, and a report with
     * Reason.NO_ACTION. The block listener gets the peer just loaded, while the no-action report
     * reads the peerInfo field, falling back to id 0.
     */
    private fun showUserActionMenu(isBlocked: Boolean) {
        loadUserInfo { peerInfo: UserInfo? ->
            if (peerInfo == null) return@loadUserInfo
            val buttons = ArrayList<BottomButtonsDialog.ButtonItem>(if (isBlocked) 3 else 4)
            buttons.add(BlockButtonStyler(isBlocked).apply {
                listener = BlockUserDialogListener(isBlocked, this@ChatMessageP2PActivity, peerInfo)
            })
            buttons.add(ReportButtonStyler(this).apply {
                listener = BottomButtonClickListener(this@ChatMessageP2PActivity)
            })
            buttons.add(BottomButtons.noActionButton().apply {
                listener = BottomButtons.imReportAction(disposables, this@ChatMessageP2PActivity.peerInfo?.id ?: 0L, Reason.NO_ACTION)
            })
            val dialog = BottomButtonsDialog(this)
            dialog.setButtons(buttons)
            dialog.show()
            followPopup = dialog
            dialog.removeItemDecoration()
        }
    }

    /**
     * The first call fetches the report reasons, builds a header button plus one button per
     * reason, and caches the dialog in reportPopup. Later calls show the cached dialog without
     * fetching again.
     */
    private fun showReportDialog() {
        val dialog = reportPopup
        if (dialog == null) {
            disposables.add(
                ReportRepository.fetchReportReasons(1)
                    .subscribe({ reasons ->
                        val buttons = ArrayList<BottomButtonsDialog.ButtonItem>(reasons.size + 1)
                        buttons.add(BottomButtons.reportButton())
                        reasons.forEach { reason ->
                            buttons.add(
                                BottomButtons.reasonItem(reason).apply {
                                    // Each reason button files a report on the current peer id
                                    // with that reason, using the activity's disposables.
                                    listener = BottomButtons.imReportAction(
                                        disposables,
                                        this@ChatMessageP2PActivity.peerInfo?.id ?: 0L,
                                        reason
                                    )
                                }
                            )
                        }
                        BottomButtonsDialog(this).also {
                            it.setButtons(buttons)
                            it.show()
                            this.reportPopup = it
                        }
                    }, {
                        NetworkErrorHandler.handleError(this, it)
                    })
            )
            return
        }
        dialog.show()
    }

    /**
     * Loads the first page of history with a null anchor; the callback does nothing once the
     * activity is destroyed.
     */
    private fun createModel(peer: Chatter, self: Chatter) {
        model = ChatMessageModel(this, peer, self, this).also {
            it.loadHistory(null, object : ChatMessageModel.MessagesCallback {
                override fun onLoaded(messages: List<SDMessage>) {
                    if (isDestroyed) return
                    MessageBadgeRepository.getInstance().refreshBadge()

                    // 如果 messages 为空，试着显示字条
                    if (messages.isEmpty()) {
                        loadUserInfo { peerInfo: UserInfo? ->
                            if (peerInfo == null) return@loadUserInfo
                            val status = MessageRelationHelper.computeRelationStatus(peerInfo)
                            if ((status != 1 && status >= 0) || storyReply != null || feedTextReply != null) {
                                showMessageList()
                                showReplyStub()
                            } else {
                                showHelloHint()
                            }
                        }
                    } else {
                        // Preloads the peer profile with no callback, so later send checks can use
                        // the cache.
                        loadUserInfo(null)
                        showMessageList()
                        showReplyStub()
                        messageAdapter.appendNewMessages(messages)
                    }

                    // The send callback is attached only after the first history load returns, so
                    // the panel has no listener before then.
                    binding.messageInputPanel.setOnMessageInputListener(
                        InputPanelCallback(
                            this@ChatMessageP2PActivity
                        )
                    )
                }
            })
        }
    }

    /**
     * Can be called many times: the panel is always made visible, but the data stub is inflated
     * only on the first call.
     */
    private fun showMessageList() {
        emptyView?.isVisible = false
        binding.messageInputPanel.isVisible = true
        if (listBinding != null) return
        val list = RefreshRecyclerBinding.bind(binding.dataViewStub.inflate())
        listBinding = list
        list.apply {
            binding.messageInputPanel.attachRecyclerView(recyclerView)
            refreshLayout.setOnTouchListener { _, _ ->
                binding.messageInputPanel.hideEmojiPanel()
                false
            }
            recyclerView.setOnTouchListener { _, _ ->
                binding.messageInputPanel.hideEmojiPanel()
                false
            }
            this.recyclerView.adapter = messageAdapter
            recyclerView.addOnItemTouchListener(itemTouchListener)
            // Pull-to-refresh loads older history anchored on the adapter's first row; the refresh
            // indicator finishes right away when no model exists yet.
            refreshLayout.setOnRefreshListener { layout ->
                val model = model
                if (model != null) {
                    model.loadHistory(messageAdapter.getFirstItem(), object : ChatMessageModel.MessagesCallback {
                        override fun onLoaded(messages: List<SDMessage>) {
                            messageAdapter.appendNewMessages(messages)
                            layout.finishRefresh()
                        }
                    })
                } else {
                    layout.finishRefresh()
                }
            }
        }
    }

    /**
     * At most one card shows, and the story card wins if both replies are set.
     */
    private fun showReplyStub() {
        if (storyReply != null) {
            showStoryReply()
        } else if (feedTextReply != null) {
            showFeedTextReply()
        }
    }

    /**
     * Fills the feed-text card with the author name and the text with blank lines removed.
     * Cancelling hides the card and drops the reply, so the next send goes out as plain text.
     */
    private fun showFeedTextReply() {
        val reply = feedTextReply ?: return
        val data = reply.data ?: return
        if (feedTextReplyBinding == null) {
            binding.replyViewStub.layoutResource = R.layout.message_p2p_feed_text_reply_stub
            feedTextReplyBinding = CancelDescNameDialogBinding.bind(binding.replyViewStub.inflate())
        }

        val b = feedTextReplyBinding ?: return
        b.tvName.text = data.name
        b.tvDesc.text = StringUtils.removeBlankLines(data.text)
        b.btnCancel.setOnClickListener {
            b.root.isVisible = false
            feedTextReply = null
        }
        // The keyboard is restored after 500 ms on the main thread; errors are ignored.
        disposables.add(
            Observable.just(true)
                .delay(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    binding.messageInputPanel.restoreKeyboard()
                }, {
                })
        )
    }

    /**
     * Fills the story card and loads the story image into a 52 by 92 dp frame through override;
     * cancelling hides the card and drops the story reply.
     */
    private fun showStoryReply() {
        val data = storyReply?.data ?: return

        // lazy 展开 view
        if (storyReplyBinding == null) {
            binding.replyViewStub.layoutResource = R.layout.message_p2p_story_reply_stub
            storyReplyBinding = ReferenceCardBinding.bind(binding.replyViewStub.inflate())
        }
        val b = storyReplyBinding ?: return
        b.root.isVisible = true
        b.tvName.text = data.name
        b.tvDesc.text = data.comment
        val options = ImageOptions.buildOptions()
        val width = dip(52)
        val height = dip(92)
        Glide.with(this).load(data.imageUrl).apply(options).override(width, height).into(b.ivPhoto)
        b.btnCancel.setOnClickListener {
            b.root.isVisible = false
            storyReply = null
        }

        disposables.add(
            Observable.just(true)
                .delay(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    binding.messageInputPanel.restoreKeyboard()
                }, {
                })
        )
    }

    /**
     * Opens a menu for the long-pressed row, looked up by layoutPosition in currentMessages; a
     * position out of range or a non-standard message shows nothing.
     */
    private fun showMessageMenu(holder: RecyclerView.ViewHolder, view: View, event: MotionEvent) {
        val position = holder.layoutPosition
        val sdMessage = messageAdapter.currentMessages.getOrNull(position) ?: return
        if (!sdMessage.isStandardType()) return
        messagePopup?.dismiss()
        messagePopup = ListPopupMenu(this).also {
            when (sdMessage.type) {
                // These types get a single entry that deletes the message.
                2, 3, 4, 5, 20, 22, 40 -> {
                    it.setItems(arrayListOf("删除"))
                    it.setOnItemClickListener(object : OnItemClickListener<Any?> {
                        override fun onItemClick(position: Int, item: Any?) {
                            deleteMessage(sdMessage)
                        }
                    })
                }
                // These types get two entries: position 0 copies and position 1 deletes. Standard
                // types in neither group still get a popup, with no items set.
                0, 1, 30, 31, 32, 33 -> {
                    it.setItems(arrayListOf("复制", "删除"))
                    it.setOnItemClickListener(object : OnItemClickListener<Any?> {
                        override fun onItemClick(position: Int, item: Any?) {
                            when (position) {
                                0 -> copyTextMessage(sdMessage)
                                1 -> deleteMessage(sdMessage)
                            }
                        }
                    })
                }
            }
            // The list's touch listener is removed while the popup is open and added back 100 ms
            // after it closes.
            it.setOnDismissListener {
                disposables.add(Observable.timer(100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        listBinding?.recyclerView?.addOnItemTouchListener(itemTouchListener)
                    }, {}))
            }
        }
        listBinding?.recyclerView?.removeOnItemTouchListener(itemTouchListener)
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // x is taken from the view's left edge, and y from its bottom edge, negative above it.
        // Example: a view at screen y 500 with height 100 and a touch at raw y 530 gives y = 530 -
        // 500 - 100 = -70.
        val x = event.rawX - location[0]
        val y = event.rawY - location[1] - view.height
        messagePopup?.showAt(view, x, y)
    }

    private fun deleteMessage(message: SDMessage) {
        model?.deleteMessage(message.message)
    }

    /**
     * Only text messages are copied; other types in the copy group do nothing on copy.
     */
    private fun copyTextMessage(message: SDMessage) {
        val nimMessage = message.message
        if (nimMessage.msgType == MsgTypeEnum.text) {
            copyToClipBoard(message.message.content)
        }
    }

    /**
     * Any exception while setting the clip shows the failure toast instead of the success one.
     */
    private fun copyToClipBoard(text: String) {
        try {
            val manager = getSystemService("clipboard") as? ClipboardManager
            manager?.setPrimaryClip(ClipData.newPlainText("", text))
            ToastUtils.showShort("已复制")
        } catch (e: Exception) {
            ToastUtils.showShort("复制失败")
        }
    }

    /**
     * Hands the peer UserInfo to the consumer. A cached value is passed at once. While a request
     * is in flight, null is passed at once. Otherwise a request starts, and on success it caches
     * the info and passes it on. On failure the consumer is never called, and with no chatter
     * nothing runs.
     */
    private fun loadUserInfo(consumer: Consumer<UserInfo?>?) {
        val chatter = chatter ?: return
        val userInfo = peerInfo
        if (userInfo == null) {
            if (isRequestingPeer) {
                consumer?.accept(null)
                return
            }
            isRequestingPeer = true
            disposables.add(ProfileRepository.updateUserStatus(
                chatter.id
            ).subscribe({
                peerInfo = it.userInfo
                isRequestingPeer = false
                consumer?.accept(it.userInfo)
            }, {
                isRequestingPeer = false
                NetworkErrorHandler.handleError(this@ChatMessageP2PActivity, it)
            }))
            return
        }
        consumer?.accept(userInfo)
    }

    /**
     * Sends the text as a story reply, a feed-text reply or plain text, then hides both cards and
     * clears the reply that was used.
     */
    private fun dispatchSendText(text: String) {
        // story reply 做特判：发送后清理掉回复
        val story = storyReply
        val feedText = feedTextReply
        if (story != null) {
            // The story reply is copied with its comment set to the typed text, so the stored card
            // itself is not changed before sending.
            val storyData = story.copy(
                data = story.data?.let {
                    // 更新 comment
                    it.copy(comment = text)
                })
            model?.sendStoryReply(storyData)

            // 关闭 reply
            storyReplyBinding?.root?.isVisible = false
            feedTextReplyBinding?.root?.isVisible = false
            storyReply = null
        } else if (feedText != null) {
            val feedTextReplyData = feedText.copy(
                data = feedText.data?.let {
                    // 更新 comment
                    it.copy(reply = text)
                })
            model?.sendFeedTextReply(feedTextReplyData)

            feedTextReplyBinding?.root?.isVisible = false
            storyReplyBinding?.root?.isVisible = false
            feedTextReply = null
        } else {
            model?.sendText(text)
        }

        chatter?.let {
            val data = Intent()
            // The result carries the chatter id as a Long under the same key the input used for
            // the Chatter. getResultUserId reads it back.
            data.putExtra("extra_data", it.id)
            setResult(Activity.RESULT_OK, data)
        }
    }

    /**
     * Shows the stranger hint once. The greeting tag uses the male string only when the peer
     * gender is 1. The alert text shows only when self gender is 1 and peer gender is 0;
     * everything else gets the default tag.
     */
    private fun showHelloHint() {
        if (emptyView != null) return
        binding.messageInputPanel.isVisible = true
        emptyView = binding.strangerViewStub.inflate().also {
            val b = AvatarContentTagItemBinding.bind(it)
            b.root.isVisible = true
            Glide.with(this)
                .load(MediaImageUtils.avatarOptions(peerInfo))
                .apply(MediaImageUtils.colorOptions(peerInfo?.avatarBackgroundColor?.color ?: Color.WHITE))
                .into(b.avatar)
            b.tag.text = when (peerInfo?.gender) {
                1 -> getString(R.string.message_hello_male)
                else -> getString(R.string.message_hello_female)
            }
            b.content.text = if (selfInfo?.gender == 1 && peerInfo?.gender == 0) {
                getString(R.string.message_hello_alert)
            } else {
                getString(R.string.message_hello_tag)
            }
        }
    }

    /**
     * Handles only a successful album result with data: each picked path is sent as its own image
     * on the main thread, and parsing errors are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        when {
            // 选取照片
            requestCode == REQUEST_CODE_ALBUM_SELECTION && resultCode == RESULT_OK -> {
                disposables.add(
                    Observable.just(data)
                        .flatMap { Observable.fromIterable(PhotoPickerLoader.parseFilePaths(data)) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            model?.sendImage(it)
                        }, {
                        })
                )
            }
        }
    }

    /**
     * Replaces the cached peer, so the next relation check sees the updated status.
     */
    private fun updateChatter(chatter: UserInfo?) {
        this.peerInfo = chatter
    }

    /**
     * Sends the typed text with the pending feed-text reply as JSON, then drops the reply; it does
     * nothing when no feed-text reply is pending.
     */
    private fun sendText(text: String) {
        if (feedTextReply == null) {
            return
        }

        model!!.sendPastedContent(text, GsonProvider.getPrettyGson().toJson(feedTextReply), listOf<String>(), true)
        feedTextReply = null
    }

    /**
     * Receives input panel events and gates every send on the peer's relation status.
     */
    class InputPanelCallback constructor(private val activity: ChatMessageP2PActivity) : MessageEditInputPanel.MessageInputListener {
        /**
         * A null text is ignored; otherwise the peer is loaded first so the status check uses
         * known data.
         */
        override fun onSendText(s: String?, pasteText: List<String?>?) {
            if (s != null) {
                activity.loadUserInfo { info ->
                    sendTextMessage(s, pasteText.orEmpty().filterNotNull(), info)
                }
            }
        }

        private fun sendTextMessage(s: String, pasteText: List<String>, info: UserInfo?) {
            // A null info, as when a peer request is already in flight, drops this send without
            // any message.
            if (info == null) {
                return
            }

            val relationStatus = MessageRelationHelper.getRelationStatus(info)
            when (relationStatus) {
                // For status 1 with peer type 1 or 2, the text goes through sendTextDirect only
                // when relationShip is 1 or 3, and otherwise a toast refuses it. Other types send
                // with the pending feed-text reply, the story reply, or as plain pasted content,
                // in that order.
                1 -> if (info.type == 1 || info.type == 2) if (info.relationShip == 1 || info.relationShip == 3) {
                    activity.model?.sendTextDirect(s)
                } else {
                    ToastUtils.showShort("对方关注你或回复后，才可以发送消息")
                } else if (activity.feedTextReply != null) {
                    activity.sendText(s)
                } else if (activity.storyReply != null) {
                    val replyCopy = activity.storyReply!!.copy(data = activity.storyReply!!.data?.copy(
                        reply = s
                    ))
                    activity.model?.sendPastedContent(s, GsonProvider.getPrettyGson().toJson(replyCopy), pasteText)
                } else {
                    activity.model?.sendPastedContent(s, null, pasteText)
                }
                // Statuses 2, 11 and 10 refuse the send with a toast. Every other status goes
                // through dispatchSendText.
                2, 11 -> {
                    ToastUtils.showShort("由于对方设置，无法向对方发送消息")
                    return
                }
                10 -> {
                    ToastUtils.showShort("你已拉黑对方")
                    return
                }
                else -> activity.dispatchSendText(s)
            }
        }

        override fun onPicClick() {
            // Statuses 1, 2, 11 and 10 refuse with a toast. Any other status asks for the album
            // permissions and, once they are granted, opens the album for a result under
            // REQUEST_CODE_ALBUM_SELECTION.
            activity.loadUserInfo consumer@{ userInfo ->
                val relationStatus = MessageRelationHelper.getRelationStatus(activity.peerInfo)
                when (relationStatus) {
                    1 -> {
                        ToastUtils.showShort(R.string.message_send_photo)
                        return@consumer
                    }
                    2, 11 -> {
                        ToastUtils.showShort("由于对方设置，无法向对方发送图片")
                        return@consumer
                    }
                    10 -> {
                        ToastUtils.showShort("你已拉黑对方")
                        return@consumer
                    }
                }

                activity.requestPermissionWrapper.requestPermissionsWithSuccess(AlbumPermission.permissions()) {
                    val intent = AlbumActivity.createIntent(activity, 9)
                    activity.startActivityForResult(intent, REQUEST_CODE_ALBUM_SELECTION)
                }
            }
        }

        override val isVoiceEnabled: Boolean
            get() {
                // With no peer info yet, voice is refused at once and user info is requested. The
                // relation checks run only once the peer is known.
                activity.peerInfo?.let {
                    // Statuses 1, 2, 11 and 10 return false with a toast, and any other status
                    // allows voice. Each read of this property can show a toast or start a peer
                    // request.
                    val relationStatus = MessageRelationHelper.getRelationStatus(activity.peerInfo)
                    when (relationStatus) {
                        1 -> {
                            ToastUtils.showShort(R.string.message_send_voice)
                            return false
                        }
                        2, 11 -> {
                            ToastUtils.showShort("由于对方设置，无法向对方发送语音")
                            return false
                        }
                        10 -> {
                            ToastUtils.showShort("你已拉黑对方")
                            return false
                        }
                        else -> return true
                    }
                } ?: let {
                    activity.loadUserInfo { info ->
                        onEmptyUserInfo(info)
                    }
                    return false
                }
            }

        private fun onEmptyUserInfo(info: UserInfo?) {}

        /**
         * The peer is loaded first, then sendVoiceMessage runs the same status checks as the voice
         * property before calling sendAudio.
         */
        override fun onSendVoice(file: File, duration: Long) {
            activity.loadUserInfo { info -> sendVoiceMessage(file, duration, info) }
        }

        private fun sendVoiceMessage(file: File, length: Long, info: UserInfo?) {
            val relationStatus = MessageRelationHelper.getRelationStatus(activity.peerInfo)
            when (relationStatus) {
                1 -> {
                    ToastUtils.showShort(R.string.message_send_voice)
                    return
                }
                2, 11 -> {
                    ToastUtils.showShort("由于对方设置，无法向对方发送语音")
                    return
                }
                10 -> {
                    ToastUtils.showShort("你已拉黑对方")
                    return
                }
            }
            activity.model?.sendAudio(file, length)
        }

        /**
         * Jumps to the newest row when the input gains focus; this does nothing before the list
         * exists.
         */
        override fun onInputFocused() {
            activity.listBinding?.recyclerView?.scrollToPosition(activity.messageAdapter.itemCount - 1)
        }
    }

    object DismissErrorHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
        }
    }

    object IgnoredErrorHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
        }
    }

    /**
     * Sends blacklist-add failures to the shared network error handling.
     */
    class AddBlacklistErrorHandler constructor(private val activity: ChatMessageP2PActivity) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            NetworkErrorHandler.handleError(activity, error)
        }
    }

    class AddBlacklistSuccessHandler constructor(private val activity: ChatMessageP2PActivity) : (UserInfo) -> Unit {
        override fun invoke(newRelation: UserInfo) {
            // The stored peer is replaced by the returned relation, so later send checks see
            // the new status.
            activity.updateChatter(newRelation)
            // Closes the emoji panel after blocking, then confirms with a toast.
            activity.binding.messageInputPanel.hideEmojiPanel()
            ToastUtils.showShort(R.string.profile_alert_black_list_toast)
        }
    }

    class RemoveBlacklistErrorHandler constructor(private val activity: ChatMessageP2PActivity) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            NetworkErrorHandler.handleError(activity, error)
        }
    }

    /**
     * After unblocking, the returned relation replaces the cached peer so later sends are checked
     * against it.
     */
    class RemoveBlacklistSuccessHandler constructor(private val activity: ChatMessageP2PActivity) : (UserInfo) -> Unit {
        override fun invoke(newRelation: UserInfo) {
            activity.updateChatter(newRelation)
            ToastUtils.showShort(R.string.profile_remove_black_list_success)
        }

    }

    /**
     * Handles load-more paging. An empty page disables load-more and shows a toast. A page under
     * 20 items is treated as the last page: it is appended and load-more is disabled. Example: 12
     * items are appended and paging stops, while 20 or more keep it enabled.
     */
    class ChatHistoryLoadCallback constructor(private val refreshEvent: RefreshLayout, private val activity: ChatMessageP2PActivity) : ChatMessageModel.MessagesCallback {
        override fun onLoaded(list: List<SDMessage>) {
            refreshEvent.finishLoadMore()
            if (list.isEmpty()) {
                refreshEvent.setEnableLoadMore(false)
                ToastUtils.showShort(R.string.no_more_data)
            } else if (list.size < 20) {
                refreshEvent.setEnableLoadMore(false)
                activity.messageAdapter.appendNewMessages(list)
            } else {
                activity.messageAdapter.appendNewMessages(list)
            }
        }
    }

    /**
     * Type 1 links open as web pages after stripping the web prefix. Type 2 opens a popup where
     * position 0 copies the text and position 1 searches for it as an id.
     */
    class LinkClickListener constructor(private val activity: ChatMessageP2PActivity) : ClickableLinkSpan.OnLinkClickListener {
        override fun onLinkClicked(widget: View, type: Int, text: String, event: MotionEvent?) {
            when (type) {
                1 -> {
                    val url = AppUtils.stripWebPrefix(text)
                    ClickableLinkSpan.launch(widget.context, "web_soda:", url)
                }

                2 -> {
                    activity.messagePopup?.dismiss()
                    val popup = ListPopupMenu(activity).also {
                        it.setItems(listOf("复制", "查找用户"))
                        it.setOnItemClickListener(object : OnItemClickListener<Any?> {
                            override fun onItemClick(position: Int, item: Any?) {
                                when (position) {
                                    0 -> activity.copyToClipBoard(text)
                                    1 -> ClickableLinkSpan.launch(widget.context, "search_soda_id:", text)
                                }
                            }
                        })
                        // Re-attach the list's touch listener shortly after the popup closes
                        it.setOnDismissListener {
                            // As with the message menu, the list's touch listener comes back 100
                            // ms after the popup closes, and the timer is tracked in the
                            // activity's disposables.
                            Observable.timer(100L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        activity.listBinding?.recyclerView?.addOnItemTouchListener(activity.itemTouchListener)
                                    }, {
                                    }).let { disposable -> activity.disposables.add(disposable) }
                        }
                    }

                    activity.listBinding?.recyclerView?.removeOnItemTouchListener(activity.itemTouchListener)
                    val rootLocation = IntArray(2)
                    widget.getLocationOnScreen(rootLocation)

                    if (event != null) {
                        // The popup sits at the touch x. y = -(height - touch y - 20dp). Example:
                        // height 100 px, touch y 30 px and 20dp equal to 40 px give y = -30.
                        popup.showAt(widget, event.x, -(widget.height - event.y - activity.dip(20)))
                    } else {
                        popup.show(widget)
                    }
                    // Stored as messagePopup so the next menu and onDestroy dismiss it.
                    activity.messagePopup = popup
                }
            }
        }
    }

    /**
     * Redraws the voice rows when playback starts or stops, so the playing state shows on the
     * right message.
     */
    private class AudioMessageCallback(private val activity: ChatMessageP2PActivity) : NIMAudioPlayerHelper.PlaybackListener {
        override fun onPlayStarted(message: IMMessage?) {
            activity.messageAdapter.selectMessage(message)
        }

        override fun onPlayStopped(message: IMMessage?) {
            activity.messageAdapter.unselectMessage(message)
        }
    }

    /**
     * Follows new rows at the end of the list while the list is at the bottom.
     */
    private class ScrollToBottomObserver(private val activity: ChatMessageP2PActivity) : RecyclerView.AdapterDataObserver() {
        /**
         * Scrolls only when rows are added at the end and the row before them was fully visible.
         * Example: 10 rows with row 9 visible, then 2 inserted at 10, gives 10 + 2 = 12 =
         * itemCount and 9 >= 9, so it scrolls to 11. Older history inserted at 0 does not end at
         * itemCount, so it never scrolls.
         */
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            val recyclerView = activity.listBinding?.recyclerView ?: return
            val lastVisible = (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
            if (positionStart + itemCount == activity.messageAdapter.itemCount && lastVisible >= positionStart - 1) {
                recyclerView.scrollToPosition(activity.messageAdapter.itemCount - 1)
            }
        }
    }

    /** Block or unblock entry of the user menu; the label follows the current state. */
    private class BlockButtonStyler(private val isBlocked: Boolean) : BottomButtonsDialog.ButtonItem() {
        /**
         * Uses a fixed 16dp size; the label switches between unblock and block strings.
         */
        override fun bindText(textView: TextView) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            textView.setText(
                if (isBlocked) R.string.profile_bottom_button_cancel_black_list_button
                else R.string.profile_bottom_button_black_list_button
            )
        }
    }

    private class ReportButtonStyler(private val activity: ChatMessageP2PActivity) : BottomButtonsDialog.ButtonItem() {
        /**
         * Shows a fixed label at the same 16dp size as the block button.
         */
        override fun bindText(textView: TextView) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            textView.text = "举报"
        }
    }

    private class BottomButtonClickListener(private val activity: ChatMessageP2PActivity) : BottomButtonsDialog.ButtonItem.ItemClickListener {
        /**
         * Opens the cached report dialog, or fetches the report reasons on first use.
         */
        override fun onItemClick(textView: TextView) {
            activity.showReportDialog()
        }
    }

    /**
     * Blocks the peer, or lifts the block when isBlocked; the handlers above update the stored
     * peer and tell the user.
     */
    private class BlockUserDialogListener(
        private val isBlocked: Boolean,
        private val activity: ChatMessageP2PActivity,
        private val peer: UserInfo
    ) : BottomButtonsDialog.ButtonItem.ItemClickListener {
        /**
         * isBlocked picks both the request, removeBlacklist or addBlacklist, and the matching pair
         * of handlers.
         */
        override fun onItemClick(textView: TextView) {
            val request = if (isBlocked) ProfileRepository.removeBlacklist(peer.id) else ProfileRepository.addBlacklist(peer.id)
            activity.disposables.add(
                if (isBlocked) request.subscribe(RemoveBlacklistSuccessHandler(activity), RemoveBlacklistErrorHandler(activity))
                else request.subscribe(AddBlacklistSuccessHandler(activity), AddBlacklistErrorHandler(activity))
            )
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to send the album picks as images.
         */
        private const val REQUEST_CODE_ALBUM_SELECTION = 556

        /**
         * Puts the Chatter under extra_data, which onCreate requires. When called from an
         * activity, it also copies that activity's profile source into the new intent.
         */
        fun createIntent(context: Context, chatter: Chatter): Intent {
            val intent = Intent(context, ChatMessageP2PActivity::class.java)
            intent.putExtra("extra_data", chatter)
            if (context is Activity) {
                ProfileSourceTracker.Source.fromIntent(context.intent).writeTo(intent)
            }
            return intent
        }

        /**
         * Returns null when the feed has no userInfo. Otherwise feedInfo must be non-null, since
         * it is read with !!. The reply card carries the author name, the feed description, and
         * the feed and author ids as strings, and onCreate reads it from extra_feed_text.
         */
        fun newIntent(context: Context, feed: Feed): Intent? {
            val intent = feed.userInfo?.let { createIntent(context, Chatter.fromUserInfo(it)) }
            intent?.let {
                val name = feed.userInfo!!.name
                val feedInfo = feed.feedInfo!!
                val text = CustomFeedTextReply(
                    7,
                    CustomFeedTextReply.Data(
                        name,
                        feedInfo.desc,
                        null,
                        feedInfo.id.toString(),
                        feedInfo.userId.toString(),
                        null
                    )
                )
                it.putExtra("extra_feed_text", text)
            }

            return intent
        }

        /**
         * Reads the Long written by dispatchSendText under extra_data, and returns 0 when it is
         * missing.
         */
        fun getResultUserId(data: Intent): Long {
            return data.getLongExtra("extra_data", 0L)
        }
    }
}

/**
 * Reads the album's result: the paths of all picked items, none when nothing was picked.
 */
internal object PhotoPickerLoader {
    /**
     * Keeps the order of the album result items, mapping each item to its path.
     */
    fun parseFilePaths(data: Intent): List<String> =
        AlbumActivity.getResultItems(data).map { it.path }
}
