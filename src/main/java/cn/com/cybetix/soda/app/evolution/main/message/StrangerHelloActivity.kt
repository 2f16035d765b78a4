/*
 * Shows a list of messages from strangers, passed in through the launching Intent, with an
 * optional report tip row at the top. onCreate builds a page layout with header, offline, empty
 * and data views, reads the pending messages from the Intent extra and calls loadData. loadData
 * asks NotificationModel to load them, pairs the result with the current user's info and submits
 * the rows to StrangerAdapter. Row taps come back through messageListener and tipListener, which
 * open profiles or chats, delete, report or block, and then edit the adapter's list.
 * adapterObserver switches the page to its empty view whenever a change leaves no rows, and
 * onDestroy marks the strangers still listed as read.
 */
package cn.com.cybetix.soda.app.evolution.main.message

import app.account.reportAndBlock2
import app.account.markMessageReportTipShown
import app.account.shouldShowMessageReportTip
import app.analytics.TrackEvents
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import chat.model.Chatter
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Reason
import cn.com.cybetix.soda.app.entity.request.ReportRequest
import cn.com.cybetix.soda.app.evolution.main.message.entity.RecentMessage
import cn.com.cybetix.soda.app.evolution.main.message.model.NotificationModel
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileActivity
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.LogUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout
import cn.com.cybetix.soda.framework.network.ApiException
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import app.binding.RecyclerViewBinding
import app.notification.holder.OnRecentMessageListener
import app.notification.holder.StrangerMessageViewHolder
import app.notification.holder.TipViewHolder
import java.io.IOException
import app.ui.status.onBackClickListener
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.backImageButton
import app.text2.getColorCompat
import app.text2.resolveThemeAttr
import org.jetbrains.anko.dip

/**
 * 陌生人消息
 */
class StrangerHelloActivity : AppCompatActivity() {

    /**
     * Set to the PageLayout in onCreate once the view is built; every use goes through ?., so a
     * call made while it is null changes nothing on screen.
     */
    private var stateLayout: PageLayout? = null
    /**
     * Bound when the data layout is inflated; the title click uses it to scroll the list and does
     * nothing while it is still null.
     */
    private var binding: RecyclerViewBinding? = null
    private var helper: BottomButtonsDialog? = null
    /**
     * Messages read from the launching Intent in onCreate; loadData only starts a request when
     * this is non-null.
     */
    private var pendingMessages: List<RecentMessage>? = null

