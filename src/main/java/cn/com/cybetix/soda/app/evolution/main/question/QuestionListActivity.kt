/*
 * Shows a paged list of questions fetched for the id string passed in the launching intent, and
 * reports back which of them the user answered. onCreate reads that string and builds a title bar,
 * an offline view and the recycler view inside a page layout, wrapped in a swipe-back layout. It
 * then calls loadQuestions for the first page, and the load-more listener fetches further pages
 * with the same ids. Both fetch paths share nextPage, which advances only after a non-empty page,
 * and the disposables holder that owns their subscriptions. Answers made in the create-answer or
 * detail screens come back through onActivityResult, which updates the adapter row and collects
 * the answer in selectedAnswers; setResultData turns that collection into the activity result.
 */
package cn.com.cybetix.soda.app.evolution.main.question

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.LongSparseArray
import app.analytics.TrackEvents
import app.text2.AppUtils
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileActivity
import cn.com.cybetix.soda.app.evolution.main.question.entity.OperateData
import cn.com.cybetix.soda.app.evolution.main.question.entity.Question
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout
import cn.com.cybetix.soda.framework.network.ApiException
import app.binding.RecyclerViewWithLoadMoreBinding
import app.dialog.QuestionAdapter
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.backImageButton
import app.ui.layout.createTitleText
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import app.photos.QuestionViewHolder
import app.remote.fetchByIdAndType
import app.ui.status.onBackClickListener

/**
 * 问题列表页：按传入的 ids 分页展示问题，并回传作答状态列表。
 */
class QuestionListActivity : AppCompatActivity() {

    private lateinit var rootLayout: PageLayout
    /**
     * Holds the raw id string from the launch intent. It is assigned only after the null check in
     * onCreate, so loadQuestions must not run before that point.
     */
    private lateinit var ids: String

    companion object {
        /**
         * Key used both for the ids passed in and for the answer list handed back. setResultData
         * and getAnswersFromIntent write it as the literal "extra_data", so all three must stay
         * equal.
         */
        private const val EXTRA_DATA = "extra_data"

        fun createIntent(context: Context, ids: String): Intent {
            return Intent(context, QuestionListActivity::class.java).apply {
                putExtra(EXTRA_DATA, ids)
            }
        }

        /**
         * 从onActivityResult的对象中取出上一个页面的参数
         */
        fun getAnswersFromIntent(intent: Intent): java.util.ArrayList<OperateData>? {
            // Returns null when the result carries no list under the key, for example when
            // setResultData never ran because no answer was recorded.
            return intent.getParcelableArrayListExtra<OperateData>("extra_data")
        }
    }

    lateinit var binding: RecyclerViewWithLoadMoreBinding

    /**
     * Collects the Rx subscriptions of both page loaders, loadQuestions and the load-more
     * listener.
     */
    private val disposables = AndroidDisposable(this)

    // 下一页序号，由前一页返回值决定
    private var nextPage: Int = 0

    /**
     * Answer states keyed by question id, so answering the same question twice leaves one entry.
     * Keys are kept in ascending order.
     */
    private val selectedAnswers = LongSparseArray<OperateData>()


    /**
     * Rebuilds the whole result list on each call and sets it as the activity result, so the
     * caller gets every answer recorded so far, not just the latest.
     */
    private fun setResultData() {
        val intentData = Intent()
        //返回一个回答状态列表
        val allQuestionList = ArrayList<OperateData>()
        // Iterates by index in key order: answering question 7 and then question 3 yields the list
        // [3, 7].
        for (i in 0 until selectedAnswers.size()) {
            allQuestionList.add(selectedAnswers.valueAt(i))
        }
        intentData.putExtra("extra_data", allQuestionList)
        // Also replaces the activity's own intent. onCreate reads the launch extra only once,
        // before this can run.
        setIntent(intentData)
        setResult(Activity.RESULT_OK, intentData)
    }


