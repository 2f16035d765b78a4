package cn.com.cybetix.soda.app.evolution.model

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.com.cybetix.soda.app.utils.LogUtils
import nb.e_2
import java.util.concurrent.TimeUnit

class SearchEditModel(life: Lifecycle) : LifecycleObserver {
    private var callback: ((String) -> Unit)? = null

    private lateinit var subject: dc.a_2<String>
    private lateinit var disposable: lb.a_2
    private var currentText: String? = null

    init {
        life.addObserver(this)
    }

    /**
     * subject is lateinit and only assigned in onCreate, so calling this before ON_CREATE throws
     * UninitializedPropertyAccessException.
     */
    fun submitQuery(query: String) {
        subject.b(query)
    }

    fun setCallback(callback: (String) -> Unit) {
        this.callback = callback
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    internal fun onCreate() {
        subject = dc.a_2.x0()
        disposable = lb.a_2()

        val observable = subject.s(400L, TimeUnit.MILLISECONDS)
            .F {
                val text = it.trim()
                // The untrimmed input is compared and stored, so "abc" and "abc " count as
                // different texts; returning false drops a repeat of the last accepted value.
                if (it == currentText) {
                    return@F false
                }

                currentText = it
                return@F true
            }
            .S(kb.a_2.a())

        disposable.a(
            observable.g0(e_2 { callback?.invoke(it) }, e_2 { LogUtils.e(it) })
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun onDestroy() {
        disposable.dispose()
    }
}
