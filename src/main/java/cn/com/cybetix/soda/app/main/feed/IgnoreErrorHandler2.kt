/*
 * Another shared error callback; it discards each Throwable and does nothing.
 */
package cn.com.cybetix.soda.app.main.feed

object IgnoreErrorHandler2 : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Unit
}
