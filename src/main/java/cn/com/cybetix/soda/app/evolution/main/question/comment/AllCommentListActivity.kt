/*
 * Shows every comment under one answer and lets the user read, page, sort, like, reply to, delete,
 * block and report them. The answer id and an optional comment id arrive in a parcelled
 * CommentIntentBean. The activity loads a first page into a shared CommentListStore and wraps the
 * list in a MultiStateLayout for the loading, error and content states. Later pages and user
 * actions change the store in place, then call rebuildItems where needed before notifying the
 * CommentAdapter, which renders the store's visibleItems. Every Rx subscription goes into the
 * inherited disposables collection, and finish() reports RESULT_OK once a comment was posted or
 * deleted.
 */
package cn.com.cybetix.soda.app.evolution.main.question.comment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.entity.NormalCommentWrapperData
import cn.com.cybetix.soda.app.entity.Reason
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicShowHelpBean
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileActivity
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.question.answer.AnswerListActivity
import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.AnswerCommentRequestBean
import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.app.utils.ColorUtils
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.DialogUtils
import cn.com.cybetix.soda.app.utils.LogUtils
import cn.com.cybetix.soda.app.utils.BottomButtons
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity
import cn.com.cybetix.soda.framework.evolution.entity.Entity
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.remote.deleteAnswerComment
import app.remote.deleteAnswerCommentAndBlock
import app.remote.fetchAnswerPage
import app.remote.fetchCommentPage
import app.remote.likeAnswerComment
import app.remote.postAnswerComment
import app.braderex.ReportRepository
import app.comment.list.CommentAdapter
import app.comment.list.CommentListStore
import app.account.AccountPrefs
import account.ContentWarningException
import app.dialog.InputDialog
import app.analytics.TrackEvents
import app.binding.ActivityAnswerCommentListBinding
import app.soda.comment.CommentActionListener
import app.ui.status.MultiStateLayout
import app.ui.status.PlaceholderView
import app.ui.status.showSendWarningDialog
import app.util.StringUtils
import app.text2.PageLoaderHelper
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Comment list screen for a single answer; launch() in the companion is the shown way to start it
 * with valid extras.
 */
class AllCommentListActivity : BaseActivity() {

    /**
     * View binding for the content view; it is inflated in onCreate and must not be read before
     * then.
     */
    lateinit var binding: ActivityAnswerCommentListBinding
    var recyclerView: RecyclerView? = null
        private set
    var refreshLayout: SmartRefreshLayout? = null
        private set
    var adapter: CommentAdapter? = null
        private set
    /**
     * Subscription for the inline load-more row. It is kept separately so applySort can cancel it
     * before the store is reset.
     */
    var commentDisposable: Disposable? = null
    /**
     * Subscription for the load-more gesture of the refresh layout; applySort also cancels this
     * one.
     */
    private var loadDisposable: Disposable? = null
    /**
     * Sort menu dialog; it is set back to null after a choice, so the next opening builds a new
     * one.
     */
    var sortDialog: BottomButtonsDialog? = null
    /**
     * Id of the answer whose comments are shown. onCreate finishes the activity when this is 0 or
     * negative.
     */
    var answerId = 0L
        private set
    /**
     * Comment to open and highlight, passed to every page request; -1 when the extras carry none.
     */
    var intentCommentId: Long? = -1L
        private set

    private var intentBean: CommentIntentBean? = null
    /**
     * Holds every loaded comment and the derived visibleItems list; all list changes go through it
     * before the adapter is notified.
     */
    val commentStore = CommentListStore()

    /**
     * Wraps the binding root and switches between loading, error and content; its retry button
     * repeats the first-page load with a new loading state.
     */
    private val stateLayout = MultiStateLayout(this).apply {
        bindLifecycle(this@AllCommentListActivity)
        setOnStatusListener(object : PlaceholderView.DefaultStatusListener() {
            override fun onRetryClick() {
                super.onRetryClick()
                reloadComments()
            }
        })
    }

