/*
 * Wraps another item transformer and then fades each page by its distance from the center.
 */
package ui.loading

import android.view.View
import kotlin.math.abs
import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer

/**
 * 实现PageTransformer变换效果的任意组合的透明度渐变
 */
class AlphaPageTransformer(private val transformer: DiscreteScrollItemTransformer) : DiscreteScrollItemTransformer {
    override fun transformItem(page: View?, position: Float) {
        transformer.transformItem(page, position)

        // Position 0 gives alpha 1, position 0.5 gives 0.3 + 0.5 × 0.7 = 0.65, and position ±1
        // gives 0.3.
        val alpha = 1 - abs(position)
        // 透明度变换区间控制在0.3 ~ 1
        page?.alpha = 0.3f + alpha * 0.7f
    }
}
