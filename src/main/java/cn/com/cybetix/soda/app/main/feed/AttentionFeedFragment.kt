/*
 * Shows the attention feed. It loads pages through FeedRequests.fetchAttentionFeeds and passes
 * them to the adapter inherited from BaseFeedFragment. loadFeeds sets loadingMore to stop
 * overlapping requests, and either handleFeedResult or the error callback clears it again. On
 * success, nextPage is stored in loadedCount as the offset of the next page, and the refresh
 * layout's refresh and load-more state is updated. The fragment listens for EventBus events
 * between onResume and onPause, and it starts a first load on resume whenever the adapter is
 * empty. Sticky events edit, move or remove adapter entries, and each one is removed once it has
 * been handled.
 */
package cn.com.cybetix.soda.app.main.feed

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.AttentionUserStoryListBean
import cn.com.cybetix.soda.app.entity.eventbus.RefreshFeedAttentionListEvent
import cn.com.cybetix.soda.app.entity.eventbus.StoryStatus
import cn.com.cybetix.soda.app.entity.eventbus.edittheme.EditAttentionThemeEvent
import cn.com.cybetix.soda.app.entity.eventbus.feedoption.FeedAttentionOptionEvent
import cn.com.cybetix.soda.app.entity.eventbus.movetheme.MoveAttentionThemeEvent
import cn.com.cybetix.soda.app.entity.eventbus.story.RefreshFeedAttentionStoryEvent
import cn.com.cybetix.soda.app.evolution.main.feed.repository.FeedBadgeRepository
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import com.blankj.utilcode.util.ToastUtils
import app.binding.FeedRecommendListBinding
import density.DensityUtils
import event.AnswerEvent
import events.DeleteForwardEvent
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.paging.PageResponse2
import app.braderex.FeedRequests
import app.util.StringUtils

class AttentionFeedFragment : BaseFeedFragment() {
    /**
     * Assigned only in onCreateView, so it is null before the view exists and every use goes
     * through a safe call.
     */
    var binding: FeedRecommendListBinding? = null
        private set

    /*
     * offset for loading the next page
     */
    private var loadedCount = 0


    override fun setupSubclassViews() {}

    /**
     * When items are shown, the refresh layout's autoRefresh runs the reload after the jump to the
     * top. When there are no items or no adapter, the first page is loaded directly.
     */
    override fun scrollToTopAndRefresh() {
        if ((this.feedAdapter?.dataCount ?: 0) > 0) {
            this.binding?.recyclerView?.scrollToPosition(0)
            this.binding?.refreshLayout?.autoRefresh()
        } else {
            loadFeeds(true, 0)
        }
    }