    /**
     * Collects the subscriptions started by the delete, report and load requests.
     */
    private val disposables = AndroidDisposable(this)
    /**
     * Handles taps from each stranger row; every callback gets the row's adapter position and its
     * data, which may be null.
     */
    private val messageListener: OnRecentMessageListener = object : OnRecentMessageListener {
        override fun onUserClick(i: Int, data: String?) {
            // data is the user id as a string; a null id does nothing, and toLong throws
            // NumberFormatException on a non-numeric id.
            data?.let {
                TrackEvents.trackProfileView("stranger_msg_list", it.toLong(), -2)
                val id = it.toLong()
                startActivity(ProfileActivity.newIntentById(this@StrangerHelloActivity, id))
            }
        }

        override fun onItemClick(i: Int, data: RecentMessage?) {
            openChat(i, data)
        }

        override fun onRemoveClick(i: Int, data: RecentMessage?) {
            // The message is deleted only after the user confirms in the dialog; cancelling leaves
            // the list untouched.
            data?.let { message ->
                CustomAlertDialog
                    .Builder(this@StrangerHelloActivity)
                    .setTitle("确定删除此消息？")
                    .setPositiveButton("确定") { _, _ ->
                        disposables.add(
                            NotificationModel.getInstance().deleteMessage(message)
                                .subscribe(
                                    {
                                        // it is the Boolean from deleteMessage. true removes the
                                        // row through removeItem, which matches on userId, so
                                        // every user row with that id goes. false keeps the row
                                        // and shows a toast.
                                        if (it) {
                                            lazyAdapter.removeItem(message)
                                        } else {
                                            ToastUtils.showShort("删除失败")
                                        }
                                    },
                                    {
                                        // Request errors go to the activity-scoped handler, and
                                        // the row stays in the list.
                                        NetworkErrorHandler.handleError(this@StrangerHelloActivity, it)
                                    }
                                )
                        )
                    }
                    .setNegativeButton("取消", null)
                    .show3()
            }
        }

        // Opens the report dialog, whose callback gets the indices of the chosen options and turns
        // them into one reportAndBlock2 call.
        override fun onOkClick(position: Int, data: RecentMessage?) {
            StrangerReportDialog.show(this@StrangerHelloActivity) {
                // A null row or null userId falls back to 0; toLong throws on a non-numeric id.
                val userId = data?.userId?.toLong() ?: 0L
                var isBlock = false
                var report: ReportRequest? = null
                // Index 0 asks for a block and index 1 or 2 for a report; 1 and 2 build the same
                // request, and any other index is ignored. For example, choosing 0 and 2 sends
                // isBlock = true with one stranger report.
                for (idx in it) {
                    when (idx) {
                        0 -> {
                            isBlock = true
                        }
                        1, 2 -> {
                            report = ReportRequest.createIMContent(userId, Reason.STRANGER_REPORT)
                        }
                        else -> {
                        }
                    }
                }

                // report stays null unless 1 or 2 was chosen, and isBlock stays false unless 0
                // was, so a choice of only other indices still sends the call with neither set.
                disposables.add(reportAndBlock2(userId, report, isBlock)
                    .subscribe(
                        {
                            ToastUtils.showShort("提交成功")
                        },
                        {
                            // Errors go to the application-context handler here, while the delete
                            // path passes the activity.
                            NetworkErrorHandler.handleErrorWithAppContext(it)
                        }
                    )
                )
            }
        }

        // Rows with a null or empty userId do nothing. Otherwise the unread count is cleared both
        // in NotificationModel and on the row object, and the row is rebound to show it. The chat
        // then opens with request code 438 so onActivityResult can react when it returns.
        private fun openChat(pos: Int, data: RecentMessage?) {
            data ?: return
            // toLong throws NumberFormatException on a non-numeric id.
            data.userId?.takeIf { !it.isNullOrEmpty() }?.toLong()?.let {
                NotificationModel.getInstance().clearUnread(it)
                data.clearUnreadCount()
                lazyAdapter.notifyItemChanged(pos)
                startActivityForResult(ChatMessageP2PActivity.createIntent(this@StrangerHelloActivity, Chatter(it, data.name, data.avatar)), 438)
            }
        }
    }

    /**
     * Removing by the Tip value drops every TYPE_NOTIFY row, not only the tapped one.
     */
    private val tipListener: TipViewHolder.OnTipClickListener = object : TipViewHolder.OnTipClickListener {
        override fun onTipClick(pos: Int, data: TipViewHolder.Tip) {
            markMessageReportTipShown()
            lazyAdapter.removeItem(data)
        }
    }

