/*
 * Shows a paged list of recommended users over a rounded cover image and opens a user's profile
 * when one is tapped; the request for the list comes from the launching intent. onCreate reads the
 * intent extras, builds a PageLayout whose header, offline and error views are made in code, wraps
 * it in a swipe-back layout and then starts the first load. loadRecommendUsers asks
 * getRecommendPage for the page at the offset held in pageResponse, passes each page to
 * UserListAdapter and moves the PageLayout between its empty, data, error and offline states.
 * Pull-to-refresh and a tap on the offline view both call that same loader.
 */
package cn.com.cybetix.soda.app.evolution.main.feed

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.entity.response.PageResponse
import cn.com.cybetix.soda.app.evolution.main.feed.entity.response.RecommendUserAfterPublishFeedResponse
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileActivity
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout
import cn.com.cybetix.soda.framework.network.ApiException
import com.bumptech.glide.Glide
import app.feed.getRecommendPage
import app.feed.holder.FriendClickListener
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import app.binding.FeedRecommendFriendListBinding
import org.jetbrains.anko._LinearLayout
import com.bumptech.glide.request.RequestOptions
import app.analytics.TrackEvents
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.backImageButton
import app.ui.layout.createTitleText
import app.ui.status.onBackClickListener
import java.io.IOException
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.ViewFactories
import org.jetbrains.anko.ViewGroupFactories
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.dip

class FeedRecommendFriendListActivity : AppCompatActivity() {

    /**
     * Passed to UserListAdapter so that a tap on a row opens that user's profile from this
     * activity.
     */
    private inner class RecommendUserClickListener : FriendClickListener {
        override fun onUserClick(position: Int, info: UserInfo?) {
            // A row without user data does nothing, so nothing is tracked and no profile opens.
            info ?: return

            // Inside run, this is the activity, which serves as the tracking source and as the
            // context for the profile intent.
            this@FeedRecommendFriendListActivity.run {
                TrackEvents.trackProfileViewActivity(
                    activity = this,
                    profileId = info.id,
                    relationship = info.relationShip
                )
                startActivity(ProfileActivity.newIntentByUser(this, info).apply {
                    // Route data from the current page goes into the profile intent only when
                    // createRouteDataFromPage returns non-null.
                    TrackEvents.createRouteDataFromPage(this@run)?.run { putIntoIntent(this@apply) }
                })
            }
        }
    }

    private val userClickListener = RecommendUserClickListener()
    /**
     * The adapter keeps every user submitted so far, and its itemCount decides whether a failure
     * replaces the screen or only reports the error.
     */
    private val adapter = UserListAdapter(userClickListener)
    /**
     * Each request subscription made in loadRecommendUsers is added here.
     */
    private val disposables = AndroidDisposable(this)


    /**
     * Assigned near the end of onCreate, just before the first load, since every loader callback
     * changes its state.
     */
    private lateinit var rootLayout: PageLayout

    /**
     * Parcelable from the "extra_data" extra; if it or its request is null, loadRecommendUsers
     * subscribes to nothing.
     */
    private var recommendResponse: RecommendUserAfterPublishFeedResponse? = null
    /**
     * The last page received; its next field is the offset for the following request and is null
     * until the first page arrives.
     */
    private var pageResponse: PageResponse<Any>? = null

    /**
     * Called from onCreate, from pull-to-refresh and from a tap on the offline view. While the
     * list is empty it shows the empty state first, so a screen with no rows never shows stale
     * content.
     */
    private fun loadRecommendUsers() {
        if (adapter.itemCount == 0) {
            rootLayout.showEmpty()
        }
        // The first call uses offset 0; if the page received has next = 20, the next call asks for
        // offset 20. Refresh does not reset this, so it also continues from the stored offset.
        val nextOffset = pageResponse?.next ?: 0
        val disposable = recommendResponse?.getRecommendUserRequest()?.let { getRecommendPage(it, nextOffset) }
            ?.subscribe({ next ->

                pageResponse = next
                when {
                    // A next of -1 ends paging; any users on that page are still submitted. With
                    // an empty list the error view ("no more data") is shown, otherwise load-more
                    // is switched off.
                    next.next == -1 -> {
                        @Suppress("UNCHECKED_CAST")
                        val lastUsers = next.data as? List<UserInfo>
                        if (!lastUsers.isNullOrEmpty()) {
                            rootLayout.showData()
                            adapter.submitUsers(lastUsers)
                        }
                        // The "no more data" view is used only when nothing has been shown at all;
                        // if rows exist they stay, and loading more is turned off instead.
                        if (adapter.itemCount == 0 && lastUsers.isNullOrEmpty()) {
                            rootLayout.showError()
                        } else {
                            binding.loadRefreshLayout.refreshLayout.setEnableLoadMore(false)
                        }
                    }
                    else -> {
                        rootLayout.showData()
                        @Suppress("UNCHECKED_CAST")
                        adapter.submitUsers(next.data as List<UserInfo>)
                    }
                }
                // Both the success and failure callbacks end the refresh, so the refresh indicator
                // stops whichever way the request finishes.
                binding.loadRefreshLayout.refreshLayout.finishRefresh()

            }, { throwable ->

                when {
                    // With no rows on screen, every kind of failure shows the offline view with
                    // its retry. Only an ApiException is also passed to NetworkErrorHandler.
                    adapter.itemCount == 0 -> {
                        when {
                            throwable is IOException -> {
                                rootLayout.showOffline()
                            }
                            throwable is ApiException -> {
                                NetworkErrorHandler.handleError(this, throwable)
                                rootLayout.showOffline()
                            }
                            else -> {
                                rootLayout.showOffline()
                            }
                        }
                    }
                    else -> {
                        // When rows are already shown, the list stays and the error is only passed
                        // to the handler.
                        NetworkErrorHandler.handleError(this, throwable)
                    }
                }
                binding.loadRefreshLayout.refreshLayout.finishRefresh()

            })

        // Null when there was no request to send, in which case nothing is tracked.
        disposable?.also {
            disposables.add(it)
        }
    }

