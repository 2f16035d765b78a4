/*
 * Shows answer detail pages in a pager. onCreate stacks a title bar over a MultiStateLayout, reads
 * AnswerIntentData from the intent and loads that answer with fetchAnswerDetail. showDetail then
 * makes the answer the only page of AnswerPagedAdapter and polls until the page is laid out, so
 * its position can be restored. The pages call back through AnswerDetailView, and this class turns
 * those calls into comment posts through one InputDialog, comment likes, bottom-sheet menus for
 * sharing and reporting, and launches of other screens. Network work goes into requests, while the
 * layout poll goes into BaseActivity's disposables; changes are made on the AnswerDetailWrapper
 * objects and shown when onUpdate rebinds the pager.
 */
package cn.com.cybetix.soda.app.evolution.main.question.answer

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.ContentWarningException
import app.account.AccountPrefs
import app.analytics.TrackEvents
import app.binding.QuestionDetailTitleBarBinding
import app.braderex.ReportRepository
import app.dialog.InputDialog
import app.remote.likeAnswerComment
import app.remote.postAnswerComment
import app.ui.status.MultiStateLayout
import app.ui.status.PlaceholderView
import app.ui.status.showSendWarningDialog
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Reason
import cn.com.cybetix.soda.app.entity.request.ReportRequest
import cn.com.cybetix.soda.app.evolution.main.group.pictureview.PictureViewActivity
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileActivity
import cn.com.cybetix.soda.app.evolution.main.question.CreateAnswerActivity
import cn.com.cybetix.soda.app.evolution.main.question.QuestionDetailActivity
import cn.com.cybetix.soda.app.evolution.main.question.QuestionFriendListActivity
import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.AnswerCommentRequestBean
import cn.com.cybetix.soda.app.evolution.main.question.forward.ForwardAnswerActivity
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.BottomButtons
import com.blankj.utilcode.util.ToastUtils
import app.binding.AnswerDetailActivityBinding
import app.remote.fetchAnswerDetail
import app.ui.list.LoadingStatus
import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.AnswerDetailWrapper
import cn.com.cybetix.soda.app.evolution.main.question.comment.AllCommentListActivity
import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer
import cn.com.cybetix.soda.app.evolution.main.question.entity.Question
import cn.com.cybetix.soda.app.evolution.main.question.entity.response.AnswerDetailResponse
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog
import cn.com.cybetix.soda.framework.album.entity.AlbumItem
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity
import cn.com.cybetix.soda.framework.evolution.entity.Entity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The answer detail screen: a pager of answers, opened with [start] or [showDefault].
 */
class AnswerListActivity : BaseActivity(), AnswerDetailView {
    /**
     * Set in onCreate, and CurrentAnswerChecker reads its viewPager on every tick.
     */
    lateinit var binding: AnswerDetailActivityBinding
    /**
     * The pager's first child, if it is a RecyclerView. When it is not, restoreCurrentAnswer never
     * finds the page and only stops at its tick limit.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Null until onCreate reads it. The retry button and CurrentAnswerChecker also use it to know
     * which answer was opened.
     */
    var intentData: AnswerIntentData? = null
    private lateinit var adapter: AnswerPagedAdapter
    private lateinit var titleBar: QuestionDetailTitleBarBinding
    /**
     * At most one menu is kept: showMenu dismisses it before opening another, and onDestroy
     * dismisses the last one.
     */
    private var menuDialog: BottomButtonsDialog? = null

    // The page's own requests: CurrentAnswerChecker disposes BaseActivity.disposables once a page is laid out.
    private val requests = AndroidDisposable(this)

    /**
     * Built when the activity is constructed, with the activity bound as its lifecycle. Retry
     * reloads the answer from the intent, and does nothing when the screen was opened without one.
     */
    private val stateLayout = MultiStateLayout(this).apply {
        bindLifecycle(this@AnswerListActivity)
        setOnStatusListener(object : PlaceholderView.DefaultStatusListener() {
            override fun onRetryClick() {
                super.onRetryClick()
                intentData?.let { loadAnswer(it.answerId) }
            }
        })
    }