    /**
     * Each action that expects data back uses a fixed request code, 259 for the detail screen and
     * 256 for writing an answer, and onActivityResult matches on these codes.
     */
    private val adapter = QuestionAdapter(object : QuestionViewHolder.QuestionActionListener {
        override fun onItemClick(question: Question) {
            TrackEvents.trackViewQuestion(
                question.id,
                question.userInfo,
                TrackEvents.resolvePageName(this@QuestionListActivity)
            )
            val intent = QuestionDetailActivity.createIntent(this@QuestionListActivity, question)
            startActivityForResult(intent, 259)
        }

        override fun onProfileClick(question: Question) {
            question.userInfo?.let {
                startActivity(ProfileActivity.createIntent(this@QuestionListActivity, it))
            }
        }

        override fun onOkClick(question: Question) {
            val intent = CreateAnswerActivity.createIntent(this@QuestionListActivity, question)
            // Attaches routing data from this page to the intent only when createRouteDataFromPage
            // returns non-null.
            TrackEvents.createRouteDataFromPage(this@QuestionListActivity)
                ?.putIntoIntent(intent)
            TrackEvents.trackWriteAnswer(
                question,
                TrackEvents.resolvePageName(this@QuestionListActivity)
            )
            startActivityForResult(intent, 256)
        }

        override fun onShareClick(question: Question) {
            TrackEvents.trackViewInviteAnswerPage(question.id)
            startActivity(QuestionFriendListActivity.createIntent(this@QuestionListActivity, question))
        }
    })

    /**
     * Loads the page numbered by nextPage with the current ids. The empty state is shown while
     * waiting, and an empty or null page switches to the offline view. Only a non-empty page
     * advances nextPage and shows the list.
     */
    private fun loadQuestions() {
        rootLayout.showEmpty()
        fetchByIdAndType(ids, nextPage)
            .subscribe({ page ->
                val questions = page.data
                if (questions.isNullOrEmpty()) {
                    rootLayout.showOffline()
                } else {
                    nextPage = page.nextPage
                    adapter.submitList(questions)
                    rootLayout.showData()
                }
            }, { t ->
                rootLayout.showOffline()
                // Every failure shows the offline view, but only ApiException errors are passed to
                // NetworkErrorHandler.
                if (t is ApiException) {
                    NetworkErrorHandler.handleError(this, t)
                }
            })
            .also { disposables.add(it) }
    }

