/*
 * Shows one feed in full and keeps the opener in step with what the user does to it. onCreate
 * checks the feed extra, fills the shared FeedDetailShowHelpBean and builds the adapter on it,
 * draws the title and bottom bars from the intent's feed, then loadDetail fetches the fresh data
 * in one chain. Each user action sends a request into the screen's disposable container, changes
 * the helper's lists on the main thread and redraws the whole list. The callback classes reach
 * this screen's private state through the companion accessors. Every change meant for the opener
 * is merged into intentStore, and finish() turns a non-empty store into the activity result.
 */
package cn.com.cybetix.soda.app.main.feed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.AccountPrefs
import app.analytics.TrackEvents
import app.api2.FeedApi
import app.binding.FeedDetailActivityBinding
import app.braderex.FeedRequests
import app.braderex.ReportRepository
import app.feed.checkSpecialRelation
import app.feed.extensions.withLikeState
import app.feed.getCommentWrapper
import app.feed.getFeedDetail2
import app.feed.getLikeUserList2
import app.feed.joinMeetUp
import app.meetup.ui.showJoinDialog
import app.feed.publishComment
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.entity.FeedDetailSpecialTopicBean
import cn.com.cybetix.soda.app.entity.MeetUpInfo
import cn.com.cybetix.soda.app.entity.NormalCommentWrapperData
import cn.com.cybetix.soda.app.entity.Reason
import cn.com.cybetix.soda.app.entity.response.LikeResponse
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedCommentPayload
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedDetailProfileWrapper
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.media.MusicPlaybackMonitor
import cn.com.cybetix.soda.app.main.feed.feeddetail.FeedDetailShowHelpBean
import cn.com.cybetix.soda.app.utils.BottomButtons
import cn.com.cybetix.soda.app.utils.DialogUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog
import cn.com.cybetix.soda.app.widget.BottomInputDialog
import cn.com.cybetix.soda.app.widget.TextInputDialog
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import cn.com.cybetix.soda.framework.network.ApiClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * Detail screen of one feed: the feed itself, who liked it, and its comments (or, for a meet-up,
 * its members). Changes made here (like, privacy, delete, meet status) are collected in the
 * intent store and handed back as the result, under request code 102 at the callers.
 */
class FeedDetailActivity : BaseActivity() {

    /**
     * Builds the detail intent from an activity or a fragment. showComment opens the comment
     * input on arrival; fromRecommend marks a detail opened from the recommend feed list.
     */
    object IntentFactory {
        /**
         * A null activity gives a null intent. The route data of the current page is attached when
         * it can be built; otherwise the intent goes without it.
         */
        fun createIntent(activity: Activity?, feed: Feed?, showComment: Boolean, fromRecommend: Boolean): Intent? {
            activity ?: return null
            val intent = buildIntent(activity, feed, showComment, fromRecommend) ?: return null
            TrackEvents.createRouteDataFromPage(activity)?.putIntoIntent(intent)
            return intent
        }

        /**
         * A fragment that is null or has no context gives a null intent; the route data comes from
         * the fragment's page instead of the activity's.
         */
        fun createIntent(fragment: Fragment?, feed: Feed?, showComment: Boolean, fromRecommend: Boolean): Intent? {
            val context = fragment?.context ?: return null
            val intent = buildIntent(context, feed, showComment, fromRecommend) ?: return null
            TrackEvents.createRouteDataFromFragmentPage(fragment)?.putIntoIntent(intent)
            return intent
        }

        /**
         * Returns null for a null feed or one without feedInfo. This is the same test onCreate
         * applies, so an intent built here always passes it.
         */
        private fun buildIntent(context: Context, feed: Feed?, showComment: Boolean, fromRecommend: Boolean): Intent? {
            feed?.feedInfo ?: return null
            return Intent(context, FeedDetailActivity::class.java).apply {
                putExtra(EXTRA_FEED, feed)
                putExtra(EXTRA_SHOW_COMMENT, showComment)
                putExtra(EXTRA_FROM_RECOMMEND, fromRecommend)
            }
        }
    }

