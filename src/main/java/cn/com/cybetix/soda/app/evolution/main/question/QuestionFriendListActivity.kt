/*
 * Shows a screen for inviting users to answer the question whose id arrives in the launch intent,
 * and lets the user share the question or search for users. The first load fetches the share info
 * once and then page 0 of the user list. Later pages come from the refresh layout's load-more
 * callback, driven by nextPage. Opening search saves the current list in questionPage,
 * SearchInputMediator hands submitted text to the search request, and resetSearch puts the saved
 * list back. invitedIds is shared by every path that builds list items, so a user invited in one
 * view still shows as invited in the others.
 */
package cn.com.cybetix.soda.app.evolution.main.question

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.profile3.UserApis
import cn.com.cybetix.soda.app.evolution.main.feed.entity.ShareInfo
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileActivity
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.question.entity.Question
import cn.com.cybetix.soda.app.evolution.model.SearchInputMediator
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout
import cn.com.cybetix.soda.framework.network.ApiException
import com.blankj.utilcode.util.ToastUtils
import app.binding.RecyclerViewWithLoadMoreBinding
import kotlinx.coroutines.launch
import app.ui.status.onBackClickListener
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.backImageButton
import app.ui.layout.createTitleText
import app.remote.fetchFeedsByType
import app.remote.fetchFriendPage
import app.remote.fetchUserAnswers
import app.text2.debounceClicks
import app.analytics.TrackEvents

/**
 * 邀请回答
 */
class QuestionFriendListActivity : AppCompatActivity() {

    /**
     * isInvite is always computed from invitedIds when items are built, so it reflects invites
     * made on this screen.
     */
    data class UserInfoWrapper(val userInfo: UserInfo, val isInvite: Boolean)

    private val adapter: QuestionFriendAdapter = QuestionFriendAdapter(object : QuestionFriendAdapter.Listener {
        override fun onItemClick(position: Int, user: UserInfoWrapper) {
            startActivity(ProfileActivity.createIntent(this@QuestionFriendListActivity, user.userInfo))
        }

        override fun onRetry() {
            resetSearch()
        }

        override fun onSearch(position: Int, text: String) {
            submitSearch(text)
        }

        override fun onAction(position: Int) {
            // Maps the adapter's share position to a tracking state: for example position 1 gives
            // 1, 3 gives 0, and 0 or any position outside 0–4 gives -1. startShare still receives
            // the raw position, and shareTask handles only 1 to 4.
            val state = when (position) {
                0 -> -1
                1 -> 1
                2 -> 2
                3 -> 0
                4 -> 3
                else -> -1
            }

            TrackEvents.trackInviteShare(questionId, state)
            startShare(position)
        }

        /**
         * The adapter's load-more event opens search mode. Fetching further pages goes through the
         * refresh layout's listener instead.
         */
        override fun onLoadMore() {
            openSearchPage()
        }

        override fun onInviteClick(position: Int, user: UserInfoWrapper) {
            inviteFriend(position, user)
        }

        override fun onErrorViewClick() {
            loadFriends()
        }
    })

    lateinit var binding: RecyclerViewWithLoadMoreBinding

    /**
     * clear() cancels every pending request, which resetSearch and submitSearch rely on to drop
     * stale results.
     */
    private val disposables = AndroidDisposable(this)

    private val searchInputMediator = SearchInputMediator(this)

    /**
     * -1 means no id was passed, and onCreate then finishes at once.
     */
    private var questionId: Long = -1
    /**
     * Holds ids that were invited, or that the server reported as already invited, during this
     * screen.
     */
    private val invitedIds = hashSetOf<Long>()

    /**
     * This is the page index for the next fetchFriendPage call, and a negative value turns
     * load-more off. submitSearch resets it to 0.
     */
    private var nextPage = 0
    /**
     * A non-null value marks search mode and holds the list and next page from before search.
     * resetSearch restores it and then clears it.
     */
    private var questionPage: QuestionPage? = null

