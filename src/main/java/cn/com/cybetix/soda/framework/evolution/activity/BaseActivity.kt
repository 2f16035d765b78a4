package cn.com.cybetix.soda.framework.evolution.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.events.EventHub
import app.permission.PermissionRequester
import app.permission.createRequesterForActivity
import cn.com.cybetix.soda.app.utils.InstanceStateHelper
import io.reactivex.disposables.CompositeDisposable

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
        return null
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

    companion object {

        val extraDataKey = "extra_data"
    }
}