    /**
     * The extra keys stay private, so every caller must build its intent through IntentFactory or
     * one of the aliases below.
     */
    companion object {
        private const val EXTRA_FEED = "extra_data_feed"
        private const val EXTRA_SHOW_COMMENT = "extra_show_comment"
        private const val EXTRA_FROM_RECOMMEND = "extra_from_recommend"

        /**
         * intentFactory and INTENT_FACTORY are the same object, exposed as fields so Java callers
         * can reach it without the companion.
         */
        @JvmField
        val intentFactory = IntentFactory

        @JvmField
        val INTENT_FACTORY = IntentFactory

        /**
         * createIntent, newIntent, create and createDetailIntent with an activity all give the
         * same intent; the fragment forms differ only in where the route data comes from.
         */
        @JvmStatic
        fun createIntent(activity: Activity?, feed: Feed?, showComment: Boolean, fromRecommend: Boolean) =
            IntentFactory.createIntent(activity, feed, showComment, fromRecommend)

        @JvmStatic
        fun createIntent(fragment: Fragment?, feed: Feed?, showComment: Boolean, fromRecommend: Boolean) =
            IntentFactory.createIntent(fragment, feed, showComment, fromRecommend)

        @JvmStatic
        fun newIntent(activity: Activity?, feed: Feed?, showComment: Boolean, fromRecommend: Boolean) =
            IntentFactory.createIntent(activity, feed, showComment, fromRecommend)

        @JvmStatic
        fun create(activity: Activity?, feed: Feed?, showComment: Boolean, fromRecommend: Boolean) =
            IntentFactory.createIntent(activity, feed, showComment, fromRecommend)

        @JvmStatic
        fun createDetailIntent(activity: Activity?, feed: Feed?, showComment: Boolean, fromRecommend: Boolean) =
            IntentFactory.createIntent(activity, feed, showComment, fromRecommend)

        @JvmStatic
        fun createDetailIntentFromFragment(fragment: Fragment?, feed: Feed?, showComment: Boolean, fromRecommend: Boolean) =
            IntentFactory.createIntent(fragment, feed, showComment, fromRecommend)

        // Accessors used by the callbacks of this screen.
        fun getHelper(activity: FeedDetailActivity) = activity.helper
        fun getAdapter(activity: FeedDetailActivity): FeedDetailAdapter? = activity.adapter
        fun getDisposable(activity: FeedDetailActivity) = activity.disposable
        fun getIntentStoreOf(activity: FeedDetailActivity) = activity.intentStore
        fun getMoreDialogOf(activity: FeedDetailActivity) = activity.moreDialog
        fun getUserRelation(activity: FeedDetailActivity) = activity.profileWrapper
        /**
         * Only replaces the wrapper; the title bar keeps showing the old state until
         * refreshFollowOf runs.
         */
        fun setUserRelation(activity: FeedDetailActivity, relation: FeedDetailProfileWrapper?) {
            activity.profileWrapper = relation
        }

        fun refreshCommentList(activity: FeedDetailActivity) = activity.refreshCommentList()
        fun refreshFollowOf(activity: FeedDetailActivity) = activity.refreshFollowOf()
        fun removeCommentOf(activity: FeedDetailActivity, comment: Comment) = activity.removeComment(comment)
        fun showReasonMenuOf(activity: FeedDetailActivity, comment: Comment, reasons: List<Reason>?) =
            activity.showReasonMenu(comment, reasons)

        fun showFeedReasonMenuOf(activity: FeedDetailActivity, feed: Feed, reasons: List<Reason>?) =
            activity.showFeedReasonMenu(feed, reasons)
    }

    /**
     * Assigned only after the feed check in onCreate, so no code that reads it may run on a screen
     * that finished early.
     */
    private lateinit var binding: FeedDetailActivityBinding
    /**
     * Holds the feed, the comment and liker lists and the flattened list the adapter shows.
     * Changes to it appear only after refreshCommentList.
     */
    private val helper = FeedDetailShowHelpBean()
    /**
     * Null until onCreate builds it; callers use safe calls.
     */
    private var adapter: FeedDetailAdapter? = null

