/*
 * Shows a bottom-sheet share panel for several kinds of content and sends the chosen item to a
 * chat session, a timeline, Weibo or the clipboard. Callers build a ShareData with Builder, wrap
 * it with createArguments and open the dialog through show or showWithCallback. onViewCreated
 * reads the ShareData back from the arguments, sets up the buttons for its type and starts
 * loadShareInfo, which fills the shared shareInfo field. Every share handler only records the view
 * click until shareInfo has arrived; after that it reports an analytics event through
 * trackShareClick with a per-target position code, and most paths end by dismissing the dialog.
 */
package cn.com.cybetix.soda.app.evolution.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.FeedPosterShareActivity
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.evolution.main.feed.entity.ShareInfo
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicDetailsResponse
import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer
import cn.com.cybetix.soda.app.evolution.main.share.WxShareHelper
import cn.com.cybetix.soda.app.utils.StatsNameUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicGroup
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.Observable
import app.binding.ShareBottomDialogBinding
import kotlinx.coroutines.launch
import app.profile3.UserApis
import io.reactivex.disposables.CompositeDisposable
import app.account.AccountPrefs
import com.bumptech.glide.request.FutureTarget
import app.analytics.TrackEvents
import app.util.MediaSaver

/**
 * setDismissCallback is protected, so it can be reached from subclasses and from the companion,
 * which sets it before showing.
 */
open class FeedShareDialog : DialogFragment() {
    /**
     * Read from the fragment arguments in onViewCreated. When the arguments hold no ShareData,
     * only the cancel button gets a listener and no request is made.
     */
    private var shareData: ShareData? = null

    private var shareFuture: FutureTarget<*>? = null
    private var imageFuture: FutureTarget<*>? = null
    /**
     * Created lazily by loadShareInfo and disposed in onDestroyView, which stops the share request
     * from writing into shareInfo after the view is gone.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * Filled asynchronously by loadShareInfo. It stays null if no request applies or the request
     * fails, and every share handler checks it first.
     */
    private var shareInfo: ShareInfo? = null
    /**
     * Route data read from the arguments; it supplies the view name for group and topic tracking
     * and is copied into the poster intent.
     */
    private var shareCallback: TrackEvents.RouteData? = null

    var binding: ShareBottomDialogBinding? = null

    /**
     * Called by the poster button for non-feed types; when it is null, that button is hidden for
     * those types.
     */
    private var dismissCallback: (() -> Unit)? = null

    protected fun setDismissCallback(dismissCallback: (() -> Unit)?) {
        this.dismissCallback = dismissCallback
    }

    /**
     * The type code selects which nullable payload is used: types 1, 2 and 3 read feedInfo, 5
     * reads group, 6 reads topicDetails and 8 reads answer, while types 4, 7 and 9 use only
     * userId.
     */
    class ShareData(
        val type: Int,
        val feedInfo: FeedInfo?,
        val userId: Long,
        val group: TopicGroup?,
        val topicDetails: TopicDetailsResponse?,
        val answer: Answer?
    ) : Parcelable {

        /**
         * Reads fields in exactly the order writeToParcel writes them. Each nullable object is
         * preceded by an int flag, where 0 means null and any other value means the object
         * follows.
         */
        companion object CREATOR : Parcelable.Creator<ShareData> {
            override fun createFromParcel(parcel: Parcel) =
                ShareData(
                    parcel.readInt(),
                    let {
                        if (parcel.readInt() == 0) null
                        else FeedInfo.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readLong(),
                    let {
                        if (parcel.readInt() == 0) null
                        else TopicGroup.CREATOR.createFromParcel(parcel)
                    },
                    let {
                        if (parcel.readInt() == 0) null
                        else TopicDetailsResponse.CREATOR.createFromParcel(parcel)
                    },
                    let {
                        if (parcel.readInt() == 0) null
                        else Answer.CREATOR.createFromParcel(parcel)
                    }
                )

            override fun newArray(size: Int): Array<ShareData?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The layout is int type, flag plus feedInfo, long userId, flag plus group, flag plus
         * topicDetails, flag plus answer. Reordering here without changing createFromParcel
         * misaligns every field after the change.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeInt(type)
                if (feedInfo == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    feedInfo.writeToParcel(this, flags)
                }
                writeLong(userId)
                if (group == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    group.writeToParcel(this, flags)
                }
                if (topicDetails == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    topicDetails.writeToParcel(this, flags)
                }
                if (answer == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    answer.writeToParcel(this, flags)
                }
            }
        }
    }

