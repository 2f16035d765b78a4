/*
 * Styles one bottom-dialog button as the profile subtitle, with a themed leading icon, 14dp text
 * and a fixed color resource.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog
import app.text2.ContextResourceUtils

/**
 * Lambda类 - 绑定副标题文本
 */
class ProfileSubtitleBinder internal constructor(val userInfo: UserInfo, val fragment: ProfileFragment) :
    BottomButtonsDialog.ButtonItem() {
    override fun bindText(target: TextView) {
        target.setCompoundDrawablesWithIntrinsicBounds(
            ContextResourceUtils.resolveViewAttr(target, R.attr.profile_more_ic_soda),
            0, 0, 0
        )
        target.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        target.text =
            if (userInfo.officialInfo.isNullOrEmpty()) {
                // A user without official info shows a formatted id: singleId when it is
                // non-empty, otherwise id.toString(). For example, an empty singleId with id 42
                // passes "42" to the string format.
                val id = userInfo.singleId?.takeIf { it.isNotEmpty() } ?: userInfo.id.toString()
                fragment.getString(R.string.profile_bottom_button_user_title, id)
            } else {
                // A user with official info shows their name instead.
                userInfo.name
            }

        target.setTextColor(ContextCompat.getColor(target.context, R.color.day_44_night_cf))
    }
}