    // Set once a comment was added or removed, so the caller gets RESULT_OK
    var hasPosted = false
    // Whether the comment list view was already reported to analytics
    var hasTrackedView = false
    // Whether the input dialog was created and has to be released on destroy
    var inputDialogCreated = false
    /**
     * Built on first access only. The flag lets onDestroy release the dialog without creating one
     * just to release it.
     */
    private val inputDialog by lazy {
        inputDialogCreated = true
        InputDialog(this@AllCommentListActivity, replyInputListener)
    }
    /**
     * Handles the actions that CommentAdapter rows report back: tap, user tap, sort header,
     * load-more row, like and long press.
     */
    private val commentActionListener = object : CommentActionListener {
        override fun onCommentClick(comment: Comment?) {
            if (comment != null) {
                // A tap on a comment opens the input dialog tagged with that comment, so
                // submitComment posts the text as a reply to it.
                inputDialog.withHint(getString(R.string.reply_who, comment.userInfo?.name))
                    .withTag(comment)
                    .show()
            }
        }

        // Computes the answer author's id and whether the answer is anonymous, so the current user
        // can't open their own profile from their anonymous answer.
        override fun onCommentUserClick(comment: Comment?, info: UserInfo?) {
            val userId = commentStore.answerDetail?.answerInfo?.userInfo?.id
            val anonymous = (commentStore.answerDetail?.answerInfo?.isAnonymous() ?: false)
            // isSelf holds only when the tapped user is both the logged-in user and the answer
            // author. Example: logged-in id 7, answer author 7, tapped id 7 on an anonymous answer
            // returns before tracking.
            val isSelf =
                info?.id == AccountPrefs.getUserId(Utils.getApp()) && userId != null && info.id == userId
            if (anonymous && isSelf) {
                return
            }
            TrackEvents.trackProfileView("topic_detail_comment", info?.id ?: 0L, info?.relationShip ?: 0)
            // The profile view is tracked before this check, but anonymous or null users stop here
            // and no profile is opened.
            val userInfo = info?.takeIf { !it.isAnonymous } ?: return
            val intent = ProfileActivity.createIntent(this@AllCommentListActivity, userInfo)
            TrackEvents.createRouteDataFromPage(this@AllCommentListActivity)?.putIntoIntent(intent)
            RouteNavigator.startIntent(this@AllCommentListActivity, intent)
        }

        override fun onTopicHelpClick(counter: TopicShowHelpBean.CountBean?) {
            counter?.let { showSortMenu(it) }
        }

        // Loads the next block for an inline load-more row, keyed from getPreviousId and the
        // breakCommentId in the store's extraInfo, then lets the store merge the response.
        override fun onLoadMore(item: TopicShowHelpBean.LoadMoreBean?) {
            commentDisposable = fetchCommentPage(
                answerId,
                commentStore.sortHeader.getSortType(),
                intentCommentId,
                commentStore.getPreviousId(),
                commentStore.extraInfo?.breakCommentId
            )
                .subscribe({ data ->
                    commentStore.insertResponse(data.baseResponse)
                    adapter?.notifyDataSetChanged()
                }, { error ->
                    onReplyHelpError(item, error)
                })
            // The subscription joins the activity's disposables so it is cleaned up with the
            // others.
            commentDisposable?.let { disposable ->
                disposables?.add(disposable)
            }
        }

        // Toggles the like. likeType is 1 (like) unless the current like_status is 1, in which
        // case it is 0 (unlike). Example: status null sends 1; status 1 sends 0.
        override fun onCommentLike(comment: Comment?) {
            if (comment != null) {
                var likeType = 0
                val likeStatus = comment.likeStatus
                if (likeStatus == null || likeStatus.like_status != 1) {
                    likeType = 1
                }
                val disposable = likeAnswerComment(comment.id, likeType)
                    .subscribe({ result ->
                        val newStatus = result.likeStatus
                        // A missing status in the response keeps the old one on the comment, so
                        // the row only changes when the server returns a new status.
                        if (newStatus != null) {
                            comment.likeStatus = newStatus
                        }
                        TrackEvents.trackLikeAnswerComment(
                            this@AllCommentListActivity,
                            commentStore.answerDetail?.answerInfo,
                            likeType == 1
                        )
                        adapter?.notifyDataSetChanged()
                    }, { error ->
                        NetworkErrorHandler.handleError(this@AllCommentListActivity, error)
                    })
                // Only subscriptions for a non-null comment are added; a null comment sends no
                // request.
                disposables?.add(disposable)
            }
        }

        override fun onCommentLongClick(comment: Comment?) {
            comment?.let { showCommentMenu(it) }
        }
    }
    /**
     * Bridges the input dialog: a send posts the comment, and a cancel keeps the draft in the
     * input bar.
     */
    private val replyInputListener = object : InputDialog.InputListener {
        override fun onSubmit(content: String, tag: Any?, sendAsWarning: Boolean) {
            submitComment(content, tag, sendAsWarning)
        }

        override fun onCancel(content: String, tag: Any?) {
            showReplyPlaceholder(content, tag)
        }
    }

