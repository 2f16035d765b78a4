/*
 * Shows a paged list of recommended users for a feed card and lets the viewer follow them or open
 * their profiles. The caller passes a `Data` parcel under "extra_data", and its fields become the
 * arguments of every `searchFeeds` request. `onCreate` builds the page shell, binds the adapter
 * and starts the first `loadPage`. After each response the server's next-page value is stored in
 * `page`, which also decides whether load-more stays on. Follow taps and profile results both
 * write relationship changes back into the shared adapter. The nested `Data` companion builds the
 * parcel from several kinds of feed card.
 */
package cn.com.cybetix.soda.app.evolution.main.feed

import app.analytics.TrackEvents
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.feed.searchFeeds
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.RecommendUserResponse
import cn.com.cybetix.soda.app.entity.FeedRecommendUser
import cn.com.cybetix.soda.app.entity.MediaMatchCardListBean
import cn.com.cybetix.soda.app.entity.SingleMediaCardList
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedPublishRecommend
import cn.com.cybetix.soda.app.evolution.main.feed.entity.RecommendUserWrapper
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileActivity
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.main.search.entity.SearchFeedTop
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity
import cn.com.cybetix.soda.framework.network.ApiException
import com.blankj.utilcode.util.ToastUtils
import app.binding.RecyclerViewWithLoadMoreBinding
import java.io.IOException
import kotlinx.parcelize.Parcelize
import app.ui.viewholder.OnItemClickListener
import app.ui.status.onBackClickListener
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.backImageButton
import app.ui.layout.createTitleText

class FeedRecommendUserActivity : AppCompatActivity() {
    /**
     * Handles two kinds of row: a `UserInfo` row runs the follow action in place, and a
     * `RecommendUserWrapper` row opens that user's profile.
     */
    private val adapterListener by lazy {
        object : OnItemClickListener<Any?> {
            override fun onItemClick(position: Int, item: Any?) {
                if (item is UserInfo) {
                    toggleFollow(position, item)
                } else if (item is RecommendUserWrapper) {
                    // A wrapper without user info does nothing, because the profile intent needs a
                    // user.
                    val userProfile = item.userInfo ?: return
                    val intent =
                        ProfileActivity.newIntentByUser(
                            this@FeedRecommendUserActivity,
                            userProfile
                        )
                    // When `createRouteDataOrNull` returns null, the profile intent is started
                    // without route data.
                    val routeData = TrackEvents.createRouteDataOrNull(
                        TrackEvents.buildTrackKey(
                            pageKey,
                            TrackEvents.resolvePageName(this@FeedRecommendUserActivity)
                        )
                    )
                    routeData?.putIntoIntent(intent)
                    // The request code 345 must match the check in `onActivityResult`, or
                    // relationship changes made on the profile page are never applied to this
                    // list.
                    startActivityForResult(intent, 345)
                    // `pageKey` is set in `onCreate` before any row can be clicked, so the
                    // empty-string fallback only covers the nullable type.
                    TrackEvents.trackProfileView(pageKey ?: "", userProfile.id, userProfile.relationShip)
                }
            }
        }
    }

