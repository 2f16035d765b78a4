package app.events

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

object EventHub {
    val subscribers = mutableMapOf<Any, CompositeDisposable>()
    val bus = PublishSubject.create<Any>()!!

    fun post(event: Any) {
        bus.onNext(event)
    }

    fun unregister(subscriber: Any) {
        // Calls clear() on the stored entry before removing it; unknown subscribers are ignored.
        subscribers[subscriber]?.clear()
        subscribers.remove(subscriber)
    }
}
