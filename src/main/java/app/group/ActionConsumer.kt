/*
 * Adapts a Kotlin function to RxJava's Consumer by handing each item to it.
 */
package app.group

import io.reactivex.functions.Consumer

class ActionConsumer<T>(private val action: (T) -> Unit) : Consumer<T> {
    override fun accept(data: T) {
        action.invoke(data)
    }
}
