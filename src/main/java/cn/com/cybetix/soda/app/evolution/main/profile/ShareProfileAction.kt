/*
 * Click handler for the share row. It opens FeedShareDialog with profile-type arguments for this
 * user's id and passes a RefreshCallback so that the dialog can call back to the fragment's
 * openProfileCard.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.widget.TextView
import cn.com.cybetix.soda.app.evolution.main.FeedShareDialog
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog

class ShareProfileAction(
    private val userInfo: UserInfo,
    private val fragment: ProfileFragment
) : BottomButtonsDialog.ButtonItem.ItemClickListener {
    override fun onItemClick(textView: TextView) {
        // requireActivity throws if the fragment is detached; the activity itself is passed to
        // showWithCallback.
        val fragmentManager = fragment.requireActivity()
        FeedShareDialog.showWithCallback(
            fragmentManager,
            FeedShareDialog.createArguments(
                FeedShareDialog.Builder().setUserId(userInfo.id).typeProfile().build()
            ),
            RefreshCallback(fragment)
        )
    }
}
