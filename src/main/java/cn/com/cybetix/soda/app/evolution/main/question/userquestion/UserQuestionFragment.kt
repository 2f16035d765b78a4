/*
 * Loads the signed-in user's items for one tab and sends each row tap to the matching screen.
 * onCreateView builds the adapter with the tab position and starts load, which pull-to-refresh
 * also calls. Load-more is switched off, so one request fills the whole list. load turns the reply
 * into typed items through Gson and hands them to the adapter. The listener methods only navigate:
 * feed taps open the answer list, user taps open a profile, and question taps open the detail or
 * answer screens.
 */
package cn.com.cybetix.soda.app.evolution.main.question.userquestion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.AccountPrefs
import app.binding.RecyclerWithRefreshBinding
import app.remote.fetchAnswerFeeds
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileActivity
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.question.CreateAnswerActivity
import cn.com.cybetix.soda.app.evolution.main.question.QuestionDetailActivity
import cn.com.cybetix.soda.app.evolution.main.question.answer.AnswerListActivity
import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer
import cn.com.cybetix.soda.app.evolution.main.question.entity.Question
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.gson.GsonProvider
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.RouteNavigator
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * One tab of MyJoinQuestionActivity: 0 answers, 1 forwards, 2 questions. The tab's list is the
 * user's own items of that kind (ContentService.getAnswerFeeds with the tab position as type),
 * shown by MyAnswerOrQuestionAdapter.
 */
class UserQuestionFragment : Fragment(), MyAnswerOrQuestionAdapter.OnMyAnswerOrQuestionListener {

    /**
     * Falls back to 0, the answers tab, when the fragment has no arguments.
     */
    private val position: Int
        get() = arguments?.getInt(KEY_POSITION) ?: 0

    private var binding: RecyclerWithRefreshBinding? = null
    private val disposables = AndroidDisposable(this)
    private var adapter: MyAnswerOrQuestionAdapter? = null

    /**
     * The same keys MyJoinQuestionActivity.currentListKey gives for the tab positions.
     */
    fun getSourceName(): String = when (position) {
        1 -> "my_forward_list"
        2 -> "my_question_list"
        else -> "my_answer_list"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RecyclerWithRefreshBinding.inflate(inflater, container, false)
        this.binding = binding
        // The adapter is rebuilt with each new view, and load runs from here too, so every view
        // creation fetches the list again.
        val adapter = MyAnswerOrQuestionAdapter(position, this, RouteNavigator.NavContext(this))
        this.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { load() }
        load()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun load() {
        // Each tab's items come as that tab's type: answers, forwarded answer feeds or questions.
        val type: Class<*> = when (position) {
            1 -> Feed::class.java
            2 -> Question::class.java
            else -> Answer::class.java
        }
        disposables.add(fetchAnswerFeeds(AccountPrefs.getUserId(requireContext()), position)
            .map { result ->
                val gson = GsonProvider.getGson()
                val items = ArrayList<Any>()
                // The reply is turned back into a JSON tree so that each element can be parsed as
                // the tab's class. A reply that is not a JSON array gives an empty list, and
                // elements that parse to null are dropped.
                gson.toJsonTree(result).takeIf { it.isJsonArray }?.asJsonArray?.forEach {
                    gson.fromJson(it, type)?.let { item -> items.add(item) }
                }
                items
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items ->
                binding?.refreshLayout?.finishRefresh()
                // setItems receives the whole list each time, refreshes included. The map step
                // sits upstream of observeOn, so only these callbacks are moved to the main
                // thread.
                adapter?.setItems(items)
            }, {
                // The refresh spinner is stopped on failure too, before the error is reported.
                binding?.refreshLayout?.finishRefresh()
                NetworkErrorHandler.handleError(context, it)
            }))
    }

    private fun openProfile(user: UserInfo?) {
        // Taps that arrive while the fragment is detached do nothing, and so does a null user.
        val ctx = context ?: return
        user?.let { startActivity(ProfileActivity.intents.newIntentByUser(ctx, it)) }
    }

    private fun openAnswer(answer: Answer?) {
        // A null answer opens nothing.
        answer?.let { AnswerListActivity.showDefault(RouteNavigator.NavContext(this), it.id) }
    }

    override fun onLikeClick(feed: Feed) {
        // Like, comment and share taps on a feed all open the answer list for the feed's answer. A
        // null anywhere along feedInfo, show or answerInfo makes them do nothing.
        openAnswer(feed.feedInfo?.show?.answerInfo)
    }

    override fun onCommentClick(feed: Feed) {
        openAnswer(feed.feedInfo?.show?.answerInfo)
    }

    override fun onShareClick(feed: Feed?) {
        openAnswer(feed?.feedInfo?.show?.answerInfo)
    }

    override fun onUserClick(user: UserInfo?) = openProfile(user)

    override fun onUserClick(answer: Answer) = openProfile(answer.userInfo)

    override fun onAnswerClick(answer: Answer) = openAnswer(answer)

    override fun onOkClick(question: Question) {
        startActivity(CreateAnswerActivity.createIntent(requireContext(), question))
    }

    override fun onProfileClick(question: Question) = openProfile(question.userInfo)

    /**
     * Sharing a question opens the same detail screen as tapping its row.
     */
    override fun onShareClick(question: Question) {
        startActivity(QuestionDetailActivity.createIntent(requireContext(), question))
    }

    override fun onItemClick(question: Question) {
        startActivity(QuestionDetailActivity.createIntent(requireContext(), question))
    }

    companion object {
        private const val KEY_POSITION = "position"

        fun newInstance(position: Int): UserQuestionFragment =
            UserQuestionFragment().apply {
                arguments = Bundle().apply { putInt(KEY_POSITION, position) }
            }
    }
}
