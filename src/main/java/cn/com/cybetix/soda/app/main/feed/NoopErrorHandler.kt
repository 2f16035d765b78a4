/*
 * Error callback that ignores every throwable it receives.
 */
package cn.com.cybetix.soda.app.main.feed

internal object NoopErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        // no-op
    }
}
