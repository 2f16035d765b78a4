/*
 * Shows the recent-conversation list in a RecyclerView inside a PageLayout, under a title bar
 * whose title scrolls the list to the top and whose right icon opens ProfileRelationTabActivity.
 * Rows come from NotificationModel in two ways: the loadRecentContacts subscription and the
 * MessageListener onChanged callback. The shared MessageBadgeCache LiveData feeds the notification
 * row. Taps go from SwipeTouchListener to ClickDispatcher, and long presses open a popup offering
 * delete or report; a delete clears the badge, removes the row and refreshes the global badge.
 * EventBus registration and Rx subscriptions follow onResume/onPause, and view-bound state is
 * released in onDestroyView.
 */
package cn.com.cybetix.soda.app.evolution.main.message

import app.message.adapter.MessageListAdapter
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import chat.model.Chatter
import chat.model.SDFriendEntry
import chat.model.SDNotification
import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Reason
import cn.com.cybetix.soda.app.entity.eventbus.FriendEntryEvent
import cn.com.cybetix.soda.app.entity.eventbus.ScrollToTopEvent
import cn.com.cybetix.soda.app.evolution.main.message.entity.RecentMessage
import cn.com.cybetix.soda.app.evolution.main.message.model.NotificationModel
import cn.com.cybetix.soda.app.evolution.main.message.repository.MessageBadgeCache
import cn.com.cybetix.soda.app.evolution.main.message.repository.MessageBadgeRepository
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileActivity
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileRelationTabActivity
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileSearchUserActivity
import cn.com.cybetix.soda.app.evolution.nim.SodaNIMModel
import cn.com.cybetix.soda.app.evolution.nim.registerReceiver
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.BottomButtons
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog
import com.bumptech.glide.Glide
import app.binding.RecyclerViewBinding
import org.jetbrains.anko.dip
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.notification.holder.ItemClickListener
import chat.adapter.ClickDispatcher
import chat.adapter.GestureTouchListener
import chat.adapter.ListPopupMenu
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageResource
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.createTitleText
import app.braderex.ReportRepository
import app.analytics.TrackEvents
import app.text2.debounceClicks
import app.text2.resolveThemeAttr
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Acts as the adapter's ItemClickListener, so row and avatar clicks come back here, and as
 * NotificationModel's listener for pushed list changes.
 */
class MessageListFragment : Fragment(), ItemClickListener, NotificationModel.MessageListener {
    /**
     * A single lazy instance, so every removeOnItemTouchListener call matches the listener that
     * was added earlier.
     */
    private val touchListener by lazy {
        SwipeTouchListener()
    }
    private val notificationModel = NotificationModel.getInstance()

    /**
     * Holds every Rx subscription made here; onPause clears it, which also cancels pending delete,
     * report and timer work.
     */
    private val compositeDisposable = AndroidDisposable(this)
    private var messageAdapter: MessageListAdapter? = null
    /**
     * Created on first use and reused; its buttons are replaced on each show.
     */
    private var actionPopup: BottomButtonsDialog? = null
    /**
     * At most one menu is kept; any earlier one is dismissed before a new one is built.
     */
    private var swipeMenu: ListPopupMenu? = null
    /**
     * Null until the first insets arrive; once set, later insets no longer change the header
     * margin.
     */
    private var windowInsets: WindowInsetsCompat? = null

    private lateinit var rootLayout: PageLayout
    /**
     * Nulled in onDestroyView, so every use goes through safe calls.
     */
    private var binding: RecyclerViewBinding? = null

    inner class SwipeTouchListener : GestureTouchListener() {
        private val swipeHelper by lazy { ClickDispatcher() }
        /**
         * Returns whatever ClickDispatcher reports for the tapped view.
         */
        override fun onItemTap(viewHolder: RecyclerView.ViewHolder, view: View, e: MotionEvent) =
            swipeHelper.dispatchClick(viewHolder, view)

        override fun onItemLongPress(viewHolder: RecyclerView.ViewHolder, view: View, e: MotionEvent) {
            showSwipeMenu(viewHolder, e)
        }
    }

