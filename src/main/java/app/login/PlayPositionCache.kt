/*
 * Keeps an in-memory play position for each show id, shared through one lazily created instance.
 */
package app.login

import android.util.LongSparseArray

internal class PlayPositionCache {
    private val positions = LongSparseArray<Int>()

    fun get(showId: Long) = positions.get(showId)

    fun put(showId: Long, position: Int) {
        positions.put(showId, position)
    }

    companion object Factory {
        val instance: PlayPositionCache
            get() = INSTANCE ?: synchronized(this) {
                INSTANCE ?: PlayPositionCache().also { INSTANCE = it }
            }

        @Volatile private var INSTANCE: PlayPositionCache? = null
    }
}
