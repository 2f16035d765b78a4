/*
 * Turns a RouteActionBean received through the intent into a launch of the matching screen, then
 * closes itself. onCreate builds a swipe-back page with a back-button title bar and an offline
 * view, stores the bean, and only then calls handleRoute, which needs both controller and action
 * to be set. handleRoute branches on the destination string. Some branches first fetch data
 * through ApiClient and open the target from the subscribe callback. Others build the target
 * intent locally or hand the bean to RouteNavigator. Failed requests go to handleError, which
 * shows the offline view, and tapping that view runs handleRoute again with the same stored bean.
 */
package cn.com.cybetix.soda.app.evolution.main

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Show
import cn.com.cybetix.soda.app.entity.route.RouteActionBean
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.evolution.main.group.topic.GroupTopicDetailActivity
import cn.com.cybetix.soda.app.evolution.main.group.topic.GroupTopicListActivity
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.main.feed.FeedDetailActivity
import cn.com.cybetix.soda.app.main.feed.FeedMediaRankingActivity
import cn.com.cybetix.soda.app.main.feed.FeedThemeMediaActivity
import cn.com.cybetix.soda.app.main.feed.FeedThemeMusicActivity
import cn.com.cybetix.soda.app.main.feed.FeedThemePhotoActivity
import cn.com.cybetix.soda.app.main.feed.theme.ThemeIntentData
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout
import cn.com.cybetix.soda.framework.network.ApiClient
import cn.com.cybetix.soda.framework.network.ApiException
import org.jetbrains.anko.dip
import app.api2.FeedApi
import app.feed.extensions.toFeedInfoWithTheme
import app.api.GroupApi
import app.ui.status.onBackClickListener
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.backImageButton

/**
 * Handles a route action and redirects to the target page.
 */
class ActionActivity : AppCompatActivity() {

    companion object {

        /**
         * Stores the action under "extra_data", the key onCreate reads back with
         * getParcelableExtra, so the two keys must stay identical.
         */
        fun createIntent(context: Context, action: RouteActionBean): Intent {
            return Intent(context, ActionActivity::class.java).apply {
                putExtra("extra_data", action)
            }
        }
    }

    /**
     * Resolved on first use inside onCreate, after super.onCreate, and shared by the page
     * background, the status bar and the navigation bar so all three match.
     */
    private val backgroundColor by lazy<Int> {
        ContextCompat.getColor(this, R.color.day_f8_night_10)
    }

    /**
     * Every subscription created in handleRoute is passed to add on this object.
     */
    private val disposable by lazy { AndroidDisposable(this) }

    /**
     * Set in onCreate once the page view exists; handleRoute and handleError reach it only through
     * safe calls.
     */
    private var controller: PageLayout? = null
    /**
     * Kept as a field so a retry from the offline view reroutes the same bean without reading the
     * intent again.
     */
    private var action: RouteActionBean? = null

