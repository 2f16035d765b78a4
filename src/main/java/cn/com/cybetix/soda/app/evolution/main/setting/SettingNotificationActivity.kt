/*
 * Shows and edits the user's push notification preferences as a RecyclerView list of setting rows
 * with separator rows between groups. loadSettings takes the cached NotificationSetting, or
 * fetches one if none is cached, and populateItems turns it into typed NotificationItem rows for
 * NotificationAdapter. A tap on a row reaches onItemClick, which opens a single-choice dialog
 * built from the companion's option maps. On confirm, withItemValue copies the cached setting with
 * one field replaced, uploads it, and rebuilds the list from the server's reply. The system-wide
 * switch row opens the system notification settings instead, and onStart reloads so that returning
 * from there refreshes the list.
 */
package cn.com.cybetix.soda.app.evolution.main.setting

import app.account.AccountPrefs
import app.account.fetchNotificationSetting
import app.account.getNotificationSetting
import app.account.uploadNotificationSetting
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.setting.entity.NotificationSetting
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout
import cn.com.cybetix.soda.framework.network.ApiException
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.NotificationSettingItemBinding
import app.binding.RecyclerViewBinding
import app.text2.openNotificationSettings
import app.text2.resolveThemeAttr
import app.ui.viewholder.OnItemClickListener
import app.ui.status.onBackClickListener
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.backImageButton
import app.ui.layout.createTitleText

/**
 * Acts as the adapter's click listener, so every setting-row tap is routed to showChoiceDialog
 * with the tapped item.
 */
class SettingNotificationActivity : AppCompatActivity(), OnItemClickListener<Any?> {

    companion object {
        /**
         * Starts with a plain intent and no extras; the screen gets its data from the account
         * cache or the network, not from the caller.
         */
        fun start(context: Context) {
            val intent = Intent(context, SettingNotificationActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Keys are the stored setting values and map values are the labels shown. mapOf keeps
         * insertion order, so a label's position in getLabels matches the position of its key in
         * getValue.
         */
        private val scopeOptions: Map<Int, String> = mapOf(
                0 to "所有人",
                1 to "关注的人",
                2 to "关闭"
        )

        private val smartPushOptions: Map<Int, String> = mapOf(
                0 to "所有人",
                1 to "智能推送",
                2 to "关闭"
        )

        /**
         * There is no key 1 here, so positions and values differ: position 0 is value 0 and
         * position 1 is value 2.
         */
        private val allOrOffOptions: Map<Int, String> = mapOf(
                0 to "所有人",
                2 to "关闭"
        )

        /**
         * A two-way on/off choice that uses the same value codes, 0 and 2, as the other maps.
         */
        private val switchOptions: Map<Int, String> = mapOf(
                0 to "开启",
                2 to "关闭"
        )

        // Choices offered for an item type: setting value to label.
        private fun getOptions(type: Int): Map<Int, String> =
                when (type) {
                    // Type numbers here must match the ones populateItems assigns and
                    // withItemValue switches on; a type that is missing falls through to an empty
                    // map.
                    3, 4, 5, 10 -> scopeOptions
                    6, 7 -> smartPushOptions
                    8, 9, 11, 12 -> allOrOffOptions
                    13 -> switchOptions
                    else -> emptyMap()
                }

        /**
         * The index is clamped to the last label rather than mapped through the keys. For type 8
         * with value 2 there are two labels, so 2 is clamped to 1 and gives "关闭". For type 3 with
         * value 1 it gives "关注的人" directly. A negative index, or a type with no options, would
         * index out of range.
         */
        fun getLabel(type: Int, index: Int): String {
            val labels = getLabels(type)
            return labels[if (index < labels.size) index else labels.size -1]
        }

        /**
         * Labels come out in map insertion order, and the dialog uses this order for its choice
         * positions.
         */
        fun getLabels(type: Int): List<String> {
            return getOptions(type).map { it.value }
        }


        /**
         * Turns a dialog position back into a stored value, clamped the same way as getLabel. For
         * type 13, position 1 gives value 2.
         */
        fun getValue(type: Int, index: Int): Int {
            val keys = getOptions(type).map { it.key }
            return keys[if (index < keys.size) index else keys.size - 1]
        }
    }

    // Type 0 is a separator row, type 2 the system notification switch.
    class NotificationItem(val type: Int, val title: String? = null, val value: Int = 0) {

        companion object {
            /**
             * A single shared separator instance. Every separator has type 0 and value 0, so
             * DiffUtil treats all of them as the same, unchanged item.
             */
            private val EMPTY = NotificationItem(0)

            fun getSeparator(): NotificationItem {
                return EMPTY
            }
        }
    }

    /**
     * Holds both view kinds and forwards each setting-row click, with its position and item, to
     * the listener.
     */
    class NotificationAdapter(private val listener: OnItemClickListener<Any?>)
        : ListAdapter<NotificationItem, RecyclerView.ViewHolder>(DiffCallback()) {

        /**
         * The item type doubles as the view type. 0 becomes a separator holder; every other value
         * becomes a SettingViewHolder.
         */
        override fun getItemViewType(position: Int): Int {
            return getItem(position).type
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 0) {
                // Separators get no click listener, so only setting rows report clicks.
                DecorationViewHolder.Factory.create(parent)
            } else {
                val holder = SettingViewHolder(parent)
                holder.itemView.setOnClickListener {
                    // adapterPosition is read at click time, so the row clicked is the current one
                    // even after later list submits; rows without a position are ignored.
                    val position = holder.adapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(position, getItem(position))
                    }
                    // Tracking runs on every click, including clicks on rows that had no position.
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                holder
            }
        }

        /**
         * Separators show fixed content and need no binding.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val type = getItemViewType(position)
            if (type != 0) {
                val notificationItem = getItem(position)
                (holder as SettingViewHolder).bind(notificationItem)
            }
        }

        /**
         * With payloads present, a setting row is bound in full again, while a separator is left
         * as it is.
         */
        override fun onBindViewHolder(
                holder: RecyclerView.ViewHolder,
                position: Int,
                payloads: MutableList<Any>
        ) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
            } else {
                if (holder is SettingViewHolder) {
                    val notificationItem = getItem(position)
                    holder.bind(notificationItem)
                }
            }
        }

