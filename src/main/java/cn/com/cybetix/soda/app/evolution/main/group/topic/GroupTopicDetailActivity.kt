/*
 * Shows one group topic with its comments in a RecyclerView and handles replying, liking, voting,
 * sorting, paging, reporting and deleting. onCreate wraps the inflated binding in a
 * MultiStateLayout, reads the intent extras, builds the views, starts the detail load, and then
 * wires the top bar, the two EventHub streams and the adapter's click listener. topicShowHelp is
 * the model that the adapter was built with. Each successful network call changes topicShowHelp
 * and then rebuilds or notifies the adapter. Rx streams are added to the inherited disposables.
 * Text and photo comments go through one reused BottomInputDialog whose tag holds the reply
 * target, and a picked photo comes back through onActivityResult.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import app.util.KeyboardUtils
import app.topic.detail.WindowUtils
import io.reactivex.disposables.Disposable
import app.soda.comment.VoteActionListener
import app.ui.status.PlaceholderView
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.account.AccountPrefs
import app.account.AppPrefs
import app.analytics.TrackEvents
import android.app.Activity
import android.app.SharedElementCallback
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.entity.NormalCommentWrapperData
import cn.com.cybetix.soda.app.entity.Reason
import cn.com.cybetix.soda.app.evolution.main.group.entity.request.GroupTopicComment
import cn.com.cybetix.soda.app.evolution.main.group.entity.request.GroupTopicCommentToUser
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicDetailZipBean
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicDetailsResponse
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicLikeStatusResponse
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicShowHelpBean
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.VoteChoiceBean
import cn.com.cybetix.soda.app.evolution.main.group.pictureview.PictureViewActivity
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileActivity
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.main.MainActivity
import cn.com.cybetix.soda.app.main.album.AlbumActivity
import cn.com.cybetix.soda.app.utils.BottomButtons
import cn.com.cybetix.soda.app.utils.DialogUtils
import cn.com.cybetix.soda.app.utils.LogUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.ResourceUtils
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog.ButtonItem
import cn.com.cybetix.soda.app.widget.BottomInputDialog
import cn.com.cybetix.soda.framework.album.entity.AlbumItem
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.GroupTopicDetailsActivityBinding
import app.widget.edit.ResponseEvent
import event.RefreshRequestEvent
import app.events.EventHub
import cn.com.cybetix.soda.app.evolution.main.group.topic.TopicDetailClickListener
import app.permission.AlbumPermission
import app.permission.createRequesterForActivity
import app.topic.detail.TopicDetailAdapter
import app.text2.PageLoaderHelper
import app.braderex.ReportRepository
import app.group.topic.GroupTopicRepository
import app.ui.status.MultiStateLayout
import app.util.ScreenUtils
import app.util.StringUtils
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * All screen state lives in the fields below, and every network result is applied on the activity
 * through topicShowHelp and adapter.
 */
class GroupTopicDetailActivity : BaseActivity() {

    companion object {
        /**
         * Returns null for a null context. The topic id is always stored under "extra_info", but
         * the comment id is stored only when it is given, so readIntentExtras can tell a missing
         * id apart from a real one with containsKey.
         */
        fun createIntent(context: Context?, topicId: Long, commentId: Long? = null): Intent? {
            context ?: return null
            val intent = Intent(context, GroupTopicDetailActivity::class.java).apply {
                putExtra("extra_info", topicId)
                commentId?.let {
                    putExtra("extra_info_comment_id", it)
                }
            }
            // When the caller is MainActivity, the route data is built from a fixed source name;
            // every other caller gets route data built from its own page.
            if (context as Activity is MainActivity) {
                TrackEvents
                    .createRouteData("hot_topic_home")
                    ?.putIntoIntent(intent)
            } else {
                // 从话题列表跳到该页面时，不显示标题
                if (context is GroupTopicListActivity) {
                    // readIntentExtras defaults this to true, so only this caller hides the title.
                    // The same flag also keeps groupTitleLayout hidden while scrolling.
                    intent.putExtra("extra_info_show_title", false)
                }
                // createRouteDataFromPage may return null, in which case the ?. leaves the intent
                // without route data.
                TrackEvents.createRouteDataFromPage(context as Activity)?.putIntoIntent(intent)
            }

            return intent
        }
    }

    /**
     * Filled by readIntentExtras before the first load; 0 when the extra is missing. It is sent
     * with every topic, comment, vote and like request below.
     */
    private var topicId: Long = 0
    /**
     * Null means no target comment; it is passed unchanged to fetchTopicDetailWithComments.
     */
    private var commentId: Long? = null
    /**
     * Defaults to true and is copied into topicShowHelp so the adapter sees the same value.
     */
    private var showTitle: Boolean = true

    /**
     * Sort sheet reused by showSortMenu; it is set to null after a choice, so the next menu call
     * builds a fresh dialog.
     */
    var actionSheet: BottomButtonsDialog? = null
    /**
     * Holds the onLoadMore stream so applySortType can cancel it when the sort order changes.
     */
    var commentDisposable: Disposable? = null
    /**
     * Holds the pull-up page stream; it is disposed on a sort change so a page fetched in the old
     * order is not appended after the reset.
     */
    private var loadCommentsDisposable: Disposable? = null

    /**
     * Created on the first showCommentDialog call and then reused, so a draft survives closing and
     * reopening the dialog; its tag is the comment being replied to, or null for a top-level
     * comment.
     */
    private var commentDialog: BottomInputDialog? = null
    /**
     * Stays true until the first successful detail load, so a retry after a failed first load
     * still sends true to the repository.
     */
    var firstLoad = true

    lateinit var binding: GroupTopicDetailsActivityBinding
    /**
     * Model shared with the adapter: the adapter reads its rows from here, so any change must be
     * followed by a notify call.
     */
    internal val topicShowHelp = TopicShowHelpBean()
    internal var adapter = TopicDetailAdapter(topicShowHelp)

    /**
     * Lazy, so it is first built in onCreate; its retry button reruns the full detail load.
     */
    private val stateLayout: MultiStateLayout by lazy {
        MultiStateLayout(this).apply {
            setOnStatusListener(object : PlaceholderView.DefaultStatusListener() {
                override fun onRetryClick() {
                    loadTopicDetails()
                }
            })
        }
    }

