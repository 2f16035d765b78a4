package cn.com.cybetix.soda.app.evolution.main.message

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.message.model.ChatMessageModel
import cn.com.cybetix.soda.app.evolution.main.message.model.MessageRelationHelper
import cn.com.cybetix.soda.app.evolution.main.message.widget.MessageEditInputPanel
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.nim.entity.CustomFeedTextReply
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.gson.GsonProvider
import cn.com.cybetix.soda.app.main.album.AlbumActivity
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import com.blankj.utilcode.util.ToastUtils
import com.netease.nimlib.sdk.msg.model.IMMessage
import chat.adapter.ListPopupMenu
import hb.i_2
import app.binding.ActivityChatMessageP2pBinding
import app.binding.IncRecyclerviewBinding
import kb.a_2
import app.ui.viewholder.OnItemClickListener
import app.view.dp2px
import app.permission.AlbumPermission
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.text2.AppUtils
import app.text2.ClickableLinkSpan
import java.io.File
import java.util.concurrent.TimeUnit

class ChatMessageP2PActivity : BaseBarActivity() {

    companion object {
        /**
         * Used both to start the album and to match its result.
         */
        private const val REQUEST_CODE_ALBUM_SELECTION = 556
    }

    private lateinit var binding: ActivityChatMessageP2pBinding
    private var listBinding: IncRecyclerviewBinding? = null
    private val adapter = BaseRecyclerViewAdapter()
    private val disposables = AndroidDisposable()

    private var chatter: UserInfo? = null
    private var chatModel: ChatMessageModel? = null

    private var feedReply: CustomFeedTextReply? = null
    private var storyReply: CustomFeedTextReply? = null

    private var reportPopup: ListPopupMenu? = null
    /**
     * One shared instance, so the remove and add calls refer to the same listener.
     */
    private val touchListener: RecyclerView.OnItemTouchListener = RecyclerView.SimpleOnItemTouchListener()

    private fun updateChatter(chatter: UserInfo?) {
        this.chatter = chatter
    }

    private fun requestUserInfo(callback: (UserInfo?) -> Unit) {
        callback(chatter)
    }

    private fun searchUser(searchKey: String) {
    }

    private fun sendText(text: String) {
        if (feedReply == null) {
            return
        }

        // The feed reply is cleared after one send, so only the first message carries it. A story
        // reply is not cleared and stays attached to later texts.
        chatModel!!.sendText(text, GsonProvider.prettyGson.toJson(feedReply), listOf<String>(), true)
        feedReply = null
    }

    class InputPanelCallback constructor(private val activity: ChatMessageP2PActivity) : MessageEditInputPanel.MessageInputListener {
        override fun onSendText(s: String?, pasteText: List<String>) {
            if (s != null) {
                activity.requestUserInfo { info ->
                    sendTextMessage(s, pasteText, info)
                }
            }
        }

        private fun sendTextMessage(s: String, pasteText: List<String>, info: UserInfo?) {
            if (info == null) {
                return
            }

            val relationStatus = MessageRelationHelper.instance.getRelationStatus(info)
            when (relationStatus) {
                // Braces are missing, so the trailing else-ifs bind to the type check. Users of
                // type 1 or 2 can send only when relationShip is 1 or 3. Every other type sends a
                // feed reply, then a story reply, then plain text.
                1 -> if (info.type == 1 || info.type == 2) if (info.relationShip == 1 || info.relationShip == 3) {
                    activity.chatModel?.sendTextDirect(s)
                } else {
                    ToastUtils.showShort("对方关注你或回复后，才可以发送消息")
                } else if (activity.feedReply != null) {
                    activity.sendText(s)
                } else if (activity.storyReply != null) {
                    // The story reply is copied with the typed text as its reply, and the stored
                    // storyReply is left unchanged. If its data is null, the copy's data stays
                    // null.
                    val replyCopy = activity.storyReply!!.copy(data = activity.storyReply!!.data?.copy(
                        reply = s
                    ))
                    activity.chatModel?.sendText(s, GsonProvider.prettyGson.toJson(replyCopy), pasteText)
                } else {
                    activity.chatModel?.sendText(s, null, pasteText)
                }
                // Statuses 2 and 11 share one refusal message. Status 10 has its own.
                2, 11 -> {
                    ToastUtils.showShort("由于对方设置，无法向对方发送消息")
                    return
                }
                10 -> {
                    ToastUtils.showShort("你已拉黑对方")
                    return
                }
                else -> activity.sendText(s)
            }
        }

        override fun onPicClick() {
            activity.requestUserInfo consumer@{ userInfo ->
                val relationStatus = MessageRelationHelper.instance.getRelationStatus(activity.chatter)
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

                activity.requestPermissionWrapper.request(AlbumPermission.permissions()) {
                    // At most 9 items can be picked. The result comes back under
                    // REQUEST_CODE_ALBUM_SELECTION.
                    val intent = AlbumActivity.newIntent(activity, 9)
                    activity.startActivityForResult(intent, REQUEST_CODE_ALBUM_SELECTION)
                }
            }
        }