    /**
     * Lazy, so the listener and adapter are created on first use, which is in `onCreate` when the
     * recycler view is bound.
     */
    private val adapter by lazy { FeedRecommendAdapter(adapterListener) }
    lateinit var binding: RecyclerViewWithLoadMoreBinding
    private var stateLayout: PageLayout? = null
    /**
     * Page index for the next request: 0 for the first load, then whatever the server returns as
     * the next page.
     */
    private var page = 0
    /**
     * Request parameters read from the launching intent; when it is missing, `loadPage` returns at
     * once and nothing is loaded.
     */
    private var data: Data? = null
    /**
     * Every subscription is added here so that it is collected against this activity.
     */
    private val disposable by lazy { AndroidDisposable(this) }
    private var pageKey: String? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the profile page started with code 345 and finished with RESULT_OK are
        // applied. The parsed id and relation type update the matching row.
        if (requestCode == 345 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val relationshipUpdate = ProfileActivity.parseResult(data)
                if (relationshipUpdate != null) {
                    adapter.updateRelationShip(
                        relationshipUpdate.id,
                        relationshipUpdate.type
                    )
                }
            }
        }
    }

    /**
     * Marks the row at once, then asks the repository for the new relation. When `relationShip` is
     * 0 or 2 it calls `fetchRelation`, and for any other value it calls `fetchUserDetail`.
     */
    private fun toggleFollow(position: Int, userInfo: UserInfo) {
        adapter.markFollowed(position, userInfo.id)
        val api =
            if (userInfo.relationShip == 0 || userInfo.relationShip == 2) {
                ProfileRepository.fetchRelation(this, userInfo.id)
            } else {
                ProfileRepository.fetchUserDetail(this, userInfo.id)
            }
        // On success the row is replaced by a copy that carries the returned relation. On failure
        // the error is reported and the original `userInfo` is written back, which undoes the
        // early mark. Each outcome is tracked as true or false.
        disposable.add(
            api.subscribe(
                { profileDto ->
                    adapter.updateUserInfo(
                        position,
                        userInfo.copy(relationShip = profileDto.second.relation)
                    )
                    TrackEvents.trackClientFollow(pageKey, true)
                },
                { throwable ->
                    NetworkErrorHandler.handleError(this@FeedRecommendUserActivity, throwable)
                    adapter.updateUserInfo(position, userInfo)
                    TrackEvents.trackClientFollow(pageKey, false)
                }
            )
        )
    }

    /**
     * Requests one page with the parameters from `data` and the current `page`. The full-screen
     * loading state shows only while the list is empty, so load-more requests keep the existing
     * rows visible.
     */
    private fun loadPage() {
        val d = data ?: return
        if (adapter.itemCount == 0) stateLayout?.showLoading()
        disposable.add(
            searchFeeds(d.uid, d.tagId, d.case, d.type, d.resourceId, d.city, page)
                .subscribe({
                    // The second element of the response is cast without checking to a nullable
                    // list of `RecommendUserResponse`.
                    @Suppress("UNCHECKED_CAST")
                    val users = it.second as List<RecommendUserResponse>?
                    if (users.isNullOrEmpty()) {
                        if (adapter.itemCount == 0)
                            stateLayout?.showEmpty()
                        else
                            ToastUtils.showShort(R.string.no_more_data)
                    } else {
                        stateLayout?.showData()
                        adapter.addRecommendUsers(users!!)
                    }
                    // For example, a returned next page of 3 stores 3 and keeps load-more on,
                    // while 0 turns it off. The spinner is always finished after a successful
                    // response.
                    page = it.first.toInt()
                    // A positive next page means more users can still be loaded
                    binding.refreshLayout.setEnableLoadMore(page > 0)
                    binding.refreshLayout.finishLoadMore()
                }, {
                    // Errors are handled by list state. With no rows yet, an `IOException` or an
                    // unknown error shows the offline view, and an `ApiException` is reported and
                    // the empty view is hidden. With rows already shown, the error is reported and
                    // the load-more spinner is stopped.
                    if (adapter.itemCount == 0) {
                        if (it is IOException)
                            stateLayout?.showOffline()
                        else {
                            if (it is ApiException) {
                                NetworkErrorHandler.handleError(this, it)
                                stateLayout?.hideEmpty()
                            } else {
                                stateLayout?.showOffline()
                            }
                        }
                    } else {
                        NetworkErrorHandler.handleError(this, it)
                        binding.refreshLayout.finishLoadMore()
                    }
                })
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read before the title bar is built, because the title falls back to a fixed default when
        // `data` or its title is absent.
        data = intent.getParcelableExtra("extra_data")
        val ui = AnkoContext.create(this, false)

        val stateLayout = PageLayout().apply {
            setHeaderBuilder {
                TitleBar().apply {
                    setTitleBuilder { createTitleText(data?.title ?: "推荐关注") }
                    setLeftBuilder {
                        backImageButton {
                            this@FeedRecommendUserActivity.onBackClickListener(this)
                        }
                    }
                }.createView(AnkoContext.create(context))
            }
            dataView =
                RecyclerViewWithLoadMoreBinding.inflate(layoutInflater)
                    .apply {
                        // `binding` is lateinit and the `loadPage` callbacks read `refreshLayout`
                        // from it, so it must be assigned here before the first `loadPage` at the
                        // end of `onCreate`.
                        binding = this

                        refreshLayout.setOnLoadMoreListener {
                            loadPage()
                        }

                        recyclerView.adapter = adapter
                        // Load-more stays off until the first successful response reports a
                        // positive next page.
                        refreshLayout.setEnableLoadMore(false)
                    }.root

            // Builds the offline view: an icon with a failure message and a bold retry label. A
            // tap anywhere on the view calls `loadPage` again with the unchanged `page`, so the
            // same page is requested.
            setOfflineBuilder {
                AnkoContext.create(context).linearLayout {
                    layoutParams =
                        FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                            .apply { gravity = Gravity.CENTER }
                    setPadding(dip(64), dip(64), dip(64), dip(64))

                    textView {
                        layoutParams =
                            LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                                .apply { gravity = Gravity.CENTER }
                        gravity = Gravity.CENTER
                        setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.drawable.ic_net_gardanex,
                            0,
                            0
                        )
                        compoundDrawablePadding = dip(8)
                        text = "网络异常，加载失败"
                        textColorResource = R.color.warm_grey
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
                    }

                    textView {
                        layoutParams =
                            LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                                .apply {
                                    topMargin = dip(6)
                                    gravity = Gravity.CENTER
                                }
                        text = "重试"
                        typeface = Typeface.DEFAULT_BOLD
                        textColorResource = R.color.soda_blue_day_night
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    }
                }.apply {
                    setOnClickListener {
                        loadPage()
                    }
                }
            }
        }

        // The page layout is placed inside a swipe-back container, which becomes the content view.
        val swipeBackLayout = ui.ankoView({ SodaSwipeBackLayout(it) }, 0) {
            addView(stateLayout.createView(ui))
        }
        setContentView(swipeBackLayout)
        // Stored after the view is created and before `loadPage`, so the first request can switch
        // between loading, data, empty and offline states.
        this.stateLayout = stateLayout
        StatusBarUtils.updateStatusBarTheme(this)
        StatusBarUtils.resetNavigationBarColor(this)
        val sourceKey = TrackEvents.RouteData.fromIntent(intent).getViewName()
        // For example, a source view name "feed" and trackType "single_match" give
        // "feed_single_match_recommend_user". With no `data`, the middle part becomes the text
        // "null".
        pageKey = "${sourceKey}_${data?.trackType}_recommend_user"
        // The adapter receives the subtitle as its source page label.
        adapter.setSourcePage(data?.subTitle)
        // Starts the first request with `page` still 0.
        loadPage()
    }

    companion object {
        /**
         * Puts `data` under the same "extra_data" key that `onCreate` reads back.
         */
        fun createIntent(context: Context, data: Data): Intent {
            return Intent(context, FeedRecommendUserActivity::class.java)
                .putExtra("extra_data", data)
        }
    }

    /**
     * Parcelable request parameters: `uid` holds the ids of the users already shown on the source
     * card. The remaining fields are passed unchanged to `searchFeeds` or used for the title and
     * tracking.
     */
    @Parcelize
    data class Data constructor(
        val uid: List<Long>? = null,
        val tagId: Long,
        val case: Int,
        val title: String,
        val subTitle: String,
        val trackType: String,
        val type: String? = null,
        val resourceId: Long = 0,
        val city: String? = null
    ) : RawEntity, Parcelable {
        companion object {
            /**
             * Collects every user id in order. The tag id, case, titles and trackType come from
             * the card, and `type`, `resourceId` and `city` keep their defaults.
             */
            fun fromFeedRecommendUser(feedRecommendUser: FeedRecommendUser): Data {
                val uid = ArrayList<Long>().also { uid ->
                    feedRecommendUser.userInfos.forEach { user ->
                        uid.add(user.id)
                    }
                }
                return Data(
                    uid,
                    feedRecommendUser.tagId,
                    feedRecommendUser.recommendCase,
                    feedRecommendUser.title,
                    feedRecommendUser.subTitle,
                    feedRecommendUser.viewFrom
                )
            }

            /**
             * Cards without user info are skipped, so `uid` can be shorter than the card list. The
             * tag id is 0, trackType is fixed as "multi_match" and `type` is the card's media
             * type.
             */
            fun fromMediaMatchCardList(mediaMatchCardListBean: MediaMatchCardListBean): Data {
                val uid = ArrayList<Long>().also { uid ->
                    mediaMatchCardListBean.mediaMatchCards.forEach { mediaMatchCard ->
                        mediaMatchCard.userInfo?.let {
                            uid.add(it.id)
                        }
                    }
                }
                return Data(
                    uid,
                    0,
                    mediaMatchCardListBean.recommendCase,
                    mediaMatchCardListBean.title,
                    mediaMatchCardListBean.subTitle,
                    "multi_match",
                    mediaMatchCardListBean.mediaType
                )
            }

            /**
             * Like the multi-match case, but the title comes from `desc` and `resourceId` holds
             * the media id converted to Long.
             */
            fun fromSingleMediaCardList(singleMediaCardList: SingleMediaCardList): Data {
                val uid = ArrayList<Long>().also {
                    singleMediaCardList.feedCards.forEach { card ->
                        card.userInfo?.let { user ->
                            it.add(
                                user.id
                            )
                        }
                    }
                }
                return Data(
                    uid,
                    0,
                    singleMediaCardList.recommendCase,
                    singleMediaCardList.desc,
                    singleMediaCardList.recommendSubTitle,
                    "single_match",
                    null,
                    singleMediaCardList.mediaInfoBean.mediaId.toLong()
                )
            }

            /**
             * Returns null when there is no `top` section, so callers must handle not being able
             * to open the page. `uid` is null, and each missing field of `top` falls back to 0 or
             * an empty string, except `city`, which stays nullable.
             */
            fun fromPublishRecommend(publishRecommend: FeedPublishRecommend): Data? {
                val top: SearchFeedTop = publishRecommend.top ?: return null
                return Data(
                    null,
                    0,
                    top.recommendCase ?: 0,
                    top.title ?: "",
                    top.subTitle ?: "",
                    top.type ?: "",
                    null,
                    top.resourceId ?: 0,
                    top.city
                )
            }
        }
    }
}
