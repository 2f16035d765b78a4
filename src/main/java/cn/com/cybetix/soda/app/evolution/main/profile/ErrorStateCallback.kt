/*
 * Restores the other-user profile page after its layout switches to the error state. It rebinds
 * the fragment's view binding, reattaches view events and, depending on the user's status,
 * rebuilds the tabs.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.content.Context
import app.binding.UserProfileBinding
import app.ui.layout.PageLayout

/**
 * Lambda类 - 处理Error状态回调
 */
internal class ErrorStateCallback(
    private val pageLayout: PageLayout,
    private val fragment: OtherProfileFragment
) : (Context) -> Unit {

    override fun invoke(context: Context) {
        // If dataView is null, the fragment keeps its previous binding.
        pageLayout.dataView?.let {
            fragment.binding = UserProfileBinding.bind(it)
        }

        // 重新绑定视图事件
        fragment.apply {
            bindViews()

            // 状态不是40和100时重新设置Tab
            if (userInfo?.status != 40 &&
                userInfo?.status != 100) {
                setupViewPagerAndTabs()
            }
        }
    }
}
