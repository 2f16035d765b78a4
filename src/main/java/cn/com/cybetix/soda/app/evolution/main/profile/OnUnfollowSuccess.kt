/*
 * Success handler for the unfollow request, which receives the user paired with a
 * RelationResponse. It shows a toast, closes the loading dialog and writes back a copy of the
 * fragment's userInfo with the new relation fields. It then posts a code-3 RelationRecord and sets
 * a result on the hosting ProfileActivity so the caller can learn of the change.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.app.Activity
import android.util.Pair
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.entity.response.RelationResponse
import com.blankj.utilcode.util.ToastUtils
import app.relation.RelationRecord

class OnUnfollowSuccess(private val fragment: OtherProfileFragment, private val userId: Long)
    : (Pair<UserInfo, RelationResponse>) -> Unit {
    fun onSuccess(userInfo: Pair<UserInfo, RelationResponse>) {
        ToastUtils.showShort("已取关")
        fragment.loadingDialog?.dismiss()
        // The copy takes followCount down by one (10 becomes 9) and uses the relation values from
        // the response; if userInfo is null, it stays null.
        fragment.userInfo = fragment.userInfo?.let { info ->
            info.copy(
                followCount = info.followCount - 1,
                relationShip = userInfo.second.relation,
                specialRelationShip = userInfo.second.specialRelation
            )
        }

        // When userInfo is null, neither the relation event nor the activity result is sent.
        fragment.userInfo?.let {
            fragment.getRelationEvents().value = RelationRecord(3, it.id, it.relationShip)
            // Hosts other than ProfileActivity make the cast null, so no result is set.
            val activity: Activity? = fragment.activity as? ProfileActivity
            activity?.setResult(Activity.RESULT_OK, ProfileActivity.intents.createIntent(
                ProfileActivity.ProfileResult(
                    userId,
                    userInfo.second.relation,
                    userInfo.second.specialRelation
                )
            ))
        }
    }

    override fun invoke(userInfo: Pair<UserInfo, RelationResponse>) {
        onSuccess(userInfo)
    }
}