    // The comment input of the add-comment row; a draft left unsent stays with its answer.
    private val inputDialog by lazy {
        InputDialog(this, object : InputDialog.InputListener {
            // checked arrives here as sendAsWarning and becomes skipCheck on the post. A submit
            // whose tag is not an AnswerDetailWrapper is dropped.
            override fun onSubmit(text: String, tag: Any?, checked: Boolean) {
                (tag as? AnswerDetailWrapper)?.let { postComment(it, text, checked) }
            }

            override fun onCancel(text: String, tag: Any?) {
                (tag as? AnswerDetailWrapper)?.commentInputBean?.comment = text
                onUpdate()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AnswerDetailActivityBinding.inflate(layoutInflater)
        titleBar = QuestionDetailTitleBarBinding.inflate(layoutInflater)
        // binding.root goes in as the layout's data view. The layout itself, not binding.root,
        // sits below the title bar with weight 1 to take the rest of the height.
        stateLayout.showDataView(binding.root)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleBar.root, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(stateLayout.view, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        })
        titleBar.backButton.setImageResource(R.drawable.back_icon)
        titleBar.moreButton.setImageResource(R.drawable.feed_more)
        titleBar.shareButton.setImageResource(R.drawable.ic_share_bottom_icon)
        titleBar.backButton.setOnClickListener { onBackPressed() }
        titleBar.shareButton.setOnClickListener { currentAnswer()?.answer?.let { shareAnswer(it) } }
        titleBar.moreButton.setOnClickListener { currentAnswer()?.let { showAnswerMenu(it) } }
        intentData = intent.getParcelableExtra(BaseActivity.extraDataKey)
        // The adapter must exist before loadAnswer runs, because setLoading reads adapter.items
        // and the lateinit field would throw if it were still unset.
        adapter = AnswerPagedAdapter(this)
        binding.viewPager.adapter = adapter
        recyclerView = binding.viewPager.getChildAt(0) as? RecyclerView
        // Without AnswerIntentData, no request is made.
        val answerId = intentData?.answerId ?: return
        loadAnswer(answerId)
    }

    override fun onDestroy() {
        super.onDestroy()
        menuDialog?.dismiss()
    }

    /**
     * Fetches on the io scheduler and handles the result on the main thread. setLoading(false)
     * runs before showDetail, while adapter.items is still empty, so the loading view really is
     * replaced by content; after showDetail the call would be ignored.
     */
    private fun loadAnswer(answerId: Long) {
        setLoading(true)
        requests.add(fetchAnswerDetail(answerId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                setLoading(false)
                // A body of another type still gives a page, with a null answer, next answer and
                // comment list.
                val response = data as? AnswerDetailResponse
                // The opened answer is the pager's first page, so it shows its question above it.
                showDetail(
                    AnswerDetailWrapper(
                        answerId,
                        response?.answerInfo,
                        response?.nextAnswerInfo,
                        response?.commentList,
                        LoadingStatus.LOADING_FINISH,
                        hasPre = false
                    )
                )
            }, { error ->
                setLoading(false)
                // onError comes last, so the error view replaces the content that
                // setLoading(false) just showed.
                NetworkErrorHandler.handleError(this, error)
                onError()
            }))
    }

    /** Polls until the current page is laid out, then restores the opened answer's position. */
    private fun restoreCurrentAnswer() {
        // Ticks every 100 ms, counting from 0. CurrentAnswerChecker stops the poll when the page
        // view is found or at tick 11, about 1.2 s in, and errors are swallowed.
        val checker = CurrentAnswerChecker(recyclerView?.layoutManager as? LinearLayoutManager, this)
        disposables.add(
            Observable.interval(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ checker(it) }, { IgnoreErrorConsumer(it) })
        )
    }

    /**
     * The wrapper of the page in view, found through the adapter's offset mapping. It is null on a
     * filler position or before any answer has loaded.
     */
    private fun currentAnswer(): AnswerDetailWrapper? =
        adapter.getItem(binding.viewPager.currentItem) as? AnswerDetailWrapper

    /** The answer share sheet, with the answer's link from ShareApi. */
    fun shareAnswer(answer: Answer) {
        // Hands the answer to RouteNavigator.openAnswer, with this activity as the navigation
        // context and null as the last argument.
        RouteNavigator.openAnswer(RouteNavigator.NavContext(this), answer, null)
    }

