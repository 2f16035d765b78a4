/*
 * Shows the people who viewed the current user's profile as a paged list and links to each
 * visitor's profile and to the privacy settings screen. onCreate builds a PageLayout with header,
 * offline, error, data and custom views, installs it as the content view and then calls loadData.
 * loadData loads the current user and then the first page of visitors; the load-more listener
 * fetches later pages. Both paths share lastTime as the paging cursor and feed the adapter through
 * buildItems. While the activity is started, a sticky VisitorSettingEvent either switches to the
 * disabled view or reloads the list.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.eventbus.VisitorSettingEvent
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.entity.VisitorCount
import cn.com.cybetix.soda.app.evolution.main.profile.entity.response.VisitorResponse
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.main.profile.model.fetchVisitors
import cn.com.cybetix.soda.app.evolution.main.setting.SettingPrivacyActivity
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout
import cn.com.cybetix.soda.framework.network.ApiException
import app.binding.RecyclerViewWithLoadMoreBinding
import app.binding.SettingTagBinding
import org.jetbrains.anko.dip
import app.ui.status.onBackClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.backImageButton
import app.ui.layout.createTitleText
import app.account.getNotificationSetting
import app.text2.onViewClick
import app.text2.resolveThemeAttr
import app.analytics.TrackEvents
import java.io.IOException

class ProfileVisitorActivity : AppCompatActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ProfileVisitorActivity::class.java)
        }
    }

    private lateinit var rootLayout: PageLayout

    /**
     * Stays null until the setDataLayout callback binds it, and disableBinding until the
     * setCustomLayout callback does; every use goes through ?., so earlier calls do nothing.
     */
    private var contentBinding: RecyclerViewWithLoadMoreBinding? = null
    private var disableBinding: SettingTagBinding? = null

    /**
     * Paging cursor: null asks fetchVisitors for the first page, and after each non-empty page it
     * holds the time of that page's first item.
     */
    private var lastTime: Long? = null
    private var currentUser: UserInfo? = null
    /**
     * Holds the extraInfo of the last first-page response only; load-more responses do not update
     * it, so updateVisitorCount shows the total from the latest full load.
     */
    private var visitorCount: VisitorCount? = null

    private val disposables = AndroidDisposable(this)
    /**
     * A tap with null info does nothing; otherwise it records a tracking event and opens that
     * user's profile with the current page's route data attached to the intent.
     */
    private val adapter = VisitorListAdapter { _, info ->
        info?.let {
            TrackEvents.trackProfileViewActivity(this@ProfileVisitorActivity, it.id, it.relationShip)
            this@ProfileVisitorActivity.startActivity(
                ProfileActivity.newIntentByUser(this@ProfileVisitorActivity, it)
                    .also { intent ->
                        TrackEvents.createRouteDataFromPage(this@ProfileVisitorActivity)?.putIntoIntent(intent)
                    }
            )
        }
    }

    // Drops visitors without user info, puts a divider at index visitorCount and a header on top when visitorCount > 0.
    private fun buildItems(
        visitorResponseList: List<VisitorResponse>,
        visitorCount: Int
    ) = ArrayList<Any>().apply {
        addAll(visitorResponseList.asSequence().filter { it.userInfo != null }.toList())
        // The divider goes in before the header, so its index counts only filtered visitors. For
        // example, 5 kept visitors and visitorCount 3 give the divider at index 3; the header then
        // lands at 0, giving 7 items. With visitorCount 5 or more, no divider is added.
        if (visitorCount < size) {
            add(visitorCount, VisitorListAdapter.ProfileDividerItem())
        }
        if (visitorCount > 0) {
            add(0, VisitorListAdapter.ProfileHeaderItem())
        }
    }

    private fun updateVisitorCount() {
        // Shows the formatted total only when allCount is above zero; a null visitorCount, a null
        // allCount, or zero hides the tag text.
        visitorCount?.allCount?.takeIf { it > 0 }?.let {
            disableBinding?.tagText?.text = getString(R.string.profile_visitor_count, it)
            disableBinding?.tagText?.visibility = View.VISIBLE
        } ?: run {
            disableBinding?.tagText?.visibility = View.GONE
        }
    }

    private fun loadData() {
        rootLayout.showEmpty()
        // The cursor is reset before the chain is built, and fetchVisitors reads it inside
        // flatMap, so a reload always requests the first page even after load-more has moved the
        // cursor.
        lastTime = null
        // A previous load may have turned load-more off after the last page, so a fresh load turns
        // it back on.
        contentBinding?.refreshLayout?.setEnableLoadMore(true)
        ProfileRepository.getCurrentUserInfo(this@ProfileVisitorActivity)
            .doOnNext { currentUser = it }
            .flatMap {
                fetchVisitors(lastTime)
            }
            .subscribe({
                visitorCount = it.extraInfo
                // isVisitor of 0 switches to the disabled custom view and returns early, so the
                // list and the cursor are left untouched.
                if (visitorCount?.isVisitor == 0) {
                    rootLayout.showCustom()
                    updateVisitorCount()
                    return@subscribe
                }
                it.data?.takeIf { it.isNotEmpty() }?.let { visitorResponseList ->
                    rootLayout.showData()
                    // nextPage of -1 marks the final page, so no further load-more requests are
                    // made.
                    if (it.nextPage == -1) {
                        contentBinding?.refreshLayout?.setEnableLoadMore(false)
                    }

                    lastTime = visitorResponseList.first().time
                    // submitItems replaces the adapter contents, while the load-more path appends
                    // with appendItems.
                    adapter.submitItems(buildItems(visitorResponseList, it.extraInfo?.count ?: 0))
                } ?: rootLayout.showError()
            }, {
                // Errors change the page state only when nothing is displayed yet. An IOException
                // or any unknown error shows the offline view with its retry tap. An ApiException
                // goes to NetworkErrorHandler and the empty view is hidden. If items are already
                // shown, only the app-context handler runs and the list stays visible.
                if (adapter.itemCount == 0) {
                    if (it is IOException) {
                        rootLayout.showOffline()
                    } else if (it is ApiException) {
                        NetworkErrorHandler.handleError(this@ProfileVisitorActivity, it)
                        rootLayout.hideEmpty()
                    } else {
                        rootLayout.showOffline()
                    }
                } else {
                    NetworkErrorHandler.handleErrorWithAppContext(it)
                }
            }).also {
                // The subscription is kept in the activity-bound disposables so it can be released
                // along with the activity.
                disposables.add(it)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ankoContext = AnkoContext.create(this, false)
        rootLayout = PageLayout().apply {
            setHeaderBuilder {
                TitleBar().apply {
                    setLeftBuilder {
                        backImageButton {
                            this@ProfileVisitorActivity.onBackClickListener(this)
                        }
                    }
                    setTitleBuilder {
                        createTitleText("主页访客")
                    }
                    // The right slot is a text button that opens the privacy settings screen; the
                    // values set in the also block replace the colour and typeface set while
                    // building it.
                    setRightBuilder {
                        AnkoContext.create(context).textView {
                            layoutParams = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            ).apply {
                                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            }
                            setPadding(context.dip(16), 0, context.dip(16), 0)
                            gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                            typeface = Typeface.DEFAULT_BOLD
                            setTextColor(
                                ContextCompat.getColorStateList(
                                    context,
                                    context.resolveThemeAttr(R.attr.title_bar_button_default_text_color)
                                )
                            )
                            maxLines = 1
                            backgroundResource = R.drawable.ripple
                        }.also {
                            it.text = "访客设置"
                            it.setTextColor(ContextCompat.getColor(it.context, R.color.full_black_color))
                            it.typeface = Typeface.DEFAULT
                            it.onViewClick {
                                startActivity(SettingPrivacyActivity.createIntent(this@ProfileVisitorActivity))
                            }
                        }
                    }
                }.createView(AnkoContext.create(context))
            }
            // The offline view is a centred column with an icon message and a retry label. A click
            // anywhere on the column reruns loadData.
            setOfflineBuilder {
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
                }.also {
                    it.setOnClickListener {
                        loadData()
                    }
                }
            }
            setErrorBuilder {
                View.inflate(this@ProfileVisitorActivity, R.layout.profile_visitor_empty_layout, null)
            }
            setDataLayout(R.layout.recycler_view_with_load_more) {
                dataView?.let { contentBinding = RecyclerViewWithLoadMoreBinding.bind(it) }
                contentBinding?.recyclerView?.adapter = adapter
                // Load-more reuses the current cursor. Both outcomes call finishLoadMore so the
                // footer stops spinning.
                contentBinding?.refreshLayout?.setOnLoadMoreListener { refreshLayout ->
                    disposables.add(fetchVisitors(lastTime).subscribe({ response ->
                        refreshLayout.finishLoadMore()
                        // Either nextPage of -1 or an empty or null page turns load-more off. A
                        // non-empty page moves the cursor and appends its built items.
                        if (response.nextPage == -1) {
                            refreshLayout.setEnableLoadMore(false)
                        }
                        response.data?.takeIf { it.isNotEmpty() }?.let { visitorResponseList ->
                            lastTime = visitorResponseList.first().time
                            adapter.appendItems(buildItems(visitorResponseList, response.extraInfo?.count ?: 0))
                        } ?: refreshLayout.setEnableLoadMore(false)
                    }, { e ->
                        refreshLayout.finishLoadMore()
                        // This uses the same rules as the loadData error handler: the offline or
                        // empty state is shown only while the adapter is empty.
                        if (adapter.itemCount == 0) {
                            if (e is IOException) {
                                rootLayout.showOffline()
                            } else if (e is ApiException) {
                                NetworkErrorHandler.handleError(rootLayout.context, e)
                                rootLayout.hideEmpty()
                            } else {
                                rootLayout.showOffline()
                            }
                        } else {
                            NetworkErrorHandler.handleErrorWithAppContext(e)
                        }
                    }))
                }
            }
            // The custom view is the state for when visitor recording is off; its button opens the
            // same privacy settings screen as the title bar button.
            setCustomLayout(R.layout.profile_visitor_disable_layout) {
                customView?.let { disableBinding = SettingTagBinding.bind(it) }
                disableBinding?.settingButton?.onViewClick {
                    startActivity(SettingPrivacyActivity.createIntent(this@ProfileVisitorActivity))
                }
            }
        }
        // The page view is nested inside the swipe-back container, which becomes the content view.
        // loadData runs after setContentView, once the page states have been created.
        val swipeBackLayout: ViewGroup = ankoContext.ankoView({ SodaSwipeBackLayout(it) }, 0) {
            addView(rootLayout.createView(ankoContext))
        }
        setContentView(swipeBackLayout)
        loadData()
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop limits event delivery to the visible
        // period. Because the subscriber is sticky, an event posted while stopped is still
        // delivered on the next register.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun visitorChange(event: VisitorSettingEvent) {
        // Removing the sticky event makes each settings change handled once, so it is not
        // delivered again on a later onStart.
        EventBus.getDefault().removeStickyEvent(event)
        // A null notification setting leaves the page as it is. A visitor value of 0 shows the
        // disabled view with the last known count, and any other value reloads from the first
        // page.
        getNotificationSetting(this)?.also {
            if (it.visitor == 0) {
                rootLayout.showCustom()
                updateVisitorCount()
            } else {
                loadData()
            }
        }
    }
}