    /** Requests of this screen; the activity's container, disposed with the screen. */
    val disposable: CompositeDisposable
        get() = disposables

    /** Changes handed back to the opener as the result. */
    private val intentStore: FeedIntentStore.OptionCollector = IntentStoreFactory()

    /** Input for the request text sent when joining a meet-up. */
    private val moreDialog: TextInputDialog by lazy { TextInputDialog(this) }
    /**
     * Built on first use and reused, so a draft survives when the input is reopened for the same
     * target.
     */
    private var commentDialog: BottomInputDialog? = null
    /**
     * Only one menu is open at a time; showMenu dismisses the previous one before showing the
     * next.
     */
    private var menuDialog: BottomButtonsDialog? = null

    /**
     * Created in onCreate, then released and cleared in onDestroy.
     */
    var mediaHelper: MusicPlaybackMonitor? = null
        private set

    /** Follow state of the author shown in the title bar. */
    var profileWrapper: FeedDetailProfileWrapper? = null

    /**
     * Read from the intent in onCreate and passed to the tracking calls.
     */
    var sourceInfo: TrackEvents.RouteData? = null
        private set

    /**
     * Reads and writes go to the helper, so the screen and the adapter always share one feed.
     */
    var feed: Feed?
        get() = helper.feed
        set(value) {
            helper.feed = value
        }

    private var fromRecommend = false

    /**
     * Gives an empty string while the helper has no feedInfo.
     */
    fun getFeedType(): String = helper.feedInfo?.feedType ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The feed comes as a parcelable extra; a missing extra gives null and ends the screen
        // below.
        val sourceFeed: Feed? = intent.getParcelableExtra(EXTRA_FEED)
        // Without a feed there is nothing to show.
        if (sourceFeed?.feedInfo == null) {
            // finish() runs with an empty intent store, so no result is set and no view was
            // inflated.
            finish()
            return
        }
        // An intent without the flag counts as not opened from the recommend list.
        fromRecommend = intent.getBooleanExtra(EXTRA_FROM_RECOMMEND, false)
        sourceInfo = TrackEvents.RouteData.fromIntent(intent)
        binding = FeedDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The helper must hold the feed and build its lists before the adapter is made on it, or
        // the first layout pass finds no rows.
        helper.feed = sourceFeed
        helper.initSolidList()
        helper.resetShowList()
        // Member selection is only acted on when both the feed and the user are present.
        adapter = FeedDetailAdapter(helper).also {
            it.setListener(object : FeedDetailCallback(this) {
                override fun onMemberSelected(feed: Feed?, userInfo: UserInfo?) {
                    feed ?: return
                    userInfo ?: return
                    acceptMember(feed, userInfo)
                }
            })
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // Progress is observed with this activity as lifecycle owner, so updates stop once it is
        // destroyed; each update redraws the music row matching the media id.
        mediaHelper = MusicPlaybackMonitor().also { monitor ->
            monitor.bind(this)
            monitor.progress.observe(this) { progress ->
                adapter?.refreshMusic(progress.mediaId, progress.state, progress.percent)
            }
        }

        binding.btnBack.setOnClickListener { onBackPressed() }
        // The share button opens the feed menu, where sharing is one option among others.
        binding.btnShare.setOnClickListener { helper.feed?.let { showFeedMenu(it) } }
        binding.btnFollow.setOnClickListener { toggleFollow() }
        binding.llCommentLayout.setOnClickListener { showCommentInput() }
        binding.icLike.setOnClickListener { helper.feed?.let { likeFeed(it) } }
        // The join dialog comes first; only its confirm step opens the request text input.
        binding.tvSubmitMeet.setOnClickListener { helper.feed?.let { showJoinDialog(it) { showMeetRequestInput() } } }
        // Pull-to-refresh is off; the layout is used only to page in more comments.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener { loadMoreComments() }

        // Tracking uses the feed from the intent, since the fresh one is not loaded yet.
        TrackEvents.trackFeedDetail(RouteNavigator.NavContext(this), sourceFeed, sourceInfo)
        // Both bars are drawn from the intent's feed at once; loadDetail redraws them when the
        // fresh data arrives.
        refreshFollowOf()
        refreshBottomBar()
        loadDetail(sourceFeed)
        // The input opens over the list before the detail has loaded.
        if (intent.getBooleanExtra(EXTRA_SHOW_COMMENT, false)) {
            showCommentInput()
        }
    }

