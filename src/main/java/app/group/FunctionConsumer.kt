/*
 * Adapts a Kotlin lambda to RxJava's Consumer by forwarding each value.
 */
package app.group

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(
    private val callback: (T) -> Unit,
) : Consumer<T> {
    override fun accept(value: T) {
        callback(value)
    }
}
