// Stand-in for KBus (cafe.adriel.kbus), an in-process event bus not served by Maven Central: a
// subscriber registers a handler per event type under an owner; post hands the event to every
// handler of its type; unsubscribe drops all handlers of an owner.
package cafe.adriel.kbus

object KBus {
    val handlers = mutableMapOf<Any, MutableList<Pair<Class<*>, (Any) -> Unit>>>()

    inline fun <reified T : Any> subscribe(owner: Any, noinline handler: (T) -> Unit) {
        synchronized(handlers) {
            handlers.getOrPut(owner) { mutableListOf() }.add(T::class.java to { event: Any -> handler(event as T) })
        }
    }

    fun post(event: Any) {
        val matching = synchronized(handlers) {
            handlers.values.flatten().filter { it.first.isInstance(event) }
        }
        matching.forEach { it.second(event) }
    }

    fun unsubscribe(owner: Any) {
        synchronized(handlers) { handlers.remove(owner) }
    }
}
