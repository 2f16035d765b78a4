package animation

import android.view.animation.Interpolator

/**
 * Interpolator of the shake steps: each step starts fast and settles at its offset.
 */
class ShakeInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        val rest = 1f - input
        return 1f - rest * rest
    }
}
