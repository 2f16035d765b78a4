/*
 * Builds a loading page as a scroll view that holds a vertical column with one indeterminate
 * progress spinner, tinted with a color resource and placed at the top center with 80dp margins
 * above and below.
 */
package ui.loading

import android.graphics.PorterDuff
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.ui.layout.PageLayout
import cn.com.cybetix.soda.R
import density.DensityUtils
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

fun PageLayout.createLoadingView(): NestedScrollView {
    // The view is built in an Anko context that is not attached to any parent, and the scroll view
    // is returned as the root.
    return AnkoContext.create(context).nestedScrollView {
        verticalLayout {
            // 父布局是NestedScrollView，使用FrameLayout.LayoutParams
            layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent).apply {
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                // The 80dp margins are turned into pixels for the screen density before they are
                // set.
                setMargins(0, DensityUtils.dp2px(context, 80), 0, DensityUtils.dp2px(context, 80))
            }

            progressBar {
                // SRC_IN keeps the spinner's drawn shape and swaps its color for the tint.
                indeterminateTintMode = PorterDuff.Mode.SRC_IN
                indeterminateTintList =
                    ContextCompat.getColorStateList(context, R.color.vibrant_blue)
                isIndeterminate = true
            }
        }
    }
}
