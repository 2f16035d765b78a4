/*
 * Shows one discover category as a paged two-column grid of topic groups, with pull-to-refresh and
 * load-more. onCreate wraps the inflated binding in a MultiStateLayout, wires the views, reads the
 * category bean from the intent, subscribes to ResponseEvent on the EventHub bus and then loads
 * the first page. loadData asks GroupTopicRepository for the category's page, stores the returned
 * next page number in nextPage, and either replaces or appends the adapter items. The loading,
 * content, empty and error states are switched through the lazy helper according to how many items
 * the adapter holds.
 */
package cn.com.cybetix.soda.app.evolution.main.group.discover

import cn.com.cybetix.soda.framework.evolution.entity.group.TopicGroup
import app.text2.PageLoaderHelper
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.GroupAllTypeActivityBinding
import app.events.EventHub
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.entity.response.AllResponse
import cn.com.cybetix.soda.app.evolution.main.group.entity.GroupDiscoverBean
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.widget.WrapContentGridLayoutManager
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.functions.Consumer
import app.widget.edit.ResponseEvent
import app.group.GroupFeedAdapter
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.ui.status.MultiStateLayout
import app.ui.status.PlaceholderView
import app.group.topic.GroupTopicRepository

/**
 * 按类型展示发现页全部内容的列表页
 */
class DiscoverAllTypeListActivity : BaseActivity() {
    /**
     * Both views are looked up in initViews; loadData requests nothing while refreshLayout is
     * still null.
     */
    private var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private lateinit var adapter: GroupFeedAdapter
    /**
     * 下一页的页码
     */
    var nextPage = 0
    /**
     * Category read from the intent; its type selects what the repository fetches, and 0 is passed
     * while it is null.
     */
    private var discoverBean: GroupDiscoverBean? = null

    /**
     * 加载列表数据
     *
     * @param isRefresh 是否刷新
     */
    private fun loadData(isRefresh: Boolean) {
        //1：首屏加载时，先显示loading态
        if (adapter.itemCount == 0) {
            helper.showLoading()
        }
        // Page 0 always means replace: a refresh or a negative nextPage resets page to 0, and page
        // 0 forces refresh to true. Example: isRefresh false with nextPage 3 requests page 3 and
        // appends; nextPage -1 requests page 0 and replaces the list.
        var refresh: Boolean = isRefresh
        var page = nextPage
        if (isRefresh || page < 0) {
            page = 0
        }
        if (page == 0) {
            refresh = true
        }
        val layout = refreshLayout
        if (layout != null) {
            val observable: Observable<AllResponse<ArrayList<TopicGroup>>> = GroupTopicRepository
                    .fetchGroupMembers(discoverBean?.type ?: 0, page)
            // nextPage is taken from the response first, so the next load-more asks for whatever
            // page the response reported.
            val subscription = observable.subscribe({ response: AllResponse<ArrayList<TopicGroup>> ->
                nextPage = response.nextPage
                PageLoaderHelper.applyResponse(layout, response)
                // Both the refresh and load-more indicators are finished, whichever of them
                // started this load.
                layout.finishRefresh()
                layout.finishLoadMore()
                //处理数据
                val dataList = ArrayList<Any?>()
                // A null data field becomes an empty list, so a refresh that gets null data clears
                // the adapter and ends in the empty state.
                val data = response.data
                if (data != null) {
                    dataList.addAll(data)
                }


                // Content is shown first and then replaced by the empty view if the adapter holds
                // no items after the set or append.
                helper.showContent()
                if (refresh) {
                    adapter.setItems(dataList)
                } else {
                    adapter.appendItems(dataList)
                }
                if (adapter.itemCount == 0) {
                    helper.showEmpty()
                }

            }) { throwable: Throwable ->
                NetworkErrorHandler.handleError(this, throwable)
                // On failure the current items stay; the error view only replaces the list when
                // there is nothing to show.
                layout.finishRefresh()
                layout.finishLoadMore()
                if (adapter.itemCount == 0) {
                    helper.showError()
                }
            }
            // The subscription is added to the inherited disposables container only when that
            // container is non-null.
            disposables?.add(subscription)
        }
    }

