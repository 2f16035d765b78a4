/*
 * Drives a follow/unfollow control for one user in a list row: either a text button on its own, or
 * a text button inside a clickable container. bind reads the user's relationShip value, sets the
 * label and installs click listeners. Each tap goes through a click handler to follow or unfollow,
 * which logs a tracking event and starts a ProfileRepository request. On success the user is
 * copied with the returned relation and bind runs again to redraw. One subscription field holds
 * the request in flight; bind and onRecycled dispose it, and an enclosing BaseActivity also
 * collects it.
 */
package app.attention

import app.analytics.TrackEvents
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import base.BaseViewHolder2
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.FeedRecommendUser
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.entity.response.RelationResponse
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity
import cn.com.cybetix.soda.framework.network.ApiException
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

/**
 * container is optional and every use of it is null-safe, so a row with only submitButton works;
 * showIconStyle switches between icon-plus-container styling and plain text colour, and also stops
 * bind's profile-only case from applying.
 */
open class AttentionViewHolder(
    itemView: View,
    private val container: View?,
    private val submitButton: TextView,
    private val showIconStyle: Boolean,
    var intentWeakReference: WeakReference<RouteNavigator.NavContext>?
) : BaseViewHolder2(itemView) {
    /**
     * Last UserInfo given to bind, possibly null; it is stored before anything else in bind runs.
     */
    var userInfo: UserInfo? = null
    /**
     * Request started by the latest follow or unfollow call; each call overwrites it, so only the
     * newest request can be disposed through this field.
     */
    private var subscription: Disposable? = null
    /**
     * Called only when a Feed is involved: follow passes the copied feed and unfollow passes the
     * feed it received.
     */
    var attentionListener: AttentionChangeListener? = null

    private fun onFollowTextClick(
        feedRecommendUser: FeedRecommendUser?,
        feed: Feed?,
        user: UserInfo,
        view: View
    ) {
        // Disabled before the request so repeated taps cannot start more requests; the callbacks
        // or a later bind make it clickable again.
        submitButton.isClickable = false
        follow(feedRecommendUser, feed, user)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onFollowContainerClick(
        feedRecommendUser: FeedRecommendUser?,
        feed: Feed?,
        user: UserInfo,
        view: View
    ) {
        // Same guard as the text click, applied to the container; nothing happens to it when there
        // is no container.
        container?.isClickable = false
        follow(feedRecommendUser, feed, user)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onUnfollowTextClick(
        feedRecommendUser: FeedRecommendUser?,
        feed: Feed?,
        user: UserInfo,
        view: View
    ) {
        submitButton.isClickable = false
        unfollow(feedRecommendUser, feed, user)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onUnfollowContainerClick(
        feedRecommendUser: FeedRecommendUser?,
        feed: Feed?,
        user: UserInfo,
        view: View
    ) {
        container?.isClickable = false
        unfollow(feedRecommendUser, feed, user)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Tracking context: with a feed, the held navigation context is used if it is still alive,
     * otherwise one is built from the row's context; without a feed, no context is passed and the
     * recommendation's viewFrom is sent instead.
     */
    private fun follow(feedRecommendUser: FeedRecommendUser?, feed: Feed?, user: UserInfo) {
        if (feed != null) {
            if (intentWeakReference?.get() != null) {
                TrackEvents.trackFollowClient(intentWeakReference!!.get()!!, "", true)
            } else {
                TrackEvents.trackFollowClient(RouteNavigator.NavContext(itemView.context), "", true)
            }
        } else {
            TrackEvents.trackFollowClient(null, feedRecommendUser?.viewFrom, true)
        }
        subscription = ProfileRepository
            .fetchRelation(itemView.context, user.id)
            .subscribe({ pair ->
                container?.isClickable = true
                // Locates the user in the recommendation list by equality, or gives -1 when there
                // is no list; for example, a user at position 3 yields index 3, and that slot is
                // replaced below.
                val index = if (feedRecommendUser != null && feedRecommendUser.userInfos != null) {
                    feedRecommendUser.userInfos.indexOf(user)
                } else {
                    -1
                }
                // The row is redrawn only when the user came from the list or from a feed;
                // otherwise only the toast appears.
                if (index >= 0 || feed != null) {
                    // The result pair's second value is cast to RelationResponse, and its relation
                    // becomes the user's new relationShip.
                    val response = pair.second as RelationResponse
                    val newUser = user.copy(relationShip = response.relation)
                    feedRecommendUser?.userInfos?.set(index, newUser)
                    val newFeed = feed?.copy(userInfo = newUser)
                    // Rebinding installs fresh listeners bound to newUser, so the next tap acts on
                    // the updated relation.
                    bind(feedRecommendUser, newFeed, newUser)
                    if (newFeed != null && attentionListener != null) {
                        attentionListener!!.onAttentionChanged(newFeed)
                    }
                }
                // Shown on every success, even when nothing was redrawn.
                ToastUtils.showShort("关注成功")
            }) { e: Throwable ->
                container?.isClickable = true
                submitButton.isClickable = true
                // Two API codes get their own toasts; any other code, and any error that is not an
                // ApiException, goes to NetworkErrorHandler.
                if (e is ApiException) {
                    when (e.code) {
                        10020 -> { // already followed

                            ToastUtils.showShort("你已关注该用户")
                        }


                        10021 -> {
                            ToastUtils.showShort("你还未关注该用户")
                        }

                        else -> NetworkErrorHandler.handleError(itemView.context, e)
                    }
                } else {
                    NetworkErrorHandler.handleError(itemView.context, e)
                }
            }
        (itemView.context as? BaseActivity)?.apply {
            // When hosted in a BaseActivity, the request joins its disposables so it is cancelled
            // along with the activity; in other contexts only bind and onRecycled cancel it.
            subscription?.let { disposables?.add(it) }
        }
    }

    /**
     * Mirrors follow, with false as the tracking flag and the same index lookup and error
     * handling, but it re-enables both views on success and passes the listener the feed it was
     * given.
     */
    private fun unfollow(feedRecommendUser: FeedRecommendUser?, feed: Feed?, user: UserInfo) {
        if (feed != null) {
            if (intentWeakReference?.get() != null) {
                TrackEvents.trackFollowClient(intentWeakReference!!.get(), "", false)
            } else {
                TrackEvents.trackFollowClient(RouteNavigator.NavContext(itemView.context), "", false)
            }
        } else {
            TrackEvents.trackFollowClient(null, feedRecommendUser?.viewFrom, false)
        }
        subscription = ProfileRepository
            .fetchUserDetail(itemView.context, user.id)
            .subscribe({ pair ->
                container?.isClickable = true
                submitButton.isClickable = true
                val index = if (feedRecommendUser != null && feedRecommendUser.userInfos != null) {
                    feedRecommendUser.userInfos.indexOf(user)
                } else {
                    -1
                }
                if (index >= 0 || feed != null) {
                    val response = pair.second as RelationResponse
                    val newUser = user.copy(relationShip = response.relation)
                    feedRecommendUser?.userInfos?.set(index, newUser)
                    feed?.copy(userInfo = newUser)
                    bind(feedRecommendUser, feed, newUser)
                    if (feed != null && attentionListener != null) {
                        attentionListener!!.onAttentionChanged(feed)
                    }
                }
                ToastUtils.showShort("已取关")
            }) { e: Throwable ->
                container?.isClickable = true
                submitButton.isClickable = true
                if (e is ApiException) {
                    when (e.code) {
                        10020 -> { // already followed

                            ToastUtils.showShort("你已关注该用户")
                        }


                        10021 -> {
                            ToastUtils.showShort("你还未关注该用户")
                        }

                        else -> NetworkErrorHandler.handleError(itemView.context, e)
                    }
                } else {
                    NetworkErrorHandler.handleError(itemView.context, e)
                }
            }
        (itemView.context as? BaseActivity)?.apply {
            subscription?.let { disposables?.add(it) }
        }
    }

    /**
     * Returns at once when isOnlyUpdateButtonStyle is true; bind passes feed != null here, so rows
     * with a feed keep their current look. Otherwise the followed state gets the followed icon and
     * a grey container, or a muted text colour, and the unfollowed state gets the other icon and a
     * blue container, or blue text.
     */
    open fun updateButtonStyle(isFriendly: Boolean, isOnlyUpdateButtonStyle: Boolean) {
        if (isOnlyUpdateButtonStyle) {
            return
        }
        if (isFriendly) {
            if (showIconStyle) {
                submitButton.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_attentioned_fllowed_btn_icon_s, 0, 0, 0
                )
                container?.setBackgroundColor(Color.parseColor("#cccccc"))
            } else {
                submitButton.setTextColor(
                    ContextCompat.getColor(
                        submitButton.context, R.color.day_66_night_cf
                    )
                )
            }
        } else {
            if (showIconStyle) {
                submitButton.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_attention_fllow_btn_icon_s, 0, 0, 0
                )
                container?.setBackgroundResource(R.color.soda_blue_day_night)
            } else {
                submitButton.setTextColor(
                    ContextCompat.getColor(
                        submitButton.context, R.color.soda_blue_day_night
                    )
                )
            }
        }
    }

    /**
     * Call this when the row is recycled, so a late result cannot rebind a view that now shows
     * another user.
     */
    fun onRecycled() {
        subscription?.dispose()
    }

    open fun bind(user: FeedRecommendUser?, feed: Feed?, userInfo: UserInfo?) {
        this.userInfo = userInfo
        // Cancels any pending request first, so its callback cannot later rebind this row with an
        // older user.
        if (subscription != null && !subscription!!.isDisposed) {
            subscription!!.dispose()
        }
        when {
            // Profile-only case: a recommendation with actionType 0 in text style gets a fixed
            // label and colour, and both views become unclickable; existing listeners are not
            // changed.
            user != null && user.actionType == 0 && !showIconStyle -> {
                submitButton.text = "查看主页"
                submitButton.setTextColor(
                    ContextCompat.getColor(
                        submitButton.context, R.color.brownish_grey
                    )
                )
                container?.isClickable = false
                submitButton.isClickable = false
            }
            // If userInfo is null and the first case does not match, the when does nothing, and
            // only the userInfo field has changed.
            userInfo != null -> {
                val relationShip = userInfo.relationShip
                container?.isClickable = true
                submitButton.isClickable = true
                // relationShip 0 or 2 counts as not followed, and any other value, such as 1,
                // counts as followed; the followed branch wires taps to unfollow and the other
                // branch wires them to follow.
                if (relationShip != 0 && relationShip != 2) {
                    // followed
                    submitButton.text = "已关注"
                    submitButton.setOnClickListener { v ->
                        onUnfollowTextClick(
                            user, feed, userInfo, v
                        )
                    }
                    container?.setOnClickListener { v ->
                        onUnfollowContainerClick(
                            user, feed, userInfo, v
                        )
                    }
                    updateButtonStyle(true, feed != null)
                } else {
                    // not followed
                    submitButton.text = "关注"
                    submitButton.setOnClickListener { v ->
                        onFollowTextClick(
                            user, feed, userInfo, v
                        )
                    }
                    container?.setOnClickListener { v ->
                        onFollowContainerClick(
                            user, feed, userInfo, v
                        )
                    }
                    updateButtonStyle(false, feed != null)
                }
            }
        }
    }

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface AttentionChangeListener {
        fun onAttentionChanged(feed: Feed)
    }
}
