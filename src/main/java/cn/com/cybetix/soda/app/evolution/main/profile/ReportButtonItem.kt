/*
 * Bottom-dialog row for reporting a user: it shows a red report icon, the report label at 16dp and
 * coral text, and it has no changing state.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog

class ReportButtonItem : BottomButtonsDialog.ButtonItem() {
    override fun bindText(textView: TextView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.report_icon_red, 0, 0, 0)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        textView.setText(R.string.bottom_button_report_user)
        textView.setTextColor(
                ContextCompat.getColor(textView.context, R.color.coral)
        )
    }
}
