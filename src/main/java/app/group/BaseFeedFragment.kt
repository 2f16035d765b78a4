/*
 * Base fragment for paged lists inside a pull-to-refresh layout. onCreateView inflates the
 * binding, and onViewCreated configures the layout, attaches the adapter and refresh listeners,
 * then subscribes to ResponseEvent on EventHub. Subclasses implement loadData, and pass results to
 * updateResponse, which records the next page and forwards the data to PageLoaderHelper.
 */
package app.group

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import app.binding.TwoLevelRefreshListBinding
import app.events.EventHub
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.text2.PageLoaderHelper
import app.widget.edit.ResponseEvent
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse
import io.reactivex.disposables.CompositeDisposable

abstract class BaseFeedFragment<T : Any, E : Any> : BaseFragment() {
    /**
     * Last response passed to updateResponse; it is null until the first one arrives.
     */
    protected var response: BaseResponse<T, E>? = null
        private set
    /**
     * Page to request next, copied from each response in updateResponse.
     */
    var nextPage = 0
    var adapter: GroupFeedAdapter? = null
        private set
    var binding: TwoLevelRefreshListBinding? = null
        private set

    /**
     * Serves as the header's two-level listener: it only posts a RefreshRequest on EventHub and
     * returns false.
     */
    private fun handleLoadMore(event: RefreshLayout): Boolean {
        EventHub.post(RefreshRequest())
        return false
    }

    private fun observeEvents() {
        val hub = EventHub
        val disposable = hub.bus.ofType(ResponseEvent::class.java).subscribe(FunctionConsumer<ResponseEvent> {
            adapter?.onGroupJoinRefresh(it)
            // Only TopicGroupListFragment reloads on a ResponseEvent; other subclasses just let
            // the adapter update.
            if (this is TopicGroupListFragment) {
                loadData(true)
            }
        })
        // One composite per subscriber, created on first use
        var composite = hub.subscribers[this]
        if (composite == null) {
            composite = CompositeDisposable()
            hub.subscribers[this] = composite
        }
        composite.add(disposable)
    }

    private fun setupList() {
        adapter = GroupFeedAdapter()
        adapter?.disposables = (
            disposables
        )
        binding?.apply {
            recyclerView.adapter = adapter
            refreshLayout.setOnRefreshListener { loadData(true) }
            refreshLayout.setOnLoadMoreListener { loadData(false) }
            header.setOnTwoLevelListener {
                handleLoadMore(it)
            }
        }
    }


    /**
     * Called with true on pull-to-refresh and with false on load-more.
     */
    abstract fun loadData(refresh: Boolean)

    /**
     * Ends both the load-more and the refresh state, so callers need not track which one started
     * the load.
     */
    protected fun finishLoading() {
        binding?.refreshLayout?.finishLoadMore()
        binding?.refreshLayout?.finishRefresh()
    }

    protected fun showResponse(data: BaseResponse<T, E>) {
        binding?.refreshLayout?.apply {
            PageLoaderHelper.applyResponse(
                this,
                data
            )
            setNoMoreData(false)
        }
    }

    open fun updateResponse(homeResponse: BaseResponse<T, E>) {
        response = homeResponse
        nextPage = homeResponse.nextPage
        showResponse(homeResponse)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TwoLevelRefreshListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Every later binding access is null-safe, so calls made after the view is destroyed do
        // nothing.
        binding = null
    }

    @SuppressLint("Range")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Load-more starts disabled, so loadData(false) runs only if load-more is enabled later.
        binding?.refreshLayout?.setNoMoreData(false)
        binding?.refreshLayout?.setEnableAutoLoadMore(false)
        binding?.refreshLayout?.setDragRate(0f)
        binding?.refreshLayout?.setEnableLoadMore(false)
        // Runs after onCreateView has set the binding, which setupList needs in order to attach
        // the adapter and listeners.
        setupList()
        observeEvents()
    }

}
