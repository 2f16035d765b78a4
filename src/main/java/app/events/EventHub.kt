package app.events

import dc.a_2

object EventHub {
    val subscribers = mutableMapOf<Any, lb.a_2>()
    val bus = a_2.x0()!!

    fun post(event: Any) {
        bus.b(event)
    }

    fun unregister(subscriber: Any) {
        // Calls b() on the stored entry before removing it; unknown subscribers are ignored.
        subscribers[subscriber]?.b()
        subscribers.remove(subscriber)
    }
}
