/*
 * Wraps a lambda as an RxJava Consumer; the return value is ignored.
 */
package app.topic.detail

import io.reactivex.functions.Consumer

class FunctionConsumer2(private val function: (Any?) -> Any?) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