    /**
     * Shows the empty view when a change, range change or removal leaves the adapter with no rows.
     * Insertions and moves are ignored, so leaving the empty view again is up to loadData calling
     * showData.
     */
    private val adapterObserver by lazy {
        object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                if (lazyAdapter.itemCount == 0) {
                    stateLayout?.showEmpty()
                }
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                if (lazyAdapter.itemCount == 0) {
                    stateLayout?.showEmpty()
                }
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                if (lazyAdapter.itemCount == 0) {
                    stateLayout?.showEmpty()
                }
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {

            }
        }
    }

    /**
     * Created on first use with a Glide request manager tied to this activity. It is wired to both
     * listeners and the empty-state observer before it is returned. listener and tipListener are
     * lateinit in the adapter, so they have to be set here before any view holder is created.
     */
    private val lazyAdapter: StrangerAdapter by lazy {
        StrangerAdapter(
            Glide.with(this)
        ).also {
            it.listener = messageListener
            it.tipListener = tipListener
            it.registerAdapterDataObserver(adapterObserver)
        }
    }

    /**
     * Shows the loading view only when no rows are shown, so a retry over existing rows keeps them
     * visible. The chain loads the stranger messages and then fetches the current user's info, so
     * both must succeed before anything is shown.
     */
    private fun loadData() {
        if (lazyAdapter.itemCount == 0) {
            stateLayout?.showLoading()
        }

        pendingMessages?.let {
            disposables.add(
                NotificationModel.getInstance()
                    .loadStrangerMessages(it)
                    .flatMap { messages ->
                        ProfileRepository.getCurrentUserInfo(this)
                            .map {
                                Pair(it, messages)
                            }
                    }
                    .subscribe(
                        { datas ->
                            datas.second.let {
                                // An empty result shows the empty page when nothing is listed, or
                                // a no-more-data toast when rows are already shown; the existing
                                // rows are kept.
                                if (it.isEmpty()) {
                                    if (lazyAdapter.itemCount == 0) {
                                        stateLayout?.showEmpty()
                                    } else {
                                        ToastUtils.showShort(R.string.no_more_data)
                                    }
                                } else {
                                    // When gender is 0 and the tip is due, a Tip goes first,
                                    // followed by the messages. For 3 messages the submitted list
                                    // has 4 entries: one TYPE_NOTIFY row and three TYPE_USER rows.
                                    if (datas.first.gender == 0 && shouldShowMessageReportTip()) {
                                        val data = ArrayList<Any>(it.size + 1).apply {
                                            add(TipViewHolder.Tip())
                                            addAll(it)
                                        }
                                        // submitList replaces the whole list, so rows from an
                                        // earlier load are dropped rather than appended.
                                        lazyAdapter.submitList(data)
                                    } else {
                                        lazyAdapter.submitList(it)
                                    }
                                    stateLayout?.showData()
                                }
                            }
                        },
                        {
                            // With nothing on screen, an ApiException also goes to the error handler,
                            // and every error shows the offline page. With rows shown, every
                            // error goes to the handler and the rows stay.
                            if (lazyAdapter.itemCount == 0) {
                                when (it) {
                                    is IOException -> {
                                        stateLayout?.showOffline()
                                    }
                                    is ApiException -> {
                                        NetworkErrorHandler.handleError(this, it)
                                        stateLayout?.showOffline()
                                    }
                                    else -> {
                                        stateLayout?.showOffline()
                                    }
                                }
                            } else {
                                NetworkErrorHandler.handleError(this, it)
                            }
                        }
                    )
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 438 is the request code used in openChat, so only a chat opened from this list lands
        // here. If that chat's row is the only user row left, the page closes with RESULT_OK instead of
        // removing the row.
        if (requestCode == 438 && resultCode == Activity.RESULT_OK && data != null) {
            // The id of the chat that returned; it is only used when other user rows remain.
            val userId = ChatMessageP2PActivity.getResultUserId(data)
            // Only TYPE_USER rows are counted, so a tip row does not keep the page open.
            if (lazyAdapter.getCurrentList2().count { it.type == DataWrapper.TYPE_USER } == 1) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                lazyAdapter.removeUser(userId.toString())
            }
        }
    }

    /**
     * Builds the page, wraps it in a swipe-back layout and sets it as content. Only then does it
     * read the Intent extra and start loading, so stateLayout is already set when loadData first
     * uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val ankoContext = AnkoContext.create(this, false)
        val ui = PageLayout()
        ui.apply {
            setHeaderBuilder {
                TitleBar().apply {
                    setTitleBuilder {
                        AnkoContext.create(context).textView {
                            gravity = Gravity.CENTER
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                            textColor = context.getColorCompat(context.resolveThemeAttr(R.attr.title_bar_default_text_color))
                            typeface = Typeface.DEFAULT_BOLD
                            maxLines = 1
                            text = "陌生人消息"

                            // Tapping the title scrolls the list back to the top; 30 is passed to
                            // StatusBarUtils as its threshold.
                            setOnClickListener {
                                binding?.apply {
                                    StatusBarUtils.scrollToTopWithThreshold(this.recyclerView, 30)

                                }
                            }
                        }
                    }
                    setLeftBuilder {
                        backImageButton {
                            this@StrangerHelloActivity.onBackClickListener(this)
                        }
                    }
                }.createView(AnkoContext.create(context))
            }

            // Offline page: an icon with a failure message and a retry label beneath it.
            setOfflineBuilder {
                AnkoContext.create(context).verticalLayout {
                    layoutParams = FrameLayout.LayoutParams(wrapContent, wrapContent).apply {
                        gravity = Gravity.CENTER
                    }
                    setPadding(dip(64), dip(64), dip(64), dip(64))
                    textView {
                        layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
                            gravity = Gravity.CENTER
                        }
                        gravity = Gravity.CENTER
                        setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_net_gardanex, 0, 0)
                        compoundDrawablePadding = dip(8)
                        text = "网络异常，加载失败"
                        textColorResource = R.color.warm_grey
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    }
                    textView {
                        layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
                            topMargin = dip(6)
                            gravity = Gravity.CENTER
                        }
                        text = "重试"
                        typeface = Typeface.DEFAULT_BOLD
                        textColorResource = R.color.soda_blue_day_night
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    }
                }.apply {
                    // The listener is on the whole offline layout, not only the retry text, so a
                    // tap anywhere on it calls loadData again.
                    setOnClickListener {
                        loadData()
                    }
                }
            }

            // Empty page: one centered text with an icon above it, padded 32dp on each side.
            setEmptyBuilder {
                AnkoContext.create(context).textView {
                    layoutParams = FrameLayout.LayoutParams(wrapContent, wrapContent).apply {
                        gravity = Gravity.CENTER
                    }
                    gravity = Gravity.CENTER
                    setPadding(dip(32), 0, dip(32), 0)
                    compoundDrawablePadding = dip(16)
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    textColorResource = R.color.warm_grey
                    setLineSpacing(dip(4).toFloat(), lineSpacingMultiplier)
                }.apply {
                    setText(R.string.notification_stranger_list_empty_data)
                    setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_empty_data_1, 0, 0)
                }
            }

            // Binds the inflated data view and attaches lazyAdapter to its RecyclerView; binding
            // stays null until this runs.
            setDataLayout(R.layout.recycler_view) {
                dataView?.let {
                    binding = RecyclerViewBinding.bind(it)
                }
                binding?.apply {
                    recyclerView.adapter = lazyAdapter
                }
            }
        }

        // The page is the only child of the swipe-back layout.
        val view = ankoContext.ankoView({ SodaSwipeBackLayout(it) }, 0) {
            addView(ui.createView(ankoContext))
        }

        setContentView(view)

        stateLayout = ui
        StatusBarUtils.applyDefaultStatusBar(this)
        StatusBarUtils.setLightStatusBarIcons(this)

        // A missing extra leaves pendingMessages null, so loadData starts no request.
        intent.getParcelableArrayListExtra<RecentMessage>(EXTRA_DATA).let {
            pendingMessages = it
        }

        loadData()
    }

    /**
     * Marks every stranger still listed as read and skips rows without a userId. The try block
     * catches failures such as a non-numeric id, so they are only logged and the observer is still
     * unregistered.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            val userIds = lazyAdapter
                .getCurrentList2()
                .asSequence()
                .filter {
                    // Only TYPE_USER rows are built from a RecentMessage in submitList, so the
                    // cast follows the type check.
                    it.type == DataWrapper.TYPE_USER && (it.data as RecentMessage).userId != null
                }
                .map {
                    (it.data as RecentMessage).userId!!.toLong()
                }
                .toList()
            NotificationModel.getInstance().markStrangersRead(userIds)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

        lazyAdapter.unregisterAdapterDataObserver(adapterObserver)
        helper?.dismiss()
    }

    /**
     * Keeps its rows in an AsyncListDiffer, so every change goes through submitList and takes
     * effect after the diff. currentList is the only source of the item count, view types and
     * bound data. Each row is a DataWrapper whose type chooses the view holder.
     */
    private class StrangerAdapter(
        private val requestManager: RequestManager
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val differ by lazy {
            AsyncListDiffer(this, DiffCallback())
        }

        /**
         * Must be assigned before onCreateViewHolder runs; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var listener: OnRecentMessageListener
        lateinit var tipListener: TipViewHolder.OnTipClickListener

        override fun getItemCount(): Int {
            return differ.currentList.size
        }

        /**
         * The wrapper's type is also the view type that onCreateViewHolder switches on.
         */
        override fun getItemViewType(position: Int): Int {
            return differ.currentList[position].type
        }

        /**
         * Wraps RecentMessage items as TYPE_USER and anything else, such as the tip, as
         * TYPE_NOTIFY, all stamped with the same current time. A null list is submitted as null,
         * which clears the rows.
         */
        fun submitList(data: List<Any>?) {
            val dataTime = System.currentTimeMillis()
            ArrayList<DataWrapper>().addAll(differ.currentList)
            val data = data?.map {
                when (it) {
                    is RecentMessage -> {
                        DataWrapper(DataWrapper.TYPE_USER, it, dataTime)
                    }
                    else -> {
                        DataWrapper(DataWrapper.TYPE_NOTIFY, it, dataTime)
                    }
                }
            } as ArrayList<DataWrapper>?
            differ.submitList(data)
        }

        fun getCurrentList2(): List<DataWrapper> {
            return differ.currentList
        }

        /**
         * A Tip removes every TYPE_NOTIFY row and a RecentMessage removes every TYPE_USER row with
         * the same userId; any other type leaves the list as it is.
         */
        fun removeItem(data: Any) {
            val newList = ArrayList<DataWrapper>()
            newList.addAll(differ.currentList)

            val removed = when (data) {
                is TipViewHolder.Tip -> {
                    newList.filter {
                        it.type != DataWrapper.TYPE_NOTIFY
                    }
                }
                is RecentMessage -> {
                    newList.filter {
                        it.type != DataWrapper.TYPE_USER || (it.data as? RecentMessage)?.userId != data.userId
                    }
                }
                else -> {
                    null
                }
            }

            removed?.let {
                differ.submitList(it as ArrayList<DataWrapper>)
            }
        }

        /**
         * Same filter as removeItem uses for a RecentMessage, but matched against a plain id
         * string; non-user rows always stay.
         */
        fun removeUser(userId: String) {
            val newList = ArrayList<DataWrapper>()
            newList.addAll(differ.currentList)

            val removed = newList.filter {
                it.type != DataWrapper.TYPE_USER || (it.data as? RecentMessage)?.userId != userId
            }

            differ.submitList(removed as ArrayList<DataWrapper>?)
        }

        /**
         * With no payload the full bind runs. A Long payload only updates the time on a stranger
         * row, and any other payload does nothing.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
                return
            }

            when (val data = payloads.firstOrNull()) {
                is Long -> {
                    when (holder) {
                        is StrangerMessageViewHolder -> {
                            holder.updateTime(data)
                        }
                        else -> {
                            // ignore
                        }
                    }
                }
            }
        }

        /**
         * Any view type other than TYPE_NOTIFY gets a stranger row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                DataWrapper.TYPE_NOTIFY -> {
                    TipViewHolder(parent, tipListener)
                }
                else -> {
                    StrangerMessageViewHolder(parent, requestManager, listener)
                }
            }
        }

        /**
         * getOrNull covers a position outside the current list, and a row whose data is not the
         * expected type is left unbound.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is StrangerMessageViewHolder -> {
                    differ.currentList.getOrNull(position)?.let {
                        holder.bind(it.data as? RecentMessage, it.time)
                    }
                }
                is TipViewHolder -> {
                    differ.currentList.getOrNull(position)?.let {
                        (it.data as? TipViewHolder.Tip)?.let {
                            holder.setTip(it)
                        }
                    }
                }
                else -> {
                    // ignore
                }
            }
        }

        private class DiffCallback : DiffUtil.ItemCallback<DataWrapper>() {
            /**
             * Two user rows are the same item only when their userIds match; every other pair,
             * including a tip against a user row, counts as the same item.
             */
            override fun areItemsTheSame(oldItem: DataWrapper, newItem: DataWrapper): Boolean {
                return !(oldItem.type == DataWrapper.TYPE_USER && newItem.type == DataWrapper.TYPE_USER) ||
                        (oldItem.data as? RecentMessage)?.userId == (newItem.data as? RecentMessage)?.userId
            }

            /**
             * Two tip rows always match, and two user rows match when their userIds match; mixed
             * pairs differ. So a user row that keeps its userId is not rebound by the diff, even
             * if its other fields changed.
             */
            override fun areContentsTheSame(oldItem: DataWrapper, newItem: DataWrapper): Boolean {
                return oldItem.type == DataWrapper.TYPE_NOTIFY && newItem.type == DataWrapper.TYPE_NOTIFY ||
                        oldItem.type == DataWrapper.TYPE_USER && newItem.type == DataWrapper.TYPE_USER &&
                        (oldItem.data as? RecentMessage)?.userId == (newItem.data as? RecentMessage)?.userId
            }
        }
    }

    companion object {
        private const val EXTRA_DATA = "extra_data"

        /**
         * The messages travel as a parcelable list extra under EXTRA_DATA, and onCreate reads them
         * back.
         */
        fun newIntent(context: Context, data: ArrayList<RecentMessage>): Intent {
            return Intent(context, StrangerHelloActivity::class.java).also {
                it.putParcelableArrayListExtra(EXTRA_DATA, data)
            }
        }
    }


    /**
     * One adapter row. type is TYPE_NOTIFY or TYPE_USER, data is the tip or the RecentMessage, and
     * time is when submitList ran; it is passed to the stranger row's bind.
     */
    data class DataWrapper(
        val type: Int,
        val data: Any,
        val time: Long
    ) {
        companion object {
            const val TYPE_NOTIFY = 0
            const val TYPE_USER = 1
        }
    }
}
