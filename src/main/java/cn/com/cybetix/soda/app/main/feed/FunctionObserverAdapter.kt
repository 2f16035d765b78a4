/*
 * Lets a Function1 be registered as a LiveData observer so that two adapters wrapping the same
 * function compare equal and hash alike.
 */
package cn.com.cybetix.soda.app.main.feed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Bridges a Kotlin function to a LiveData [Observer]; equality follows the wrapped function.
 */
internal class FunctionObserverAdapter<T : Any>(
    private val function: Function1<T, Unit>
) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    /**
     * Both checks must pass, so an observer that is not a FunctionAdapter never equals this one.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hashing the same delegate that equals compares keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
