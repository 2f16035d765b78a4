/*
 * Passes like changes to a callback on the main thread, debounced and without repeats. submitInfo
 * feeds a PublishSubject built on ON_CREATE. After 300 ms of quiet, the latest item passes only if
 * its id or like differs from lastInfo, which it then replaces. Submitting null or reaching
 * ON_START forgets lastInfo, so the next item passes.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.model

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.utils.LogUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class LikeModel(owner: LifecycleOwner) : LifecycleObserver {

    private lateinit var subject: PublishSubject<FeedInfo>
    private lateinit var disposable: CompositeDisposable
    private var lastInfo: FeedInfo? = null

    private var callback: ((FeedInfo) -> Unit)? = null

    init {
        // If the owner is already created, addObserver replays the missed events, so onCreate runs
        // here.
        owner.lifecycle.addObserver(this)
    }

    fun submitInfo(info: FeedInfo?) {
        if (info == null) {
            lastInfo = null
        } else {
            // subject is lateinit, so this throws before ON_CREATE.
            subject.onNext(info.copy())
        }
    }

    fun setCallback(callback: (FeedInfo) -> Unit) {
        this.callback = callback
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        subject = PublishSubject.create()
        disposable = CompositeDisposable()
        disposable.add(
            subject
                .debounce(300, TimeUnit.MILLISECONDS)
                .filter {
                    // Example: A with like true passes; another A with like true is dropped; A
                    // with like false passes.
                    val ret = lastInfo == null
                            || lastInfo!!.id != it.id
                            || lastInfo!!.like != it.like
                    if (ret) {
                        lastInfo = it
                    }
                    ret
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callback?.invoke(it)
                }) {
                    LogUtils.logException(it)
                }
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposable.dispose()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        lastInfo = null
    }
}
