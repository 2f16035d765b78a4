package pool

/**
 * Wraps release and acquire in one private lock, so the duplicate check, push and pop run
 * atomically.
 */
open class SynchronizedPool(maxPoolSize: Int) : BoundedPool(maxPoolSize) {
    private val lock = Object()

    override fun release(instance: Any): Boolean {
        synchronized(lock) { return super.release(instance) }
    }

    override fun acquire(): Any? {
        synchronized(lock) { return super.acquire() }
    }
}
