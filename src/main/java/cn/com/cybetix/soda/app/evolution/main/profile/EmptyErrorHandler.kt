/*
 * An error callback that ignores every throwable it receives, so failures pass silently.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

/**
 * Lambda类 - 空错误处理
 */
internal object EmptyErrorHandler : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {}
}
