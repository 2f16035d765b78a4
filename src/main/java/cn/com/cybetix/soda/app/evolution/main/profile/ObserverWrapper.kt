/*
 * Wraps a lambda as a LiveData Observer.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 专用于支援lambda表达式订阅LiveData
 */
internal class ObserverWrapper(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    /**
     * Exposes the wrapped lambda through FunctionAdapter, so equality can be checked against other
     * function-backed observers.
     */
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) = function(t)

    /**
     * Two wrappers around the same lambda compare equal and share a hash code, so a fresh wrapper
     * can match an observer that is already registered.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

}