        /**
         * ListAdapter diffs the new list against the current one off the main thread and applies
         * only the changed rows.
         */
        fun submitItems(list: ArrayList<NotificationItem>) {
            submitList(list)
        }
    }

    /**
     * Rows match by type alone, which is unique for each setting row. Content equality checks only
     * value, so a changed title alone would not rebind a row.
     */
    private class DiffCallback : DiffUtil.ItemCallback<NotificationItem>() {
        override fun areItemsTheSame(oldItem: NotificationItem, newItem: NotificationItem): Boolean {
            return oldItem.type == newItem.type
        }

        override fun areContentsTheSame(
                oldItem: NotificationItem,
                newItem: NotificationItem
        ): Boolean {
            return oldItem.value == newItem.value
        }

    }

    /**
     * Inflates the row layout against the parent without attaching it, so the RecyclerView's
     * layout params apply and the view stays free for the holder.
     */
    private class SettingViewHolder(
            itemView: ViewGroup,
            private val binding: NotificationSettingItemBinding = NotificationSettingItemBinding
                    .inflate(LayoutInflater.from(itemView.context), itemView, false)
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: NotificationItem) {
            binding.run {
                this.title.text = item.title
                // On the system switch row, value 1 means enabled: the text is grey and there is
                // no arrow. Any other value shows the blue prompt to turn it on.
                if (item.type == 2) {
                    this.tvContent.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    if (item.value == 1) {
                        this.tvContent.run {
                            setTextColor(ContextCompat.getColor(itemView.context,
                                    R.color.day_44_night_88))
                        }
                        this.tvContent.text = "已开启"
                    } else {
                        this.tvContent.run {
                            setTextColor(ContextCompat.getColor(itemView.context,
                                    R.color.soda_blue_day_night))
                        }
                        this.tvContent.text = "已关闭，点击开启"
                    }
                } else {
                    // Choice rows show a theme-resolved arrow icon and the current option label.
                    this.tvContent.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                            itemView.context.resolveThemeAttr(R.attr.ic_arrow_00_to_88), 0)

                    this.tvContent.text = getLabel(item.type, item.value)
                    this.tvContent.run {
                        setTextColor(ContextCompat.getColor(itemView.context,
                                R.color.day_44_night_88))
                    }
                }
            }
        }

    }

    /**
     * Assigned in onCreate. loadSettings reads it from onStart and the retry click, so onCreate
     * must run first.
     */
    private lateinit var rootLayout: PageLayout
    /**
     * Stays null until PageLayout creates the data view.
     */
    private var binding: RecyclerViewBinding? = null
    /**
     * The activity is its own listener, passed in while the activity is being constructed.
     */
    private val adapter = NotificationAdapter(this)

    /**
     * Builds the whole list each time and resubmits it. Row values come straight from the setting,
     * and type 2 carries the current system permission as 1 or 0.
     */
    private fun populateItems(setting: NotificationSetting) {
        val list = arrayListOf<NotificationItem>()
        val enable = if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            1
        } else {
            0
        }
        list.add(NotificationItem(2, title = "接收推送通知", value = enable))
        // When system notifications are off, only the switch row is shown and the per-category
        // rows are dropped from the list.
        if (enable == 1) {
            list.add(NotificationItem.getSeparator())
            list.add(NotificationItem(3, title = "帖子评论", value = setting.pushFeedComment))
            list.add(NotificationItem(4, title = "帖子被喜欢", value = setting.pushFeedLike))

            list.add(NotificationItem.getSeparator())
            list.add(
                NotificationItem(
                    10,
                    title = "回答被评论",
                    value = setting.pushAnswerComment
                )
            )
            list.add(NotificationItem(11, title = "回答被赞同", value = setting.pushAnswerLike))
            list.add(
                NotificationItem(
                    12,
                    title = "有人顶了回答评论",
                    value = setting.pushAnswerCommentLike
                )
            )

            list.add(NotificationItem.getSeparator())
            list.add(
                NotificationItem(
                    5,
                    title = "讨论被评论",
                    value = setting.pushGroupTopicComment
                )
            )
            list.add(NotificationItem(6, title = "收到投票", value = setting.pushVote))
            list.add(
                NotificationItem(
                    7,
                    title = "有人顶了讨论评论",
                    value = setting.pushGroupTopicLikeComment
                )
            )
            list.add(NotificationItem(9, title = "有人顶了讨论", value = setting.pushTopicLike))
            list.add(NotificationItem.getSeparator())
            list.add(NotificationItem(8, title = "被关注", value = setting.pushBeFollowed))
            list.add(NotificationItem.getSeparator())
            list.add(NotificationItem(13, title = "互动消息", value = setting.pushRecall))
        }
        adapter.submitItems(list)
    }

    /**
     * Returns null when there is no cached setting, and the dialog then uploads nothing. Every
     * field is copied from the cache and only the one matching the item type is replaced; a type
     * outside 3 to 13 changes nothing.
     */
    private fun withItemValue(
            item: NotificationItem, value: Int
    ): NotificationSetting? {
        val setting = getNotificationSetting(this) ?: return null
        var pushFeedComment = setting.pushFeedComment
        var pushBeFollowed = setting.pushBeFollowed
        var pushFeedLike = setting.pushFeedLike
        var pushGroupTopicComment = setting.pushGroupTopicComment
        var pushGroupTopicLikeComment = setting.pushGroupTopicLikeComment
        var pushTopicLike = setting.pushTopicLike
        var pushAnswerComment = setting.pushAnswerComment
        var pushAnswerLike = setting.pushAnswerLike
        var pushAnswerCommentLike = setting.pushAnswerCommentLike
        var pushVote = setting.pushVote
        var pushRecall = setting.pushRecall
        when (item.type) {
            3 -> pushFeedComment = value
            4 -> pushFeedLike = value
            5 -> pushGroupTopicComment = value
            6 -> pushVote = value
            7 -> pushGroupTopicLikeComment = value
            8 -> pushBeFollowed = value
            9 -> pushTopicLike = value
            10 -> pushAnswerComment = value
            11 -> pushAnswerLike = value
            12 -> pushAnswerCommentLike = value
            13 -> pushRecall = value
        }
        // Arguments are positional, so their order must match the NotificationSetting constructor.
        // Two fields are sent as null, and the user id is taken fresh from AccountPrefs.
        return NotificationSetting(
                setting.privateMobileFindMe,
                pushBeFollowed,
                pushFeedComment,
                pushFeedLike,
                setting.pushFriendIn,
                pushGroupTopicComment,
                pushGroupTopicLikeComment,
                pushTopicLike,
                setting.pushGuessLike,
                setting.pushIm,
                pushVote,
                null,
                null,
                AccountPrefs.getUserId(this),
                setting.visitor,
                pushAnswerComment,
                pushAnswerLike,
                pushAnswerCommentLike,
                pushRecall
        )
    }

    /**
     * Every network subscription in this screen is added here.
     */
    private val disposables = AndroidDisposable(this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ankoContext = AnkoContext.create(this, false)
        // PageLayout switches between header-plus-content states: data, empty and offline.
        rootLayout = PageLayout().apply {
            setHeaderBuilder {
                TitleBar().apply {
                    setTitleBuilder { createTitleText("推送通知设置") }
                    setLeftBuilder {
                        backImageButton {
                            this@SettingNotificationActivity.onBackClickListener(this)
                        }
                    }
                }.createView(AnkoContext.create(context))
            }
            // Offline state: error hint with a retry action, the whole block reloads on click.
            setOfflineBuilder {
                // The offline view centres an error message over a bold retry label, with 64dp
                // padding on all sides.
                AnkoContext.create(context).verticalLayout {
                    layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER
                    }
                    setPadding(context.dip(64), context.dip(64), context.dip(64), context.dip(64))
                    textView {
                        layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.CENTER
                        }
                        gravity = Gravity.CENTER
                        setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_net_gardanex, 0, 0)
                        compoundDrawablePadding = context.dip(8)
                        text = "网络异常，加载失败"
                        textColorResource = R.color.warm_grey
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    }
                    textView {
                        layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            topMargin = context.dip(6)
                            gravity = Gravity.CENTER
                        }
                        text = "重试"
                        typeface = Typeface.DEFAULT_BOLD
                        textColorResource = R.color.soda_blue_day_night
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    }
                }.apply {
                    // The listener is on the whole container, so a tap anywhere in the offline
                    // block runs loadSettings again.
                    setOnClickListener { view ->
                        loadSettings()
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                }
            }
            // The lambda runs when the data view exists; it binds the RecyclerView and attaches
            // the single adapter.
            setDataLayout(R.layout.recycler_view) {
                dataView?.let { view -> binding = RecyclerViewBinding.bind(view) }
                binding?.recyclerView?.adapter = adapter
                binding?.recyclerView?.setHasFixedSize(true)
            }
            // The page view is wrapped in SodaSwipeBackLayout and that wrapper becomes the content
            // view.
            val swipeBackLayout = ankoContext.ankoView({ SodaSwipeBackLayout(ankoContext.ctx) }, 0) {
                addView(createView(ankoContext))
            }
            setContentView(swipeBackLayout)
            // Starts in the data state. loadSettings switches to empty or offline only when it has
            // no cached setting.
            showData()
        }

        StatusBarUtils.updateStatusBarTheme(this)
        StatusBarUtils.resetNavigationBarColor(this)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from the system settings screen rereads the
        // permission and rebuilds the list.
        loadSettings()
    }

    private fun loadSettings() {
        // With a cached setting the list is built at once and nothing is fetched. Otherwise the
        // empty state shows until the fetch finishes.
        getNotificationSetting(this)?.let(this::populateItems) ?: run {
            rootLayout.showEmpty()
            fetchNotificationSetting(this)
                    .subscribe(
                            { value ->
                                rootLayout.showData()
                                populateItems(value)
                            },
                            { err ->
                                rootLayout.showOffline()
                                if (err is ApiException) {
                                    NetworkErrorHandler.handleError(this, err)
                                }
                            }
                    )
                    .let(disposables::add)
        }
    }

    override fun onItemClick(position: Int, item: Any?) {
        // Items come from this adapter, so the cast only fails for non-NotificationItem values; a
        // null item is ignored by showChoiceDialog.
        showChoiceDialog(position, item as NotificationItem?)
    }

    fun showChoiceDialog(position: Int, item: NotificationItem?) {
        item ?: return
        if (item.type == 2) {
            // When notifications are already enabled, tapping the switch row does nothing.
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                openNotificationSettings()
            }
        } else {
            // Wire up the AlertDialog.
            val keys: Array<String> = getLabels(item.type).toTypedArray()
            // The stored value is used as the starting position, clamped to the last choice. For
            // type 9 with value 2, position 1, "关闭", is pre-selected.
            val selectedValue =
                    if (item.value >= keys.size) keys.size - 1 else item.value
            // Holds the pending choice; nothing is saved until the positive button is pressed.
            var tempSelected = selectedValue
            AlertDialog.Builder(this, R.style.systemAlertDialog).apply {
                setTitle(item.title)
                setSingleChoiceItems(keys, selectedValue) { dialog, which ->
                    tempSelected = which
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                }
                setPositiveButton(R.string.ok) { dialog, which ->
                    if (tempSelected != selectedValue) {
                        withItemValue(item, getValue(item.type, tempSelected))?.also {
                            uploadNotificationSetting(this@SettingNotificationActivity, it)
                                .subscribe(
                                    {
                                            // On success the list is rebuilt from the server's
                                            // returned setting. On upload errors a message is
                                            // shown and the rows keep their old values.
                                            value -> populateItems(value)

                                    },
                                    {
                                        Toast.makeText(this@SettingNotificationActivity,
                                                "设置保存失败", Toast.LENGTH_SHORT).show()
                                    }
                                ).let(disposables::add)
                        }
                    }
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                }
                // Cancelling drops tempSelected and leaves the row as it was.
                setNegativeButton(R.string.cancel, null)
            }.show()


        }
    }



    /**
     * Holds a separator row whose layout is inflated by StatusBarUtils.inflateView; it has no
     * binding or click handling.
     */
    class DecorationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object Factory {
            fun create(parent: ViewGroup): DecorationViewHolder {
                return DecorationViewHolder(
                        StatusBarUtils.inflateView(R.layout.setting_decoration_item, parent)
                )
            }
        }
    }

}
