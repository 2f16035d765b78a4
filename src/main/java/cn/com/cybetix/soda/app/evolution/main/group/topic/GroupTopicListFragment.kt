/*
 * Shows a pull-to-refresh list of group topics: either the ones the user created or the ones they
 * replied to, chosen by a fragment argument. All loading goes through loadTopics. It runs on first
 * view creation while visible, when the fragment becomes visible, on pull-to-refresh, load-more,
 * retry, and each RefreshRequestEvent posted on EventHub. Each call cancels the request still in
 * flight, fetches from an offset, and either replaces or extends the adapter's list. It then
 * switches the MultiStateLayout between loading, content, empty and error. Load-more is switched
 * on only after a load leaves data in the list.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import base.BaseFragment
import app.events.EventHub
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.widget.DividerItemDecoration
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicInfo
import com.blankj.utilcode.util.ToastUtils
import app.binding.GroupTopicRefreshBinding
import event.RefreshRequestEvent
import app.group.topic.GroupTopicRepository
import app.text2.ContextResourceUtils
import app.ui.status.MultiStateLayout
import app.ui.status.PlaceholderView
import app.util.ScreenUtils
import java.io.IOException

class GroupTopicListFragment : BaseFragment() {
    /**
     * False when there are no arguments, which selects the replied topics.
     */
    private val isMine: Boolean get() = arguments?.getBoolean(EXTRA_IS_MINE) ?: false
    var binding: GroupTopicRefreshBinding? = null
        private set
    private var adapter: GroupTopicAdapter? = null
    private var disposable: Disposable? = null
    /**
     * Set after the first successful load. From then on, becoming visible no longer triggers a
     * reload, even if the list is empty.
     */
    private var loadFinished = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GroupTopicRefreshBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        // Removes the EventHub subscriptions that onViewCreated registered under this fragment.
        EventHub.unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Result callbacks check binding before touching views, because it is null once the view
        // is gone.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reload the list whenever a reload event is posted; the subscription is kept per owner
        val reloadSubscription = EventHub.bus.ofType(RefreshRequestEvent::class.java).subscribe { loadTopics(true) }
        // A single CompositeDisposable is kept per fragment in EventHub.subscribers and created on
        // first use.
        var subscriptions = EventHub.subscribers[this]
        if (subscriptions == null) {
            subscriptions = CompositeDisposable()
            EventHub.subscribers[this] = subscriptions
        }
        subscriptions.add(reloadSubscription)
        adapter = GroupTopicAdapter()
        // This creates the lazy status layout. Its empty view becomes the adapter's placeholder
        // row.
        adapter!!.setEmptyView(statusView.getEmptyView())
        // Without a binding, the method stops after the adapter has been created, leaving it
        // unattached.
        val b = binding ?: return
        b.groupRecycleView.setAdapter(adapter)
        val devDp = ScreenUtils.dpToPx(requireContext(), 1f)
        val topDp = devDp
        val leftDp = resources.getDimensionPixelSize(R.dimen.group_topic_list_margin_left)
        val rightDp = 0
        b.groupRecycleView.addItemDecoration(
            DividerItemDecoration(
                devDp,
                ContextResourceUtils.getColorCompat(requireContext(), R.color.group_divider_color),
                false,
                1,
                leftDp,
                rightDp
            )
                .setDividerSizes(devDp, topDp)
        )
        b.refreshLayout.setEnableOverScrollBounce(false)
        b.refreshLayout.setOnRefreshListener { loadTopics(true) }
        // Load-more stays off until a load returns data; its listener is set now, so switching it
        // on later is enough.
        b.refreshLayout.setEnableLoadMore(false)
        b.refreshLayout.setEnableAutoLoadMore(false)
        b.refreshLayout.setOnLoadMoreListener { loadTopics(false) }
        // Loads right away only when visible and empty; otherwise setUserVisibleHint starts the
        // first load.
        if (userVisibleHint && !hasData()) loadTopics(true)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Needs an existing adapter (the view has been created), no successful load yet, an empty
        // list, and visibility.
        if (!loadFinished && adapter != null && !hasData() && isVisibleToUser) {
            loadTopics(true)
        }
    }

    fun hasData(): Boolean {
        return adapter != null && adapter!!.hasData()
    }

    /**
     * Built on first use, which needs the fragment to be attached because of requireContext.
     */
    private val statusView: MultiStateLayout by lazy {
        MultiStateLayout(requireContext()).also {
            it.setOnStatusListener(object : PlaceholderView.StatusListener {
                override fun onRetryClick() {
                    loadTopics(true)
                }

                override fun applyEmptyTextStyle(textView: TextView?) {
                    if (textView == null) return
                    // A drawable resolved from a theme attribute is placed above the empty text,
                    // and the text is chosen by isMine.
                    val emptyViewDrawable = ContextResourceUtils.resolveViewAttr(textView, R.attr.ic_empty_view_1)
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, emptyViewDrawable, 0, 0)
                    if (isMine) {
                        textView.setText(R.string.my_creat_topic_list_no_more_data)
                    } else {
                        textView.setText(R.string.my_reply_topic_list_no_more_data)
                    }
                }

                override fun onContentInflated(view: View?) {}
            })
        }
    }

    private fun loadTopics(isClear: Boolean) {
        // A refresh starts at 0 and load-more starts at the current count; for example, with 20
        // rows shown the next request uses offset 20.
        val offset = if (isClear) 0 else adapter?.dataCount ?: 0
        // The loading state is shown only for an empty list, so a refresh over existing rows keeps
        // them visible.
        if (!hasData()) {
            statusView.showLoading()
        }

        if (disposable != null) {
            // Cancelling the previous request stops its result from arriving after a newer one, so
            // pull-to-refresh during load-more applies only the refresh.
            disposable!!.dispose()
        }

        disposable = GroupTopicRepository.fetchTopicsByFlag(offset, isMine)
            .subscribe(
                { it: ArrayList<TopicInfo?>? ->
                    val b = binding ?: return@subscribe
                    b.refreshLayout.finishRefresh()
                    b.refreshLayout.finishLoadMore()
                    setLoadFinished(true)
                    // An empty page shows a toast; a null result does not.
                    if (it != null && it.size == 0) {
                        ToastUtils.showShort(R.string.no_more_data)
                    }
                    if (isClear) {
                        adapter?.setTopics(it)
                    } else {
                        adapter?.appendTopics(it)
                    }
                    // Load-more stays enabled only while the list holds data.
                    if (hasData()) {
                        statusView.showContent()
                        b.refreshLayout.setEnableLoadMore(true)
                        b.refreshLayout.setEnableAutoLoadMore(true)
                    } else {
                        statusView.showEmpty()
                        b.refreshLayout.setEnableLoadMore(false)
                        b.refreshLayout.setEnableAutoLoadMore(false)
                    }
                },
                { ex: Throwable? ->
                    if (!hasData()) {
                        statusView.showError()
                        if (ex !is IOException) {
                            NetworkErrorHandler.handleError(context, ex)
                        }
                    } else {
                        NetworkErrorHandler.handleError(context, ex)
                    }
                    // Stops the refresh and load-more indicators whichever way the request failed.
                    if (binding != null) {
                        binding!!.refreshLayout.finishRefresh()
                        binding!!.refreshLayout.finishLoadMore()
                    }
                })

        if (disposable != null) {
            // The request is also tracked in the fragment's disposables.
            disposables.add(disposable!!)
        }
    }

    fun setLoadFinished(loadFinished: Boolean) {
        this.loadFinished = loadFinished
    }

    companion object {
        private const val EXTRA_IS_MINE = "is_mine"

        fun newInstance(type: Int): GroupTopicListFragment {
            val fragment = GroupTopicListFragment()
            // Type 0 selects the created topics and their empty text. Any other value selects the
            // replied topics. It is kept in the arguments, so a fragment the system recreates
            // keeps it.
            fragment.arguments = Bundle().apply { putBoolean(EXTRA_IS_MINE, type == 0) }
            return fragment
        }
    }
}