    /**
     * Request code for AlbumActivity, matched in onActivityResult.
     */
    private val albumRequestCode: Int = 1
    private val permissionHelper = createRequesterForActivity()

    // 从图片查看页返回时的共享元素映射
    private val sharedElementCallback = SharedElementHolder()
    /**
     * Fixes the return transition from PictureViewActivity. lastIndex is the image that was
     * tapped, and currentIndex is the image the viewer reported on return. When they differ, the
     * shared element is remapped to the thumbnail now showing.
     */
    private inner class SharedElementHolder : SharedElementCallback() {
        private var pendingIntent: Intent? = null
        // -1 means the viewer has not reported a position yet.
        private var currentIndex: Int = -1
        private var lastIndex = -1
        fun setLastIndex(index: Int) {
            lastIndex = index
        }

        fun setPendingIntent(intent: Intent?) {
            pendingIntent = intent
        }

        fun setCurrentIndex(index: Int) {
            currentIndex = index
        }

        // Remaps only after onActivityReenter has stored a pending intent. Example: tap image 0
        // and swipe to image 2, so currentIndex is 2 and lastIndex is 0. The method then looks up
        // the id top_look_img_3 and maps it under the name "images2", replacing the default
        // mapping. When both indexes match, the default mapping stays.
        override fun onMapSharedElements(
            names: MutableList<String>,
            sharedElements: MutableMap<String, View>
        ) {
            LogUtils.logInfo("", "")
            // A viewer that reported no position is treated as showing the first image.
            if (currentIndex == -1) currentIndex = 0
            if (pendingIntent == null) return

            if (currentIndex >= 0 && lastIndex != currentIndex) {
                val id = ResourceUtils.getResourceId("top_look_img_${currentIndex + 1}")
                // An id of 0 is treated as "no such resource", and the default mapping is kept.
                if (id != 0) {
                    // The lookup searches the whole list, so it finds the thumbnail only while its
                    // row is laid out.
                    val findViewById = binding.recyclerView.findViewById<View>(id)
                    if (findViewById != null) {
                        names.clear()
                        names.add("images$currentIndex")
                        sharedElements.clear()
                        sharedElements["images$currentIndex"] = findViewById
                        // The pending intent is cleared only after a view was found, so a later
                        // mapping pass can still retry.
                        pendingIntent = null
                    }
                }
            }
        }
    }

    /**
     * Copies each server count into the option at the same index; counts beyond the option list
     * are skipped. Example: voteArray [3, 5, 2] with myChoice 1 gives the options counts 3, 5 and
     * 2, all_choice 10 and my_choice 1. A cancelled vote passes -1. The choice and total are
     * written to topicShowHelp.topicContent.vote, not to bean.
     */
    internal fun setVoteCounts(bean: VoteChoiceBean, voteArray: IntArray, myChoice: Int) {
        voteArray.forEachIndexed { index: Int, count: Int ->
            bean.options?.getOrNull(index)?.let {
                it.count = count
            }
        }
        // 更新数据
        topicShowHelp
            .topicContent
            ?.vote
            ?.my_choice = myChoice
        topicShowHelp
            .topicContent
            ?.vote
            ?.all_choice = voteArray.sum()
        // The position of the vote row is not tracked, so the whole list is refreshed.
        adapter.notifyDataSetChanged()
    }

