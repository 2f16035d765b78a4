/*
 * Rate-limits search input: keeps only the last text after 400 ms without input, drops empty and
 * repeated text, and delivers the rest to a callback on the main thread. The subject exists from
 * construction, but a PublishSubject keeps nothing, so text submitted before ON_CREATE subscribes
 * is lost. ON_START and reset both clear the remembered text, so the same query can be delivered
 * again.
 */
package cn.com.cybetix.soda.app.evolution.model

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import cn.com.cybetix.soda.app.utils.LogUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

// 用于对搜索输入作流控，控制最小输入间隔与重复过滤
class SearchInputMediator(owner: LifecycleOwner) : LifecycleObserver {
    private var callback: ((String) -> Unit)? = null

    private var disposable: Disposable? = null
    private var lastText: String? = null

    init {
        owner.lifecycle.addObserver(this)
    }

    private val subject: PublishSubject<String> = PublishSubject.create()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        subscribeSearch()
    }

    /**
     * Dropping the old subscription also discards any pending debounced value; the new one starts
     * with no remembered text.
     */
    fun reset() {
        lastText = null
        disposable?.dispose()
        subscribeSearch()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Returning to the screen lets an unchanged query, such as "cat" again, reach the callback
        // once more.
        lastText = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposable?.dispose()
    }

    fun submitText(text: String) {
        subject.onNext(text)
    }

    fun setCallback(callback: (String) -> Unit) {
        this.callback = callback
    }

    private fun subscribeSearch() {
        val observable = subject
            .debounce(400L, TimeUnit.MILLISECONDS)
            .filter {
                // "" is never delivered. "cat" followed by "cat" passes only the first, unless
                // ON_START or reset comes between them.
                if (it.isNotEmpty() && it != lastText) {
                    lastText = it
                    return@filter true
                }
                return@filter false
            }
            .observeOn(AndroidSchedulers.mainThread())

        // Only one subscription is kept; reset disposes it before replacing it.
        disposable = observable.subscribe(
            Consumer { callback?.invoke(it) },
            Consumer { LogUtils.logException(it) }
        )
    }
}