        override fun isVoiceEnabled(): Boolean {
            // With no chatter yet, voice is refused at once and user info is requested. The
            // relation checks run only once chatter is known.
            activity.chatter?.let {
                val relationStatus = MessageRelationHelper.instance.getRelationStatus(activity.chatter)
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
                activity.requestUserInfo { info ->
                    onEmptyUserInfo(info)
                }
                return false
            }
        }

        private fun onEmptyUserInfo(info: UserInfo?) {}

        override fun onSendVoice(file: File, length: Long) {
            activity.requestUserInfo { info -> sendVoiceMessage(file, length, info) }
        }

        private fun sendVoiceMessage(file: File, length: Long, info: UserInfo?) {
            val relationStatus = MessageRelationHelper.instance.getRelationStatus(activity.chatter)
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
            activity.chatModel?.sendAudio(file, length)
        }

        override fun onInputFocused() {
            activity.listBinding?.recyclerView?.scrollToPosition(activity.adapter.itemCount - 1)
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

    class AddBlacklistErrorHandler constructor(private val activity: ChatMessageP2PActivity) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            NetworkErrorHandler.handleError(activity, error)
        }
    }

    class AddBlacklistSuccessHandler constructor(private val activity: ChatMessageP2PActivity) : (UserInfo) -> Unit {
        override fun invoke(newRelation: UserInfo) {
            // The stored chatter is replaced by the returned relation, so later send checks see
            // the new status.
            activity.updateChatter(newRelation)
            activity.binding.messageInputPanel.hideEmojiPanel()
            ToastUtils.showShort(R.string.profile_alert_black_list_toast)
        }
    }

    class RemoveBlacklistErrorHandler constructor(private val activity: ChatMessageP2PActivity) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            NetworkErrorHandler.handleError(activity, error)
        }
    }

    class RemoveBlacklistSuccessHandler constructor(private val activity: ChatMessageP2PActivity) : (UserInfo) -> Unit {
        override fun invoke(newRelation: UserInfo) {
            activity.updateChatter(newRelation)
            ToastUtils.showShort(R.string.profile_remove_black_list_success)
        }

    }

    class ChatHistoryLoadCallback constructor(private val refreshEvent: RefreshLayout, private val activity: ChatMessageP2PActivity) : ChatMessageModel.MessagesCallback {
        override fun onLoaded(list: MutableList<IMMessage>) {
            refreshEvent.finishLoadMore()
            // finishLoadMore runs first so loading stops on every branch. Fewer than 20 messages
            // is taken as the last page: 13 are added and load-more is turned off. 20 keep it on.
            // 0 turns it off and shows a toast.
            if (list.isEmpty()) {
                refreshEvent.setEnableLoadMore(false)
                ToastUtils.showShort(R.string.no_more_data)
            } else if (list.size < 20) {
                refreshEvent.setEnableLoadMore(false)
                activity.adapter.addData(list)
            } else {
                activity.adapter.addData(list)
            }
        }
    }

    class LinkClickListener constructor(private val activity: ChatMessageP2PActivity) : ClickableLinkSpan.ChatItemListener {
        override fun onLinkClick(widget: View, type: Int, text: String, event: MotionEvent?) {
            when (type) {
                1 -> {
                    // Type 1 is a web link, launched under the "web_soda:" scheme once the prefix
                    // is stripped. Type 2 opens the menu.
                    val url = AppUtils.stripWebPrefix(text)
                    ClickableLinkSpan.LAUNCHER.launch(widget.context, "web_soda:", url)
                }

                2 -> {
                    // Any earlier popup is closed before a new one is stored, so only one is
                    // shown.
                    activity.reportPopup?.dismiss2()
                    val popup = ListPopupMenu(activity).also {
                        it.setItems(listOf("复制", "查找用户"))
                        it.setOnItemClickListener(object : OnItemClickListener<Any?> {
                            override fun onItemSelected(position: Int, item: Any?) {
                                when (position) {
                                    0 -> activity.searchUser(text)
                                    1 -> ClickableLinkSpan.LAUNCHER.launch(widget.context, "search_soda_id:", text)
                                }
                            }
                        })
                        // Re-attach the list's touch listener shortly after the popup closes
                        it.setOnDismissListener {
                            i_2.n0(100L, TimeUnit.MILLISECONDS).S(a_2.a())
                                    .g0({
                                        activity.listBinding?.recyclerView?.addOnItemTouchListener(activity.touchListener)
                                    }, {
                                    }).let { disposable -> activity.disposables.add(disposable) }
                        }
                    }

                    // List item touches are cut off while the popup is open. The dismiss listener
                    // adds the same listener instance back.
                    activity.listBinding?.recyclerView?.removeOnItemTouchListener(activity.touchListener)
                    val rootLocation = IntArray(2)
                    widget.getLocationOnScreen(rootLocation)

                    if (event != null) {
                        // The vertical offset is negative, measured up from the widget's bottom.
                        // For a height of 300, a touch y of 100 and 20.dp2px() of 60, the offset
                        // is -(300 - 100 - 60) = -140.
                        popup.showAt(widget, event.x, -(widget.height - event.y - 20.dp2px()))
                    } else {
                        popup.show(widget)
                    }
                    activity.reportPopup = popup
                }
            }
        }
    }

}
