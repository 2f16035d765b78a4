/*
 * Shows a paged, pull-to-refresh feed of recommended questions and answers, with a title bar built
 * in code and an offline view with retry. Pages come from fetchRecommendMap. The params returned
 * with each non-empty page are stored and sent back for the next load-more. Feed taps open other
 * screens, mostly for result, and onActivityResult patches the matching rows in the adapter.
 * rootLayout must be assigned in onCreateView before onViewCreated, onResume or any load reads it.
 * EventBus registration and the Rx subscriptions follow resume and pause.
 */
package cn.com.cybetix.soda.app.evolution.main.question

import density.DensityUtils as DimensionUtils
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import app.remote.fetchRecommendMap
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.eventbus.ScrollToTopEvent
import cn.com.cybetix.soda.app.evolution.main.group.GroupActivity
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileActivity
import cn.com.cybetix.soda.app.evolution.main.question.answer.AnswerListActivity
import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer
import cn.com.cybetix.soda.app.evolution.main.question.entity.OperateData
import cn.com.cybetix.soda.app.evolution.main.question.entity.Question
import cn.com.cybetix.soda.app.evolution.main.question.entity.QuestionMainActivity
import cn.com.cybetix.soda.app.evolution.main.question.entity.QuestionStyle
import cn.com.cybetix.soda.app.evolution.main.question.userquestion.MyJoinQuestionActivity
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.framework.network.ApiException
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.RecyclerWithRefreshBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import app.analytics.TrackEvents
import app.text2.AppUtils
import com.jakewharton.rxbinding2.view.RxView
import app.text2.ContextResourceUtils
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.backImageButton
import app.ui.layout.createTitleText

class QuestionFragment : Fragment() {

    /**
     * Paging cursor taken from the last non-empty response and passed to fetchRecommendMap by
     * loadMore. It stays null until a page with data arrives, and an empty page leaves it
     * unchanged.
     */
    private var requestParams: Map<String, Any>? = null
    /**
     * Set in onCreateView and cleared in onDestroyView, so any reader outside the view's lifetime
     * gets null. Only this class can assign it.
     */
    var binding: RecyclerWithRefreshBinding? = null
        private set
    /**
     * Holds the subscription of the current page request. It is cleared on pause and before each
     * refresh or load-more, so starting one of those drops any request still in flight.
     */
    private val disposable = AndroidDisposable(this)
    /**
     * The adapter is created with the fragment, not with the view, so its items survive a view
     * rebuild; onResume reads its itemCount to decide whether to load. Each callback below opens a
     * screen, and the request codes let onActivityResult route the result back to the right
     * adapter update.
     */
    private val adapter = QuestionFeedAdapter(object : QuestionFeedAdapter.Listener {
        override fun onItemClick(question: Question) {
            // Opens the answer editor for this question; the created question id comes back under
            // REQUEST_ANSWER.
            val intent = CreateAnswerActivity.createIntent(
                requireContext(),
                question
            )
            // The page's route data is attached to the intent only when one is produced; the safe
            // call skips it otherwise.
            TrackEvents.createRouteDataFromFragmentPage(this@QuestionFragment)
                ?.putIntoIntent(intent)

            startActivityForResult(intent, REQUEST_ANSWER)
        }

        // Does nothing when the question has no user info or when the fragment has no context.
        override fun onProfileClick(question: Question) {
            question.userInfo?.let { userInfo ->
                context?.let { ctx ->
                    startActivity(ProfileActivity.intents.newIntentByUser(ctx, userInfo))
                }
            }
        }

        // Logs the view with the card source tag, then opens the detail screen; its result updates
        // the style lists under REQUEST_QUESTION_DETAIL. context!! throws if the fragment is
        // detached.
        override fun onAnswerClick(question: Question) {
            TrackEvents.trackViewQuestion(
                question.id,
                question.userInfo,
                "inner_question_card"
            )
            startActivityForResult(
                QuestionDetailActivity.createIntent(context!!, question),
                REQUEST_QUESTION_DETAIL
            )
        }

        // Same guards as onProfileClick, applied to the answer's author.
        override fun onUserClick(answer: Answer) {
            answer.userInfo?.let { userInfo ->
                context?.let { ctx ->
                    startActivity(ProfileActivity.intents.newIntentByUser(ctx, userInfo))
                }
            }
        }

        // Joins the style's question ids into one comma-separated string, for example ids 5, 8 and
        // 13 give "5,8,13". A null or empty list opens nothing.
        override fun onMoreClick(questionStyle: QuestionStyle) {
            questionStyle.list?.takeIf { it.isNotEmpty() }?.let { list ->
                val sb = StringBuilder()
                list.forEachIndexed { index, question ->
                    sb.append(question.id)
                    // A separator is added only before the last item, so the string has no
                    // trailing comma.
                    if (index < list.size - 1) sb.append(',')
                }
                startActivityForResult(
                    QuestionListActivity.createIntent(requireContext(), sb.toString()),
                    REQUEST_QUESTION_LIST
                )
            }
        }

        // Opens the same detail screen as onAnswerClick with a different tracking tag and request
        // code. Because of the different code, its result only refreshes the answer count and does
        // not touch the style lists.
        override fun onQuestionClick(question: Question) {
            TrackEvents.trackViewQuestion(
                question.id,
                question.userInfo,
                "HotTopic"
            )
            startActivityForResult(
                QuestionDetailActivity.createIntent(context!!, question),
                REQUEST_HOT_QUESTION_DETAIL
            )
        }

        // Answers with no question are ignored. Otherwise the answer list opens by answer id
        // through the navigator, and no result is expected.
        override fun onAnswerClick(answer: Answer) {
            if (answer.question != null) {
                AnswerListActivity.showDefault(RouteNavigator.NavContext(this@QuestionFragment), answer.id)
            }
        }
    })

