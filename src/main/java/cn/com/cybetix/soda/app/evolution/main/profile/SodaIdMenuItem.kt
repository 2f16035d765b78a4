/*
 * Bottom-dialog row that shows the user's Soda number. The icon comes from a theme attribute, and
 * the text is the non-empty singleId or, failing that, the numeric id.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog
import app.text2.ContextResourceUtils

class SodaIdMenuItem(private val userInfo: UserInfo) : BottomButtonsDialog.ButtonItem() {

    override fun bindText(textView: TextView) {
        // The drawable is looked up through the view's theme attribute, so it can change with the
        // current theme.
        textView.setCompoundDrawablesWithIntrinsicBounds(
            ContextResourceUtils.resolveViewAttr(
                textView,
                R.attr.profile_more_ic_soda
            ), 0, 0, 0
        )
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        // A null or empty singleId falls back to the id: an empty singleId with id 42 shows
        // "Soda号：42".
        textView.text = "Soda号：" + (userInfo.singleId?.takeIf {
            it.isNotEmpty()
        } ?: userInfo.id.toString())
        textView.setTextColor(
            ContextCompat.getColor(textView.context, R.color.day_44_night_cf)
        )
    }
}
