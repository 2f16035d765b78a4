/*
 * Shows topic groups in a two-column grid inside a pull-to-refresh layout, wrapped by a
 * multi-state view for loading, empty and error states. When listType is 0 it fetches one discover
 * list; otherwise it fetches the joined groups page by page. onCreateView inflates the binding and
 * hands it to stateView. onViewCreated then sets up the grid, subscribes to ResponseEvent on
 * EventHub and starts the first load if the fragment is visible. loadData tracks nextPage, where
 * -1 means nothing more to load, and switches stateView by adapter item count; listType survives
 * recreation through saved state.
 */
package app.discover

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import base.BaseFragment
import app.binding.RecyclerWithRefreshBinding
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicGroup
import cn.com.cybetix.soda.app.evolution.entity.response.AllResponse
import cn.com.cybetix.soda.app.evolution.main.group.discover.GroupDiscoverActivity
import app.events.EventHub
import app.group.GroupFeedAdapter
import app.group.topic.GroupTopicRepository
import app.text2.PageLoaderHelper
import app.text2.resolveViewAttr
import app.ui.status.MultiStateLayout
import app.ui.status.PlaceholderView
import app.util.SpanBuilder
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.ResourceUtils
import density.DensityUtils
import cn.com.cybetix.soda.app.widget.WrapContentGridLayoutManager
import app.widget.edit.ResponseEvent
import io.reactivex.disposables.CompositeDisposable
import com.scwang.smart.refresh.layout.api.RefreshLayout

class DiscoverFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, which is why every later use goes
     * through safe calls.
     */
    var binding: RecyclerWithRefreshBinding? = null
        private set

    /**
     * Page requested by load-more; each successful response overwrites it, and -1 stops further
     * loading.
     */
    var nextPage = 0
    /**
     * Also chooses the empty-state text and whether first-row spacing is added.
     */
    var listType = 0 // 0: 所有， 1: 已加入
    private var adapter: GroupFeedAdapter? = null
    /**
     * Created on first use, which is showDataView in onCreateView, so the context is attached by
     * then.
     */
    private val stateView by lazy {
        MultiStateLayout(requireContext()).apply {
            attachTo(this@DiscoverFragment.requireContext())
            setOnStatusListener(EmptyStateBinder(this@DiscoverFragment))
        }
    }

    private class EmptyStateBinder(
        private val fragment: DiscoverFragment
    ) : PlaceholderView.DefaultStatusListener() {
        override fun onRetryClick() {
            fragment.loadData(true)
        }

        /**
         * For listType 1 the default empty text is replaced with a styled span and a top icon
         * resolved from a theme attribute; in both branches tapping the text asks a
         * GroupDiscoverActivity host to select tab 0, and nothing happens under any other host.
         */
        override fun applyEmptyTextStyle(view: TextView?) {
            if (fragment.listType == 0) {
                super.applyEmptyTextStyle(view)
            } else {
                view?.text = SpanBuilder()
                    .append("\n你还未加入任何讨论组\n\n")
                    .append("查看更多讨论组")
                    .bold()
                    .foregroundColor(ResourceUtils.getColor(R.color.soda_blue_day_night))
                    .build()
                view?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    view.resolveViewAttr(R.attr.ic_empty_view_1),
                    0,
                    0
                )
            }
            view?.setOnClickListener {
                val activity = fragment.activity as? GroupDiscoverActivity
                activity?.selectTab(0)
            }
        }
    }

    companion object {
        fun newInstance(): DiscoverFragment {
            return DiscoverFragment()
        }
    }

    private fun subscribeEvents() {
        // Each ResponseEvent lets the adapter update join state; the listType 1 list then reloads
        // from page 0 because its membership may have changed.
        val d = EventHub.bus.ofType(
            ResponseEvent::class.java
        ).subscribe {
            adapter?.onGroupJoinRefresh(it)

            if (listType == 1) {
                loadData(true)
            }
        }
        // Stored under this fragment as key so EventHub.unregister(this) in onDestroyView can
        // dispose it.
        EventHub.subscribers.getOrPut(this) {
            CompositeDisposable()
        }?.add(d)
    }

    private fun setupRecyclerView() {
        adapter = GroupFeedAdapter()
        // The adapter is created before this check, so it exists even when no view is present.
        val binding = this.binding ?: return
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setEnableHeaderTranslationContent(true)
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMore(it) }
        binding.refreshLayout.setEnableLoadMore(false)

        val layoutManager = WrapContentGridLayoutManager(context, 2)
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Item types 10014 and 10012 take one column, all others the full row
                return when (adapter?.getItemViewType(position)) {
                    10014,
                    10012 -> 1

                    else -> 2
                }
            }

        })

        binding.recyclerView.layoutManager = layoutManager
        adapter?.setLayoutManager(layoutManager)

        // Only listType 1 adds the first-row top spacing.
        if (listType == 1) {
            binding.recyclerView.addItemDecoration(GridSpacingDecoration(layoutManager))
        }
    }

    private class GridSpacingDecoration(
        private val manager: WrapContentGridLayoutManager
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Only items whose layout position is below the span count (the first row) get the 11dp top
            // offset.
            if (parent.getChildLayoutPosition(view) < manager.spanCount) {
                outRect.top = DensityUtils.dp(view, 11)
            }
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        loadData(true)
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData(false)
    }

    private fun loadData(isRefresh: Boolean) {
        // The loading view appears only over an empty list; with items already shown, the pull
        // header is the only indicator.
        if (adapter?.itemCount == 0) {
            stateView.showLoading()
        }
        // A refresh always restarts at page 0, while load-more continues from nextPage.
        var page = nextPage
        if (isRefresh) {
            page = 0
        }
        // -1 marks the end, so both indicators are stopped to end whichever gesture started this
        // call.
        if (page == -1) {
            binding?.refreshLayout?.finishRefresh()
            binding?.refreshLayout?.finishLoadMore()
            return
        }

        // listType 0 ignores page; listType 1 maps its response into AllResponse, copying data
        // into a new list so that null data becomes an empty list.
        val body = if (listType == 0) {
            GroupTopicRepository.fetchDiscoverGroups()
        } else {
            GroupTopicRepository.fetchGroupSubList(page).map { response ->
                val topics: ArrayList<TopicGroup> = ArrayList()
                response.data?.let {
                    topics.addAll(it)
                }
                AllResponse(
                    response.nextPage,
                    response.totalCount,
                    response.status,
                    topics
                )
            }
        }

        val disposable = body.subscribe(
            {
                // Saved before items are applied so the next load-more asks for the page the
                // server named.
                nextPage = it.nextPage
                PageLoaderHelper.applyResponse(binding?.refreshLayout, it)
                stateView.showContent()

                // Refresh replaces and load-more appends: 10 items from page 0 then 10 from page 1
                // leave 20 rows.
                val list = it.data as ArrayList<Any?>?
                if (list != null) {
                    if (isRefresh) {
                        adapter?.setItems(list)
                    } else {
                        adapter?.appendItems(list)
                    }
                }
                // Checked after content is shown, so a refresh that returns no items switches to
                // the empty view.
                if (adapter?.itemCount == 0) {
                    stateView.showEmpty()
                }
            },
            {
                // On failure the indicators stop, and the error view replaces the list only when
                // nothing is displayed; existing items stay visible.
                NetworkErrorHandler.handleErrorWithAppContext(it)
                binding?.refreshLayout?.finishRefresh()
                binding?.refreshLayout?.finishLoadMore()

                if(adapter?.itemCount == 0) {
                    stateView.showError()
                }
            })
        // Kept in disposables so the request can be disposed together with the fragment's other
        // subscriptions.
        disposables.add(disposable)
    }

    fun loadIfVisible() {
        // Loads only for a visible tab whose adapter exists, meaning the view is set up, and is
        // still empty, so returning to a filled tab does not reload.
        if (userVisibleHint && adapter?.itemCount == 0 && adapter != null) {
            loadData(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment recreated by the system comes from the no-argument constructor, so without
        // this listType would fall back to 0.
        savedInstanceState?.let { listType = it.getInt("listType", listType) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("listType", listType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = RecyclerWithRefreshBinding.inflate(inflater, container, false)
        // The binding root goes inside the state layout, and its root view is returned as the
        // fragment's view.
        stateView.showDataView(binding.root)
        this.binding = binding
        return stateView.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventHub.unregister(this)
        // Cleared so callbacks that arrive after the view is gone find null and do nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        subscribeEvents()
        loadIfVisible()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Skipped once pagination has ended.
        if (nextPage != -1 ) {
            loadIfVisible()
        }
    }
}