    /**
     * type defaults to 0, which matches no share type. Without a typeX call, loadShareInfo starts
     * no request, the copy-link button stays hidden and tracking records nothing; userId 0
     * likewise fails every userId > 0 check.
     */
    class Builder {

        private var type = 0
        private var userId = 0L
        private var feedInfo: FeedInfo? = null
        private var group: TopicGroup? = null
        private var topicDetails: TopicDetailsResponse? = null
        private var answer: Answer? = null

        /**
         * Each typeX method stores the matching SHARE_TYPE value, e.g. typeLink stores 4
         * (SHARE_TYPE_LINK); if several are called, the last call wins.
         */
        fun typeLink(): Builder {
            type = 4
            return this
        }

        fun typeFeed(): Builder {
            type = 1
            return this
        }

        fun typeGroup(): Builder {
            type = 5
            return this
        }

        fun typeTopic(): Builder {
            type = 6
            return this
        }

        fun typeFeedShow(): Builder {
            type = 3
            return this
        }

        fun typeProfile(): Builder {
            type = 7
            return this
        }

        fun typeEvent(): Builder {
            type = 9
            return this
        }

        fun typeAnswer(): Builder {
            type = 8
            return this
        }

        fun typeTheme(): Builder {
            type = 2
            return this
        }

        /**
         * No validation is done: a type whose payload was never set still builds, and
         * loadShareInfo then simply makes no request for it.
         */
        fun build(): ShareData {
            return ShareData(type, feedInfo, userId, group, topicDetails, answer)
        }

        fun setAnswer(answer: Answer?): Builder {
            this.answer = answer
            return this
        }

        fun setFeedInfo(feedInfo: FeedInfo?): Builder {
            this.feedInfo = feedInfo
            return this
        }

        fun setUserId(userId: Long): Builder {
            this.userId = userId
            return this
        }

        fun setTopicDetails(topicDetails: TopicDetailsResponse?): Builder {
            this.topicDetails = topicDetails
            return this
        }

        fun setGroup(group: TopicGroup?): Builder {
            this.group = group
            return this
        }

    }

