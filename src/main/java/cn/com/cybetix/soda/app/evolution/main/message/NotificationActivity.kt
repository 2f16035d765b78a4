/*
 * Screen that lists the user's notifications in pages, with a title bar, an empty view and an
 * offline view built through PageLayout. loadData asks ImApi for the notifications after
 * lastNotificationId, starting from 0. It runs once in onCreate and again whenever the list is
 * scrolled to its last item; the loading and hasMore flags allow only one request at a time and
 * stop paging after an empty page. On the first page, the unread count from MessageBadgeCache
 * decides how many leading items go into the unread section, and a report tip is added when it is
 * due. onResume shows the adapter's header while system notifications are off, and clicks open the
 * profile of the notification's user.
 */
package cn.com.cybetix.soda.app.evolution.main.message

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ImApi
import app.account.markMessageReportTipShown
import app.account.shouldShowMessageReportTip
import app.binding.RecyclerViewBinding
import app.message.adapter.NotificationAdapter
import app.notification.holder.NotificationClickListener
import app.notification.holder.TipViewHolder
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.backImageButton
import app.ui.status.onBackClickListener
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.message.entity.Notification
import cn.com.cybetix.soda.app.evolution.main.message.repository.MessageBadgeCache
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileActivity
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.framework.network.ApiClient
import com.bumptech.glide.Glide
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import app.text2.getColorCompat
import app.text2.resolveThemeAttr
import org.jetbrains.anko.textColor

/**
 * The notification list behind the message tab's notification row: the unread notifications
 * under the "new" header, the rest under the earlier header, pages loaded from the last shown
 * notification on. A toggle row asks to turn system notifications on while they are off.
 */
class NotificationActivity : AppCompatActivity(), NotificationClickListener, TipViewHolder.OnTipClickListener {

    /**
     * Kept after setContentView so that loadData can switch between the loading, empty, data and
     * offline states.
     */
    private var stateLayout: PageLayout? = null
    /**
     * Bound when PageLayout builds the data view, and null before that.
     */
    private var binding: RecyclerViewBinding? = null
    private val disposables = AndroidDisposable(this)
    /**
     * Paging cursor: 0 means nothing has loaded yet, so the next request counts as the first page.
     * After each page it holds the id of that page's last item, so a page ending with id 812 makes
     * the next request pass 812.
     */
    private var lastNotificationId = 0L
    /**
     * True while a request is running, so scroll events during it do not start a second request.
     */
    private var loading = false
    /**
     * Set to false when a page comes back empty; from then on loadData returns at once.
     */
    private var hasMore = true

    /**
     * Created on first use, with this activity as both the click listener and the tip listener.
     */
    private val adapter: NotificationAdapter by lazy {
        NotificationAdapter(Glide.with(this), this, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
                            text = "通知"
                        }
                    }
                    setLeftBuilder {
                        backImageButton {
                            this@NotificationActivity.onBackClickListener(this)
                        }
                    }
                }.createView(AnkoContext.create(context))
            }

            setEmptyBuilder {
                AnkoContext.create(context).textView {
                    layoutParams = FrameLayout.LayoutParams(wrapContent, wrapContent).apply {
                        gravity = Gravity.CENTER
                    }
                    gravity = Gravity.CENTER
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    textColorResource = R.color.warm_grey
                    text = "还没有通知"
                }
            }

            setDataLayout(R.layout.recycler_view) {
                dataView?.let {
                    binding = RecyclerViewBinding.bind(it)
                }
                binding?.apply {
                    recyclerView.adapter = adapter
                    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                            // Runs on every scroll step while the last adapter item is visible;
                            // the guards at the start of loadData drop the repeated calls.
                            if (manager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
                                loadData()
                            }
                        }
                    })
                }
            }
        }
        setContentView(ui.createView(AnkoContext.create(this, false)))
        stateLayout = ui
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Checked again on each resume, so the header hides once the user comes back from settings
        // with notifications turned on.
        adapter.setHeaderVisible(!NotificationManagerCompat.from(this).areNotificationsEnabled())
    }

    private fun loadData() {
        if (loading || !hasMore) return
        loading = true
        // Captured before the request so the callbacks still know it was the first page after they
        // change lastNotificationId.
        val firstPage = lastNotificationId == 0L
        if (firstPage) stateLayout?.showLoading()
        disposables.add(
            ApiClient.createApi(ImApi::class.java).getNotifications(lastNotificationId)
                .subscribe({ list ->
                    loading = false
                    // An empty page ends paging, and any non-empty page lets the next scroll load
                    // more.
                    hasMore = list.isNotEmpty()
                    list.lastOrNull()?.let { lastNotificationId = it.id }
                    if (firstPage) {
                        if (list.isEmpty()) {
                            stateLayout?.showEmpty()
                            return@subscribe
                        }
                        stateLayout?.showData()
                        // The first page starts with the unread ones the notification row counted.
                        val unread = MessageBadgeCache.getInstance().unreadCount.coerceIn(0, list.size)
                        adapter.submitNotifications(
                            list.subList(0, unread),
                            list.subList(unread, list.size),
                            if (shouldShowMessageReportTip()) TipViewHolder.Tip() else null
                        )
                    } else {
                        // Later pages pass null for both the unread part and the tip.
                        adapter.submitNotifications(null, list, null)
                    }
                }, {
                    loading = false
                    // The offline view is shown only when nothing is on screen yet. A failed later
                    // page leaves the list and lastNotificationId unchanged, so the next scroll to
                    // the end asks for that page again.
                    if (firstPage) stateLayout?.showOffline()
                    NetworkErrorHandler.handleError(this, it)
                })
        )
    }

    override fun onItemClick(position: Int, notification: Notification) {
        // A notification without a user does nothing when clicked.
        notification.userInfo?.let { onUserClicked(it) }
    }

    override fun onUserClicked(userInfo: UserInfo) {
        startActivity(ProfileActivity.newIntentByUser(this, userInfo))
    }

    override fun onInfoClicked(position: Int, userInfo: UserInfo?) {
        userInfo?.let { onUserClicked(it) }
    }

    /**
     * Any toggle hides the header, and only enabling opens this app's notification settings;
     * onResume shows the header again if notifications are still off.
     */
    override fun onToggle(enable: Boolean) {
        adapter.setHeaderVisible(false)
        if (enable) {
            startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, packageName))
        }
    }

    override fun onTipClick(position: Int, tip: TipViewHolder.Tip) {
        markMessageReportTipShown()
        adapter.removeTips()
    }

    /**
     * The intent carries no extras; the screen loads everything itself.
     */
    companion object launcher {
        fun createIntent(context: Context): Intent {
            return Intent(context, NotificationActivity::class.java)
        }
    }
}
