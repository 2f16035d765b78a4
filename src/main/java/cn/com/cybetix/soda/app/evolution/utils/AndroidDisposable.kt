package cn.com.cybetix.soda.app.evolution.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import lb.b_2

import ob.a_2

// Holds disposables and disposes all of them when the owner's lifecycle is destroyed.
class AndroidDisposable(owner: LifecycleOwner) : b_2, a_2,
    LifecycleObserver {
    private val disposables = lb.a_2()

    init {
        owner.lifecycle.a(this)
    }

    override fun a(d: b_2): Boolean {
        return disposables.a(d)
    }

    override fun d(d: b_2): Boolean {
        return disposables.d(d)
    }

    override fun dispose() {
        disposables.dispose()
    }

    override fun f(d: b_2): Boolean {
        return disposables.f(d)
    }

    fun clear() {
        disposables.b()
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