    /**
     * Loads the fresh feed, then comments, likes, special topics and the author in one pass; the
     * payload collects each part before the list is rebuilt.
     */
    private fun loadDetail(sourceFeed: Feed) {
        // A feed without feedInfo loads nothing and keeps the intent's data on screen.
        val feedInfo = sourceFeed.feedInfo ?: return
        // Falls back to the userId in feedInfo when the feed carries no user object.
        val userId = sourceFeed.userInfo?.id ?: feedInfo.userId
        // One payload is filled step by step across the chain and handed to helper.setData at the
        // end.
        val payload = FeedCommentPayload()
        // Set by the first step and applied only in the final subscriber, so a failure later in
        // the chain leaves the helper's feed unchanged.
        var loadedFeed: Feed? = null
        // concatMap runs the requests one after another; the first error skips the rest and goes
        // to NetworkErrorHandler, with nothing applied to the list.
        disposable.add(
            getFeedDetail2(feedInfo.id, userId)
                .concatMap { feed ->
                    loadedFeed = feed
                    // A last id of 0L with no bounds fetches the first page of comments.
                    getCommentWrapper(feedInfo.id, 0L, null, null).map { CommentAppender(payload, payload).invoke(it) }
                }
                .concatMap { getLikeUserList2(feedInfo.id, 0).map { payload.comments = it; payload } }
                .concatMap {
                    // The page name of this screen goes with the special topic request.
                    FeedRequests.fetchSpecialTopicDetail(feedInfo.id, TrackEvents.resolvePageName(this))
                        .map { topics ->
                            @Suppress("UNCHECKED_CAST")
                            SpecialTopicsApplier(payload).invoke(topics as List<FeedDetailSpecialTopicBean>)
                        }
                }
                // The author mapper updates the title bar, so it runs on the main thread.
                .concatMap {
                    // A response whose userInfo is null throws inside map, which ends the chain in
                    // the error handler below.
                    ProfileRepository.updateUserStatus(userId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { response -> UserFeedMapper(payload, this).invoke(response.userInfo!!) }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    helper.feed = loadedFeed
                    // The fixed rows are rebuilt for the fresh feed before the payload's lists are
                    // applied.
                    helper.initSolidList()
                    helper.setData(result)
                    refreshCommentList()
                    refreshBottomBar()
                    // Runs after the list is rebuilt, so the target comment's index matches what
                    // the adapter shows.
                    scrollToTargetComment()
                }, { NetworkErrorHandler.handleError(this, it) })
        )
    }