    /**
     * -1 equals Activity.RESULT_OK; it is set only after a post or delete so the caller can
     * refresh its count.
     */
    override fun finish() {
        if (hasPosted) {
            setResult(-1)
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAnswerCommentListBinding.inflate(layoutInflater)
        // The binding root goes inside the state layout, and the state layout's view becomes the
        // content view, so the status views can cover the list.
        stateLayout.showDataView(binding.root)
        setContentView(stateLayout.view)

        // Reads the parcelled CommentIntentBean; without extras answerId falls back to 0 and the
        // screen closes below.
        intentBean = intent.getParcelableExtra(BaseActivity.extraDataKey)
        answerId = intentBean?.answerId ?: 0L
        intentCommentId = intentBean?.intentCommentId ?: -1L

        // Without a valid answer id nothing is loaded and no views are set up.
        if (answerId <= 0) {
            finish()
            return
        }

        initViews()
        // The first load runs after initViews, because the success handler uses refreshLayout,
        // recyclerView and adapter.
        reloadComments()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading inputDialog here would run the lazy initializer, so the flag keeps an unused
        // dialog from being built just to be released.
        if (inputDialogCreated) {
            inputDialog.release()
        }
    }

    /**
     * Wires the title bar, list, adapter, load-more gesture and input bar. It depends on binding
     * being inflated and the content view being set.
     */
    private fun initViews() {
        binding.titleBar.backButton.setOnClickListener { view ->
            this.onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.titleBar.okButton.text = "查看回答"
        binding.titleBar.okButton.isEnabled = true
        // From the answer detail, this button just goes back; from anywhere else it opens the
        // answer screen for answerId.
        binding.titleBar.okButton.setOnClickListener { view ->
            if (intentBean?.isFromAnswerDetail == true) onBackPressed()
            else
                AnswerListActivity.start(RouteNavigator.NavContext(this), answerId)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // The button is also hidden in that case, although its listener stays attached.
        if (intentBean?.isFromAnswerDetail == true) {
            binding.titleBar.okButton.visibility = View.INVISIBLE
        }

        // Both views are found by id rather than through the binding; a null result is only logged
        // and later calls on them are skipped by the safe calls.
        refreshLayout = findViewById(R.id.refresh_layout)
        recyclerView = findViewById(R.id.rv_comment_recycle_view)
        if (recyclerView == null) {
            LogUtils.logInfo("错误", "11111")
        }
        if (refreshLayout == null) {
            LogUtils.logInfo("错误", "22222")
        }
        // Pull-to-refresh and load-more both start off; applySort is the shown place that turns
        // load-more back on.
        refreshLayout?.setEnableRefresh(false)
        refreshLayout?.setEnableLoadMore(false)
        recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter = CommentAdapter(
            commentStore,
            commentActionListener
        )
        recyclerView?.adapter = adapter
        refreshLayout?.setOnLoadMoreListener {
            loadMoreComments()
        }

        // The input bar tags the dialog with the answer itself, so submitComment sends parent id 0
        // and the draft text is put back into the dialog.
        binding.inputLayout.setOnClickListener { view ->
            inputDialog.withHint("说点什么...")
                .withTag(commentStore.answerDetail?.answerInfo)
                .withText(binding.tvComment.text?.toString() ?: "")
                .show()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Shows the loading state first; success switches to content and failure to error inside
     * loadComments.
     */
    private fun reloadComments() {
        stateLayout.showLoading()
        loadComments()
    }

    /**
     * Handles the load-more gesture result. PageLoaderHelper updates the refresh layout from the
     * response first, then a non-empty page is appended and an empty or null one only shows a
     * toast.
     */
    private fun onCommentsLoaded(data: NormalCommentWrapperData) {
        PageLoaderHelper.applyResponse(refreshLayout, data.baseResponse)
        val comments = data.baseResponse.data
        if ((comments?.size ?: 0) > 0) {
            // The page data is cast to ArrayList<Comment>; addComments expects that type.
            commentStore.addComments(data.baseResponse.data as ArrayList<Comment>)
            adapter?.notifyDataSetChanged()
        } else {
            ToastUtils.showShort("无更多内容")
        }
    }

    /**
     * Reports the error and clears the row's loading flag so the load-more row can be tapped
     * again. Only that row is redrawn, if it is still among the visible items.
     */
    private fun onReplyHelpError(
        item: TopicShowHelpBean.LoadMoreBean?,
        error: Throwable
    ) {
        NetworkErrorHandler.handleError(this, error)
        if (item != null) {
            item.isLoading = false
            val index = commentStore.visibleItems.indexOf(item)
            if (index >= 0) {
                adapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * Offers two sort ids, 0 and 1. help.count holds the current sort id and decides which entry
     * gets the selected color.
     */
    private fun showSortMenu(help: TopicShowHelpBean.CountBean) {
        try {
            if (sortDialog == null) {
                sortDialog = BottomButtonsDialog(this)
            }
            val selectors = arrayListOf(
                TopicShowHelpBean.SortItemDataBean(0, "默认排序"),
                TopicShowHelpBean.SortItemDataBean(1, "从新到旧")
            )
            val selectedColor = ColorUtils.resolveColor(this, R.color.soda_blue_day_night)
            val normalColor = Color.parseColor("#444444")
            val buttons: MutableList<BottomButtonsDialog.ButtonItem> = arrayListOf()
            for (sort in selectors) {
                buttons.add(
                    BottomButtons.textButton(
                        sort.sortName,
                        if (help.count == sort.sortId) selectedColor else normalColor
                    ).apply {
                        listener = (object : BottomButtonsDialog.ButtonItem.ItemClickListener {
                            override fun onItemClick(textView: TextView) {
                                sortDialog?.dismiss()
                                sortDialog = null
                                // Choosing the current sort only closes the menu; any other choice
                                // resets the list through applySort.
                                if (sort.sortId != help.count) {
                                    applySort(sort)
                                }
                            }
                        })
                    }
                )
            }
            sortDialog?.setButtons(buttons)
            sortDialog?.show()
        } catch (exp: Exception) {
            // A failure while building or showing the menu is only printed.
            exp.printStackTrace()
        }
    }

    /**
     * Builds the long-press menu. Summary, reply and copy are always added; delete appears for the
     * comment's own writer or the answer author. Blacklist appears only for the answer author on
     * someone else's comment. Report appears for anyone else's comment.
     */
    private fun showCommentMenu(comment: Comment) {
        // The author of the answer may also remove comments under it
        val shouldDeleteComment = commentStore.answerDetail?.let { detail ->
            detail.answerInfo?.userInfo?.id == AccountPrefs.getUserId(Utils.getApp())
        } ?: false
        val buttons: MutableList<BottomButtonsDialog.ButtonItem> = arrayListOf()
        buttons.add(BottomButtons.commentSummaryButton(comment))
        buttons.add(
            BottomButtons.replyButton().apply {
                listener = (object : BottomButtonsDialog.ButtonItem.ItemClickListener {
                    override fun onItemClick(textView: TextView) {
                        // A comment without userInfo gets no reply dialog, because the hint needs
                        // the user's name.
                        val userInfo = comment.userInfo ?: return
                        inputDialog.withHint(getString(R.string.reply_who, userInfo.name))
                            .withTag(comment)
                            .show()
                    }
                })
            })

        buttons.add(BottomButtons.copyButton().apply {
            listener = (BottomButtons.copyCommentAction(this@AllCommentListActivity, comment))
        })
        if (comment.userInfo != null) {
            // Example: the answer author (id 5) long-presses a comment by user 9 and gets delete,
            // blacklist and report; user 9 on the same comment gets delete only.
            if (comment.userInfo.id == AccountPrefs.getUserId(this) || shouldDeleteComment) {
                buttons.add(deleteButton(comment))
            }
            if (comment.userInfo.id != AccountPrefs.getUserId(this)) {
                if (shouldDeleteComment) {
                    buttons.add(blacklistButton(comment))
                }
                buttons.add(
                    BottomButtons.reportRedButton(R.string.bottom_button_report_comment).apply {
                        listener = (object : BottomButtonsDialog.ButtonItem.ItemClickListener {
                            override fun onItemClick(textView: TextView) {
                                // The report reasons are fetched only when the button is tapped; a
                                // null disposables collection skips the request.
                                disposables?.let { composite ->
                                    composite.add(
                                        ReportRepository.fetchReportReasons(6).subscribe(
                                            { reasons ->
                                                showReasonMenu(comment, reasons)
                                            },
                                            { error ->
                                                NetworkErrorHandler.handleError(this@AllCommentListActivity, error)
                                            }
                                        )
                                    )
                                }
                            }
                        })
                    })
            }
        }
        val menuDialog = BottomButtonsDialog(this)
        menuDialog.setButtons(buttons)
        menuDialog.show()
    }

    /**
     * Shows the report header, then one entry per fetched reason. With a null comment only the
     * header is shown, and an empty reason list gives a header alone.
     */
    private fun showReasonMenu(comment: Comment?, reasons: List<Reason>) {
        val buttons: MutableList<BottomButtonsDialog.ButtonItem> = arrayListOf()
        buttons.add(BottomButtons.reportButton())
        if (comment != null) {
            reasons.forEach { reason ->
                val reasonButton = BottomButtons.reasonItem(reason)
                reasonButton.listener = (BottomButtons.commentReportAction(disposables, comment, reason, 2))
                buttons.add(reasonButton)
            }
        }
        val menuDialog = BottomButtonsDialog(this)
        menuDialog.setButtons(buttons)
        menuDialog.show()
    }

    /**
     * Applies a successful delete locally. The new total comes from the response's extraInfo (0 if
     * absent), and the comment is removed from the list that holds it.
     */
    private fun onCommentDeleted(response: BaseResponse<*, *>, comment: Comment) {
        val countInfo = response.extraInfo as Answer.CountInfo?
        commentStore.setCommentCount(countInfo?.commentCount ?: 0)
        updateTitleAndCount()
        hasPosted = true

        // A sub-comment is removed from its parent's subComment list; a root comment is removed
        // from both rootComments and comments.
        if (comment.parentComment != null) {
            comment.parentComment?.subComment?.remove(comment)
        } else {
            commentStore.rootComments.remove(comment)
            commentStore.comments.remove(comment)
        }
        // visibleItems is derived, so it has to be rebuilt before the adapter is notified, or rows
        // would point at removed comments.
        commentStore.rebuildItems()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Delete button whose confirmation callback sends the plain delete request.
     */
    private fun deleteButton(comment: Comment): BottomButtonsDialog.ButtonItem {
        val button = BottomButtons.deleteButton()
        button.listener = (BottomButtons.getDeleteListener("") { confirmed ->
            onDeleteConfirmed(comment, confirmed)
        })
        return button
    }

    /**
     * Delete-and-blacklist button; the confirmation callback sends the combined request for this
     * comment.
     */
    private fun blacklistButton(comment: Comment): BottomButtonsDialog.ButtonItem {
        val button = BottomButtons.blacklistTextButton(getString(R.string.delete_and_black_list))
        button.listener = (BottomButtons.blacklistCommentAction(answerId, comment) { confirmed ->
            onBlacklistConfirmed(comment, confirmed)
        })
        return button
    }

    /**
     * Deletes the comment and blocks its writer in one request (block flag true), then updates the
     * list the same way as a plain delete.
     */
    private fun onBlacklistConfirmed(comment: Comment, enabled: Boolean) {
        disposables?.let { composite ->
            composite.add(
                deleteAnswerCommentAndBlock(comment.id, true).subscribe(
                    { response ->
                        ToastUtils.showShort("评论已删除，对方已拉入黑名单")
                        onCommentDeleted(response, comment)
                    },
                    { error ->
                        NetworkErrorHandler.handleError(this@AllCommentListActivity, error)
                    }
                )
            )
        }
    }

    /**
     * Sends the plain delete and, on success, removes the comment locally through
     * onCommentDeleted.
     */
    private fun onDeleteConfirmed(comment: Comment, enabled: Boolean) {
        disposables?.let { composite ->
            composite.add(
                deleteAnswerComment(comment.id).subscribe(
                    { response ->
                        ToastUtils.showShort("评论已删除")
                        onCommentDeleted(response, comment)
                    },
                    { error ->
                        NetworkErrorHandler.handleError(this@AllCommentListActivity, error)
                    }
                )
            )
        }
    }

    /**
     * Posts the text as a reply when tag is a Comment (its id becomes the parent id), or on the
     * answer with parent id 0. sendAsWarning is passed as skipCheck.
     */
    private fun submitComment(content: String, tag: Any?, sendAsWarning: Boolean) {
        DialogUtils.showDialog(this)
        disposables?.let { composite ->
            val parentCommentId = (tag as? Comment)?.id ?: 0L
            composite.add(
                postAnswerComment(
                    AnswerCommentRequestBean(answerId, content, parentCommentId),
                    skipCheck = sendAsWarning
                ).subscribe(
                    { response ->
                        inputDialog.dismiss()
                        // The draft is cleared only after a successful send; a failure keeps it in
                        // the dialog.
                        inputDialog.withText("")
                        ToastUtils.showShort("评论成功")
                        // The count is raised locally by one instead of being read back from the
                        // server.
                        commentStore.setCommentCount(commentStore.commentCount() + 1)
                        updateTitleAndCount()
                        hasPosted = true
                        DialogUtils.dismissDialog(this@AllCommentListActivity)
                        // The new comment from the response is inserted under the same tag it was
                        // sent with; a null body changes only the count.
                        val data = response.data as Comment?
                        if (data != null) {
                            insertComment(tag as? Comment, data)
                        }
                    },
                    { error ->
                        inputDialog.dismiss()
                        DialogUtils.dismissDialog(this@AllCommentListActivity)
                        // A content warning offers a confirm dialog whose positive action sends
                        // the same text again with the check skipped.
                        if (error is ContentWarningException) {
                            showSendWarningDialog(this@AllCommentListActivity) { dialog, which ->
                                submitComment(content, tag, true)
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                            }
                        } else {
                            NetworkErrorHandler.handleError(this@AllCommentListActivity, error)
                        }
                    }
                )
            )
        }
    }

    // Keeps the unsent draft in the input bar only for comments on the answer itself
    private fun showReplyPlaceholder(content: String, tag: Any?) {
        // Example: cancelling a reply to a comment gives an empty text and shows the hint;
        // cancelling with "hi" on the answer shows "hi" in the bar.
        val text = if (tag as? Answer == null) "" else content
        if (StringUtils.isEmpty(text)) {
            binding.tvComment.visibility = View.GONE
            binding.tvCommentHint.visibility = View.VISIBLE
        } else {
            binding.tvComment.visibility = View.VISIBLE
            binding.tvCommentHint.visibility = View.GONE
        }
        binding.tvComment.text = text
    }

    /**
     * Places a newly posted comment. With no target it goes into comments and hiddenComments;
     * under a root comment it becomes a child; under a child it becomes a sibling in the same
     * parent.
     */
    private fun insertComment(target: Comment?, comment: Comment) {
        if (target == null) {
            commentStore.comments.add(comment)
            commentStore.hiddenComments.add(comment)
        } else if (target.parentComment == null) {
            comment.parentComment = target
            if (target.subComment == null) {
                // The child list is created on first reply, because a root comment may have none.
                target.subComment = ArrayList()
            }
            target.subComment?.add(comment)
        } else {
            comment.parentComment = target.parentComment
            // Example: replying to the child at index 2 inserts the new comment at index 3, right
            // after it; a target not found in the list is appended at the end.
            var index = target.parentComment?.subComment?.indexOf(target) ?: -1
            if (index < 0) {
                target.parentComment?.subComment?.add(comment)
            } else {
                index++
                target.parentComment?.subComment?.add(index, comment)
            }
        }
        commentStore.rebuildItems()
        adapter?.notifyDataSetChanged()
        // Scrolls only after rebuildItems, since the position is looked up in visibleItems.
        scrollToComment(comment)
    }

    /**
     * Nothing scrolls if the comment is not among visibleItems, for example when it went only into
     * hiddenComments.
     */
    private fun scrollToComment(comment: Comment?) {
        if (comment != null) {
            val index = commentStore.visibleItems.indexOf(comment)
            if (index >= 0) {
                recyclerView?.smoothScrollToPosition(index)
            }
        }
    }

    /**
     * Loads the first page with the answer detail for the current sort and intentCommentId, then
     * replaces the store's page data.
     */
    private fun loadComments() {
        val disposable = fetchAnswerPage(
            answerId,
            commentStore.sortHeader.getSortType(),
            intentCommentId
        )
            .subscribe({ page ->
                stateLayout.showContent()
                page.response?.let { PageLoaderHelper.applyResponse(refreshLayout, it) }
                commentStore.setPageData(page)
                adapter?.notifyDataSetChanged()
                // The title count is taken from the answer's countInfo; it is 0 when the detail or
                // count is missing.
                commentStore.setCommentCount(
                    commentStore.answerDetail?.answerInfo?.countInfo?.commentCount ?: 0
                )
                updateTitleAndCount()
                val target = page.highlightedComment
                if (target != null) {
                    // lastIndexOf finds the highlighted comment's row, which is used for the
                    // scroll and, later, for removing the highlight.
                    val index = commentStore.visibleItems.lastIndexOf(target)
                    if (index >= 0) {
                        recyclerView?.scrollToPosition(index)
                        // Remove the highlight of the opened comment after a short delay
                        val highlightDisposable = Observable.timer(3L, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                // Clears the store's focus flag after three seconds. The row is
                                // looked up again because the list may have changed; if the row is
                                // gone, the whole list is redrawn.
                                commentStore.focused = false
                                val position = commentStore.visibleItems.lastIndexOf(target)
                                if (position >= 0) {
                                    adapter?.notifyItemChanged(position)
                                } else {
                                    adapter?.notifyDataSetChanged()
                                }
                            }, {
                                if (commentStore.rootComments.size <= 0 && commentStore.comments.size <= 0) {
                                    stateLayout.showError()
                                } else {
                                    stateLayout.showContent()
                                }
                            })
                        // The timer joins disposables, so the delayed callback can be cancelled
                        // together with the other subscriptions.
                        disposables?.add(highlightDisposable)
                    }
                }
                // The view event is sent once per screen, even if a retry loads the first page
                // again.
                if (!hasTrackedView) {
                    TrackEvents.trackViewAnswerComment(this, page.answerDetail?.answerInfo)
                    hasTrackedView = true
                }
            }, { error ->
                stateLayout.showError()
                // A pending load-more is ended so the footer does not keep spinning on the error
                // screen.
                refreshLayout?.finishLoadMore()
                // IOException failures only show the error state, without going through
                // NetworkErrorHandler.
                if (error !is IOException) {
                    NetworkErrorHandler.handleError(this, error)
                }
            })
        disposables?.add(disposable)
    }

    /**
     * Handles the load-more gesture. The page is keyed from getLastCommentId with no break id,
     * unlike the inline row in onLoadMore.
     */
    private fun loadMoreComments() {
        loadDisposable = fetchCommentPage(
            answerId,
            commentStore.sortHeader.getSortType(),
            intentCommentId,
            commentStore.getLastCommentId(),
            null
        )
            .subscribe({
                onCommentsLoaded(it)
            }, { error ->
                NetworkErrorHandler.handleError(this, error)
                refreshLayout?.finishLoadMore()
            })
        loadDisposable?.let { disposable ->
            disposables?.add(disposable)
        }
    }

    /**
     * Rebuilds the title from the store's count after every change to it.
     */
    private fun updateTitleAndCount() {
        binding.titleBar.titleText.text = "全部 ${commentStore.commentCount()} 条评论"
    }

    /**
     * Cancels both page requests still in flight so a response for the old sort cannot arrive
     * after the store is reset. It then resets the store and re-enables load-more with
     * no-more-data cleared.
     */
    private fun applySort(sort: TopicShowHelpBean.SortItemDataBean) {
        if (loadDisposable != null && !loadDisposable!!.isDisposed) {
            loadDisposable?.dispose()
        }
        if (commentDisposable != null && !commentDisposable!!.isDisposed) {
            commentDisposable?.dispose()
        }
        commentStore.resetWithSort(sort)
        adapter?.notifyDataSetChanged()
        refreshLayout?.finishLoadMore()
        refreshLayout?.setEnableLoadMore(true)
        refreshLayout?.resetNoMoreData()
    }

    /**
     * Parcelable extras for this screen; the write and read order below must stay in step.
     */
    class CommentIntentBean(
        val answerId: Long,
        val intentCommentId: Long? = null,
        val isFromAnswerDetail: Boolean = true
    ) : Entity {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(this.answerId)
            // A 0/1 flag comes before the optional id so null can be told apart; example: id 42
            // writes 1 then 42, and null writes only 0.
            out.writeInt(if (intentCommentId == null) 0 else 1)
            if (intentCommentId != null) {
                out.writeLong(this.intentCommentId)
            }
            out.writeInt(if (isFromAnswerDetail) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<CommentIntentBean> {
            /**
             * Reads fields in exactly the written order: answer id, presence flag, optional
             * comment id, then the boolean as an int.
             */
            override fun createFromParcel(parcel: Parcel): CommentIntentBean {
                val answerId = parcel.readLong()
                val hasCommentId = parcel.readInt() != 0
                val intentCommentId = if (hasCommentId) parcel.readLong() else null
                val isFromAnswerDetail = parcel.readInt() != 0
                return CommentIntentBean(answerId, intentCommentId, isFromAnswerDetail)
            }

            override fun newArray(size: Int): Array<CommentIntentBean?> {
                return arrayOfNulls(size)
            }
        }

    }

    companion object {

        /**
         * Starts the screen for a result; ids of 0 or less, or a context without a value, start
         * nothing.
         */
        fun launch(
            navContext: RouteNavigator.NavContext,
            answerId: Long,
            intentCommentId: Long? = null,
            requestCode: Int = -1
        ) {
            if (answerId <= 0) return
            val context = navContext.context ?: return
            val intent = Intent(context, AllCommentListActivity::class.java)
            intent.putExtra(
                BaseActivity.extraDataKey,
                CommentIntentBean(
                    answerId,
                    intentCommentId,
                    navContext.context is AnswerListActivity
                )
            )
            TrackEvents.createRouteDataForIntent(navContext, "").putIntoIntent(intent)
            // requestCode defaults to -1; this is passed as-is to RouteNavigator.
            RouteNavigator.startIntentForResult(context, intent, requestCode)
        }
    }
}
