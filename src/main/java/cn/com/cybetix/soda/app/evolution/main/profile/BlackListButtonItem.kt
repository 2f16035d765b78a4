/*
 * Bottom-dialog row for the blacklist action. It always shows the blacklist icon in coral at 16dp,
 * and its label switches between block and unblock according to isBlacklisted.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog

class BlackListButtonItem(private val isBlacklisted: Boolean) : BottomButtonsDialog.ButtonItem() {
    override fun bindText(textView: TextView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_icon_blacklist,
                0, 0, 0)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        // The flag passed in must match the one given to BlackListAction, or the label would
        // promise the other action.
        textView.setText(
                if (isBlacklisted) R.string.profile_bottom_button_cancel_black_list_button
                else R.string.profile_bottom_button_black_list_button
        )
        textView.setTextColor(
                ContextCompat.getColor(textView.context, R.color.coral)
        )
    }
}
