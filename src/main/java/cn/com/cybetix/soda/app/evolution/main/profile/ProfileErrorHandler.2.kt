package cn.com.cybetix.soda.app.evolution.main.profile

import cn.com.cybetix.soda.app.utils.NetworkErrorHandler

class ProfileErrorHandler(private val fragment: ProfileFragment3) : (Throwable) -> Unit {
    fun showError(throwable: Throwable) {
        NetworkErrorHandler.handleError(fragment.context, throwable)
    }

    /**
     * Implementing (Throwable) -> Unit lets this be passed directly wherever an error callback is
     * expected.
     */
    override fun invoke(throwable: Throwable) {
        showError(throwable)
    }
}