    /**
     * It is filled by the first loadFriends call, and until then startShare does nothing.
     */
    private var shareInfo: ShareInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerViewWithLoadMoreBinding.inflate(layoutInflater)

        // The key must match the one used in createIntent.
        questionId = intent.getLongExtra("extra_data", -1L)
        if (questionId == -1L) {
            finish()
            return
        }

        val ankoContext = AnkoContext.create(this, false)
        val layout = PageLayout()
        layout.setHeaderBuilder {
            val titleBar = TitleBar()
            titleBar.setTitleBuilder {
                titleBar.createTitleText("邀请回答").also { view ->
                    debounceClicks(view).subscribe({
                        showSearchPlaceholder()
                    }, {})
                }
            }
            titleBar.setLeftBuilder {
                titleBar.backImageButton {
                    this@QuestionFriendListActivity.onBackClickListener(this)
                }
            }
            titleBar.createView(AnkoContext.create(layout.context))
        }
        layout.dataView = binding.root
        // nextPage is still 0 here, so load-more starts enabled.
        binding.refreshLayout.setEnableLoadMore(nextPage >= 0)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnLoadMoreListener {
            loadMoreFriends()
        }

        // Runs with each submitted search text, and empty text is ignored. Adapter state is set to
        // 1 while the request is in flight and back to 0 when it succeeds or fails.
        searchInputMediator.setCallback {
            if (it.isEmpty()) {
                return@setCallback
            }

            adapter.updateState(1)
            disposables.add(
                fetchFeedsByType(0, it).subscribe({
                    adapter.updateState(0)

                    // Null data leaves the current list as it is. Results replace the list through
                    // setUsers rather than being appended.
                    val userInfos = it.data ?: return@subscribe
                    val users = userInfos.map { UserInfoWrapper(it, invitedIds.contains(it.id)) }
                    nextPage = it.nextPage
                    binding.refreshLayout.setEnableLoadMore(nextPage >= 0)
                    if (users.isEmpty()) {
                        adapter.showText("没有符合条件的好友", 1)
                    } else {
                        adapter.setUsers(users)
                    }
                }) {
                    // On failure the mediator is reset and the no-match text is shown before the
                    // error is reported.
                    searchInputMediator.reset()
                    adapter.updateState(0)
                    adapter.showText("没有符合条件的好友", 1)
                    NetworkErrorHandler.handleError(this, it)
                }
            )
        }