    /**
     * Picks one request by type, and only when its payload is present. A feed share with null
     * feedInfo, a show share whose show type is null or empty, or a profile share with userId 0
     * all leave shareRequest null, so nothing is subscribed.
     */
    private fun loadShareInfo() {
        if (disposables == null) disposables = CompositeDisposable()

        var shareRequest: Observable<ShareInfo>? = null

        shareData?.run {
            when (type) {
                SHARE_TYPE_FEED -> {
                    feedInfo?.run {
                        // Only index 0 of the response is used. An empty response makes the map
                        // throw, and that error lands in the ignored error callback.
                        shareRequest =
                            UserApis.fetchSettings(id).map { // HARD CODE
                                it[0]
                            }
                    }
                }

                SHARE_TYPE_FEED_THEME -> {
                    feedInfo?.run {
                        // Inside feedInfo?.run, userId resolves to the feed's own userId rather
                        // than ShareData.userId, because the innermost receiver wins; the same
                        // holds for fetchList below.
                        shareRequest = UserApis.fetchRelation(themeId, userId)
                    }
                }

                SHARE_TYPE_FEED_SHOW -> {
                    feedInfo?.run {
                        // Shadows ShareData.type inside this block, so here it names the show's
                        // type string, not the share type.
                        val type = show?.type
                        if (!type.isNullOrEmpty()) {
                            shareRequest = UserApis.fetchList(type, userId)
                        }
                    }
                }

                SHARE_TYPE_LINK -> {
                    shareRequest = UserApis.fetchProfile(userId)
                }

                SHARE_TYPE_GROUP -> {
                    group?.run {
                        shareRequest = UserApis.fetchVisitors(id)
                    }
                }

                SHARE_TYPE_TOPIC -> {
                    topicDetails?.topicInfo?.run {
                        shareRequest = UserApis.fetchFollowing(id)
                    }
                }

                SHARE_TYPE_PROFILE -> {
                    if (userId > 0) {
                        shareRequest = UserApis.fetchBlockList(userId)
                    }
                }

                SHARE_TYPE_ANSWER -> {
                    answer?.run {
                        shareRequest = UserApis.fetchFollowers(answer!!.id)
                    }
                }

                SHARE_TYPE_EVENT -> {
                    if (userId > 0) {
                        shareRequest = UserApis.fetchFeedStatus(userId)
                    }
                }

            }

        }

        // Subscribed without explicit schedulers, so threading follows whatever the returned
        // Observable already sets. On error, shareInfo keeps its previous value.
        if (shareRequest != null && disposables != null) {
            disposables!!.add(shareRequest!!.subscribe({
                shareInfo = it
            }) {
                // load errors are ignored
            })
        }

    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Only feed shares reach this handler. The poster activity receives the feed plus the route
     * data copied into its intent, and the dialog closes even when feedInfo is null.
     */
    private fun onPosterClick(shareData: ShareData, view: View) {
        shareData.feedInfo?.also {
            val context = requireContext()
            val shareIntent = FeedPosterShareActivity.createIntent(
                context,
                FeedPosterShareActivity.ShareParams(it).withIdleState()
            ).also { shareCallback?.putIntoIntent(it) }
            startActivity(shareIntent)
        }
        dismissAllowingStateLoss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Used for non-feed types when a dismiss callback was supplied; the callback runs before the
     * dialog is dismissed.
     */
    private fun onCallbackClick(view: View) {
        dismissCallback?.invoke()
        dismissAllowingStateLoss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Position 1 marks this target in trackShareClick. The handlers use 0 for Weibo, 1 for
     * session, 2 for timeline and 3 for copy link.
     */
    private fun onWeChatSessionClick(view: View) {
        // A local copy lets the nullable field be smart-cast, and the coroutine keeps the value
        // seen at click time.
        val shareInfo = shareInfo
        if (shareInfo == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        // Runs in the fragment's lifecycle scope, so the fetch ends with the fragment. The view
        // click below is recorded at once, before the coroutine finishes.
        lifecycleScope.launch {
            try {
                // A null icon URL is passed as an empty string.
                val bitmap = MediaSaver.fetchBitmap(childFragmentManager, shareInfo.iconUrl ?: "")
                // Returning here skips the dismiss below, so the dialog stays open after a failed
                // image fetch. Tracking happens only once a bitmap exists.
                if (bitmap == null) {
                    ToastUtils.showShort("分享失败")
                    return@launch
                }
                shareData?.run { trackShareClick(this, 1) }
                WxShareHelper.shareWebpageToSession(
                    requireActivity(),
                    bitmap,
                    shareInfo.wcSessionTitle,
                    shareInfo.wcSessionDesc,
                    shareInfo.shareUrl
                )
            } catch (e: Exception) {
                ToastUtils.showShort("分享失败")
                e.printStackTrace()
            }
            // Reached after a successful share call or after an exception, so the dialog closes in
            // both cases.
            dismissAllowingStateLoss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Same flow as onWeChatSessionClick: a local copy, a bitmap fetch, tracking with position 2,
     * the share call, then dismiss.
     */
    private fun onWeChatTimelineClick(view: View) {
        val shareInfo = shareInfo
        if (shareInfo == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        lifecycleScope.launch {
            try {
                val bitmap = MediaSaver.fetchBitmap(childFragmentManager, shareInfo.iconUrl ?: "")
                if (bitmap == null) {
                    ToastUtils.showShort("分享失败")
                    return@launch
                }
                shareData?.run { trackShareClick(this, 2) }
                WxShareHelper.shareWebpageToTimeline(
                    requireActivity(),
                    bitmap,
                    shareInfo.wcTimeLineTitle,
                    shareInfo.wcSessionDesc,
                    shareInfo.shareUrl
                )
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("分享失败")
            }
            dismissAllowingStateLoss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Unlike the other two share targets, tracking with position 0 happens before the picture is
     * fetched. A null file becomes an empty path passed to shareToWeiboWithText.
     */
    private fun onWeiboClick(view: View) {
        val shareInfo = shareInfo
        if (shareInfo == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        lifecycleScope.launch {
            try {
                shareData?.run {
                    trackShareClick(this, 0)
                }
                val file =
                    MediaSaver.fetchFile(childFragmentManager, shareInfo.wbPicUrl ?: "")
                val path = file?.absolutePath ?: ""
                WxShareHelper.shareToWeiboWithText(
                    requireContext(),
                    path,
                    shareInfo.wbTitle ?: ""
                )
            } catch (e: Exception) {
                ToastUtils.showShort("分享失败")
            }
            // Dismisses whether the share call succeeded or threw.
            dismissAllowingStateLoss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Does nothing beyond recording the click until shareInfo has loaded; after that, every type
     * copies the same shareLink.
     */
    private fun onCopyLinkClick(view: View) {
        shareInfo?.run {
            when (shareData?.type) {
                SHARE_TYPE_FEED,
                SHARE_TYPE_FEED_THEME,
                SHARE_TYPE_FEED_SHOW -> {
                }
                else -> {
                }
            }
            shareData?.also { trackShareClick(it, 3) }
            try {
                val cm =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                // A plain-text clip with an empty label that holds shareLink.
                cm?.setPrimaryClip(ClipData.newPlainText("", shareLink))
                ToastUtils.showShort("复制成功")
                // The dialog is dismissed only on success; a thrown exception shows the failure
                // toast and leaves the dialog open.
                dismissAllowingStateLoss()
            } catch (e: Exception) {
                ToastUtils.showShort("复制失败")
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Builds the location as show name, underscore, then feed_mine_direct when the signed-in user
     * wrote the feed, or feed_other_direct otherwise. For example, a show name X on another user's
     * feed gives X_feed_other_direct.
     */
    private fun trackFeedClick(feedInfo: FeedInfo, position: Int) {
        var location = "feed_other_direct"
        val userId = Utils.getApp().let { AccountPrefs.getUserId(it) }
        if (userId == feedInfo.userId) {
            location = "feed_mine_direct"
        }
        location = StatsNameUtils.getShowName(feedInfo.show) + '_' + location
        TrackEvents.trackShareH5FeedPosterWithPlatform(feedInfo, location, position)
    }

    /**
     * profile_self when the shared profile belongs to the signed-in user, otherwise profile_other;
     * unlike the feed variant, no show-name prefix is added.
     */
    private fun trackProfileClick(userId: Long, position: Int) {
        var location = "profile_other"
        val myUserId = Utils.getApp().let { AccountPrefs.getUserId(it) }
        if (myUserId == userId) {
            location = "profile_self"
        }
        TrackEvents.trackShareProfileH5Share(userId, location, position)
    }

    /**
     * The location starts from the feed source name and gains _theme_mine_direct or
     * _theme_other_direct depending on authorship. For example, source S on the user's own feed
     * gives S_theme_mine_direct, and the bare source name is also sent separately.
     */
    private fun trackThemeClick(feedInfo: FeedInfo, position: Int) {
        val sourceName = StatsNameUtils.getFeedSourceName(feedInfo)
        var location = sourceName
        location += let {
            val userId = Utils.getApp().let { AccountPrefs.getUserId(it) }
            if (userId == feedInfo.userId) "_theme_mine_direct" else "_theme_other_direct"
        }
        TrackEvents.trackShareThemePosterWithPlatform(
            feedInfo.id,
            sourceName!!,
            location,
            position
        )
    }

    /**
     * Dispatches to the event that matches the share type. A type whose payload is null, or whose
     * userId is not positive, records nothing; position is the target code passed by the click
     * handlers.
     */
    private fun trackShareClick(shareData: ShareData, position: Int) {
        when (shareData.type) {
            SHARE_TYPE_FEED -> {
                shareData.feedInfo?.also { trackFeedClick(it, position) }
            }

            SHARE_TYPE_FEED_THEME,
            SHARE_TYPE_FEED_SHOW -> {
                shareData.feedInfo?.also { trackThemeClick(it, position) }
            }

            SHARE_TYPE_LINK -> {
                if (shareData.userId > 0) {
                    TrackEvents.shareTopicPoster(shareData.userId, position)
                }
            }

            SHARE_TYPE_GROUP -> {
                shareData.group?.also { TrackEvents.trackShareGroupH5(it, shareCallback?.getViewName(),position ) }
            }

            SHARE_TYPE_TOPIC -> {
                shareData.topicDetails?.also { TrackEvents.trackShareTopic(it, shareCallback?.getViewName(), position) }
            }

            SHARE_TYPE_PROFILE -> {
                if (shareData.userId > 0) {
                    trackProfileClick(shareData.userId, position)
                }
            }

            // Needs the host activity; if the fragment is detached, activity is null and nothing
            // is tracked.
            SHARE_TYPE_ANSWER -> {
                shareData.answer?.apply {
                    activity?.also { TrackEvents.trackShareH5Answer(it, this, position) }
                }
            }

            SHARE_TYPE_EVENT -> {
                if (shareData.userId > 0) {
                    TrackEvents.trackShareQuestionH5(shareData.userId, position, TrackEvents.resolvePageName(requireActivity()))
                }
            }
        }
    }

    /**
     * Uses a bottom sheet with the app's bottom dialog style and sets the navigation bar to the
     * day/night background colour.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = BottomSheetDialog(
        requireContext(),
        R.style.BottomDialogStyle
    ).apply {
        StatusBarUtils.setNavigationBarColorAdaptive(
            window,
            ContextCompat.getColor(context, R.color.day_night_theme_bg)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must be set here, because onViewCreated reads binding to wire the buttons.
        binding = ShareBottomDialogBinding.inflate(inflater)
        return binding!!.root
    }

    /**
     * Disposes the pending request, cancels any image futures with interruption, and drops the
     * binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables?.dispose()
        shareFuture?.cancel(true)
        imageFuture?.cancel(true)
        binding = null
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments are read here, so shareData and shareCallback stay null until the view exists.
        shareData = arguments?.get(EXTRA_DATA) as? ShareData
        shareCallback = TrackEvents.RouteData.fromBundle(arguments)
        binding?.run {
            cancelButton.setOnClickListener { onCloseClick(it) }
            shareData?.run {
                // Feed shares get the poster button. Other types show it only when a dismiss
                // callback exists, and then the button runs that callback instead.
                if (type == SHARE_TYPE_FEED) {
                    sharePosterButton.visibility = View.VISIBLE
                    sharePosterButton.setOnClickListener {
                        onPosterClick(
                            this,
                            it
                        )
                    }
                } else {
                    if (dismissCallback == null) {
                        sharePosterButton.visibility = View.GONE
                    }else {
                        sharePosterButton.visibility = View.VISIBLE
                        sharePosterButton.setOnClickListener {
                            onCallbackClick(it)
                        }
                    }
                }
                // Type 7 (SHARE_TYPE_PROFILE) gets one label and every other type gets the other;
                // the label is set even when the button is hidden.
                sharePosterButton.let {
                    if (shareData?.type == 7) {
                        it.text = "查看卡片"
                    } else {
                        it.text = "生成卡片"
                    }
                }

                // Copy link is shown for types 1, 2, 3, 7, 8 and 9, and hidden for 4, 5 and 6
                // (link, group and topic).
                if (type == SHARE_TYPE_FEED
                    || type == SHARE_TYPE_FEED_THEME
                    || type == SHARE_TYPE_FEED_SHOW
                    || type == SHARE_TYPE_PROFILE
                    || type == SHARE_TYPE_ANSWER
                    || type == SHARE_TYPE_EVENT
                ) {
                    shareLinkButton.visibility = View.VISIBLE
                } else {
                    shareLinkButton.visibility = View.GONE
                }
                wechatFriendButton.setOnClickListener { onWeChatSessionClick(it) }
                wechatMomentButton.setOnClickListener { onWeChatTimelineClick(it) }
                weiboButton.setOnClickListener { onWeiboClick(it) }
                shareLinkButton.setOnClickListener { onCopyLinkClick(it) }
                // The request starts only after all listeners are set. Taps that come before it
                // completes are recorded and otherwise ignored.
                loadShareInfo()
            }
        }
        // Reports view creation to the analytics helper. The lifecycle overrides below forward
        // hidden, pause, resume and visibility changes to it in the same way.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    companion object {

        /**
         * The key under which createArguments stores the ShareData that onViewCreated reads back.
         */
        private const val EXTRA_DATA = "extra_data"

        /**
         * Type codes shared by Builder, loadShareInfo, trackShareClick and onViewCreated. Builder
         * writes the raw numbers, so they must stay equal to these values.
         */
        private const val SHARE_TYPE_FEED = 1
        private const val SHARE_TYPE_FEED_THEME = 2
        private const val SHARE_TYPE_FEED_SHOW = 3
        private const val SHARE_TYPE_LINK = 4
        private const val SHARE_TYPE_GROUP = 5
        private const val SHARE_TYPE_TOPIC = 6
        private const val SHARE_TYPE_PROFILE = 7
        private const val SHARE_TYPE_ANSWER = 8
        private const val SHARE_TYPE_EVENT = 9

        fun createArguments(shareData: ShareData): Bundle {
            val arguments = Bundle()
            arguments.putParcelable(EXTRA_DATA, shareData)
            return arguments
        }

        /**
         * Shows the dialog without a dismiss callback, so non-feed shares get no poster button.
         */
        fun show(activity: FragmentActivity, arguments: Bundle): FeedShareDialog {
            return showWithCallback(activity, arguments)
        }

        fun showWithCallback(activity: FragmentActivity, arguments: Bundle, dismissCallback: (() -> Unit)? = null): FeedShareDialog {
            val dialog = FeedShareDialog()
            dialog.arguments = arguments
            // Set before show, so the field is in place when onViewCreated decides the poster
            // button's visibility.
            dialog.setDismissCallback(dismissCallback)
            dialog.show(activity.supportFragmentManager, "FeedShareBottomDialog")
            return dialog
        }
    }
}