    /**
     * Inflated early in onCreate because the page layout's data view and the refresh callbacks use
     * it.
     */
    lateinit var binding: FeedRecommendFriendListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        recommendResponse = intent.getParcelableExtra("extra_data")
        // Cover image URL; it can be null when the extra is missing.
        val coverUrl = intent.getStringExtra("extra_cover")

        binding = FeedRecommendFriendListBinding.inflate(layoutInflater)

        // With setContentView false, this context does not set the activity content, which happens
        // explicitly further down.
        val ankoContext = AnkoContext.create(this, false)

        val pageLayout = PageLayout()
        pageLayout.apply {
            setHeaderBuilder {
                TitleBar().apply {
                    setTitleBuilder {
                        // The title comes from the recommendation data and falls back to an empty
                        // string when that data is absent.
                        val currentTitle = recommendResponse?.title ?: ""
                        createTitleText(currentTitle)
                    }
                    setLeftBuilder {
                        backImageButton {
                            this@FeedRecommendFriendListActivity.onBackClickListener(this)
                        }
                    }
                }.createView(AnkoContext.create(context))
            }

            // The view shown by showOffline: a centered box with 64dp padding that holds the
            // failure message with an icon above it and the retry label.
            setOfflineBuilder {
                val offlineContext = AnkoContext.create(context)
                val errorLayout: _LinearLayout = ViewGroupFactories.LINEAR_LAYOUT(
                    AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(offlineContext), 0)
                )
                errorLayout.apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER
                    }
                    setPadding(context.dip(64), context.dip(64), context.dip(64), context.dip(64))

                    val messageView: TextView = ViewFactories.TEXT_VIEW(
                        AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0)
                    )
                    messageView.apply {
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
                    AnkoInternals.addView(this, messageView)

                    val retryView: TextView = ViewFactories.TEXT_VIEW(
                        AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0)
                    )
                    retryView.apply {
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
                    AnkoInternals.addView(this, retryView)
                }
                // The box is attached to the builder's own AnkoContext before it is returned to
                // PageLayout.
                AnkoInternals.addView(offlineContext, errorLayout)

                // 点击整个错误区域重新加载
                errorLayout.setOnClickListener {
                    loadRecommendUsers()
                }
                errorLayout
            }

            // Although registered as the error view, loadRecommendUsers uses it to show the
            // end-of-data message when a final page leaves the list empty.
            setErrorBuilder {
                val emptyContext = AnkoContext.create(context)
                val emptyView: TextView = ViewFactories.TEXT_VIEW(
                    AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(emptyContext), 0)
                )
                emptyView.apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER
                    }
                    gravity = Gravity.CENTER
                    setPadding(context.dip(32), 0, context.dip(32), 0)
                    compoundDrawablePadding = context.dip(16)
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    textColorResource = R.color.warm_grey
                    // Adds 4dp of extra space between lines and keeps the current multiplier.
                    setLineSpacing(context.dip(4).toFloat(), lineSpacingMultiplier)
                }
                AnkoInternals.addView(emptyContext, emptyView)
                emptyView.text = "没有更多数据"
                emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_empty_data_1, 0, 0)
                emptyView
            }

            // The inflated list and cover become the content that showData reveals.
            dataView = binding.root
        }

        // Pull-to-refresh reuses the same loader, which appends the next page at the stored
        // offset.
        binding.loadRefreshLayout.refreshLayout.setOnRefreshListener { loadRecommendUsers() }
        binding.loadRefreshLayout.recyclerView.adapter = adapter

        Glide.with(this).load(coverUrl)
                .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(30, 5)).override(300, 600))
                .into(binding.ivBg)

        // 外层包裹侧滑返回布局
        val swipeBackContext = AnkoInternals.getContext(ankoContext)
        AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(ankoContext), 0)
        // The swipe-back layout becomes the activity root, and the page layout's view is its only
        // child.
        val swipeBackLayout: ViewGroup = SodaSwipeBackLayout(swipeBackContext)
        swipeBackLayout.addView(pageLayout.createView(ankoContext))
        AnkoInternals.addView(ankoContext, swipeBackLayout)
        setContentView(swipeBackLayout)
        // Must run before the load below, which reads rootLayout straight away.
        rootLayout = pageLayout

        //初始化状态色
        StatusBarUtils.updateStatusBarTheme(this)
        StatusBarUtils.resetNavigationBarColor(this)

        // The first load starts with an empty adapter and a null pageResponse, so it shows the
        // empty state and asks for offset 0.
        loadRecommendUsers()
    }

    companion object {

    }
}