    /** The page's menu: share the answer, report its question, report the answer (another user's). */
    private fun showAnswerMenu(wrapper: AnswerDetailWrapper) {
        val buttons = ArrayList<BottomButtonsDialog.ButtonItem>()
        buttons.add(BottomButtons.shareButton("分享回答").apply { listener = ShareAnswerClickListener(wrapper, this@AnswerListActivity) })
        // Both report entries compare an author id with this id, so neither is offered on the
        // user's own content.
        val selfId = AccountPrefs.getUserId(this)
        val questionAuthor = wrapper.answer?.question?.userInfo
        // A question is reported with its author, so an anonymous one is not offered.
        if (questionAuthor != null && questionAuthor.id != selfId) {
            buttons.add(BottomButtons.reportRedButton(R.string.bottom_button_report_question).apply {
                listener = QuestionMenuClickListener(wrapper, this@AnswerListActivity)
            })
        }
        // Unlike the question entry, there is no null check here; the only condition is that the
        // answer author's id differs from selfId.
        if (wrapper.answer?.userInfo?.id != selfId) {
            buttons.add(BottomButtons.reportRedButton(R.string.bottom_button_report_answer).apply {
                listener = BottomButtonsDialog.ButtonItem.ItemClickListener {
                    // Reasons are fetched only when the entry is tapped. The result goes through
                    // ReasonListConsumer to showReasonMenu, which replaces this menu with the
                    // reason list, and a failed fetch goes to NetworkErrorHandler.
                    requests.add(ReportRepository.fetchReportReasons(ReportRequest.ACCUSE_TYPE_ANSWER)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ ReasonListConsumer(this@AnswerListActivity, wrapper)(it) }, { ReasonListErrorConsumer(this@AnswerListActivity)(it) }))
                }
            })
        }
        showMenu(buttons)
    }

    /** Reporting the question: the reasons ReportRepository fetches, each sending the report. */
    fun showQuestionMenu(question: Question) {
        // The reason list replaces whatever menu is open and starts with a reportButton header.
        // The reports go out through questionReportAction with this page's requests, and a failed
        // fetch goes to NetworkErrorHandler.
        requests.add(ReportRepository.fetchReportReasons(ReportRequest.ACCUSE_TYPE_ANSWER)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ reasons ->
                showMenu(listOf(BottomButtons.reportButton()) + reasons.map { reason ->
                    BottomButtons.reasonItem(reason).apply { listener = BottomButtons.questionReportAction(requests, question, reason) }
                })
            }, { ReasonListErrorConsumer(this)(it) }))
    }

    /**
     * Entries that are not Reason are dropped, and a null author id is sent as 0. Each item
     * reports wrapper.answer through answerReportAction.
     */
    fun showReasonMenu(wrapper: AnswerDetailWrapper, authorId: Long?, reasons: List<Any>) {
        showMenu(listOf(BottomButtons.reportButton()) + reasons.filterIsInstance<Reason>().map { reason ->
            BottomButtons.reasonItem(reason).apply {
                listener = BottomButtons.answerReportAction(requests, wrapper.answer, authorId ?: 0L, reason)
            }
        })
    }

    private fun showMenu(buttons: List<BottomButtonsDialog.ButtonItem>) {
        // Dismissed first, so a reason list opened from a menu item replaces that menu instead of
        // stacking on top of it.
        menuDialog?.dismiss()
        menuDialog = BottomButtonsDialog(this).apply {
            setButtons(buttons)
            show()
        }
    }

    /** AnswerViewHolder also calls this as a loaded page scrolls; only a page not loaded yet shows loading. */
    override fun setLoading(isLoading: Boolean) {
        if (adapter.items.isNotEmpty()) return
        if (isLoading) stateLayout.showLoading() else stateLayout.showContent()
    }

    override fun showDetail(answer: AnswerDetailWrapper) {
        // Replaces every page with this one wrapper and resets the offset to 10000. The opened
        // answer then sits at position 10000, with only filler positions before it.
        adapter.setItems(arrayListOf(answer))
        // false jumps straight to the page, without scrolling across the filler positions.
        binding.viewPager.setCurrentItem(adapter.offset, false)
        titleBar.titleText.text = answer.answer?.question?.title
        TrackEvents.trackViewAnswer(this, answer.answer)
        restoreCurrentAnswer()
    }

    override fun onError() {
        stateLayout.showError()
    }

    override fun onUpdate() {
        // Rebinds every pager page from its wrapper. The comment, draft and like handlers change
        // wrappers and comments in place and rely on this call to show the change.
        adapter.notifyDataSetChanged()
    }

    override fun onUserClick(position: Int, userInfo: UserInfo?) {
        userInfo?.let { openProfile(it) }
    }

    private fun openProfile(user: UserInfo) {
        val intent = ProfileActivity.createIntent(this, user)
        TrackEvents.createRouteDataFromPage(this)?.putIntoIntent(intent)
        RouteNavigator.startIntent(this, intent)
    }

    override fun onNextAnswerClick() {
        // Moves one page forward. Whether that page has an answer depends on what
        // AnswerPagedAdapter holds after the current position.
        binding.viewPager.currentItem = binding.viewPager.currentItem + 1
    }

    override fun onAnswerCommentClick(answerId: Long) {
        AllCommentListActivity.launch(RouteNavigator.NavContext(this), answerId)
    }

    /** The add-comment row (and an opened answer with no comments yet): a comment on the answer. */
    override fun onAnswerDetailClick(wrapper: AnswerDetailWrapper?) {
        wrapper ?: return
        // The tag ties the dialog to this wrapper, so submit and cancel act on the answer it was
        // opened from. The wrapper's saved draft is put back as the text.
        inputDialog.withHint("说点什么...").withTag(wrapper).withText(wrapper.commentInputBean.comment).show()
    }

    private fun postComment(wrapper: AnswerDetailWrapper, text: String, sendAsWarning: Boolean) {
        // The third request value is always 0 here. skipCheck is true only on the resend after a
        // content warning.
        requests.add(postAnswerComment(AnswerCommentRequestBean(wrapper.answerId, text, 0L), skipCheck = sendAsWarning)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                inputDialog.dismiss()
                // Clearing both the dialog text and the wrapper's draft keeps the sent text from
                // coming back on the next open.
                inputDialog.withText("")
                ToastUtils.showShort("评论成功")
                wrapper.commentInputBean.comment = ""
                val comment = response.data as Comment?
                if (comment != null) {
                    // A new list is built with the comment at the end, rather than adding to the
                    // old list. A null returned comment leaves the list as it is.
                    wrapper.answerCommentList = ArrayList(wrapper.answerCommentList.orEmpty()).apply { add(comment) }
                }
                // The answer and its count info are copied with commentCount one higher, counting
                // null as 0: null becomes 1 and 4 becomes 5. A null answer or null countInfo is
                // left unchanged.
                wrapper.answer = wrapper.answer?.let { a -> a.copy(countInfo = a.countInfo?.let { it.copy(commentCount = (it.commentCount ?: 0) + 1) }) }
                onUpdate()
            }, { error ->
                inputDialog.dismiss()
                if (error is ContentWarningException) {
                    // Confirming the warning sends the same text again with skipCheck true. The
                    // input dialog has already been dismissed on both paths.
                    showSendWarningDialog(this) { _, _ -> postComment(wrapper, text, true) }
                } else {
                    NetworkErrorHandler.handleError(this, error)
                }
            }))
    }

    /** Likes a comment, or takes the like back, as the comment page does. */
    override fun onCommentLike(comment: Comment?) {
        comment ?: return
        // like_status 1 means the comment is liked, so the request takes the like back with 0. Any
        // other or null status sends 1.
        val likeType = if (comment.likeStatus?.like_status == 1) 0 else 1
        requests.add(likeAnswerComment(comment.id, likeType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                result.likeStatus?.let { comment.likeStatus = it }
                // The tracked answer is the page in view, and true means a like was sent.
                TrackEvents.trackLikeAnswerComment(this, currentAnswer()?.answer, likeType == 1)
                onUpdate()
            }, { NetworkErrorHandler.handleError(this, it) }))
    }

    override fun onShareClick(answer: Answer) {
        shareAnswer(answer)
    }

    override fun onForwardClick(answer: Answer) {
        ForwardAnswerActivity.start(RouteNavigator.NavContext(this), answer)
    }

    // The app holds no call that votes on an answer (QuestionDetailActivity keeps a vote only in its result).
    override fun onUnlikeClick(answer: Answer) {
    }

    override fun onCommentClick(wrapper: AnswerDetailWrapper) {
        onAnswerCommentClick(wrapper.answerId)
    }

    override fun onLikeClick(wrapper: AnswerDetailWrapper) {
    }

    override fun onPicClick(
        imageView: View, index: Int, list: ArrayList<AlbumItem>?,
        holder: RecyclerView.ViewHolder
    ) {
        // A null album list opens the viewer with no paths. The image's transition name, or an
        // empty one if it is unset, drives the shared-element animation.
        val paths = ArrayList(list.orEmpty().map { it.path })
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, imageView, imageView.transitionName ?: "")
        PictureViewActivity.start2(this, options, paths, index)
    }

    /** The question's page, with all its answers. */
    override fun onAllAnswersClick() {
        // Nothing happens when the current page has no answer or no question.
        val question = currentAnswer()?.answer?.question ?: return
        RouteNavigator.startIntent(this, QuestionDetailActivity.createIntent(this, question))
    }

    override fun onProfileClick(question: Question) {
        question.userInfo?.let { openProfile(it) }
    }

    /** Writes an answer to the question. */
    override fun onItemClick(question: Question) {
        RouteNavigator.startIntent(this, CreateAnswerActivity.createIntent(this, question))
    }

    /** Invites friends to answer the question. */
    override fun onAnswerClick(question: Question) {
        RouteNavigator.startIntent(this, QuestionFriendListActivity.createIntent(this, question))
    }

    /** What the screen was opened with; put into the intent by [start]. */
    class AnswerIntentData(
        val answerId: Long,
        val from: Int = 0,
        val isAnswered: Boolean = false
    ) : Entity {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The fields are written as long, int, int (1 for true), and createFromParcel reads them
         * back in that order. Changing one side alone corrupts every field after it.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(answerId)
            out.writeInt(from)
            out.writeInt(if (isAnswered) 1 else 0)
        }

        /**
         * A companion object named CREATOR compiles to the static CREATOR field that Android looks
         * up when it unparcels the intent extra.
         */
        companion object CREATOR : Parcelable.Creator<AnswerIntentData> {
            override fun createFromParcel(parcel: Parcel): AnswerIntentData {
                return AnswerIntentData(parcel.readLong(), parcel.readInt(), parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<AnswerIntentData?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(
            navContext: RouteNavigator.NavContext,
            answerId: Long,
            from: Int = 0,
            isAnswered: Boolean = false,
            requestCode: Int = -1
        ) {
            // If no context can be resolved, the call ends silently.
            val context = navContext.resolveContext() ?: return
            val intent = Intent(context, AnswerListActivity::class.java)
            intent.putExtra(BaseActivity.extraDataKey, AnswerIntentData(answerId, from, isAnswered))
            // Route data for analytics is built from navContext with an empty second argument and
            // travels in the same intent.
            TrackEvents.createRouteDataForIntent(navContext, "").putIntoIntent(intent)
            RouteNavigator.startFromContext(navContext, intent, requestCode)
        }

        @JvmStatic
        fun showDefault(navContext: RouteNavigator.NavContext, answerId: Long, requestCode: Int = -1) {
            // from and isAnswered keep their defaults, 0 and false.
            start(navContext, answerId, requestCode = requestCode)
        }
    }

    private class ShareAnswerClickListener(
        val wrapper: AnswerDetailWrapper,
        val activity: AnswerListActivity
    ) : BottomButtonsDialog.ButtonItem.ItemClickListener {
        override fun onItemClick(textView: TextView) {
            // Read at click time, so an answer copied after the menu opened is shared in its
            // current form. Nothing happens when it is null.
            val answer = wrapper.answer
            if (answer != null) {
                activity.shareAnswer(answer)
            }
        }
    }

    private class QuestionMenuClickListener(
        private val wrapper: AnswerDetailWrapper,
        private val activity: AnswerListActivity,
    ) :
        BottomButtonsDialog.ButtonItem.ItemClickListener {
        override fun onItemClick(textView: TextView) {
            val question = wrapper.answer?.question
            if (question != null) {
                activity.showQuestionMenu(question)
            }
        }
    }

    // Errors are ignored here.
    private object IgnoreErrorConsumer : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) {
        }

    }

    private class ReasonListConsumer(
        private val activity: AnswerListActivity,
        private val wrapper: AnswerDetailWrapper,
    ) : Function1<List<Any>, Unit> {
        override fun invoke(reasonList: List<Any>) {
            activity.showReasonMenu(
                wrapper,
                wrapper.answer?.userInfo?.id,
                reasonList
            )
        }
    }

    private class ReasonListErrorConsumer(
        private val activity: AnswerListActivity,
    ) : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) {
            NetworkErrorHandler.handleError(activity, error)
        }
    }

    private class CurrentAnswerChecker(
        private val manager: LinearLayoutManager?,
        private val activity: AnswerListActivity,
    ) : Function1<Long, Unit> {
        override fun invoke(tick: Long) {
            // Looks up the page at the pager's current item. The result is null until that page is
            // laid out, and always null when the layout manager is null.
            val view = manager?.findViewByPosition(activity.binding.viewPager.currentItem)
            // Stop polling once the current page is laid out or after more than 10 ticks
            if (view != null || tick > 10) {
                // Disposal happens before the restore below, so the restore still runs in this
                // tick and the poll never fires again.
                activity.disposables?.dispose()
            }
            val holder = view?.run { activity.recyclerView?.getChildViewHolder(this) }
            val intentData = activity.intentData
            if (holder is AnswerViewHolder && intentData != null) {
                // A page without detail counts as id 0, so only the page holding the opened answer
                // restores its position.
                val answerId = holder.detail?.answerId ?: 0L
                if (answerId == intentData.answerId) {
                    holder.restorePosition()
                }
            }
        }

    }
}
