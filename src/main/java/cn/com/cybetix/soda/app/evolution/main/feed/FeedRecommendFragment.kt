package cn.com.cybetix.soda.app.evolution.main.feed

import app.analytics.TrackEvents
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.entity.response.PageResponse
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.PublishFeedData
import cn.com.cybetix.soda.app.evolution.main.feed.entity.PublishProgressState
import cn.com.cybetix.soda.app.evolution.main.feed.entity.ShareInfo
import cn.com.cybetix.soda.app.evolution.main.feed.entity.response.RecommendUserAfterPublishFeedResponse
import cn.com.cybetix.soda.app.evolution.main.feed.model.FeedPublishModel
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.share.WxShareHelper
import cn.com.cybetix.soda.app.main.feed.FeedDetailActivity
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.RouteNavigator
import com.blankj.utilcode.util.ToastUtils
import density.DensityUtils
import dimension.DimensionUtils
import kotlinx.coroutines.launch
import app.util.MediaSaver
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import app.ui.layout.PageLayout
import app.permission.PermissionRequester
import publish.createPublishIntent
import refresh.RefreshEvent

class FeedRecommendFragment : Fragment() {

    private val adapter = FeedFriendAdapter()
    private var pageResponse: PageResponse? = null
    private var userInfo: UserInfo? = null
    /**
     * Keyed by user id across calls, so a user already shown is filtered out of later pages until
     * the set is cleared. A null id counts as one key, so only the first user with no id is kept.
     */
    private val handledUserIds = mutableSetOf<Long?>()
    private var hasMore = false

    /**
     * Clears the list. The retry action on the error view calls this.
     */
    private fun refreshFeedEntry() {
        adapter.replaceItems(emptyList())
    }

    /**
     * Returns only entries whose user id has not been seen and records those ids as it goes. For
     * ids [1, 2, 1, null, null] it keeps 1, 2 and the first null.
     */
    private fun buildItems(pageResponse: PageResponse): List<Any?> {
        val items = mutableListOf<Any?>()
        items.addAll(pageResponse.data.filter {
            when {
                !handledUserIds.contains(it.userInfo.id) -> {
                    handledUserIds.add(it.userInfo.id)
                    true
                }
                else -> false
            }
        })
        return items
    }