    /**
     * filterMode is used only to decide whether the page replaces the list or is appended to it.
     */
    override fun loadFeeds(firstLoad: Boolean, filterMode: Int) {
        // This guard drops any call made while a request is still in flight, including refreshes.
        if (this.loadingMore) {
            return
        }

        this.loadingMore = true

        if (this.feedAdapter != null) {
            // The loading view is shown only over an empty list, so existing rows stay visible
            // while a refresh or a next page loads.
            if (this.feedAdapter?.dataCount == 0) {
                this.headerView.let { if (it != null) it.showLoading() }
            }
        }

        // For example, a next-page call with loadedCount 20 uses offset 20, while a first load
        // always uses 0. A negative stored value is clamped to 0.
        var offset = if (firstLoad) 0 else this.loadedCount
        if (offset <= 0) {
            offset = 0
        }

        // A first load or refresh anchors on the newest feed shown, a next page on the last one.
        // This falls back to 0 when there is no adapter or no id.
        val feedId: Long = (if (firstLoad) this.feedAdapter?.getFirstFeedId() else this.feedAdapter?.getLastFeedId()) ?: 0L

        // With filterMode 0 the result replaces the whole list even when firstLoad is false. Only
        // a nonzero filterMode on a non-first load appends the page.
        val needResetList =
            firstLoad || filterMode == 0

        val disposableHandle = disposables
        if (disposableHandle != null) {
            disposableHandle.add(
                FeedRequests.fetchAttentionFeeds(
                    feedId,
                    offset
                ).subscribe(
                    { result -> handleFeedResult(this, needResetList, result as PageResponse2) },
                    { error ->
                        val e = error as Throwable
                        // Clearing the flag here lets the next loadFeeds call run after a failure.
                        loadingMore = false
                        // With rows already shown, every error is passed to NetworkErrorHandler.
                        // With an empty list the error view is shown, and IOExceptions are
                        // reported only through that view.
                        if ((feedAdapter?.dataCount ?: 0) > 0) {
                            NetworkErrorHandler.handleError(this.getContext(), e)
                        } else {
                            this.headerView.showError()
                            if (e !is IOException) {
                                NetworkErrorHandler.handleError(this.getContext(), e)
                            }
                        }
                        // Both indicators are finished, because the request may have been started
                        // by either pull-to-refresh or load-more.
                        this.binding?.refreshLayout?.finishRefresh()
                        this.binding?.refreshLayout?.finishLoadMore()
                    })
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The returned view is the headerView container. The list binding is inflated without a
        // parent and placed inside it as the data view.
        val root = this.headerView.view
        val binding = FeedRecommendListBinding.inflate(inflater)
        this.headerView.showDataView(binding.root)
        this.binding = binding
        return root
    }

    override fun onResume() {
        super.onResume()
        // Events arrive only while the fragment is resumed. Sticky events posted while it is
        // paused are delivered at the next register, which is why each handler removes its event.
        EventBus.getDefault().register(this)
        if (this.binding?.recyclerView != null) {
            // A resume with an adapter that holds no items triggers a fresh first load.
            if (feedAdapter != null && this.feedAdapter?.getItemCount() == 0) {
                this.loadFeeds(true, 0)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (this.feedAdapter != null) {
            feedAdapter?.switchFilter("attention")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onAnswerQuestion(event: AnswerEvent?) {
        // Removing the sticky event stops it from being delivered again at the next onResume
        // registration.
        EventBus.getDefault().removeStickyEvent(event)
        if (this.feedAdapter != null) {
            this.feedAdapter?.onPlayerEvent(event)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onAnswerQuestion(deleteForwardEvent: DeleteForwardEvent) {
        EventBus.getDefault().removeStickyEvent(deleteForwardEvent)
        val feed = deleteForwardEvent.feed
        val feedInfo = feed?.feedInfo
        if (feedInfo != null) {
            if (this.feedAdapter != null) {
                feedAdapter?.removeFeedById(feedInfo.id)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun refreshStatus(event: StoryStatus) {
        // The event is only consumed, so it is not redelivered.
        EventBus.getDefault().removeStickyEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun refreshFeedList(event: RefreshFeedAttentionListEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        this.applyFeedOptions(event.options)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun refreshFeedOptions(event: FeedAttentionOptionEvent?) {
        EventBus.getDefault().removeStickyEvent(event)
        this.onFeedOptionEvents(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun refreshStoryReadStatus(event: RefreshFeedAttentionStoryEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        val list = event.changeUserList
        // An empty change list leaves the adapter untouched.
        if (list.size == 0) {
            return
        }

        if (this.feedAdapter != null) {
            feedAdapter?.onThemeListMoved(list)
        }
    }

    /**
     * 关注列表编辑主题
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun refreshTheme(event: EditAttentionThemeEvent?) {
        EventBus.getDefault().removeStickyEvent(event)
        if (this.feedAdapter != null) {
            feedAdapter?.onEditThemeList(event)
        }
    }

    /**
     * 移动关注列表主题
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun refreshAfterMoveTheme(event: MoveAttentionThemeEvent?) {
        EventBus.getDefault().removeStickyEvent(event)
        if (this.feedAdapter != null) {
            feedAdapter?.onMoveThemeList(event)
        }
    }

    companion object {
        fun newInstance(): AttentionFeedFragment {
            return AttentionFeedFragment()
        }

        private fun handleFeedResult(
            fragment: AttentionFeedFragment,
            needResetList: Boolean,
            result: PageResponse2
        ) {
            // The flag is cleared before the adapter check, so a missing adapter cannot block
            // later loads.
            fragment.loadingMore = false

            if (fragment.feedAdapter == null) {
                return
            }

            // nextPage becomes the offset of the next request, and a value of 0 or less means
            // there are no more pages, as handled below.
            fragment.loadedCount = result.nextPage

            if (needResetList) {
                // A reset clears the feed and story badges and puts an AttentionUserStoryListBean
                // at index 0, so the first row of a replaced list is the story entry. Appended
                // pages do not get this entry.
                FeedBadgeRepository.getInstance().clearFeedAndStoryBadges(fragment.requireContext())

                val storyPlaceholder = AttentionUserStoryListBean(0)
                result.list.add(0, storyPlaceholder)

                fragment.feedAdapter?.setFeeds(result.list)
            } else {
                fragment.feedAdapter?.appendFeeds(result.list)
            }

            fragment.binding?.let { binding ->
                if (result.nextPage > 0) {
                    binding.refreshLayout.setEnableLoadMore(true)
                    binding.refreshLayout.setNoMoreData(false)
                } else {
                    binding.refreshLayout.setEnableLoadMore(false)
                    binding.refreshLayout.setNoMoreData(true)
                }
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }


            // The choice between content and empty view uses the adapter count after the update,
            // so a page holding only the story entry still counts as content.
            if ((fragment.feedAdapter?.dataCount ?: 0) > 0) {
                fragment.headerView.showContent()
            } else {
                fragment.headerView.showEmpty()
            }

            // A server-supplied toast appears at the top, 100 dp down, with white text, and only
            // when result.toast is not empty.
            if (!StringUtils.isEmpty(result.toast)) {
                ToastUtils.make().setTextColor(Color.WHITE).setGravity(
                    Gravity.TOP,
                    0, DensityUtils.dpToPx(
                        fragment,
                        100
                    )
                ).setBgResource(R.drawable.top_toast_bg)
                    .show(result.toast)
            }
        }
    }
}
