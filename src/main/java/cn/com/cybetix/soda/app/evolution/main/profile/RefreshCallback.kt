/*
 * Callback for the share dialog that calls the fragment's openProfileCard.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

class RefreshCallback(private val fragment: ProfileFragment) : () -> Unit {

    fun invokeRefresh() {
        fragment.openProfileCard()
    }

    override fun invoke() {
        invokeRefresh()
    }
}