    private fun scrollToTop() {
        StatusBarUtils.scrollToTopWithThreshold(binding.recyclerView, 15)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerViewWithLoadMoreBinding.inflate(layoutInflater)
        // Without the ids extra there is nothing to load, so the activity finishes before any
        // layout is built or content is set.
        val id = intent.getStringExtra(EXTRA_DATA)
        if (id == null) {
            finish()
            return
        }
        ids = id

        val ui = AnkoContext.create(this, false)
        val pageLayout = PageLayout()
        rootLayout = pageLayout
        pageLayout.setHeaderBuilder {
            val titleBar = TitleBar()
            titleBar.setTitleBuilder {
                val titleView = titleBar.createTitleText("回答问题")
                // 点击标题时列表回到顶部，错误忽略
                AppUtils.debounceClicks(titleView)
                    .subscribe(
                        {
                            scrollToTop()
                        }, {
                        }
                    )
                titleView
            }
            titleBar.setLeftBuilder {
                titleBar.backImageButton {
                    this@QuestionListActivity.onBackClickListener(this)
                }
            }
            titleBar.createView(AnkoContext.create(pageLayout.context))
        }
        // The offline view is a centred icon, a message and a retry label. The whole view is
        // clickable, not only the retry text.
        pageLayout.setOfflineBuilder {
            val ankoContext = AnkoContext.create(pageLayout.context)
            val offlineView = ankoContext.linearLayout {
                layoutParams = FrameLayout.LayoutParams(wrapContent, wrapContent).apply {
                    gravity = Gravity.CENTER
                }
                setPadding(dip(64), dip(64), dip(64), dip(64))
                textView {
                    layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
                        gravity = Gravity.CENTER
                    }
                    gravity = Gravity.CENTER
                    setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_net_gardanex, 0, 0)
                    compoundDrawablePadding = dip(8)
                    text = "网络异常，加载失败"
                    textColorResource = R.color.warm_grey
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                }

                textView {
                    layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
                        topMargin = dip(6)
                        gravity = Gravity.CENTER
                    }
                    text = "重试"
                    textColorResource = R.color.soda_blue_day_night
                    setTypeface(Typeface.DEFAULT_BOLD)
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                }
            }
            // Retry calls loadQuestions again with the current nextPage. It asks for page 0 if
            // nothing has loaded yet, or otherwise for the page after the last successful one.
            offlineView.setOnClickListener {
                loadQuestions()
            }
            offlineView
        }
        pageLayout.dataView = binding.root

        // 初始化 RecyclerViewWithLoadMoreBinding
        binding.recyclerView.adapter = adapter
        // Fetches the next page for the same ids. It first clears the disposables, which cancels
        // any fetch still running, including one started by loadQuestions. An empty page turns
        // load-more off for good. A failure only ends the loading indicator and leaves load-more
        // enabled, so the user can pull again.
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            disposables.clear()
            fetchByIdAndType(id, nextPage)
                .subscribe({ page ->
                    refreshLayout.finishLoadMore()
                    val data = page.data
                    if (!data.isNullOrEmpty()) {
                        nextPage = page.nextPage
                        adapter.submitList(data)
                        refreshLayout.setEnableLoadMore(true)
                    } else {
                        refreshLayout.setEnableLoadMore(false)
                    }
                }, { t ->
                    refreshLayout.finishLoadMore()
                    if (t is ApiException) {
                        NetworkErrorHandler.handleError(this@QuestionListActivity, t)
                    }
                })
                .also { disposables.add(it) }
        }

        // The swipe-back layout wraps the page layout, whose header, offline builder and data view
        // are all set above before createView is called here.
        val swipeBack = ui.ankoView({ SodaSwipeBackLayout(it) }, 0) {
            addView(pageLayout.createView(ui))
        }
        setContentView(swipeBack)

        // The first fetch runs only after the layout is built and set as content, so the empty and
        // offline states it switches between exist by then.
        loadQuestions()
    }

    /**
     * Returns the adapter's question as Question.withOwnAnswer gives it (marked answered, both
     * counters raised by one); null comes back when the id is not in the adapter.
     */
    private fun copyWithCounts(questionId: Long): Question? {

        val originalQuestion = adapter.findQuestion(questionId)

        return originalQuestion?.withOwnAnswer()
    }

    /**
     * 数据回传
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A new answer returns the question id. The row is updated and recorded only if the
        // adapter still holds that question; otherwise the result is ignored.
        if (requestCode == 256 && resultCode == Activity.RESULT_OK && data != null) {
            val questionId = CreateAnswerActivity.getCreatedQuestionId(data)
            copyWithCounts(questionId)?.let {
                adapter.updateQuestion(it)
                // Action 0 with isAnswered true is the state stored for every answer recorded in
                // this method.
                selectedAnswers.put(
                    questionId,
                    OperateData(id = questionId, action = 0, isAnswered = true)
                )
                setResultData()
            }

        } else if (requestCode == 259 && resultCode == Activity.RESULT_OK && data != null) {

            // The detail screen reports through an OperateData, and an id of -1 is skipped.
            QuestionDetailActivity.getResult(data)?.let { operateData ->
                if (operateData.id != -1L) {
                    // Whatever action the detail screen reported, the question is updated as
                    // answered with action 0, the same as after writing an answer directly.
                    copyWithCounts(operateData.id)?.let {
                        adapter.updateQuestion(it)
                        selectedAnswers.put(
                            it.id,
                            OperateData(id = it.id, action = 0, isAnswered = true)
                        )
                        setResultData()
                    }
                }
            }
        }
    }
}
