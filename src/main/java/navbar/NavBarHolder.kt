package navbar

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** A page's top bar: a button on each side and the title between them. */
class NavBarHolder(context: Context) {
    val leftView = TextView(context).apply { text = "返回"; setPadding(32, 24, 32, 24) }
    val titleView = TextView(context).apply { gravity = Gravity.CENTER }
    val rightView = TextView(context).apply { setPadding(32, 24, 32, 24) }
    val view = LinearLayout(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        addView(leftView)
        addView(titleView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        addView(rightView)
    }
}
