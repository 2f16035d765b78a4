/*
 * Sets RelativeLayout parameters so a view sits horizontally centered at the bottom of its parent,
 * and can be passed wherever such a lambda is expected.
 */
package cn.com.cybetix.soda.app.video

import android.widget.RelativeLayout

import cn.com.cybetix.soda.framework.evolution.extensions.dp

internal object BottomCenterParams : (RelativeLayout.LayoutParams) -> Unit {
    override fun invoke(params: RelativeLayout.LayoutParams) = params.applyBottomCenter()
    private fun RelativeLayout.LayoutParams.applyBottomCenter() {
        addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        addRule(RelativeLayout.CENTER_HORIZONTAL)
        // The margin keeps the view 150dp above the parent's bottom edge instead of touching it.
        bottomMargin = dp(150)
    }
}