    /**
     * Every branch needs RESULT_OK and non-null data, so a cancelled or empty return leaves the
     * feed as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_HOT_QUESTION_DETAIL -> {
                if (Activity.RESULT_OK == resultCode && data != null) {
                    val op = QuestionDetailActivity.getResult(data)
                    // An id of -1 is treated as no question. A null questionCountInfo also skips
                    // the update.
                    if (op != null && op.id != -1L) {
                        // 更新回答数
                        op.questionCountInfo?.let { answerCountInfo ->
                            adapter.updateCountInfo(op.id, answerCountInfo)
                        }
                    }
                }
            }

            REQUEST_ANSWER -> {
                if (Activity.RESULT_OK == resultCode && data != null) {
                    val id = CreateAnswerActivity.getCreatedQuestionId(data)
                    if (id != -1L) {
                        // Wraps the created id in a one-element list marked answered, so it goes
                        // through the same updateStyleQuestions path as the list and detail
                        // results.
                        val op = OperateData(id, 0, isAnswered = true)
                        adapter.updateStyleQuestions(arrayListOf(op))
                    }
                }
            }

            REQUEST_QUESTION_LIST -> {
                if (Activity.RESULT_OK == resultCode && data != null) {
                    // A null list is skipped; otherwise all returned operations are applied in a
                    // single call.
                    val questions = QuestionListActivity.getAnswersFromIntent(data)
                    // 更新问题列表
                    questions?.let {
                        adapter.updateStyleQuestions(it)
                    }
                }
            }
            REQUEST_QUESTION_DETAIL -> {
                if (Activity.RESULT_OK == resultCode && data != null) {
                    val op = QuestionDetailActivity.getResult(data)
                    if (op != null && op.id != -1L) {
                        // 更新问题列表
                        adapter.updateStyleQuestions(arrayListOf(op))
                    }
                }
            }
        }
    }

    /**
     * Assigned at the start of onCreateView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootLayout: PageLayout

    @SuppressLint("CheckResult")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Assigned before any builder is registered, so the callbacks below and the later
        // lifecycle methods all use this same layout.
        val pageLayout = PageLayout().also {
            rootLayout = it
        }
        // The title's debounced taps scroll the feed to the top, and long presses open the group
        // screen. The left and right slots depend on whether the host activity is
        // QuestionMainActivity.
        pageLayout.setHeaderBuilder {
            TitleBar().apply titleBar@{
                setTitleBuilder {
                    createTitleText("\u95EE\u7B54").also {
                        // The empty error consumer keeps a stream error from reaching RxJava's
                        // global error handler; the long-click subscription below does the same.
                        AppUtils.debounceClicks(it).subscribe({
                            scrollRecyclerToTop()
                        }, {})

                        RxView.longClicks(it).share().subscribe({
                            onHoldTitleClick()
                        }, {})
                    }
                }
                // 右侧按钮：在问答主页为“我的回答”，否则为“提个问题”
                setRightBuilder {
                    // The host activity is checked when the header is built, not on each click.
                    if (activity is QuestionMainActivity) {
                        // The builder sets the base style. The apply block after it runs later and
                        // overrides the color, typeface and size, so its values are what the user
                        // sees.
                        AnkoContext.create(this@titleBar.context).textView {
                            layoutParams = FrameLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                            ).apply {
                                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            }
                            setPadding(
                                DimensionUtils.dpToPx(context, 16),
                                0,
                                DimensionUtils.dpToPx(context, 16),
                                0
                            )
                            gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                            typeface = Typeface.DEFAULT_BOLD
                            setTextColor(ContextCompat.getColorStateList(context,
                                ContextResourceUtils.getAttrResId(context, R.attr.title_bar_button_default_text_color)))

                            setMaxLines(1)
                            backgroundResource = R.drawable.ripple
                            text = "\u6211\u7684\u56de\u7b54"
                        }.apply {
                            // These override the bold 14dp attribute color set in the builder,
                            // giving regular 15dp text in a fixed color.
                            setTextColor(ContextCompat.getColor(context, R.color.full_black_color))
                            typeface = Typeface.DEFAULT
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)

                            setOnClickListener {
                                // Opens the joined-questions screen, then reports the click to
                                // autotracking. The same target is used by the left slot off the
                                // main page.
                                MyJoinQuestionActivity.start(it.context)
                                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                            }
                        }
                    } else {
                        AnkoContext.create(this@titleBar.context).textView {
                            layoutParams = FrameLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                            ).apply {
                                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            }
                            setPadding(
                                DimensionUtils.dpToPx(context, 16),
                                0,
                                DimensionUtils.dpToPx(context, 16),
                                0
                            )
                            gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                            typeface = Typeface.DEFAULT_BOLD
                            setTextColor(ContextCompat.getColorStateList(context,
                                ContextResourceUtils.getAttrResId(context, R.attr.title_bar_button_default_text_color)))

                            setMaxLines(1)
                            backgroundResource = R.drawable.ripple
                            text = "\u63D0\u4E2A\u95EE\u9898"
                        }.apply {
                            // Overrides the builder's attribute color with the brand color; size
                            // and typeface are overridden as in the other branch.
                            setTextColor(ContextCompat.getColor(context, R.color.soda_blue_day_night))
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                            typeface = Typeface.DEFAULT

                            setOnClickListener {
                                // The create screen is started only from the dialog's callback, so
                                // whether it opens depends on SpecialRelationDialogFragment.
                                SpecialRelationDialogFragment.show(childFragmentManager) {
                                    RouteNavigator.startIntent(context, CreateQuestionActivity.createIntent(context))
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                            }
                        }
                    }
                }
                setLeftBuilder {
                    // On QuestionMainActivity the left slot is a back button that calls the
                    // activity's back handling. Elsewhere it shows a text button built like the
                    // right one, aligned to the start.
                    if (activity is QuestionMainActivity) {
                        backImageButton {
                            setOnClickListener {
                                activity?.onBackPressed()
                                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                            }
                        }
                    } else {
                        AnkoContext.create(this@titleBar.context).textView {
                            layoutParams = FrameLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                            ).apply {
                                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                            }
                            setPadding(
                                DimensionUtils.dpToPx(context, 16),
                                0,
                                DimensionUtils.dpToPx(context, 16),
                                0
                            )
                            gravity = Gravity.START or Gravity.CENTER_VERTICAL
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                            typeface = Typeface.DEFAULT_BOLD
                            setTextColor(ContextCompat.getColorStateList(context, R.color.button_text_color_selector))

                            setMaxLines(1)
                            backgroundResource = R.drawable.ripple
                            text = "\u6211\u7684\u56de\u7b54"
                        }.apply {
                            setTextColor(ContextCompat.getColor(context, R.color.full_black_color))
                            typeface = Typeface.DEFAULT
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)

                            setOnClickListener {
                                MyJoinQuestionActivity.start(it.context)
                                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                            }
                        }
                    }
                }
            }.createView(AnkoContext.create(pageLayout.context))
        }
        // The offline view has an icon with a message, followed by a retry line. The click
        // listener is on the whole block, so tapping anywhere in it reloads the first page.
        pageLayout.setOfflineBuilder {
            AnkoContext.create(pageLayout.context).verticalLayout {
                layoutParams =
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER
                    }
                setPadding(
                    DimensionUtils.dpToPx(context, 64),
                    DimensionUtils.dpToPx(context, 64),
                    DimensionUtils.dpToPx(context, 64),
                    DimensionUtils.dpToPx(context, 64)
                )
                textView {
                    layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.CENTER
                        }
                    gravity = Gravity.CENTER
                    setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        R.drawable.ic_net_gardanex,
                        0,
                        0
                    )
                    compoundDrawablePadding = DimensionUtils.dpToPx(context, 8)
                    text = "\u7F51\u7EDC\u5F02\u5E38\uFF0C\u52A0\u8F7D\u5931\u8D25"
                    textColorResource = R.color.warm_grey
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                }

                textView {
                    layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            topMargin = DimensionUtils.dpToPx(context, 6)
                            gravity = Gravity.CENTER
                        }
                    text = "\u91CD\u8BD5"
                    typeface = Typeface.DEFAULT_BOLD
                    textColorResource = R.color.soda_blue_day_night
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                }


            }.also {
                it.setOnClickListener {
                    // Reloads through loadFirstPage, which first shows the empty state and then
                    // shows data, error or offline again.
                    loadFirstPage()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }
        // Inflated without a parent and installed as the page's data view. The binding is kept so
        // the load methods and scroll-to-top can reach the refresh layout and recycler.
        val recyclerWithRefreshBinding = RecyclerWithRefreshBinding.inflate(inflater)
        pageLayout.dataView = recyclerWithRefreshBinding.root as ViewGroup
        binding = recyclerWithRefreshBinding

        recyclerWithRefreshBinding.recyclerView.adapter = adapter
        // Pull-to-refresh replaces the list. Load-more appends to it using the stored
        // requestParams.
        recyclerWithRefreshBinding.refreshLayout.setOnRefreshListener {
            refreshFirstPage(recyclerWithRefreshBinding, pageLayout)
        }

        recyclerWithRefreshBinding.refreshLayout.setOnLoadMoreListener {
            loadMore(recyclerWithRefreshBinding, pageLayout)
        }

        // Builds the final tree from the header, offline and data views configured above, using
        // the activity as context.
        return pageLayout.createView(AnkoContext.create(requireActivity(), false))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the binding is dropped. The adapter and rootLayout stay, and methods that use
        // binding?. do nothing until a new view exists.
        binding = null
    }

    /**
     * Unregistering and clearing here means a request started before pausing delivers no result.
     * onResume registers again and reloads when needed.
     */
    override fun onPause() {
        super.onPause()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        disposable.clear()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    // 载入第一页
    private fun loadFirstPage() {
        // Shows the empty state while waiting. Items are appended, not replaced; the refresh path
        // is the one that clears.
        rootLayout.showEmpty()
        disposable.add(
            fetchRecommendMap()
                .subscribe(
                    { response ->
                        if (!response.data.isNullOrEmpty()) {
                            rootLayout.showData()
                            requestParams = response.params
                            adapter.appendItems(response.data)
                        } else {
                            rootLayout.showError()
                        }
                        // A nextPage of -1 marks the last page and turns load-more off. This
                        // method never turns it back on; refreshFirstPage does.
                        if (response.nextPage == -1) {
                            binding?.refreshLayout?.setEnableLoadMore(false)
                        }
                    }, {
                        // Any failure switches to the offline view. Only ApiException is also
                        // passed to NetworkErrorHandler.
                        rootLayout.showOffline()
                        if (it is ApiException) {
                            NetworkErrorHandler.handleError(context, it)
                        }
                    })
        )
    }

    private fun refreshFirstPage(
        binding: RecyclerWithRefreshBinding,
        pageLayout: PageLayout
    ) {
        // Cancels any pending request, including a load-more, before the refresh starts.
        disposable.clear()
        disposable.add(
            fetchRecommendMap()
                .doFinally {
                    binding.refreshLayout.finishRefresh()
                }
                .subscribe(
                    { response ->
                        binding.refreshLayout.finishRefresh()
                        if (!response.data.isNullOrEmpty()) {
                            // Only a non-empty response replaces the items and the cursor. An
                            // empty one keeps the current list and requestParams.
                            adapter.clear()
                            adapter.appendItems(response.data)
                            requestParams = response.params
                        }
                        // For example, nextPage -1 disables load-more and any other value enables
                        // it again, undoing a disable left by an earlier last page.
                        if (response.nextPage == -1) {
                            binding.refreshLayout.setEnableLoadMore(false)
                        } else {
                            binding.refreshLayout.setEnableLoadMore(true)
                        }
                    }, {
                        binding.refreshLayout.finishRefresh()
                        if (it is ApiException)
                            NetworkErrorHandler.handleError(
                                pageLayout.context,
                                it
                            )
                    })
        )
    }

    /**
     * Requests the page after requestParams. On empty data neither the list nor the cursor
     * changes, so the next load-more sends the same params again.
     */
    private fun loadMore(
        binding: RecyclerWithRefreshBinding,
        pageLayout: PageLayout
    ) {
        disposable.clear()
        disposable.add(
            fetchRecommendMap(requestParams)
                .doFinally {
                    // Stops the load-more indicator on every ending, including cancellation by
                    // clear().
                    binding.refreshLayout.finishLoadMore()
                }
                .subscribe(
                    { response ->
                        binding.refreshLayout.finishLoadMore()
                        if (!response.data.isNullOrEmpty()) {
                            adapter.appendItems(response.data)
                            requestParams = response.params
                        }
                        if (response.nextPage == -1) {
                            binding.refreshLayout.setEnableLoadMore(false)
                        }
                    }, {
                        binding.refreshLayout.finishLoadMore()
                        if (it is ApiException)
                            NetworkErrorHandler.handleError(
                                pageLayout.context,
                                it
                            )
                    })
        )
    }

    /**
     * Holds the first insets received. Once it is set, later insets no longer move the header.
     */
    private var lastInsets: WindowInsetsCompat? = null

    override fun onResume() {
        super.onResume()
        // Registers for ScrollToTopEvent each time the fragment resumes, paired with the
        // unregister in onPause.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Loads when the adapter is empty, as on first display or after a load with no data, or
        // when the offline view is visible. Otherwise the existing items are kept.
        if (adapter.itemCount == 0) {
            loadFirstPage()
        } else {
            if (rootLayout.offlineView?.isShown == true) {
                loadFirstPage()
            }
        }
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Insets are handled on the root view so the header can be pushed below the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            applyWindowInsets(v, insets)
        }
        // Starts in the data state; the load triggered in onResume then switches to empty and on
        // to the outcome.
        rootLayout.showData()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    private fun applyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Only the first insets are applied: the header's top margin becomes the system window top
        // inset, for example 24px if the status bar is 24px tall.
        if (lastInsets == null) {
            lastInsets = insets
            (rootLayout.headerView?.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                insets.systemWindowInsetTop
            rootLayout.headerView?.requestLayout()
        }
        // Consumes the system window insets so child views do not apply them again.
        return insets.consumeSystemWindowInsets()
    }

    /**
     * Delivered on the main thread. Only events with index 1 scroll; other indices are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scrollToTop(event: ScrollToTopEvent) {
        if (event.index == 1) {
            scrollRecyclerToTop()
        }
    }

    private fun scrollRecyclerToTop() {
        // Does nothing when the view is gone, because binding is null then.
        binding?.recyclerView?.let {
            StatusBarUtils.scrollToTopWithThreshold(it, 30)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Forwards visibility changes to the analytics fragment tracker; the same applies to the
        // visible-hint override below.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * Long-press handler for the title: it logs the entry with the "holdTitle" source, then opens
     * the group screen.
     */
    private fun onHoldTitleClick() {
        TrackEvents.trackEnterGroups("holdTitle")
        GroupActivity.start(requireContext())
    }

    /**
     * The request codes are distinct, so onActivityResult can tell the results apart.
     * REQUEST_QUESTION_LIST is public, while the others are private.
     */
    companion object {
        private const val REQUEST_QUESTION_DETAIL = 269
        private const val REQUEST_HOT_QUESTION_DETAIL = 267
        private const val REQUEST_ANSWER = 270
        const val REQUEST_QUESTION_LIST = 268
        fun newInstance(): Fragment = QuestionFragment()
    }
}
