/*
 * Wraps an RxJava CompositeDisposable and delegates every container call to it. It ties the
 * container to the owner's lifecycle, so callers only need to add subscriptions, for example with
 * +=.
 */
package cn.com.cybetix.soda.app.evolution.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableContainer

// Holds disposables and disposes all of them when the owner's lifecycle is destroyed.
class AndroidDisposable(owner: LifecycleOwner) : Disposable, DisposableContainer,
    LifecycleObserver {
    private val disposables = CompositeDisposable()

    init {
        // The observer is registered during construction, so no separate start call is needed.
        owner.lifecycle.addObserver(this)
    }

    override fun add(d: Disposable): Boolean {
        return disposables.add(d)
    }

    operator fun plusAssign(d: Disposable) {
        add(d)
    }

    /**
     * delete drops the disposable without disposing it, while remove both drops and disposes it.
     */
    override fun delete(d: Disposable): Boolean {
        return disposables.delete(d)
    }

    override fun dispose() {
        disposables.dispose()
    }

    override fun remove(d: Disposable): Boolean {
        return disposables.remove(d)
    }

    /**
     * clear disposes the current entries, but the container stays usable. After dispose, any
     * disposable added later is disposed at once.
     */
    fun clear() {
        disposables.clear()
    }

    override fun isDisposed(): Boolean {
        return disposables.isDisposed()
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    internal fun onCreate() {
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun onDestroy() {
        dispose()
    }
}