    /**
     * Called both when the data layout is built and on every resume, so each call adds another
     * subscription until onPause clears them; load errors are swallowed and the list keeps its old
     * contents.
     */
    private fun subscribeRecentMessages() {
        compositeDisposable.add(
                notificationModel.loadRecentContacts()
                        .subscribe({
                            messageAdapter?.setMessages(it)
                        }, {
                        })
        )
    }

    /**
     * A null message does nothing, and the row is removed only when clearBadgeFor emits true;
     * false leaves the list unchanged.
     */
    private fun onDeleteConfirmed(message: RecentMessage?) {
        message?.let {
            compositeDisposable.add(
                    notificationModel.clearBadgeFor(it)
                            .subscribe({ isClear ->
                                if (isClear) {
                                    messageAdapter?.removeRecentMessage(message)
                                    // 消息删除成功，刷新全局消息角标
                                    MessageBadgeRepository.getInstance().refreshBadge()
                                }
                            }, {
                                // Errors go to the shared handler, and the row stays in the list.
                                NetworkErrorHandler.handleError(context, it)
                            })
            )
        }
    }

    private fun showSwipeMenu(viewHolder: RecyclerView.ViewHolder, event: MotionEvent) {
        val it = context ?: return
        // Rows 0 and 1 are the same fixed rows that onMessageActionSelected routes to search and
        // notifications.
        val position = viewHolder.layoutPosition
        // 不支持系统行的删除
        if (position == 0 || position == 1) {
            return
        }
        // Any row that is not a RecentMessage gets no menu.
        val msg = messageAdapter?.getItemAt(viewHolder.layoutPosition) as? RecentMessage
        msg?.let { message ->
            val isStranger = RecentMessage.isStranger(message)
            // Both branches build a new menu with the same dismiss handling; only the items and
            // the click mapping differ.
            if (isStranger) {
                // 陌生人消息只提供删除
                swipeMenu?.dismiss()
                swipeMenu = ListPopupMenu(it)
                swipeMenu?.setItems(listOf("删除"))
                swipeMenu?.setOnItemClickListener(object : OnItemClickListener<String> {
                    override fun onItemClick(position: Int, item: String?) {
                        onDeleteConfirmed(msg)
                    }
                })
                // 菜单关闭后延迟恢复列表的触摸监听
                swipeMenu?.setOnDismissListener {
                    // Because the list listener is removed while the menu is up, it is added back
                    // here 100 ms after dismissal, on the main thread.
                    compositeDisposable.add(Observable.timer(100, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                binding?.recyclerView?.addOnItemTouchListener(touchListener)
                            }, {

                            }))
                }
                // Removing the listener before showing keeps further taps and long presses on the
                // list from firing while the menu is open.
                binding?.recyclerView?.removeOnItemTouchListener(touchListener)
                swipeMenu?.showAt(viewHolder.itemView, event.x, -100f)
            } else {
                swipeMenu?.dismiss()
                swipeMenu = ListPopupMenu(it)
                swipeMenu?.setItems(listOf("举报", "删除"))
                swipeMenu?.setOnItemClickListener(object : OnItemClickListener<String> {
                    override fun onItemClick(position: Int, item: String?) {
                        // Index 0 is the report entry and index 1 the delete entry, matching the
                        // order given to setItems.
                        when (position) {
                            0 -> {
                                loadActionOptions(msg)
                            }
                            1 -> {
                                onDeleteConfirmed(msg)
                            }
                        }
                    }
                })
                swipeMenu?.setOnDismissListener {
                    compositeDisposable.add(Observable.timer(100, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                binding?.recyclerView?.addOnItemTouchListener(touchListener)
                            }, {

                            }))
                }
                binding?.recyclerView?.removeOnItemTouchListener(touchListener)
                swipeMenu?.showAt(viewHolder.itemView, event.x, -100f)
            }
        }
    }

    private fun loadActionOptions(
            message: RecentMessage?
    ) {
        // Fetches report reasons with argument 1; the popup appears only after they load, and a
        // failure shows an error instead.
        compositeDisposable.add(ReportRepository.fetchReportReasons(1)
                .subscribe({ reasons ->
                    showActionPopup(message, reasons)
                }, {
                    NetworkErrorHandler.handleError(context, it)
                })
        )
    }

    private fun scrollListToTop() {
        // Passes a threshold of 30 to StatusBarUtils along with the list.
        binding?.recyclerView?.let { StatusBarUtils.scrollToTopWithThreshold(it, 30) }
    }

    private fun showActionPopup(message: RecentMessage?, reasons: List<Reason>) {
        // Capacity is one header button plus one per reason, so three reasons give four buttons.
        val buttons = ArrayList<BottomButtonsDialog.ButtonItem>(reasons.size + 1)
        buttons.add(BottomButtons.reportButton())
        reasons.forEach {
            val buttonItem = BottomButtons.reasonItem(it)
            // A missing or non-numeric userId becomes 0; for example, "abc" gives 0L.
            val userId = message?.userId?.toLongOrNull() ?: 0L
            buttonItem.listener = BottomButtons.imReportAction(compositeDisposable, userId, it)
            buttons.add(buttonItem)
        }
        // The dialog is created once with the current context and reused on later reports.
        if (actionPopup == null) {
            actionPopup = BottomButtonsDialog(requireContext())
        }
        actionPopup?.let {
            it.setButtons(buttons)
            it.show()
        }
    }

    /**
     * Forwards every adapter row click to the public handler below.
     */
    override fun onItemClick(position: Int, item: RecentMessage?) {
        onMessageActionSelected(position, item)
    }

    /**
     * Position 0 opens user search after clearing the stored friend entry, position 1 opens
     * notifications, and every other position opens the item's conversation.
     */
    fun onMessageActionSelected(position: Int, item: RecentMessage?) {
        val it = context ?: return
        when (position) {
            0 -> {
                SDFriendEntry.clear()
                startActivityForResult(ProfileSearchUserActivity.newIntent(it), 439)
            }
            1 -> {
                val intent = NotificationActivity.createIntent(it)
                startActivityForResult(intent, 437)
            }
            else -> {
                if (item != null) {
                    // All stranger messages share one row, which opens StrangerHelloActivity with
                    // the model's current unread list.
                    if (RecentMessage.isStranger(item)) {
                        val list = notificationModel.getUnreadList()
                        startActivityForResult(StrangerHelloActivity.newIntent(it, list), 436)
                    } else {
                        // A null userId returns early, and an empty one opens nothing.
                        val userId = item.userId ?: return
                        if (item.userId.length > 0) {
                            startActivityForResult(ChatMessageP2PActivity.createIntent(it, Chatter(userId.toLong(), item.name, item.avatar)), 438)
                        }
                    }
                }
            }
        }
    }

    override fun onUserClick(position: Int, userId: String?) {
        context?.let {
            if (userId != null) {
                // Records the profile view with source "im_msg_list" before opening the profile,
                // and attaches this page's route data to the intent when it is available.
                TrackEvents.trackProfileView("im_msg_list", userId.toLong(), -2)
                val intent = ProfileActivity.newIntentById(it, userId.toLong())
                TrackEvents.createRouteDataFromFragmentPage(this)?.putIntoIntent(intent)
                startActivity(intent)
            }
        }
    }

    /**
     * Pushed by NotificationModel after bindLifecycle; it replaces the adapter's rows just as the
     * subscription does.
     */
    override fun onChanged(list: List<RecentMessage>) {
        messageAdapter?.setMessages(list)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun entryFriend(event: FriendEntryEvent) {
        // Removing the sticky event stops it from being delivered again on the next register in
        // onResume.
        EventBus.getDefault().removeStickyEvent(event)
        if (event.data != null) {
            // The adapter reloads the entry from SDFriendEntry instead of reading event.data.
            messageAdapter?.updateFriendEntry(SDFriendEntry.load())
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast requires the host activity to be an AppCompatActivity.
        notificationModel.bindLifecycle(activity as AppCompatActivity, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Of the request codes used here (435–439), only 439 is handled.
        if(requestCode == 439){ //从搜索页返回，刷新好友入口
            messageAdapter?.updateFriendEntry(SDFriendEntry.load())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = PageLayout()
        rootLayout = layout
        // The header's top margin is set later from the window insets.
        layout.setHeaderBuilder {
            val titleBar = TitleBar()
            titleBar.setTitleBuilder {
                titleBar.createTitleText("消息").also { title ->
                    debounceClicks(title)
                            .subscribe({
                                scrollListToTop()
                            }, {

                            })
                }
            }

            titleBar.setRightBuilder {
                val icon = titleBar.context.resolveThemeAttr(R.attr.message_title_bar_search_friend)
                with(AnkoContext.create(titleBar.context)) {
                    imageButton {
                        layoutParams = FrameLayout.LayoutParams(context.dip(54), ViewGroup.LayoutParams.MATCH_PARENT).apply {
                            gravity = Gravity.END or Gravity.CENTER_VERTICAL
                        }
                        imageResource = icon
                        backgroundResource = R.drawable.ripple
                    }
                }.also { button ->
                    button.setOnClickListener { view ->
                        onSearchClicked(view)
                    }
                }
            }
            titleBar.createView(AnkoContext.create(layout.context))
        }

        layout.setDataLayout(R.layout.recycler_view) {
            layout.dataView?.let { view ->
                binding = RecyclerViewBinding.bind(view)
            }

            // requireView() throws until onCreateView has returned, so this builder must not run
            // while the view is being created.
            ViewCompat.setOnApplyWindowInsetsListener(requireView()) { _, insets ->
                if (windowInsets == null) {
                    windowInsets = insets
                    val params = layout.headerView?.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = windowInsets!!.systemWindowInsetTop
                    layout.headerView?.requestLayout()
                }
                insets.consumeSystemWindowInsets()
            }

            // The adapter starts with the stored friend entry, and this fragment receives its
            // click callbacks.
            messageAdapter = MessageListAdapter(Glide.with(this@MessageListFragment), SDFriendEntry.load(), this@MessageListFragment)
            binding?.recyclerView?.adapter = messageAdapter
            binding?.recyclerView?.addOnItemTouchListener(touchListener)

            // Bound to viewLifecycleOwner so the observer stops with the view; a null badge
            // becomes an empty SDNotification.
            MessageBadgeCache.getInstance().badgeLiveData
                    .observe(viewLifecycleOwner, Observer {
                        messageAdapter?.updateNotification(it ?: SDNotification())
                    })
            subscribeRecentMessages()
        }

        // The false flag keeps Anko from setting this view as the activity's content view.
        return layout.createView(AnkoContext.create(requireActivity(), false))
    }

    private fun onSearchClicked(view: View) {
        val it = context ?: return
        // Opens the relation screen with argument 2 and request code 435, which onActivityResult
        // ignores.
        startActivityForResult(ProfileRelationTabActivity.createIntent(it, 2), 435)
    }

    /**
     * The fragment can outlive its view, so menus, the touch listener and the binding are released
     * here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        actionPopup?.dismiss()
        binding?.recyclerView?.removeOnItemTouchListener(touchListener)
        swipeMenu?.dismiss()
        binding = null
    }

    /**
     * Together with onResume, this means EventBus events and the recent-contacts subscription are
     * active only while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        compositeDisposable.clear()
    }

    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        subscribeRecentMessages()
        // Registers the NIM receiver again on every resume.
        SodaNIMModel.registerReceiver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Switches the page to its data section once the view exists.
        rootLayout.showData()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scrollToTop(event: ScrollToTopEvent) {
        // Events with any other index are ignored.
        if (event.index == 2) {
            scrollListToTop()
        }
    }

    companion object {
        fun newInstance(): Fragment {
            return MessageListFragment()
        }
    }
}
