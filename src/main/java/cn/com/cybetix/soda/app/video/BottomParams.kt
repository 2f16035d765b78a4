/*
 * Adds one rule that pins a view to its parent's bottom edge, and can be passed as a layout-params
 * lambda.
 */
package cn.com.cybetix.soda.app.video

import android.widget.RelativeLayout

internal object BottomParams : (RelativeLayout.LayoutParams) -> Unit {
    override fun invoke(params: RelativeLayout.LayoutParams) = params.applyBottom()
    private fun RelativeLayout.LayoutParams.applyBottom() {
        addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
    }
}
