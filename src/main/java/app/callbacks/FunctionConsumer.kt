package app.callbacks

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin lambda to Consumer by forwarding each accept() call.
 */
class FunctionConsumer(private val function: (t: Any) -> Unit) : Consumer<Any> {

    override fun accept(t: Any) {
        function(t)
    }
}