        val view = ankoContext.ankoView({ SodaSwipeBackLayout(it) }, 0) {
            addView(layout.createView(ankoContext))
        }
        setContentView(view)
        layout.showData()
        StatusBarUtils.updateStatusBarTheme(this@QuestionFriendListActivity)
        StatusBarUtils.resetNavigationBarColor(this@QuestionFriendListActivity)
        loadFriends()
    }

    /**
     * Does nothing until shareInfo has loaded. The coroutine runs in lifecycleScope, so it is
     * cancelled with the activity.
     */
    private fun startShare(position: Int) {
        shareInfo?.let {
            lifecycleScope.launch {
                shareTask(position, this@QuestionFriendListActivity, it)
            }
        }
    }

    private fun inviteFriend(position: Int, user: UserInfoWrapper) {
        // Item state 1 marks the request in flight. It moves to 2 once invited and back to 0 on
        // other failures.
        adapter.updateUser(position, user, 1)
        val userId = user.userInfo.id
        disposables.add(fetchUserAnswers(questionId, userId).subscribe({
            invitedIds.add(userId)
            adapter.updateUser(position, user.copy(isInvite = true), 2)
            ToastUtils.showShort("已邀请")
        }) {
            // Code 70000 means the friend was already invited, so it is handled as a success; the
            // error still reaches NetworkErrorHandler.
            if (it is ApiException && it.code == 70000) {
                // 已经邀请过
                invitedIds.add(userId)
                adapter.updateUser(position, user.copy(isInvite = true), 2)
                ToastUtils.showShort("你已经邀请过这个好友了")
            } else {
                adapter.updateUser(position, user, 0)
            }
            NetworkErrorHandler.handleError(this, it)
        })
    }

    private fun loadFriends() {
        adapter.showLoading()
        // Only the first successful load chains the share-info fetch before page 0, and later
        // retries skip it. If that fetch fails, no page is requested and the error view is shown.
        val observable = if (shareInfo == null) {
            UserApis.fetchRecommend(questionId).flatMap {
                shareInfo = it
                fetchFriendPage(0)
            }
        } else {
            fetchFriendPage(0)
        }
        disposables.add(observable.subscribe({
            nextPage = it.nextPage
            binding.refreshLayout.setEnableLoadMore(nextPage >= 0)
            // nextPage has already been updated even when data is null.
            val userInfos = it.data ?: return@subscribe
            val list = userInfos.map {
                UserInfoWrapper(it, invitedIds.contains(it.id))
            }

            if (list.isEmpty()) {
                adapter.showNoMore()
            } else {
                adapter.addUsers(list)
            }
        }) {
            adapter.showError()
            // Only ApiException errors are passed to the handler, and other errors just show the
            // error view.
            if (it is ApiException) {
                NetworkErrorHandler.handleError(this, it)
            }
        })
    }

    private fun resetSearch() {
        // Clearing can cancel a pending load-more, so the load-more indicator is stopped by hand.
        disposables.clear()
        binding.refreshLayout.finishLoadMore()
        searchInputMediator.reset()
        adapter.updateState(0)

        // Rebuilds isInvite from invitedIds, so a user invited from search results shows as
        // invited in the restored list.
        questionPage?.let {
            nextPage = it.nextPage
            binding.refreshLayout.setEnableLoadMore(nextPage >= 0)
            adapter.clearItems()
            val list = it.list.map {
                it.copy(isInvite = invitedIds.contains(it.userInfo.id))
            }
            adapter.addUsers(list)
        }
        // Cleared even when there was no snapshot, which ends search mode.
        questionPage = null
    }

    private fun showSearchPlaceholder() {
        StatusBarUtils.scrollToTopWithThreshold(binding.recyclerView, 20)
    }

    private fun submitSearch(text: String) {
        // Empty text cancels pending requests and shows the search prompt in place of results.
        if (text.isEmpty()) {
            disposables.clear()
            searchInputMediator.reset()
            adapter.updateState(0)
            adapter.showText("输入想要搜索的好友昵称", 0)
        } else {
            nextPage = 0
            // The request itself is made in the mediator callback set up in onCreate.
            searchInputMediator.submitText(text)
        }
    }

    private fun openSearchPage() {
        // Keeps the first snapshot, so later load-more events don't overwrite it with the prompt
        // or search results.
        if (questionPage != null) {
            return
        }

        questionPage = QuestionPage(nextPage, adapter.getUserInfos())
        adapter.showText("输入想要搜索的好友昵称", 0)
    }

    private fun loadMoreFriends() {
        // Both success and failure stop the load-more indicator, and null data still advances
        // nextPage.
        disposables.add(fetchFriendPage(nextPage).subscribe({
            binding.refreshLayout.finishLoadMore()
            nextPage = it.nextPage
            binding.refreshLayout.setEnableLoadMore(nextPage >= 0)
            val userInfos = it.data ?: return@subscribe
            val list = userInfos.map { UserInfoWrapper(it, invitedIds.contains(it.id)) }
            adapter.addUsers(list)
        }) {
            binding.refreshLayout.finishLoadMore()
            NetworkErrorHandler.handleError(this, it)
        })
    }

    companion object {
        /**
         * Stores only the question id, under the key that onCreate reads.
         */
        fun createIntent(context: Context, question: Question): Intent {
            val intent = Intent(context, QuestionFriendListActivity::class.java)
            intent.putExtra("extra_data", question.id)
            return intent
        }
    }
}