    /**
     * 点击重试时重新加载第一页
     */
    private class ReloadCallback(activity: DiscoverAllTypeListActivity)
        : PlaceholderView.DefaultStatusListener() {
        private val activity: DiscoverAllTypeListActivity

        init {
            this.activity = activity
        }

        override fun onRetryClick() {
            activity.loadData(true)
        }
    }

    /**
     * Built on first use in onCreate; attachTo and the retry listener are set once here, so every
     * state change goes through this one instance.
     */
    private val helper: MultiStateLayout by lazy {
        val multiStateLayout = MultiStateLayout(this)
        //绑定需要显示的内容
        multiStateLayout.attachTo(this)
        multiStateLayout.setOnStatusListener(ReloadCallback(this))
        multiStateLayout
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GroupAllTypeActivityBinding.inflate(layoutInflater)
        // The binding root becomes the data view and helper.view is what is set as content, so the
        // list sits inside the state layout.
        helper.showDataView(binding.root)
        setContentView(helper.view)
        helper.showContent()
        // initViews has to run before loadData because loadData uses the adapter and
        // refreshLayout; readIntentData comes before it so the first request already has the
        // category type.
        initViews()
        readIntentData()
        subscribeBus()
        loadData(true)
    }

    @SuppressLint("CheckResult")
    private fun subscribeBus() {
        val eventHub = EventHub
        // Every ResponseEvent on the bus is handed to adapter.onGroupJoinRefresh.
        val disposable = eventHub.bus.ofType(ResponseEvent::class.java).subscribe(Consumer { event: ResponseEvent ->
            adapter.onGroupJoinRefresh(event)
        })
        // The disposable goes into a CompositeDisposable stored in EventHub.subscribers under this
        // activity, created on first use; onDestroy passes the same activity to
        // EventHub.unregister.
        var composite = eventHub.subscribers[this] as CompositeDisposable?
        if (composite == null) {
            composite = CompositeDisposable()
            eventHub.subscribers.put(this, composite)
        }
        composite.add(disposable)
    }


    private fun readIntentData() {
        // The title is set from moduleName before the null check; with no bean the activity
        // finishes, though onCreate still goes on to subscribeBus and loadData.
        discoverBean = intent.getParcelableExtra(EXTRA_DATA)
        binding.titleBar.titleText.text = discoverBean?.moduleName
        if (discoverBean == null) {
            finish()
        }
    }


    private fun initViews() {
        refreshLayout = findViewById(R.id.refresh_layout)
        recyclerView = findViewById(R.id.recycler_view)
        adapter = GroupFeedAdapter()
        refreshLayout?.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setEnableHeaderTranslationContent(true)
            // Grid of 2 spans: the lookup gives the two listed view types one span each, so two of
            // them sit side by side, while every other type takes both spans and fills its row.
            val layoutManager: GridLayoutManager = WrapContentGridLayoutManager(this@DiscoverAllTypeListActivity, 2)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val type = adapter.getItemViewType(position)
                    // 这两种类型每项占一列，其余类型占满一行
                    return if (type == 10012
                            || type == 10014) {
                        1
                    } else 2
                }
            }
            recyclerView?.apply {
                this.layoutManager = layoutManager
            }
            recyclerView?.adapter = adapter
            adapter.setLayoutManager(layoutManager)
            binding.titleBar.backButton.setOnClickListener {
                onBackPressed()
            }
            // Pull-to-refresh reloads from page 0, while load-more passes false so loadData
            // continues from nextPage.
            setOnRefreshListener { loadData(true) }
            setOnLoadMoreListener { loadData(false) }
        }
    }


    @SuppressLint("StaticFieldLeak")
    lateinit var binding: GroupAllTypeActivityBinding

    override fun onDestroy() {
        super.onDestroy()
        EventHub.unregister(this)
    }

    companion object {
        private const val EXTRA_DATA = "extra_data"

        /**
         * Returns an intent rather than starting the screen, and null when bean is null, so the
         * caller starts it and must handle the null.
         */
        fun start(context: Context, bean: GroupDiscoverBean?): Intent? {
            bean?.let {
                val intent = Intent(context, DiscoverAllTypeListActivity::class.java)
                intent.putExtra(EXTRA_DATA, bean)
                return intent
            }
            return null
        }
    }
}