    /**
     * Every exit path in this activity goes through finish, so each redirect uses
     * anim_without_anim for both the enter and exit transitions.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.anim_without_anim,
            R.anim.anim_without_anim
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The false argument keeps the built views from becoming the content automatically;
        // setContentView is called explicitly below with the swipe-back wrapper.
        val ankoContext = AnkoContext.create(this, false)
        val ui = PageLayout().apply {
            setBackgroundColor(this@ActionActivity.backgroundColor)

            setHeaderBuilder {
                val headerView = TitleBar().apply {
                    setLeftBuilder {
                        backImageButton {
                            this@ActionActivity.onBackClickListener(this)
                        }
                    }
                }

                headerView.createView(AnkoContext.create(context))
            }

            // The whole centered linear layout is the retry target, because the click listener
            // attached after the builder calls handleRoute.
            setOfflineBuilder {
                AnkoContext.create(context).linearLayout {
                    layoutParams = FrameLayout.LayoutParams(wrapContent, wrapContent).apply {
                        gravity = Gravity.CENTER
                    }

                    // 64dp of padding on each side enlarges the tappable retry area around the
                    // icon and the two labels.
                    setPadding(context.dip(64), context.dip(64), context.dip(64), context.dip(64))

                    textView {
                        layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
                            gravity = Gravity.CENTER
                        }
                        gravity = Gravity.CENTER
                        setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.drawable.ic_net_gardanex,
                            0,
                            0
                        )
                        compoundDrawablePadding = context.dip(8)
                        text = "网络异常，加载失败"
                        textColorResource = R.color.warm_grey
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    }

                    textView {
                        layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
                            topMargin = context.dip(6)
                            gravity = Gravity.CENTER
                        }

                        text = "重试"
                        typeface = Typeface.DEFAULT_BOLD
                        textColorResource = R.color.soda_blue_day_night
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    }
                }.apply {
                    setOnClickListener { handleRoute() }
                }
            }
        }

        // The page view is added as the only child of SodaSwipeBackLayout, which becomes the
        // activity content.
        val layout = ankoContext.ankoView({ SodaSwipeBackLayout(it) }, 0) {
            addView(ui.createView(ankoContext))
        }

        setContentView(layout)
        controller = ui

        StatusBarUtils.applyStatusBarBackground(this, backgroundColor)
        StatusBarUtils.setNavBarColor(this, backgroundColor)

        // The safe cast returns null both for a missing extra and for a Parcelable of another
        // type, and either case finishes without routing.
        val bean = intent.getParcelableExtra<Parcelable>("extra_data") as? RouteActionBean
        action = bean
        if (bean != null) {
            handleRoute()
        } else {
            finish()
        }
    }

    private fun handleRoute() {
        // Runs again on every retry, so the error view is replaced while the new request is in
        // flight.
        controller?.showEmpty()

        // A null action, a null destination or an empty one all finish at once; for example
        // destination "" makes isNotEmpty false, takeIf yields null, and the run block finishes
        // and returns.
        val action = action?.takeIf {
            it.destination?.isNotEmpty() ?: false
        } ?: run {
            finish()
            return
        }

        when (action.destination) {
            "topic_detail_params", "topic_detail" -> {
                // Resolve the topic from params when present, otherwise open it by the payload id
                action.payload?.params?.let {
                    // On success only info.id from the response is used to open the topic; the
                    // return below keeps the payload-id path from also running.
                    ApiClient.createApi(GroupApi::class.java).getTopicInfo(it)
                        .subscribe(
                            { info ->
                                GroupTopicDetailActivity.createIntent(this@ActionActivity, info.id)
                                    .let(::launchAndFinish)
                            },
                            ::handleError
                        )
                        .let(disposable::add)
                    return
                }

                // With no params, the topic opens directly by payload id without any request; a
                // null payload returns without finishing.
                action.payload?.apply {
                    launchAndFinish(GroupTopicDetailActivity.createIntent(this@ActionActivity, id))
                } ?: return
            }

            "group" -> {
                // Nothing is requested when groupId is null; otherwise it is converted with toLong
                // and the fetched group object is handed to the topic list screen.
                action.payload?.apply {
                    groupId?.let {
                        ApiClient.createApi(GroupApi::class.java).getGroupInfo(it.toLong())
                            .subscribe(
                                { group ->
                                    GroupTopicListActivity.createIntent(this@ActionActivity, group)
                                        .let(::launchAndFinish)
                                },
                                ::handleError
                            )
                            .let(disposable::add)
                    }
                } ?: return
            }

            "feed_assemble_list" -> {
                action.payload?.apply {
                    // Both ids are required by getThemeInfo, so a missing one ends handleRoute
                    // before any request is made.
                    if (themeId == null || userId == null) return
                    ApiClient.createApi(FeedApi::class.java).getThemeInfo(userId, themeId)
                        .subscribe({ response ->
                            response.theme?.run {
                                // Theme type picks the screen: 0 or 1 opens the photo theme page,
                                // 2 opens the music page, and any other value yields null. A null
                                // result makes return@subscribe skip both startActivity and
                                // finish. A null response.theme skips the whole block.
                                val intent = when (type) {
                                    0, 1 -> {
                                        FeedThemePhotoActivity.INTENT_FACTORY.createIntent(
                                            RouteNavigator.NavContext(this@ActionActivity),
                                            ThemeIntentData(response.theme, response.userInfo)
                                        )
                                    }

                                    2 -> {
                                        // For music the Feed is built locally rather than fetched.
                                        // It uses id 0, a Show of type "music", and the theme's
                                        // name, id, type, desc and icons. userId falls back to 0
                                        // when response.userInfo is null.
                                        val covers = Show(type = "music")
                                        val feed = Feed(
                                            FeedInfo(
                                                id = 0,
                                                userId = response.userInfo?.id ?: 0,
                                                desc = null,
                                                commentCount = 0,
                                                like = false,
                                                heartCount = 0,
                                                isTop = false,
                                                publishTime = null,
                                                theme = this.name,
                                                themeId = this.id,
                                                themeType = this.type,
                                                themeDesc = this.desc,
                                                themeIcon = this.icon,
                                                iconUrl = this.iconUrl,
                                                show = covers,
                                                tagBar = null,
                                                visibility = 0,
                                                tips = null,
                                                addFeedTag = null,
                                                ad = null,
                                            ),
                                            userInfo = response.userInfo,
                                        )
                                        FeedThemeMusicActivity.createIntent(this@ActionActivity, feed)
                                    }

                                    else -> null
                                } ?: return@subscribe

                                // Same effect as launchAndFinish, but intent cannot be null here
                                // because the null case already returned.
                                startActivity(intent)
                                finish()
                            }
                        }, ::handleError)
                        .let(disposable::add)
                } ?: return
            }

            "feed_detail_params" -> {
                action.payload?.apply {
                    params?.let {
                        // The params string is sent to getFeedDetail, and the returned detail is
                        // passed to FeedDetailActivity's intent factory together with two false
                        // flags.
                        ApiClient.createApi(FeedApi::class.java).getFeedDetail(it)
                            .subscribe({
                                FeedDetailActivity.INTENT_FACTORY.createIntent(this@ActionActivity, it, false, false)
                                    .let(::launchAndFinish)
                            }, ::handleError)
                            .let(disposable::add)
                    }
                } ?: return
            }

            "media_assemble_list" -> {
                action.payload?.apply {
                    // A null params value returns from handleRoute before any request; otherwise
                    // the fetched feed detail opens the media theme page.
                    ApiClient.createApi(FeedApi::class.java).getFeedDetail(params ?: return)
                        .subscribe({
                            FeedThemeMediaActivity.createIntent(this@ActionActivity, it)
                                .let(::launchAndFinish)
                        }, ::handleError)
                        .let(disposable::add)
                } ?: return
            }

            "rank_list" -> {
                action.payload?.apply {
                    // Needs no request: the Feed is assembled from payload values. themeId becomes
                    // 0L when absent, and the title comes from the string resource mapped from
                    // type by MediaImageUtils.typeToStringRes.
                    val themeId = themeId ?: 0L
                    val mediaShow = Show.createMediaShow(themeId, type, null, null)
                    val feedInfo = toFeedInfoWithTheme(mediaShow, getString(MediaImageUtils.typeToStringRes(type)))
                    // UserInfo receives the payload userId, or 0L when null, followed by fixed
                    // null, zero, false and empty-string values for its other constructor
                    // parameters.
                    val feed = Feed(
                        feedInfo,
                        UserInfo(
                            userId ?: 0L, null, null, 0, 0, 0,
                            null, null, null, null,
                            null, null, null,
                            null, null, null, null, 0, 0,
                            0, 0, 0, 0,
                            null, false, false, null,
                            null, 0, null,
                            0, 0, 0, 0,
                            null, null, null, 0L, false, null,
                            null, "", "", null, null, 0, null, null
                        )
                    )
                    FeedMediaRankingActivity.createIntent(this@ActionActivity, feed)
                        .let(::launchAndFinish)
                } ?: return
            }

            else -> {
                // Reads the field through this.action because the local val above shadows it. Any
                // destination not matched above is delegated to RouteNavigator with the original
                // bean.
                this.action?.let {
                    RouteNavigator.navigate(this@ActionActivity, it)
                }

                finish()
            }
        }
    }

    /**
     * Finishes even when intent is null, so a factory that returns no intent still closes this
     * activity. It is passed as a method reference into the subscribe callbacks.
     */
    private fun launchAndFinish(intent: Intent?) {
        if (intent != null) {
            startActivity(intent)
        }
        finish()
    }

    /**
     * Only ApiException is forwarded to NetworkErrorHandler, but every throwable shows the error
     * view, whose tap calls handleRoute again.
     */
    private fun handleError(e: Throwable) {
        if (e is ApiException) {
            NetworkErrorHandler.handleError(this, e)
        }

        controller?.showError()
    }
}
