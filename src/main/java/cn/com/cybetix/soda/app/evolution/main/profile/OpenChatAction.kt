/*
 * Opens the one-to-one chat screen with the user currently shown by the fragment, built as a
 * Chatter from userInfo.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import chat.model.Chatter
import cn.com.cybetix.soda.app.evolution.main.message.ChatMessageP2PActivity

/**
 * Lambda类 - 打开聊天界面
 */
internal class OpenChatAction(val fragment: OtherProfileFragment) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        // A missing or destroyed activity stops here, so startActivity is never called on a dead
        // host; the Boolean argument is not consulted.
        val activity = fragment.activity?.takeIf { !it.isDestroyed } ?: return

        // No chat opens while userInfo is still null.
        fragment.userInfo?.let {
            activity.startActivity(
                ChatMessageP2PActivity.createIntent(
                    activity,
                    Chatter.fromUserInfo(it)
                )
            )
        }
    }
}