    /** Scrolls to the comment the intent pointed at and ends its highlight three seconds later. */
    private fun scrollToTargetComment() {
        // Nothing happens when no comment was targeted or it is not in the loaded list.
        val target = helper.scrollComment ?: return
        // The index in allDataList is used directly as the adapter position.
        val index = helper.allDataList.indexOf(target)
        if (index < 0) return
        binding.recyclerView.scrollToPosition(index)
        // The timer is added to the screen's container, so it never fires after the screen is
        // disposed; its errors are ignored.
        disposable.add(
            Observable.timer(3L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ CommentScroller(this).invoke(it) }, {})
        )
    }

    /**
     * Pages on from the id of the last comment shown; both handlers get the refresh layout so they
     * can end its load-more state.
     */
    private fun loadMoreComments() {
        val feedInfo = helper.feedInfo ?: return
        disposable.add(
            getCommentWrapper(feedInfo.id, helper.getLastCommentId(), null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { CommentsLoadHandler(binding.refreshLayout, this).invoke(it) },
                    { CommentsLoadErrorHandler(binding.refreshLayout, this).invoke(it) }
                )
        )
    }

    /** Loads the comments hidden behind the center "load more" row. */
    fun loadCenterComments() {
        val feedInfo = helper.feedInfo ?: return
        // The flag blocks a second request while one runs; the error branch clears it so the row
        // can be tried again.
        if (helper.centerLoadMore.isLoading) return
        helper.centerLoadMore.isLoading = true
        disposable.add(
            getCommentWrapper(feedInfo.id, helper.getBeforeCenterCommentId(), null, helper.getAfterCenterCommentId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data: NormalCommentWrapperData ->
                    helper.addCenterComment(data.baseResponse)
                    refreshCommentList()
                }, {
                    helper.centerLoadMore.isLoading = false
                    NetworkErrorHandler.handleError(this, it)
                })
        )
    }

    fun refreshCommentList() {
        // The whole list is redrawn because helper changes can add, remove or move rows anywhere.
        adapter?.notifyDataSetChanged()
    }

    /** Shows the author and the follow button in the title bar. */
    fun refreshFollowOf() {
        // Uses the loaded author when there is one, else the user carried by the feed.
        val userInfo = profileWrapper?.userInfo ?: helper.feed?.userInfo
        binding.tvName.text = userInfo?.name
        // The follow button stays hidden until the wrapper says to show it, which includes before
        // the author has loaded.
        val showFollow = profileWrapper?.isShowFollow == true
        binding.btnFollow.visibility = if (showFollow) View.VISIBLE else View.GONE
        // The spinner follows the wrapper's isUpdating flag set around a follow request.
        binding.followLoading.visibility = if (profileWrapper?.isUpdating == true) View.VISIBLE else View.GONE
    }

    private fun refreshBottomBar() {
        val feedInfo = helper.feedInfo ?: return
        // Both counts come from the helper's feedInfo, so they change only when that feed is
        // replaced.
        binding.tvLikeCount.text = feedInfo.heartCount.toString()
        binding.tvCommentCount.text = feedInfo.commentCount.toString()
        // Meet-ups take a join request instead of comments, except from their author.
        val meet = feedInfo.isMeet && !helper.isSelf()
        binding.llMeetRequestLayout.visibility = if (meet) View.VISIBLE else View.GONE
        binding.llCommentLayout.visibility = if (meet) View.GONE else View.VISIBLE
    }

    private fun toggleFollow() {
        val userInfo = profileWrapper?.userInfo ?: return
        // isFollowing is true for relation 1 or 3 and picks which request is sent below.
        val isFollowing = userInfo.relationShip == 1 || userInfo.relationShip == 3
        // The wrapper is copied with isUpdating set, so the spinner shows while the request runs.
        profileWrapper = profileWrapper?.copy(isUpdating = true)
        refreshFollowOf()
        val request = if (isFollowing) ProfileRepository.fetchUserDetail(this, userInfo.id)
        else ProfileRepository.fetchRelation(this, userInfo.id)
        disposable.add(
            request.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ FollowToggleHandler(isFollowing, userInfo, this).invoke(Pair(it.first, it.second)) }, {
                    // On failure the flag is cleared and the title bar redrawn, so the spinner
                    // does not stay on.
                    profileWrapper = profileWrapper?.copy(isUpdating = false)
                    refreshFollowOf()
                    NetworkErrorHandler.handleError(this, it)
                })
        )
    }

    fun likeFeed(feed: Feed) {
        val userInfo = feed.userInfo ?: return
        // A blocked author gets a toast, and no like is sent.
        if (userInfo.isBlocked) {
            // The check runs before tracking and the request, so nothing is recorded for a blocked
            // author.
            ToastUtils.showShort(R.string.profile_self_in_black_list)
            return
        }
        val info = feed.feedInfo ?: return
        // The tap is tracked before the server answers, whatever the outcome.
        TrackEvents.trackLikeFeedFromActivity(this, info)
        disposable.add(
            checkSpecialRelation(info)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The result handler runs first, then the like is shown on this screen.
                    LikeResultHandler(this, info).invoke(it)
                    showLike(it.first)
                }, { LikeErrorHandler(this).invoke(it) })
        )
    }

    /** Shows a like or unlike made here: the count at once, then the likers row as the server now lists them. */
    private fun showLike(like: LikeResponse) {
        // Works on the helper's current feed, not the feed the tap passed in.
        val shown = helper.feed ?: return
        val info = shown.feedInfo ?: return
        // status 1 is passed as liked, and the count comes straight from the response.
        adapter?.updateFeed(shown.copy(feedInfo = info.withLikeState(like.status == 1, like.count)))
        refreshBottomBar()
        // The liker row is fetched again from its first page and the show list rebuilt, so the
        // user appears or disappears there.
        disposable.add(
            getLikeUserList2(info.id, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ users ->
                    helper.likeUserList = users
                    helper.resetShowList()
                    refreshCommentList()
                }, { NetworkErrorHandler.handleError(this, it) })
        )
    }

    fun showCommentInput() {
        // A null comment makes this a top-level comment with the default hint.
        startReply(getString(R.string.feed_detail_commend_hint), null)
    }

    /** Opens the comment input; a non-null comment makes the text a reply to it. */
    fun startReply(hint: String, comment: Comment?) {
        // The dialog is built once and kept for later replies.
        val dialog = commentDialog ?: BottomInputDialog(this).also { commentDialog = it }
        // The draft is cleared only when the target changes, compared by identity. Replying to
        // comment A twice keeps the typed text; switching from A to a top-level comment (null)
        // clears it.
        if (dialog.getTag() !== comment) {
            dialog.setText("")
        }
        dialog.setTag(comment)
        dialog.setHint(hint)
        // The callback is replaced each time, so it always posts to the current target; a null
        // text is sent as an empty string.
        dialog.setSendCallback(BottomInputDialog.SendCallback { text -> submitComment(text ?: "", comment) })
        dialog.show()
    }

    private fun submitComment(text: String, comment: Comment?) {
        val feedInfo = helper.feedInfo ?: return
        // A top-level comment is built from the feed id; a reply is built from the comment it
        // answers.
        val builder = if (comment == null) FeedRequests.newCommentBuilder(feedInfo.id)
        else FeedRequests.buildReplyRequest(comment)
        val request = builder.setText(text).create()
        TrackEvents.trackCommentFeedFromActivity(this, feedInfo)
        disposable.add(
            publishComment(request, feedInfo.userId, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    val posted = result.first
                    if (comment == null) {
                        // A new top-level comment is handed to the helper, which decides where it
                        // goes in the list.
                        helper.addFirstLeavePublishComemnt(posted)
                    } else {
                        // Replies stay two levels deep: answering reply R under P attaches the new
                        // reply to P, not to R.
                        val parent = comment.parentComment ?: comment
                        posted.parentComment = parent
                        // The parent gets a reply list if it had none; the show list is then
                        // rebuilt to include the new row.
                        parent.subComment = (parent.subComment ?: arrayListOf()).apply { add(posted) }
                        helper.resetShowList()
                    }
                    refreshCommentList()
                    ToastUtils.showShort("评论成功！")
                    // The text and tag are cleared, so the next opening starts fresh whatever its
                    // target.
                    commentDialog?.setText("")
                    commentDialog?.setTag(null)
                    commentDialog?.dismiss()
                    // Scrolls only when the posted comment made it into the shown list.
                    val index = helper.allDataList.indexOf(posted)
                    if (index >= 0) binding.recyclerView.smoothScrollToPosition(index)
                }, { CommentPostErrorCallback(this).invoke(it) })
        )
    }

    /** Meet-up join request: the text typed here goes with the request. */
    private fun showMeetRequestInput() {
        // The callback is set again before each showing of the reused input.
        moreDialog.setSendCallback(InputConfirmListener(this))
        moreDialog.show()
    }

    /**
     * Shows the progress dialog, then sends the typed text with joinMeetUp for this feed; the
     * callbacks handle the outcome.
     */
    fun submitFeedReport(feed: Feed, text: String) {
        DialogUtils.showDialog(this)
        disposable.add(
            joinMeetUp(text, feed)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ FeedLoadCallback(this, feed).invoke(it) }, { FeedLoadErrorCallback(this).invoke(it) })
        )
    }

    /** Lets the meet-up author accept a member. */
    fun acceptMember(feed: Feed, user: UserInfo) {
        // A feed without meet-up info returns before any dialog is shown.
        val meetUpInfo: MeetUpInfo = feed.feedInfo?.show?.activityInfo ?: return
        DialogUtils.showDialog(this)
        disposable.add(
            ApiClient.createApi(FeedApi::class.java).acceptActivity(meetUpInfo.activityId, user.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ MeetStatusCallback(meetUpInfo, user, this, feed).invoke(it) },
                    { MeetStatusErrorCallback(this).invoke(it) })
        )
    }

    fun showCommentMenu(comment: Comment) {
        // A new button list is built for each comment; summary, reply and copy are offered to
        // everyone.
        val buttons = ArrayList<BottomButtonsDialog.ButtonItem>()
        buttons.add(BottomButtons.commentPhotoSummaryButton(comment))
        buttons.add(BottomButtons.replyButton().apply { listener = ReplyClickListener(comment, this@FeedDetailActivity) })
        buttons.add(BottomButtons.copyButton().apply { listener = BottomButtons.copyCommentAction(this@FeedDetailActivity, comment) })
        // Ownership is the comment writer's id compared with the signed-in user's id.
        val selfId = AccountPrefs.getUserId(this)
        val isOwnComment = comment.userInfo?.id == selfId
        // The feed author may delete any comment and block its writer; others only their own.
        if (isOwnComment || helper.isSelf()) {
            buttons.add(BottomButtons.deleteButton().apply {
                listener = BottomButtonsDialog.ButtonItem.ItemClickListener {
                    disposable.add(
                        ApiClient.createApi(FeedApi::class.java).deleteComment(comment.id)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ CommentDeleteHandler(this@FeedDetailActivity, comment).invoke(it) },
                                { ErrorHandler(this@FeedDetailActivity).invoke(it) })
                    )
                }
            })
        }
        // Only the feed author sees this, and only on other users' comments.
        if (!isOwnComment && helper.isSelf()) {
            buttons.add(BottomButtons.blacklistButton().apply {
                listener = BottomButtonsDialog.ButtonItem.ItemClickListener {
                    disposable.add(
                        ApiClient.createApi(FeedApi::class.java).deleteBlackList(comment.id)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ CommentRemovedHandler(this@FeedDetailActivity, comment).invoke(it) },
                                { ErrorReporter(this@FeedDetailActivity).invoke(it) })
                    )
                }
            })
        }
        // Anyone but the writer can report a comment; the reasons are fetched when the button is
        // tapped.
        if (!isOwnComment) {
            buttons.add(BottomButtons.reportButton().apply {
                listener = BottomButtonsDialog.ButtonItem.ItemClickListener {
                    disposable.add(
                        ReportRepository.fetchReportReasons(6)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ CommentListCallback(this@FeedDetailActivity, comment).invoke(it as List<Any?>) },
                                { CommentListErrorCallback(this@FeedDetailActivity).invoke(it as Throwable) })
                    )
                }
            })
        }
        showMenu(buttons)
    }

    /**
     * Returns without a menu when the feed has no feedInfo.
     */
    fun showFeedMenu(feed: Feed) {
        val feedInfo = feed.feedInfo ?: return
        val buttons = ArrayList<BottomButtonsDialog.ButtonItem>()
        buttons.add(BottomButtons.feedSummaryButton(feed))
        // Sharing opens the feed through RouteNavigator with this screen as context.
        buttons.add(BottomButtons.shareButton("分享帖子").apply {
            listener = BottomButtonsDialog.ButtonItem.ItemClickListener { RouteNavigator.openFeed(RouteNavigator.NavContext(this@FeedDetailActivity), feedInfo, false, null, "") }
        })
        // The author can change visibility and delete; any other user gets report and disinterest
        // instead.
        if (helper.isSelf()) {
            buttons.add(BottomButtons.feedVisibilityButton(feedInfo).apply { listener = PrivacyToggleClickListener(feed, this@FeedDetailActivity) })
            buttons.add(BottomButtons.deleteButton().apply {
                listener = BottomButtons.deleteFeedAction(disposable, feed) { deleted ->
                    intentStore.merge(FeedIntentStore.Option(deleted.feedInfo?.id ?: feedInfo.id).delete())
                    finish()
                }
            })
        } else {
            // Feed reports fetch their reasons with a different category number than comment
            // reports.
            buttons.add(BottomButtons.reportButton().apply {
                listener = BottomButtonsDialog.ButtonItem.ItemClickListener {
                    disposable.add(
                        ReportRepository.fetchReportReasons(3)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ ListLoadCallback(this@FeedDetailActivity, feed).invoke(it as List<Any?>) },
                                { ListLoadErrorCallback(this@FeedDetailActivity).invoke(it as Throwable) })
                    )
                }
            })
            buttons.add(BottomButtons.disinterestButton().apply {
                listener = BottomButtons.feedbackAction(disposable, feed) { _ ->
                    intentStore.merge(FeedIntentStore.Option(feedInfo.id).disinterest())
                    finish()
                }
            })
        }
        showMenu(buttons)
    }

    fun showReasonMenu(comment: Comment, reasons: List<Reason>?) {
        val buttons = ArrayList<BottomButtonsDialog.ButtonItem>()
        // A null or empty reason list still opens a menu, just with no buttons.
        reasons?.forEach { reason ->
            buttons.add(BottomButtons.reasonItem(reason).apply {
                // Each reason button reports the comment with that reason and a fixed 0.
                listener = BottomButtons.commentReportAction(disposable, comment, reason, 0)
            })
        }
        showMenu(buttons)
    }

    fun showFeedReasonMenu(feed: Feed, reasons: List<Reason>?) {
        val buttons = ArrayList<BottomButtonsDialog.ButtonItem>()
        reasons?.forEach { reason ->
            buttons.add(BottomButtons.reasonItem(reason).apply {
                // Each reason button reports the feed with that reason.
                listener = BottomButtons.feedReportAction(disposable, feed, reason)
            })
        }
        showMenu(buttons)
    }

    /**
     * The previous menu is dismissed before a new one replaces it.
     */
    private fun showMenu(buttons: List<BottomButtonsDialog.ButtonItem>) {
        menuDialog?.dismiss()
        menuDialog = BottomButtonsDialog(this).apply {
            setButtons(buttons)
            show()
        }
    }

    /** A reply leaves its parent's replies; a top-level comment leaves the list. */
    fun removeComment(comment: Comment) {
        // The toast shows before the list changes.
        ToastUtils.showShort("评论已删除")
        val parent = comment.parentComment
        // A reply leaves only its parent's reply list; a top-level comment leaves
        // normalCommentList, and with it all its replies.
        if (parent != null) {
            parent.subComment?.remove(comment)
        } else {
            helper.normalCommentList.remove(comment)
        }
        // The show list is rebuilt from the changed lists before the redraw.
        helper.resetShowList()
        refreshCommentList()
    }

    override fun finish() {
        // With an empty store no result is set, so the opener gets the default RESULT_CANCELED.
        if (!intentStore.isEmpty()) {
            setResult(RESULT_OK, intentStore.toIntent())
        }
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of screens opened from here are passed on to this screen's opener.
        if (FeedIntentStore.isResult(requestCode, resultCode, data)) {
            // Options from screens opened here are merged into this store and reach this screen's
            // opener when it finishes.
            intentStore.addAll(FeedIntentStore.getResult(data))
        }
    }

    override fun onDestroy() {
        // The send callback is cleared before dismissing, so a late send cannot call into the
        // destroyed screen.
        commentDialog?.setSendCallback(null)
        commentDialog?.dismiss()
        menuDialog?.dismiss()
        // The monitor is released before super.onDestroy, and the field cleared so nothing reuses
        // it.
        mediaHelper?.release()
        mediaHelper = null
        super.onDestroy()
    }
}
