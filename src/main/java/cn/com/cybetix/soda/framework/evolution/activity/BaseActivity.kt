package cn.com.cybetix.soda.framework.evolution.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.events.EventHub
import app.permission.PermissionRequester
import app.permission.createRequesterForActivity
import cn.com.cybetix.soda.app.utils.InstanceStateHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity
import cn.com.cybetix.soda.framework.evolution.entity.ResultList
import cn.com.cybetix.soda.framework.evolution.log.Logger
import cn.com.cybetix.soda.framework.network.ApiClient

abstract class BaseActivity : AppCompatActivity() {

    val activityHelper: PermissionRequester = this.createRequesterForActivity()

    /**
     * Lazy, so the container is only built once disposables is first read.
     */
    private val disposablesLazy = lazy { CompositeDisposable() }

    open fun getLayoutResId(): Int? {
        return null
    }


    open fun getContentView(): View? {
        return layoutView()
    }

    /** The sample screens' content view; their initUI, initReact and onConfigEventTrack run after it is set. */
    open fun layoutView(): View? = null

    open fun initUI() {
    }

    open fun initReact() {
    }

    /** The page name events are tracked under; a page without one has no tracker. */
    open fun onConfigCurrentPageNameForTrack(): String? = null

    open fun onConfigEventTrack() {
        tracker?.let { it.trackPage(it.pageName) }
    }

    /** This page's tracker, which knows the page it was opened from by the tracker put under trackerKey. */
    val tracker: EventTracker? by lazy {
        onConfigCurrentPageNameForTrack()?.let { EventTracker(it, intent.getParcelableExtra<EventTracker>(trackerKey)?.pageName) }
    }

    open fun initView() {

    }

    open fun initData() {

    }

    /**
     * Restore runs before super.onCreate, so saved values are back in place before the framework
     * restores its own state and before initView and initData run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.run {
            InstanceStateHelper.restore(this)
        }
        super.onCreate(savedInstanceState)
        // A view from getContentView wins over getLayoutResId. If both return null, no content
        // view is set.
        val contentView = getContentView()
        if (contentView != null) {
            setContentView(contentView)
        } else {
            getLayoutResId()?.let { setContentView(it) }
        }

        initView()
        initData()
        initUI()
        initReact()
        onConfigEventTrack()
    }

    override fun onDestroy() {
        EventHub.unregister(this)
        // Only dispose when the container was actually created
        if (disposablesLazy.isInitialized()) {
            disposables.dispose()
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after super so the helper's values are added to the bundle the framework already
        // filled.
        InstanceStateHelper.save(outState)
    }

    val disposables: CompositeDisposable
        get() = disposablesLazy.value

    /** Makes the app's API interfaces: net.create(XxxApi::class.java). */
    val net: Net? = Net

    object Net {
        fun <T> create(api: Class<T>): T = ApiClient.createApi(api)
    }

    /** Runs a list request and hands its results to onList on the main thread; it is disposed with the page. */
    fun <T : RawEntity> dataList(request: Observable<ResultList<T>>?, onList: (List<T?>?) -> Unit) {
        request ?: return
        disposables.add(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onList(it.results) }, { Logger.error(it.message) }))
    }

    companion object {

        val extraDataKey = "extra_data"

        val trackerKey = "key_tracker"
    }
}
