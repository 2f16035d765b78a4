package ui.gallery

import nb.e_2

/**
 * Adapts a Kotlin lambda to e_2 by forwarding each a() call.
 */
class FunctionConsumer(private val function: (t: Any) -> Unit) : e_2<Any> {

    override fun a(t: Any) {
        function(t)
    }
}
