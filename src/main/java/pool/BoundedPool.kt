/*
 * Keeps at most maxPoolSize objects in a fixed array used as a stack, so release pushes and
 * acquire pops the most recently released object. It holds no lock of its own.
 */
package pool

import androidx.core.util.Pools.Pool

open class BoundedPool(maxPoolSize: Int) : Pool<Any> {
    private var size = 0
    private val items: Array<Any?>

    init {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = arrayOfNulls(maxPoolSize)
    }

    /** Whether the instance is already held by the pool. */
    private fun contains(o: Any): Boolean {
        val size = this.size
        // Compares by identity, so distinct but equal objects can both be pooled.
        for (i in 0 until size) if (items[i] === o) return true
        return false
    }

    override fun release(instance: Any): Boolean {
        if (contains(
                instance
            )
        ) throw IllegalStateException("Already in the pool!")
        val size = this.size
        val items = this.items
        // With capacity 2, releasing a then b fills the pool, and a third release returns false
        // without storing the object.
        if (size < items.size) {
            items[size] = instance
            this.size = size + 1
            return true
        }
        return false
    }

    override fun acquire(): Any? {
        val size = this.size
        if (size > 0) {
            val index = size - 1
            val o = items[index]
            // Clears the slot so the pool no longer references the handed-out object.
            items[index] = null
            this.size = this.size - 1
            return o
        }
        return null
    }
}
