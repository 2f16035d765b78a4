/*
 * Forwards the boolean it receives to the fragment's showMoreMenu.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

/**
 * Lambda类 - 处理关注状态
 */
internal class RelationStateHandler(private val fragment: OtherProfileFragment) : (Boolean) -> Unit {

    override fun invoke(forBlock: Boolean) {
        fragment.showMoreMenu(forBlock)
    }

}
