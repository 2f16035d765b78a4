/*
 * Debounces typed search queries and hands each settled query to a callback on the main thread,
 * skipping a query equal to the previous one. The constructor registers with the lifecycle.
 * ON_CREATE builds the subject and its subscription, and ON_DESTROY disposes it. submitQuery must
 * come after ON_CREATE, because the lateinit subject would otherwise throw.
 */
package cn.com.cybetix.soda.app.evolution.model

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.com.cybetix.soda.app.utils.LogUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class SearchEditModel(life: Lifecycle) : LifecycleObserver {
    /**
     * Read at emission time, so a callback set later still gets later queries; while null, queries
     * are dropped.
     */
    private var callback: ((String) -> Unit)? = null

    private lateinit var subject: PublishSubject<String>
    private lateinit var disposable: CompositeDisposable
    /**
     * Last query let through. "cat", then "cat" again, is delivered once.
     */
    private var currentText: String? = null

    init {
        life.addObserver(this)
    }

    fun submitQuery(query: String) {
        subject.onNext(query)
    }

    fun setCallback(callback: (String) -> Unit) {
        this.callback = callback
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    internal fun onCreate() {
        subject = PublishSubject.create()
        disposable = CompositeDisposable()

        // Only the final value after 400 ms of quiet passes: "a" then "ab" within 400 ms emits
        // just "ab". debounce emits on a background scheduler, hence the observeOn.
        val observable = subject.debounce(400L, TimeUnit.MILLISECONDS)
            .filter {
                val text = it.trim()
                if (it == currentText) {
                    return@filter false
                }

                currentText = it
                return@filter true
            }
            .observeOn(AndroidSchedulers.mainThread())

        disposable.add(
            observable.subscribe(Consumer { callback?.invoke(it) }, Consumer { LogUtils.logException(it) })
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun onDestroy() {
        disposable.dispose()
    }
}