    /**
     * Shows the loading state and fetches the topic with its comments. On success it applies the
     * comment paging state to refreshLayout, records the view, fills topicShowHelp, shows the
     * content and sets the group title. If the response names a comment to jump to, it scrolls
     * there and refreshes that row three seconds later. On failure it shows the error view, whose
     * retry calls this method again.
     */
    internal fun loadTopicDetails() {
        stateLayout.showLoading()
        val stream = GroupTopicRepository
            .fetchTopicDetailWithComments(topicId, commentId, firstLoad)
            .subscribe({ topicDetailZipBean: TopicDetailZipBean ->
                firstLoad = false
                PageLoaderHelper.applyResponse(binding.refreshLayout, topicDetailZipBean.normalCommentResponse)
                TrackEvents.trackTopicView(this, topicDetailZipBean.topicDetailsResponse)
                topicShowHelp.setData(topicDetailZipBean)
                adapter.notifyDataSetChanged()
                stateLayout.showContent()
                // 同步更新群组头部
                binding.tvGroupTitle.text = topicShowHelp.topicInfo?.belongGroup?.name

                // 滚动位置
                topicDetailZipBean.scrollComment?.let { scrollComment ->
                    val indexOf = topicShowHelp.showList.lastIndexOf(scrollComment)
                    if (indexOf >= 0) {
                        binding.recyclerView.scrollToPosition(indexOf)
                        // 延期 3 秒
                        val subscribe = Observable.timer(3L, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                // The index is looked up again after the delay because showList
                                // may have been rebuilt in the meantime; nothing happens if the
                                // comment is gone.
                                val position = topicShowHelp.showList.indexOf(scrollComment)
                                if (position >= 0) {
                                    adapter.notifyItemChanged(position)
                                }
                            }, {
                            })
                        // The timer is kept in disposables together with the load stream itself.
                        disposables?.add(subscribe)
                    }
                }
            }, { throwable ->
                stateLayout.showError()
                binding.refreshLayout.finishLoadMore()
                // An IOException leaves only the error view; any other error is also passed to
                // NetworkErrorHandler.
                if (throwable !is IOException) {
                    NetworkErrorHandler.handleError(this, throwable)
                }
            })
        disposables?.add(stream)
    }

    /**
     * Cancels both paging streams first, so a page requested in the old order cannot be appended.
     * It then resets the model's sort, redraws, and re-enables load-more with the no-more-data
     * flag cleared, so paging restarts from the new order.
     */
    private fun applySortType(sortItem: TopicShowHelpBean.SortItemDataBean) {
        // 加载停掉
        commentDisposable?.dispose()
        loadCommentsDisposable?.dispose()
        topicShowHelp.run {
            resetSortType(sortItem)
            adapter.notifyDataSetChanged()
            binding.refreshLayout.run {
                finishLoadMore()
                setEnableLoadMore(true)
                resetNoMoreData()
            }
        }
    }

    /**
     * Does nothing for null or for a comment not in showList (found by equality); otherwise it
     * smooth-scrolls to it.
     */
    private fun scrollToComment(comment: Comment?) {
        comment?.let {
            val indexOf = topicShowHelp
                .showList
                .indexOf(it)
            if (indexOf >= 0) {
                binding.recyclerView.smoothScrollToPosition(indexOf)
            }
        }
    }

    /**
     * An empty string shows the placeholder hint view; any other text hides the hint and shows the
     * text in tvComment. openCommentInput and onCommentAction read tvComment to decide whether a
     * draft exists.
     */
    private fun setCommentHintText(string: String) {
        binding.run {
            if (StringUtils.isEmpty(string)) {
                tvComment.visibility = View.GONE
                tvCommentHint.visibility = View.VISIBLE
            } else {
                tvComment.visibility = View.VISIBLE
                tvCommentHint.visibility = View.GONE
                tvComment.text = string
            }
        }
    }

    /**
     * Each call sets the callbacks again on the one dialog, so the send callback captures this
     * call's target comment. On send it collects the attached image url (at most one), trims the
     * text and hides the keyboard. It then posts a top-level comment when comment is null, or
     * otherwise a reply.
     */
    private fun showCommentDialog(string: String, send: Boolean, comment: Comment?) {
        if (commentDialog == null) {
            commentDialog = BottomInputDialog(this)
        }
        commentDialog?.run {
            setSendCallback(object : BottomInputDialog.SendCallback {
                override fun onSend(text: String?) {

                    // 图片
                    val urls = ArrayList<String>()
                    commentDialog?.getImageUrl()?.let {
                        urls.add(it)
                    }
                    val content = StringUtils.trim(text)

                    KeyboardUtils.hideSoftInput(this@GroupTopicDetailActivity)
                    if (comment == null) {
                        val requestBody = GroupTopicComment(content, 0, 0, topicId, urls)
                        disposables?.run {
                            val stream = GroupTopicRepository.submitComment(
                                requestBody
                            ).subscribe(AddCommentHandler(this@GroupTopicDetailActivity), {
                                reportError(it)
                            })
                            add(stream)
                        }
                    } else {
                        // Replies always point to the top of the thread. Example: replying to
                        // sub-comment 42 whose belongCommentId is 7 sends 7, while replying to
                        // top-level comment 7 (belongCommentId 0) sends its own id 7.
                        val belongCommentId =
                            if (comment.belongCommentId > 0) comment.belongCommentId else comment.id
                        val requestBody =
                            GroupTopicCommentToUser(
                                content,
                                comment.id,
                                comment.userInfo?.id,
                                belongCommentId,
                                0,
                                topicId,
                                urls
                            )
                        disposables?.run {
                            val stream = GroupTopicRepository
                                .submitCommentToUser(requestBody)
                                .subscribe(AddReplyCallback(comment, this@GroupTopicDetailActivity), {
                                    reportError(it)
                                })
                            add(stream)
                        }
                    }
                }
            })

            // After the dialog closes, the bar shows the draft text plus the photo marker, so an
            // unsent draft stays visible and is picked up by openCommentInput.
            commentDialog?.setOnDismissListener {
                setCommentHintText(appendCommentPhotoHint(commentDialog?.getText().toString()))
            }

            // The dialog's DismissCallback is routed to openAlbum, separate from the plain dismiss
            // listener above.
            commentDialog?.setDismissCallback(object : BottomInputDialog.DismissCallback {
                override fun onDismiss() {
                    openAlbum()
                }
            })
            commentDialog?.setFollowButtonVisible(true)
            commentDialog?.setHint(string)
            commentDialog?.show()
        }
    }

    /**
     * Appends R.string.comment_photo when the dialog holds an image url. Example: the draft "nice"
     * with a photo attached becomes "nice" followed by that string, and with no photo it stays
     * "nice". The parameter is shadowed only to make it reassignable.
     */
    private fun appendCommentPhotoHint(previous: String): String {
        var previous = previous
        if (commentDialog?.getImageUrl()?.isNotEmpty() == true) {
            previous += getString(R.string.comment_photo)
        }
        return previous
    }

    /**
     * Must run before initViews and the first load, which read topicId and showTitle.
     */
    private fun readIntentExtras() {
        topicId = intent
            ?.extras
            ?.getLong("extra_info", 0L) ?: 0L
        // containsKey is checked first because getLong would return 0 for a missing key; without
        // the check, "no target comment" would turn into comment id 0.
        commentId = intent
            ?.extras
            ?.takeIf { it.containsKey("extra_info_comment_id") }
            ?.getLong("extra_info_comment_id")
        showTitle = intent?.extras
            ?.getBoolean("extra_info_show_title", true) ?: true
        topicShowHelp.showTitle = showTitle
    }


    private fun loadTopicDetailsOnStart() {
        loadTopicDetails()
    }

    /**
     * Turns okButton into the "more" icon, shows the share button and wires the three title bar
     * buttons. It then subscribes to the sort and group-relation events and installs the adapter
     * listener. It runs after the first load has started.
     */
    private fun setupTopBar() {
        binding.titleBar.run {
            okButton.run {
                visibility = View.VISIBLE
                isEnabled = true

                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_more_full_black,
                    0
                )
            }
            shareButton.run {
                visibility = View.VISIBLE // 分享可见
            }
            backButton.setOnClickListener {
                onBackClick(it)
            }
            okButton.setOnClickListener {
                onMoreClick(it)
            }
            shareButton.setOnClickListener {
                onShareClick(it)
            }
        }

        // Both bus streams go into one container stored under this binding in
        // EventHub.subscribers. The container is created on first use, so the second lookup
        // finds the one made for the first.
        val sortStream = EventHub.bus
            .ofType(TopicShowHelpBean.CountBean::class.java)
            .subscribe { showCommentSortDialog: TopicShowHelpBean.CountBean ->
                showSortMenu(showCommentSortDialog)
            }
        var sortDisposables = EventHub.subscribers[binding]
        if (sortDisposables == null) {
            sortDisposables = CompositeDisposable()
            EventHub.subscribers[binding] = sortDisposables
        }
        sortDisposables.add(sortStream)

        val relationStream = EventHub.bus
            .ofType(ResponseEvent::class.java)
            .subscribe { event: ResponseEvent ->
                onBelongGroupChanged(event)
            }
        var relationDisposables = EventHub.subscribers[binding]
        if (relationDisposables == null) {
            relationDisposables = CompositeDisposable()
            EventHub.subscribers[binding] = relationDisposables
        }
        relationDisposables.add(relationStream)

        with(binding) {
            // 打开所属小组
            groupTitleLayout.setOnClickListener { view ->
                onBelongGroupClick(view)
            }
            tvComment.setOnClickListener { view ->
                onCommentBarClick(view)
            }
            commentIcon.setOnClickListener { view ->
                onImageBarClick(view)
            }
        }

        // Every row event from the adapter goes through this listener.
        adapter.topicDetailClickListener = (object : VoteActionListener {
            override fun onVoteChoice(bean: VoteChoiceBean?, index: Int) {
                bean?.let {
                    // 未投票时投票
                    if (it.my_choice < 0 && index >= 0) {
                        val stream = GroupTopicRepository
                            .vote(topicId, index)
                            .subscribe({ counts ->
                                setVoteCounts(it, counts, index)
                            }, { throwable ->
                                reportError(throwable)
                            })
                        disposables?.add(stream)
                    } else {
                        showVoteMenuAction(it)
                    }
                }
            }

            override fun onCommentClick(comment: Comment?) {
                // 回复
                if (topicShowHelp.isJoined) {
                    // A comment whose user or name is null opens nothing.
                    comment?.run {
                        this.userInfo?.let {
                            it.name?.let {
                                val replyName = getString(R.string.reply_who, it)
                                openCommentInput(replyName, comment)
                            }
                        }
                    }
                } else {
                    joinGroup()
                }
            }

            override fun onCommentUserClick(comment: Comment?, userInfo: UserInfo?) {
                // The profile view is recorded before the anonymity check, so taps on anonymous
                // users are recorded too.
                TrackEvents
                    .trackProfileView(
                        "topic_detail_comment",
                        userInfo?.id ?: 0L, userInfo?.relationShip ?: 0
                    )

                userInfo?.let {
                    // Anonymous users never open a profile page.
                    if (!it.isAnonymous) {
                        val activity = this@GroupTopicDetailActivity
                        val intent = ProfileActivity.createIntent(activity, it)
                        TrackEvents
                            .createRouteDataFromPage(activity)
                            ?.putIntoIntent(intent)
                        RouteNavigator.startIntent(activity, intent)
                    }
                }
            }

            override fun onTopicLikeClick(position: Int, topicDetailsResponse: TopicDetailsResponse) {
                topicDetailsResponse.topicInfo?.let { topicInfo ->
                    val stream = GroupTopicRepository.likeTopic(
                        topicId,
                        if (topicInfo.likeStatus?.like_status == 1) 0 else 1
                    ).subscribe({ response ->
                        onLikeStatusUpdated(position, response)
                    }, { throwable ->
                        reportError(throwable)
                    })
                    disposables?.add(stream)
                }
            }

            override fun onTopicCreatorClick(position: Int, detail: TopicDetailsResponse) {
                detail.topicInfo?.creator?.let { creator ->
                    val activity = this@GroupTopicDetailActivity
                    val intent = ProfileActivity.createIntent(activity, creator)
                    TrackEvents
                        .createRouteDataFromPage(activity)
                        ?.putIntoIntent(intent)
                    RouteNavigator.startIntent(activity, intent)
                    TrackEvents.trackProfileView("topic_detail", creator.id, creator.relationShip)
                }
            }

            // Collects the image paths and starts the viewer with a scene transition keyed on the
            // tapped view's transition name. It records the tapped position so SharedElementHolder
            // can tell later whether the user swiped to another image.
            override fun onPicClick(view: View, position: Int, images: ArrayList<AlbumItem>?) {
                images?.let {
                    val paths = ArrayList<String>()
                    for (item in it) {
                        paths.add(item.path)
                    }
                    if (view != null) {
                        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            this@GroupTopicDetailActivity,
                            view,
                            view.transitionName
                        )
                        sharedElementCallback.setLastIndex(position)
                        PictureViewActivity.startForResult(view.context, options, paths, position, 101)
                    }
                }
            }

            override fun onTopicHelpClick(sort: TopicShowHelpBean.CountBean?) {
                sort?.let {
                    showSortMenu(it)
                }
            }

            // Requests comments around beforeCenterCommentId and the break comment. The emitted
            // value is not read here; success only rebuilds showList from topicShowHelp and
            // redraws.
            override fun onLoadMore(bean: TopicShowHelpBean.LoadMoreBean?) {
                commentDisposable = GroupTopicRepository.fetchCommentPage(
                    topicId,
                    topicShowHelp.beforeCenterCommentId,
                    null,
                    topicShowHelp.commentExtraInfo?.breakCommentId
                ).subscribe({
                    topicShowHelp.resetShowList()
                    adapter.notifyDataSetChanged()
                }, { throwable ->
                    reportError(throwable)
                })
                // The stream is kept both in commentDisposable, so a sort change can cancel it,
                // and in disposables.
                commentDisposable?.let {
                    disposables?.add(it)
                }
            }

            override fun onCommentLike(comment: Comment?) {
                comment?.let { liked ->
                    disposables?.run {
                        val stream = GroupTopicRepository
                            .likeComment(liked.id)
                            .subscribe({
                                // LikeSuccessCallback is built for the liked comment and invoked
                                // at once with the response.
                                LikeSuccessCallback(liked, this@GroupTopicDetailActivity)(it)
                            }, { throwable ->
                                reportError(throwable)
                            })
                        add(stream)
                    }
                }
            }

            override fun onCommentLongClick(comment: Comment?) {
                comment?.let {
                    showCommentMenu(it)
                }
            }
        })
    }

    /**
     * Stores the response as the new likeStatus, so the next toggle in onTopicLikeClick reads the
     * updated like_status.
     */
    private fun onLikeStatusUpdated(position: Int, response: TopicLikeStatusResponse) {
        topicShowHelp.topicInfo?.likeStatus = response
        adapter.notifyItemChanged(position)
    }

    /**
     * Applies a relation change only when the event's group id matches the topic's group; a null
     * relation becomes 0.
     */
    private fun onBelongGroupChanged(event: ResponseEvent) {
        topicShowHelp.topicInfo?.belongGroup?.run {
            if (event.groupId == this.id) {
                relation = event.relation ?: 0
            }
        }
    }

    /**
     * Does nothing before the topic has loaded; otherwise it opens the group's topic list.
     */
    private fun onBelongGroupClick(view: View) {
        topicShowHelp.topicInfo?.belongGroup?.let {
            GroupTopicListActivity.createIntent(this, it)?.let { intent ->
                GroupTopicListActivity.trackAndOpen(null, this, intent)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view) // hook
    }

    private fun onCommentBarClick(view: View) {
        onCommentAction(false)
        SensorsDataAutoTrackHelper.trackViewOnClick(view) // hook
    }

    /**
     * Passes true, which takes the photo path in onCommentAction.
     */
    private fun onImageBarClick(view: View) {
        onCommentAction(true)
        SensorsDataAutoTrackHelper.trackViewOnClick(view) // hook
    }

    private fun onBackClick(view: View) {
        onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(view) // hook
    }

    private fun onMoreClick(view: View) {
        showMoreMenu()
        SensorsDataAutoTrackHelper.trackViewOnClick(view) // hook
    }

    /**
     * Opens the share flow only once topicInfo has loaded.
     */
    private fun onShareClick(view: View) {
        topicShowHelp.topicInfo?.let {
            RouteNavigator.openTopicDetails(RouteNavigator.NavContext(this), topicShowHelp.topicDetailsResponse, null)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view) // hook
    }

    /**
     * Sets up the status bar, the shared-element exit mapping, the empty comment bar, the list,
     * the double-tap handler, the header visibility on scroll and the load-more handler. It must
     * run before loadTopicDetails, which writes to refreshLayout and the adapter.
     */
    private fun initViews() {
        WindowUtils.setTranslucentStatusBar(this, 0)
        StatusBarUtils.setLightStatusBarIcons(this)

        // Registered as the exit callback so the return from PictureViewActivity uses
        // SharedElementHolder's mapping.
        setExitSharedElementCallback(sharedElementCallback)

        setCommentHintText("")
        binding.run {
            titleBar.run {
                titleText.visibility = View.GONE
            }
            // 评论栏图标
            val drawable = ContextCompat.getDrawable(this@GroupTopicDetailActivity, R.drawable.ic_comment)
            drawable?.let { d ->
                d.setBounds(0, 0, ScreenUtils.dpToPx(16f), ScreenUtils.dpToPx(16f))
                tvCommentHint.setCompoundDrawables(d, null, null, null)
            }
            // 评论
            recyclerView.run {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(
                    this@GroupTopicDetailActivity,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                // The qualified name is needed because inside recyclerView.run a bare adapter
                // would mean the RecyclerView's own property.
                adapter = this@GroupTopicDetailActivity.adapter
            }
        }

        actionSheet = BottomButtonsDialog(this)

        // 双击标题回到顶部
        val clicks = RxView.clicks(binding.titleBar.titleText).share()
        disposables?.run {
            val stream = clicks
                .buffer(clicks.debounce(300L, TimeUnit.MILLISECONDS))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { taps ->
                    if (taps.size >= 2) {
                        binding.recyclerView.scrollToPosition(0)
                    }
                }
            add(stream)
        }

        // 监听滚动
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                with(binding) {
                    val manager = recyclerView.layoutManager as LinearLayoutManager
                    // The group header appears once position 0 is no longer the first visible
                    // item, and only when showTitle is true.
                    if (manager.findFirstVisibleItemPosition() > 0 && showTitle) {
                        groupTitleLayout.visibility = View.VISIBLE
                    } else {
                        groupTitleLayout.visibility = View.GONE
                    }
                }
            }
        })

        // 加载更多
        binding.refreshLayout.setOnLoadMoreListener {
            onRefreshAction(it)
        }
    }

    /**
     * The argument is not used; every load-more request fetches the next page.
     */
    private fun onRefreshAction(it: Any) {
        loadMoreComments()
    }

    // 入群弹框
    internal fun joinGroup() {
        // Shows the join dialog for the topic's group and passes its result on to onJoinResult.
        BottomButtons.joinGroupDialog(this.disposables, this, topicShowHelp.groupId) {
            onJoinResult(it)
        }
    }

    private fun onJoinResult(joinSuccess: Boolean) {
        // The posted ResponseEvent with relation 1 is also received here by
        // onBelongGroupChanged, which updates the topic's group relation.
        if (joinSuccess) {
            // Setting isJoined lets the next comment or reply tap open the input instead of the
            // join dialog; a failed join changes nothing.
            topicShowHelp.isJoined = true
            val topicInfo = topicShowHelp.topicDetailsResponse?.topicInfo
            TrackEvents.trackJoinGroup(this, topicInfo?.belongGroup)
            val target = ResponseEvent(topicShowHelp.groupId, 1)
            EventHub.post(target)
        }
    }

    /**
     * Pages after lastNormalCommentId in the current sort order and passes the response to
     * PageLoaderHelper with refreshLayout. A non-empty page has the user's own posted comments
     * removed and is appended to normalCommentList, and the last kept item becomes the next paging
     * anchor. Example: page [a, b, c] with c in selfCommentList appends [a, b] and sets
     * lastNormalComment to b. If every item is removed, lastOrNull gives null.
     */
    private fun loadMoreComments() {
        val api = GroupTopicRepository
        loadCommentsDisposable = api.fetchCommentPage(
            topicId,
            topicShowHelp.lastNormalCommentId,
            null, null,
            topicShowHelp.allCommentBarBean.getSortType()
        ).subscribe({ commentWrapper: NormalCommentWrapperData ->
            binding.run {
                refreshLayout.let {
                    PageLoaderHelper.applyResponse(it, commentWrapper.baseResponse)
                }
            }

            // 通过 lastNormalCommentId 分页，追加到已有列表
            if ((commentWrapper.baseResponse?.data
                    ?.size ?: 0) > 0
            ) {
                commentWrapper.baseResponse?.data?.let { data ->
                    // 去掉自己已发的重复评论
                    if (topicShowHelp.selfCommentList.isNotEmpty()) {
                        data.removeAll(topicShowHelp.selfCommentList)
                    }

                    // 计算新的最后一个id
                    topicShowHelp.lastNormalComment = data.lastOrNull()

                    topicShowHelp.normalCommentList?.addAll(data)
                }

                topicShowHelp.resetShowList()
                adapter.notifyDataSetChanged()
            } else {
                // An empty page only shows a short toast.
                ToastUtils.showShort("无更多内容")
            }
        }, { throwable ->
            NetworkErrorHandler.handleError(this, throwable)
            binding.refreshLayout.finishLoadMore()
        })

        loadCommentsDisposable?.run {
            disposables?.add(this)
        }
    }

    /**
     * true opens the album and false opens the text input; non-members get the join dialog
     * instead. When the bar already shows a draft, the dialog's tag is reused as the reply target
     * if it is a Comment, so an unfinished reply stays a reply. With no draft the input starts as
     * a top-level comment.
     */
    fun onCommentAction(string: Boolean) {
        if (topicShowHelp.isJoined) {
            if (string) {
                openAlbum()
            } else {
                // check if text is empty
                val textEmpty = StringUtils.isEmpty(binding.tvComment.text)
                val hint =
                    if (!textEmpty) {
                        if (commentDialog?.getTag() is Comment) commentDialog?.getTag() as Comment else null
                    } else null
                openCommentInput(getString(R.string.feed_detail_commend_hint), hint)
            }
        } else {
            joinGroup()
        }
    }

    fun showMoreMenu() {
        showTopicMoreMenu(topicShowHelp.topicDetailsResponse)
    }

    /**
     * Builds a menu with the title line first, then a share item when AppPrefs allows it. The
     * topic's creator gets a delete item; anyone else gets report and no-action items. The menu is
     * shown in a new dialog each time.
     */
    private fun showTopicMoreMenu(detail: TopicDetailsResponse?) {
        val menu = ArrayList<ButtonItem>()
        menu.add(BottomButtons.plainTextButton(detail?.topicInfo?.getTitle()))

        if (AppPrefs.isGroupTopicShared()) {
            val shareItem = BottomButtons.shareButton("分享帖子").apply {
                listener = (object : ButtonItem.ItemClickListener {
                    override fun onItemClick(textView: TextView) {
                        RouteNavigator.openTopicDetails(
                            RouteNavigator.NavContext(this@GroupTopicDetailActivity),
                            detail,
                            null
                        )
                    }
                })
            }
            menu.add(shareItem)
        }

        if (detail?.topicInfo?.creator?.id == AccountPrefs.getUserId(this)) {
            val button = BottomButtons.deleteButton().apply {
                // A successful delete reaches onTopicDeleted, which closes the page.
                listener = (BottomButtons.deleteTopicAction(disposables, topicId) {
                    onTopicDeleted(it)
                })
            }
            menu.add(button)
        } else {
            val reportData = BottomButtons.reportRedButton(R.string.bottom_button_report_feed).apply {
                listener = (object : ButtonItem.ItemClickListener {
                    override fun onItemClick(textView: TextView) {
                        disposables?.run {
                            // Fetches the report reasons, then shows them for this topic with the
                            // creator's id as the reported user.
                            val stream = ReportRepository
                                .fetchReportReasons(5)
                                .subscribe({ reasons ->
                                    showReasonMenu(
                                        detail = detail,
                                        userId = detail?.topicInfo?.creator?.id,
                                        reasons = reasons
                                    )
                                }, { throwable ->
                                    reportError(throwable)
                                })
                            add(stream)
                        }
                    }
                })
            }
            menu.add(reportData) // 帖子举报

            val noButton = BottomButtons.noActionButton().apply {
                // 0 is used when the creator is unknown.
                val id = detail?.topicInfo?.creator?.id ?: 0L
                listener = (
                    BottomButtons.topicReportAction(disposables, topicDetailsResponse(), id, Reason.NO_ACTION)
                )
            }
            menu.add(noButton)
        }
        BottomButtonsDialog(this).run {
            setButtons(menu)
            show()
        }
    }

    private fun topicDetailsResponse(): TopicDetailsResponse? {
        return topicShowHelp.topicDetailsResponse
    }

    private fun onTopicDeleted(isSuccess: Boolean) {
        // Posts RefreshRequestEvent before finishing so subscribers can reload; a failed delete
        // leaves the page open.
        if (isSuccess) {
            ToastUtils.showShort("讨论已删除")
            EventHub.post(RefreshRequestEvent())
            finish()
        }
    }

    private fun showVoteMenuAction(vote: VoteChoiceBean) {
        showVoteCancelMenu(vote)
    }

    /**
     * Shown only when options exist and my_choice is not -1. It lists the chosen option's
     * description and a cancel button. Cancelling sends cancelVote and writes the returned counts
     * with my_choice -1, which lets the next tap vote again.
     */
    private fun showVoteCancelMenu(vote: VoteChoiceBean) {
        val options = vote.options
        if (options != null && vote.my_choice != -1) {
            val jurisdictionList = ArrayList<ButtonItem>()
            // my_choice is used directly as an index into options.
            val name = options[vote.my_choice].desc
            jurisdictionList.add(BottomButtons.plainTextButton(name ?: ""))
            val cancelVoteBtn = BottomButtons.cancelVoteButton()
            jurisdictionList.add(cancelVoteBtn)

            cancelVoteBtn.listener = (object : ButtonItem.ItemClickListener {
                override fun onItemClick(textView: TextView) {
                    // 取消投票
                    disposables?.run {
                        val stream = GroupTopicRepository
                            .cancelVote(topicId)
                            .subscribe({ counts ->
                                setVoteCounts(vote, counts, -1)
                            }, { throwable ->
                                reportError(throwable)
                            })
                        add(stream)
                    }
                }
            })
            BottomButtonsDialog(this@GroupTopicDetailActivity).run {
                setButtons(jurisdictionList)
                show()
            }
        }
    }

    /**
     * Summary, reply and copy items are always shown. For another user's comment, the topic
     * creator also gets delete and delete-and-block; report and no-action are added for every
     * comment not written by the current user. The author of a comment gets delete only. A comment
     * with null userInfo gets just the first three items.
     */
    private fun showCommentMenu(comment: Comment) {
        val buttons = ArrayList<ButtonItem>()
        val summaryItem = BottomButtons.commentPhotoSummaryButton(comment)
        buttons.add(summaryItem) // 评论摘要

        val replyItem = BottomButtons.replyButton() // 回复
        replyItem.listener = (object : ButtonItem.ItemClickListener {
            override fun onItemClick(textView: TextView) {
                onCommentReplyClick(comment)
            }
        })
        buttons.add(replyItem)

        buttons.add(BottomButtons.copyButton().apply { // 复制
            listener = (BottomButtons.copyCommentAction(this@GroupTopicDetailActivity, comment))
        })

        comment.userInfo?.let {
            val selfId = AccountPrefs.getUserId(this)
            // 自己
            if (it.id != selfId) {
                if (topicShowHelp.topicInfo?.creator?.id == selfId) {
                    buttons.add(createDeleteCommentButton(comment)) // 删除该条评论
                }
            } else {
                buttons.add(createDeleteCommentButton(comment)) // 删除该条评论
            }

            // 自己不可以加黑名单
            // 只有作者可以加黑名单
            if (it.id != selfId) {
                if (topicShowHelp.topicInfo?.creator?.id == selfId) {
                    buttons.add(createDeleteAndBlockButton(comment))
                }
            }

            if (it.id != selfId) {
                val reportBtn = BottomButtons.reportRedButton(R.string.bottom_button_report_comment).apply { // 举报
                    listener = (object : ButtonItem.ItemClickListener {
                        override fun onItemClick(textView: TextView) {
                            disposables?.run {
                                val stream = ReportRepository.fetchReportReasons(6).subscribe({ reasons ->
                                    showReasonMenu(comment = comment, reasons = reasons)
                                }, { throwable ->
                                    reportError(throwable)
                                })
                                add(stream)
                            }
                        }
                    })
                }
                buttons.add(reportBtn)
            }

            if (it.id != selfId) {
                val button = BottomButtons.noActionButton().apply {
                    listener = (
                        BottomButtons.topicReportAction(
                            disposables,
                            topicShowHelp.topicDetailsResponse,
                            it.id,
                            Reason.NO_ACTION
                        )
                    )
                }
                buttons.add(button)
            }
        }

        BottomButtonsDialog(this).run {
            setButtons(buttons)
            show()
        }
    }

    /**
     * A reply needs the author's name for the prefix; without it nothing opens.
     */
    private fun onCommentReplyClick(comment: Comment) {
        comment.userInfo?.name?.let {
            openCommentInput(getString(R.string.reply_who, it), comment)
        }
    }

    /**
     * Shows a report header, then one item per reason for the comment and one per reason for the
     * topic detail; both sets are added when both are given. An empty reasons list shows only the
     * header. userId falls back to 0 for topic reports.
     */
    internal fun showReasonMenu(
        comment: Comment? = null,
        detail: TopicDetailsResponse? = null,
        userId: Long? = null,
        reasons: List<Reason>
    ) {
        val buttons = ArrayList<ButtonItem>()
        buttons.add(BottomButtons.reportButton()) // 展示文字

        // 评论
        if (comment != null) {
            for (reason in reasons) {
                buttons.add(BottomButtons.reasonItem(reason).apply { // 原因
                    listener = (
                        BottomButtons.commentReportAction(
                            disposables,
                            comment,
                            reason,
                            1
                        )
                    )
                })
            }
        }
        // 举报的topic
        if (detail != null) {
            for (reason in reasons) {
                buttons.add(BottomButtons.reasonItem(reason).apply { // 原因
                    listener = (
                        BottomButtons.topicReportAction(
                            disposables,
                            detail,
                            userId ?: 0L,
                            reason
                        )
                    )
                })
            }
        }
        BottomButtonsDialog(this).run {
            setButtons(buttons)
            show()
        }
    }

    /**
     * The existing draft is kept only when the dialog exists, the target is a new top-level
     * comment or the same object (===) as the current tag, and the bar shows text. Otherwise the
     * dialog's text is cleared, so a reply to another comment starts empty. The new target is then
     * stored as the tag.
     */
    internal fun openCommentInput(prefix: String, comment: Comment?) {
        var hasText = false
        if (commentDialog != null &&
            (comment == null || comment === commentDialog!!.getTag()) &&
            !StringUtils.isEmpty(binding.tvComment.text)
        ) {
            hasText = true
        } else {
            commentDialog?.setText("")
        }
        commentDialog?.setTag(comment)
        showCommentDialog(prefix, hasText, comment)
    }

    /**
     * Opens AlbumActivity for one photo with confirmation, only after the storage permission is
     * granted; the pick returns under albumRequestCode.
     */
    private fun openAlbum() {
        permissionHelper.requestPermissionsWithSuccess(AlbumPermission.storage()) {
            val params = Bundle()
            params.putInt("extra_max_count", 1)
            params.putBoolean("extra_need_confirm", true)
            val intent = Intent(this, AlbumActivity::class.java)
            intent.putExtras(params)
            RouteNavigator.startIntentWithOptions(this, intent, albumRequestCode, null)
        }
    }

    /**
     * Offers two fixed orders with ids 0 and 1. The current order, taken from sort.count, is
     * highlighted. Picking the current order only closes the sheet; picking the other one calls
     * applySortType. Example: count 0, tapping the id-1 item reloads in the new order. Any
     * exception while building the sheet is printed and no sheet is shown.
     */
    private fun showSortMenu(sort: TopicShowHelpBean.CountBean) {
        try {
            if (actionSheet == null) {
                actionSheet = BottomButtonsDialog(this)
            }
            val sortList = ArrayList<TopicShowHelpBean.SortItemDataBean>()
            val def = TopicShowHelpBean.SortItemDataBean(0, "默认排序")
            val newest = TopicShowHelpBean.SortItemDataBean(1, "从新到旧")
            sortList.add(def)
            sortList.add(newest)
            val actionSheetSelectColoy = ResourceUtils.getColor(R.color.soda_blue_day_night)
            val normalColor = Color.parseColor("#444444")
            val buttons = ArrayList<ButtonItem>()
            for (pos in sortList) {
                val item = BottomButtons.textButton(
                    pos.sortName,
                    if (sort.count == pos.sortId) actionSheetSelectColoy else normalColor
                )
                item.listener = (object : ButtonItem.ItemClickListener {
                    override fun onItemClick(textView: TextView) {
                        actionSheet?.dismiss()
                        actionSheet = null
                        if (pos.sortId != sort.count) { // 重复排序处理
                            applySortType(pos)
                        }
                    }
                })
                buttons.add(item)
            }
            actionSheet?.run {
                setButtons(buttons)
                show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds showList before scrollToComment so the index lookup finds the new comment. It then
     * clears the whole draft (text, tag, bar, keyboard and image) and closes the dialog, so the
     * next input starts as an empty top-level comment.
     */
    internal fun onCommentPosted(comment: Comment?) {
        topicShowHelp.resetShowList()
        adapter.notifyDataSetChanged()
        scrollToComment(comment)
        ToastUtils.showShort("评论成功！")
        commentDialog?.setText("")
        commentDialog?.setTag(null)
        setCommentHintText("")
        KeyboardUtils.hideSoftInput(this)
        commentDialog?.setImageUrl(null) // 置空
        commentDialog?.dismiss()
    }

    /**
     * The blacklist action's callback then runs onDeleteAndBlock, which blocks the author through
     * the repository.
     */
    private fun createDeleteAndBlockButton(comment: Comment): ButtonItem {
        return BottomButtons.blacklistTextButton(getString(R.string.delete_and_black_list)).apply {
            listener = (BottomButtons.blacklistCommentAction(topicShowHelp.groupId, comment) {
                onDeleteAndBlock(comment)
            })
        }
    }

    private fun onDeleteAndBlock(comment: Comment) {
        disposables?.run {
            val stream = GroupTopicRepository
                .blockCommentUser(topicShowHelp.groupId, comment.id)
                .subscribe({
                    // A successful block removes the comment from the list in the same way as a
                    // delete.
                    onCommentDeleted(comment, this@GroupTopicDetailActivity, true)
                }, { throwable ->
                    reportError(throwable)
                })
            add(stream)
        }
    }

    /**
     * The delete action reports success or failure, and onCommentDeleted changes the list only on
     * success.
     */
    private fun createDeleteCommentButton(comment: Comment): ButtonItem {
        return BottomButtons.deleteButton().apply {
            listener = (BottomButtons.deleteCommentAction(disposables, topicShowHelp.groupId, comment.id) {
                onCommentDeleted(comment, this@GroupTopicDetailActivity, it)
            })
        }
    }

    /**
     * A sub-comment is removed from its parent's subComment list. A top-level comment is removed
     * from the hot list first, and from the normal list only when it was not in the hot list.
     * showList is then rebuilt. A failed delete changes nothing.
     */
    private fun onCommentDeleted(comment: Comment, activity: GroupTopicDetailActivity, isSuccess: Boolean) {
        if (isSuccess) {
            ToastUtils.showShort("评论已删除")
            if (comment.parentComment != null) {
                // 子评论
                comment.parentComment?.subComment?.run {
                    remove(comment)
                }
            } else {
                // 先从热门评论中删除，否则从普通评论中删除
                val hotCommentList = activity.topicShowHelp.hotCommentList
                val deleteHot = hotCommentList?.remove(comment) ?: false

                if (!deleteHot) {
                    activity.topicShowHelp.normalCommentList?.remove(comment)
                }
            }
            activity.topicShowHelp.resetShowList()
            activity.adapter.notifyDataSetChanged()
        }
    }

    private fun reportError(throwable: Throwable) {
        NetworkErrorHandler.handleError(this, throwable)
    }

    /**
     * Only a RESULT_OK return from the viewer is handled. The returned intent arms the
     * shared-element remap, and the viewer's last position becomes currentIndex. The one-time
     * pre-draw listener removes itself, asks for a fresh layout and restarts the postponed
     * transition, and returning true lets the frame draw.
     */
    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
        if (resultCode == RESULT_OK) {
            // 记住信息
            sharedElementCallback.setPendingIntent(data)
            data?.let {
                val key = PictureViewActivity.extraCurrentPositionKey
                if (it.hasExtra(key)) {
                    sharedElementCallback.setCurrentIndex(it.getIntExtra(key, 0))
                }
            }
            binding.recyclerView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    binding.recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                    binding.recyclerView.requestLayout()
                    startPostponedEnterTransition()
                    return true
                }
            })
        }
    }

    /**
     * A null data intent is ignored for every request. For an album pick, only the first item is
     * used, matching the single-photo limit set in openAlbum.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        if (requestCode == albumRequestCode && resultCode == RESULT_OK) {
            val result = AlbumActivity.getResultItems(data)
            if (result.size > 0) {
                // If the input is not showing, it is reopened first, using the same reply-target
                // rule as onCommentAction. That call also creates the dialog when needed, so the
                // setImageUrl call that follows has a dialog to write to.
                if (commentDialog == null || !commentDialog!!.isShowing) {
                    val textEmpty = StringUtils.isEmpty(binding.tvComment.text)
                    val hint =
                        if (!textEmpty) {
                            if (commentDialog?.getTag() is Comment) commentDialog?.getTag() as Comment else null
                        } else null
                    openCommentInput(getString(R.string.feed_detail_commend_hint), hint)
                }
                commentDialog?.setImageUrl(result[0].path)
            }
        }
    }

    /**
     * The binding must exist before stateLayout wraps its root, and the extras must be read before
     * initViews and the first load use topicId and showTitle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GroupTopicDetailsActivityBinding.inflate(layoutInflater)
        val view = binding.root
        stateLayout.showDataView(view)
        setContentView(stateLayout.rootView)

        readIntentExtras()
        initViews()
        loadTopicDetailsOnStart()

        setupTopBar()
    }

    override fun onDestroy() {
        EventHub.unregister(this)
        // Clearing the send callback drops the listener that refers to this activity before the
        // dialog is released.
        commentDialog?.setSendCallback(null)
        commentDialog?.dismiss()
        commentDialog = null
        DialogUtils.dismissDialog(this)
        super.onDestroy()
    }
}
