package app.exception

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random
import kotlin.random.asKotlinRandom
import java.lang.reflect.Method

/**
 * Adds suppressed exceptions to a `Throwable` through reflection, when the runtime
 * provides [Throwable.addSuppressed].
 */
internal abstract class SuppressionStrategy {
    /**
     * Creates a new `Random` instance.
     */
    open fun createRandom(): Random = ThreadLocalRandom.current().asKotlinRandom()

    /**
     * Adds the `exception` as another exception that is suppressed
     * in order that it is not lost when other more critical exceptions
     * occur.
     * @param cause the cause that will receive `exception`
     * @param exception the exception that was suppressed
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When no addSuppressed method was found this does nothing. Exceptions thrown by invoke
        // reach the caller.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    /**
     * The reflective lookups run once, on first access to this object.
     */
    private object SuppressedMethods {
        @JvmField
        val addSuppressedMethod : Method? = Throwable::class.java.methods.firstOrNull {
            // The name test runs first, so single() is only reached for addSuppressed methods.
            it.name == "addSuppressed" && it.parameterTypes.single() == Throwable::class.java
        }

        @JvmField
        val getSuppressedMethod : Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "getSuppressed"
        }
    }
}
