/*
 * A shared error callback that drops every Throwable without any action.
 */
package cn.com.cybetix.soda.app.main.feed

object IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Unit
}
