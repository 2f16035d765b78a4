package cn.com.cybetix.soda.app.evolution.main.question.answer

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.TrackEvents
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
    lateinit var binding: AnswerDetailActivityBinding
    var recyclerView: RecyclerView? = null
    var intentData: AnswerIntentData? = null
    private lateinit var adapter: AnswerPagedAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AnswerDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intentData = intent.getParcelableExtra(BaseActivity.extraDataKey)
        adapter = AnswerPagedAdapter(this)
        binding.viewPager.adapter = adapter
        recyclerView = binding.viewPager.getChildAt(0) as? RecyclerView
        val answerId = intentData?.answerId ?: return
        loadAnswer(answerId)
    }

    private fun loadAnswer(answerId: Long) {
        setLoading(true)
        fetchAnswerDetail(answerId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                setLoading(false)
                val response = data as? AnswerDetailResponse
                showDetail(
                    AnswerDetailWrapper(
                        answerId,
                        response?.answerInfo,
                        response?.nextAnswerInfo,
                        response?.commentList,
                        LoadingStatus.LOADING_FINISH
                    )
                )
            }, { error ->
                setLoading(false)
                NetworkErrorHandler.handleError(this, error)
                onError()
            })
    }

    /** Polls until the current page is laid out, then restores the opened answer's position. */
    private fun restoreCurrentAnswer() {
        val checker = CurrentAnswerChecker(recyclerView?.layoutManager as? LinearLayoutManager, this)
        disposables.add(
            Observable.interval(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ checker(it) }, { IgnoreErrorConsumer(it) })
        )
    }

    fun shareAnswer(answer: Answer) {
    }

    fun showQuestionMenu(question: Question) {
    }

    fun showReasonMenu(wrapper: AnswerDetailWrapper, authorId: Long?, reasons: List<Any>) {
    }

    override fun setLoading(isLoading: Boolean) {
    }

    override fun showDetail(answer: AnswerDetailWrapper) {
        adapter.setItems(arrayListOf(answer))
        binding.viewPager.setCurrentItem(adapter.offset, false)
        TrackEvents.trackViewAnswer(this, answer.answer)
        restoreCurrentAnswer()
    }

    override fun onError() {
    }

    override fun onUpdate() {
        adapter.notifyDataSetChanged()
    }

    override fun onUserClick(position: Int, userInfo: UserInfo?) {
    }

    override fun onNextAnswerClick() {
        binding.viewPager.currentItem = binding.viewPager.currentItem + 1
    }

    override fun onAnswerCommentClick(answerId: Long) {
        AllCommentListActivity.launch(RouteNavigator.NavContext(this), answerId)
    }

    override fun onAnswerDetailClick(wrapper: AnswerDetailWrapper?) {
    }

    override fun onCommentLike(comment: Comment?) {
    }

    override fun onShareClick(answer: Answer) {
    }

    override fun onForwardClick(answer: Answer) {
    }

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
    }

    override fun onAllAnswersClick() {
    }

    override fun onProfileClick(question: Question) {
    }

    override fun onItemClick(question: Question) {
    }

    override fun onAnswerClick(question: Question) {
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

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(answerId)
            out.writeInt(from)
            out.writeInt(if (isAnswered) 1 else 0)
        }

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
            val context = navContext.resolveContext() ?: return
            val intent = Intent(context, AnswerListActivity::class.java)
            intent.putExtra(BaseActivity.extraDataKey, AnswerIntentData(answerId, from, isAnswered))
            TrackEvents.createRouteDataForIntent(navContext, "").putIntoIntent(intent)
            RouteNavigator.startFromContext(navContext, intent, requestCode)
        }

        @JvmStatic
        fun showDefault(navContext: RouteNavigator.NavContext, answerId: Long, requestCode: Int = -1) {
            start(navContext, answerId, requestCode = requestCode)
        }
    }

    private class ShareAnswerClickListener(
        val wrapper: AnswerDetailWrapper,
        val activity: AnswerListActivity
    ) : BottomButtonsDialog.ButtonItem.ItemClickListener {
        override fun onItemClick(textView: TextView) {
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
            // The author id is passed on as null when the answer or its user info is missing.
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

    /**
     * Runs on each tick until the page at the pager's current index has a view in the layout
     * manager. It then restores that answer's position if it is the answer the activity was opened
     * with.
     */
    private class CurrentAnswerChecker(
        private val manager: LinearLayoutManager?,
        private val activity: AnswerListActivity,
    ) : Function1<Long, Unit> {
        override fun invoke(tick: Long) {
            val view = manager?.findViewByPosition(activity.binding.viewPager.currentItem)
            // Stop polling once the current page is laid out or after more than 10 ticks
            if (view != null || tick > 10) {
                // This disposes activity.disposables as a whole, not only this timer. The current
                // tick still goes on to the restore below.
                activity.disposables?.dispose()
            }
            // With no view yet, holder is null and nothing is restored on this tick.
            val holder = view?.run { activity.recyclerView?.getChildViewHolder(this) }
            val intentData = activity.intentData
            if (holder is AnswerViewHolder && intentData != null) {
                // A holder without detail counts as answer id 0.
                val answerId = holder.detail?.answerId ?: 0L
                if (answerId == intentData.answerId) {
                    holder.restorePosition()
                }
            }
        }

    }
}
