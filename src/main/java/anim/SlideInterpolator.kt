package anim

import android.view.animation.Interpolator

/**
 * Timing of the bars that slide in and out: starts fast and slows down towards the end.
 */
class SlideInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float = 1f - (1f - input) * (1f - input)
}
