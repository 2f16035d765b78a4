package cn.com.cybetix.soda.app.evolution.main.question

import android.view.View
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileActivity
import cn.com.cybetix.soda.app.evolution.main.question.answer.AnswerListActivity
import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer
import cn.com.cybetix.soda.app.evolution.main.question.entity.Question
import cn.com.cybetix.soda.app.utils.RouteNavigator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.QuestionDetailBinding
import app.remote.fetchAnswerList
import cn.com.cybetix.soda.app.evolution.main.group.pictureview.PictureViewActivity
import cn.com.cybetix.soda.app.evolution.main.question.entity.OperateData
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Forwards each QuestionDetailListener event to the activity and keeps no state of its own.
 */
class QuestionDetailListenerAdapter(private val activity: QuestionDetailActivity) :
    QuestionAdapter.AdapterListener {

    override fun onItemClick(question: Question) {
        activity.openQuestion(question)
    }

    override fun onProfileClick(question: Question) {
        // Nothing opens when the question has no userInfo. The answer overload below follows the
        // same rule.
        question.userInfo?.let { user -> activity.run { startActivity(ProfileActivity.intents.createIntent(activity, user)) } }
    }

    override fun onAnswerClick(question: Question) {
        activity.answerQuestion(question)
    }

    override fun onProfileClick(answer: Answer) {
        answer.userInfo?.let { user ->
            activity.run {
                startActivity(ProfileActivity.intents.createIntent(activity, user))
            }
        }
    }

    override fun onItemClick(answer: Answer) {
        activity.openAnswer(answer)
    }

    override fun onPhotoClick(view: View, index: Int, entities: List<String>) {
        activity.showPhotos(view, index, entities)
    }

    override fun onClick() {
        activity.refresh()
    }

    override fun onCommentClick(position: Int, answer: Answer) {
        activity.run {
            // Opens the answer list by answer id, flagged as already answered.
            AnswerListActivity.start(RouteNavigator.NavContext(this), answer.id, isAnswered = true)
        }
    }

    override fun onSupportClick(position: Int, answer: Answer, type: Int) {
        // Only position and type reach the activity.
        activity.onSupport(position, type)
    }

    override fun onErrorViewClick() {
        activity.loadMore()
    }

    override fun onPositionClick(position: Int) {
        activity.onPositionSelected(position)
    }

    override fun onMoreClick(position: Int, answer: Answer) {
        activity.run {
            // The third argument to openAnswer is passed as null.
            RouteNavigator.openAnswer(RouteNavigator.NavContext(this), answer, null)
        }
    }
}

/**
 * One question with its answers, paged by the last answer id. The question comes in the intent;
 * the result handed back is an OperateData for that question.
 */
class QuestionDetailActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_DATA = "extra_data"
        private const val EXTRA_RESULT = "extra_result"
        private const val PAGE_SIZE = 20
        private const val REQUEST_CREATE_ANSWER = 1

        fun createIntent(context: Context, question: Question): Intent {
            return Intent(context, QuestionDetailActivity::class.java).apply {
                putExtra(EXTRA_DATA, question)
            }
        }

        /** The operation recorded on the question, or null when the page changed nothing. */
        fun getResult(data: Intent): OperateData? {
            return data.getParcelableExtra(EXTRA_RESULT)
        }
    }

    private lateinit var binding: QuestionDetailBinding
    private lateinit var question: Question
    private val disposables = AndroidDisposable(this)
    private val adapter = QuestionAdapter(QuestionDetailListenerAdapter(this))

    // Cursor for the next page: the id of the last answer shown, null for the first page
    private var lastAnswerId: Long? = null
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val q: Question? = intent.getParcelableExtra(EXTRA_DATA)
        // Without a question there is nothing to show.
        if (q == null) {
            finish()
            return
        }
        question = q
        binding = QuestionDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val recyclerView = binding.loadRefreshLayout.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        binding.loadRefreshLayout.refreshLayout.setOnRefreshListener { refresh() }
        binding.loadRefreshLayout.refreshLayout.setOnLoadMoreListener { loadMore() }

        adapter.setQuestion(question)
        loadAnswers()
    }

    private fun loadAnswers() {
        if (loading) return
        loading = true
        val firstPage = lastAnswerId == null
        disposables.add(
            fetchAnswerList(question.id, lastAnswerId, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    loading = false
                    binding.loadRefreshLayout.refreshLayout.finishRefresh()
                    binding.loadRefreshLayout.refreshLayout.finishLoadMore()
                    val answers = (response.data as? List<*>)?.filterIsInstance<Answer>().orEmpty()
                    if (firstPage && answers.isEmpty()) {
                        adapter.showEmptyState()
                    } else {
                        adapter.setAnswers(answers)
                    }
                    lastAnswerId = adapter.getLastAnswer()?.id
                    // A short page is the last one.
                    binding.loadRefreshLayout.refreshLayout.setEnableLoadMore(answers.size >= PAGE_SIZE)
                }, { error ->
                    loading = false
                    binding.loadRefreshLayout.refreshLayout.finishRefresh()
                    binding.loadRefreshLayout.refreshLayout.finishLoadMore()
                    NetworkErrorHandler.handleError(this, error)
                    if (firstPage) {
                        adapter.showAction()
                    }
                })
        )
    }

    /** Drops the loaded answers and loads the first page again. */
    fun refresh() {
        lastAnswerId = null
        // A page still in flight is cancelled, so it neither blocks this reload nor lands in the
        // cleared list.
        disposables.clear()
        loading = false
        adapter.showLoading()
        loadAnswers()
    }

    fun loadMore() {
        loadAnswers()
    }

    /** Picks the answer order from the sort row and reloads the list in that order. */
    fun onPositionSelected(position: Int) {
        if (adapter.sortOrder == position) return
        adapter.sortOrder = position
        refresh()
    }

    /** Writes an answer to the question. */
    fun openQuestion(question: Question) {
        startActivityForResult(CreateAnswerActivity.createIntent(this, question), REQUEST_CREATE_ANSWER)
    }

    /** Invites friends to answer the question. */
    fun answerQuestion(question: Question) {
        startActivity(QuestionFriendListActivity.createIntent(this, question))
    }

    fun openAnswer(answer: Answer) {
        AnswerListActivity.showDefault(RouteNavigator.NavContext(this), answer.id)
    }

    fun showPhotos(view: View, index: Int, photos: List<String>) {
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, view.transitionName ?: "")
        PictureViewActivity.start2(this, options, ArrayList(photos), index)
    }

    /**
     * A vote on an answer is kept in the result handed back to the caller, so the list there
     * shows the answer's new state.
     */
    fun onSupport(position: Int, type: Int) {
        val answer = adapter.getAnswerAt(position) ?: return
        setOperateResult(OperateData(id = question.id, action = 0, countInfo = answer.countInfo, likeStatus = type))
    }

    private fun setOperateResult(operateData: OperateData) {
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_RESULT, operateData))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CREATE_ANSWER && resultCode == Activity.RESULT_OK && data != null) {
            // A new answer marks the question answered for the caller, counts it on this page's
            // question and reloads the answers.
            if (CreateAnswerActivity.getCreatedQuestionId(data) != -1L) {
                setOperateResult(OperateData(id = question.id, action = 0, isAnswered = true))
                question = question.withOwnAnswer()
                adapter.updateQuestion(question)
                refresh()
            }
        }
    }
}