    // Errors from this source are deliberately ignored
    private object SilentThrowableIgnorer : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {}
    }

    private inner class NewFriendClickHandler : PermissionRequester.PermissionCallback {

        override fun onGranted() {
            // If the fragment is no longer attached to an activity, nothing is shown.
            activity?.let {
                PublishTypeChooser.show(it, NewFriendListLauncher(this@FeedRecommendFragment))
            }
        }
    }

    private class NewFriendListLauncher(
        private val fragment: FeedRecommendFragment
    ) : (Int) -> Unit {
        override fun invoke(type: Int) {
            val feedActivity = fragment.requireActivity()
            // When no intent can be built for this type, nothing is tracked or started. Tracking
            // and the extras are applied before the activity starts.
            createPublishIntent(feedActivity, type)?.let {
                val routeData = TrackEvents.createRouteData("new_friend_list_newuser")
                TrackEvents.trackStartPostFeed(routeData)
                routeData.putIntoIntent(it)
                PublishFeedData.PublishExtra(null, 1).putIntoIntent(it)
                fragment.startActivity(it)
            }
        }
    }

    private class UserFollowStateHandler(
        private val fragment: FeedRecommendFragment
    ) : (Int?) -> Unit {

        override operator fun invoke(integer: Int?) {
            // Nothing is updated while userInfo is still null.
            fragment.userInfo?.let { userInfo ->
                fragment.adapter.updateVisitor(FeedFriendAdapter.Visitor(userInfo, integer!!))
            }
        }
    }

    private class OpenFeedDetailAction(
        private val progressState: PublishProgressState,
        private val fragment: FeedRecommendFragment
    ) : (UserInfo) -> Unit {

        override fun invoke(info: UserInfo) = openFeedDetail(info)

        fun openFeedDetail(info: UserInfo) {
            // Opens the detail screen only if the publish response carries feed info, and uses -1
            // as the request code.
            progressState.response?.feedInfo?.run {
                RouteNavigator.startFragmentIntent(
                    fragment,
                    FeedDetailActivity.createIntent(
                        fragment,
                        Feed(this, info),
                        false,
                        false
                    ),
                    -1
                )
            }
        }
    }

    private class NetErrorViewFactory(
        private val pageLayout: PageLayout,
        private val fragment: FeedRecommendFragment
    ) : (Context) -> View {

        override fun invoke(context: Context): View = createNetErrorView(context)

        fun createNetErrorView(context: Context): View {
            // The view is built with the page layout's context. The padding is 64dp on each side.
            val layout = AnkoContext.create(pageLayout.context).verticalLayout {
                layoutParams = FrameLayout.LayoutParams(wrapContent, wrapContent).apply {
                    gravity = Gravity.CENTER
                }
                setPadding(
                    DimensionUtils.dip(this.context, 64),
                    DimensionUtils.dip(this.context, 64),
                    DimensionUtils.dip(this.context, 64),
                    DimensionUtils.dip(this.context, 64)
                )
                textView {
                    lparams(width = wrapContent, height = wrapContent) {
                        gravity = Gravity.CENTER
                    }
                    gravity = Gravity.CENTER
                    setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_net_gardanex, 0, 0)
                    compoundDrawablePadding = DimensionUtils.dip(this.context, 8)
                    text = "网络异常，加载失败"
                    textColorResource = R.color.warm_grey
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                }
                textView {
                    lparams(width = wrapContent, height = wrapContent) {
                        topMargin = DimensionUtils.dip(this@textView.context, 6)
                        gravity = Gravity.CENTER
                    }
                    this.text = "重试"
                    typeface = Typeface.DEFAULT_BOLD
                    textColorResource = R.color.soda_blue_day_night
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                }
            }
            // The whole error view acts as the retry button
            layout.setOnClickListener {
                fragment.refreshFeedEntry()
            }
            return layout
        }
    }

    private class PublishSuccessHandler(
        private val refreshEvent: RefreshEvent,
        private val fragment: FeedRecommendFragment
    ) : (PageResponse) -> Unit {

        override fun invoke(response: PageResponse) = onPublishSuccess(response)

        /**
         * Order matters: the set of seen ids is cleared before the items are rebuilt. Otherwise
         * every user from the previous load would be dropped from the new list.
         */
        fun onPublishSuccess(response: PageResponse) {
            refreshEvent.finishLoading()
            // Only a String extra produces a toast; any other type is ignored.
            val message = response.extra as? String
            message?.let {
                ToastUtils.o()
                    .s(-1)
                    .setGravity(Gravity.TOP, 0, DensityUtils.dip(fragment, 100))
                    .q(R.drawable.top_toast_bg)
                    .v(it)
            }
            fragment.pageResponse = response
            fragment.handledUserIds.clear()
            // Transient items are removed only when the latest publish result is in state 2 or 4,
            // and before the list is replaced.
            FeedPublishModel.resultLiveData.value?.let {
                if (it.state == 2) {
                    fragment.adapter.removeTransientItems()
                } else if (it.state == 4) {
                    fragment.adapter.removeTransientItems()
                }
            }
            fragment.adapter.replaceItems(fragment.buildItems(response))
            // A next value of -1 means there is no further page. The refresh event and hasMore are
            // set from the same check so they stay in step.
            refreshEvent.setHasMore(response.next != -1)
            fragment.hasMore = response.next != -1
        }
    }

    private class PublishErrorHandler(
        private val refreshEvent: RefreshEvent,
        private val fragment: FeedRecommendFragment
    ) : (Throwable) -> Unit {

        override fun invoke(e: Throwable) = onPublishError(e)

        fun onPublishError(e: Throwable) {
            // Loading is finished before the error is reported, so the refresh indicator stops
            // even if handling the error throws.
            refreshEvent.finishLoading()
            NetworkErrorHandler.handleError(fragment.requireContext(), e)
        }
    }

    // Pairs the recommendation with the page that was loaded for it
    private class PageToRecommendMapper(
        private val response: RecommendUserAfterPublishFeedResponse
    ) : (PageResponse) -> Pair<RecommendUserAfterPublishFeedResponse, PageResponse> {

        override fun invoke(r2: PageResponse) = mapPageToRecommend(r2)

        fun mapPageToRecommend(r2: PageResponse): Pair<RecommendUserAfterPublishFeedResponse, PageResponse> {
            return Pair(response, r2)
        }
    }

    private fun shareBitmap(shareInfo: ShareInfo, shareType: Int) {
        // Runs in the fragment's lifecycle scope, so the share is cancelled when that lifecycle is
        // destroyed.
        lifecycleScope.launch {
            try {
                // A missing icon URL is passed as an empty string. A null bitmap or any exception
                // ends in the same failure toast.
                val bitmap = MediaSaver.fetchBitmap(childFragmentManager, shareInfo.iconUrl ?: "")
                if (bitmap == null) {
                    ToastUtils.showShort("分享失败")
                } else {
                    // Share type 0 goes to a chat session; every other value goes to the timeline.
                    if (shareType == 0) {
                        WxShareHelper.shareWebpageToSession(
                            requireActivity(),
                            bitmap,
                            shareInfo.wcSessionTitle,
                            shareInfo.wcSessionDesc,
                            shareInfo.shareUrl
                        )
                    } else {
                        WxShareHelper.shareWebpageToTimeline(
                            requireActivity(),
                            bitmap,
                            shareInfo.wcTimeLineTitle,
                            shareInfo.wcSessionDesc,
                            shareInfo.shareUrl
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("分享失败")
            }
        }
    }

}
