package cn.com.cybetix.soda.app.evolution.main.group.topic

/**
 * Stateless shared handler that swallows errors, so a failed request changes nothing on screen.
 */
object IgnoreErrorCallback : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        onIgnoredError(error)
    }

    // 请求错误时忽略
    fun onIgnoredError(error: Throwable) {
    }
}
