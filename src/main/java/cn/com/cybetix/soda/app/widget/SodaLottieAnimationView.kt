/*
 * Switches between two stacked Lottie views, one for a positive state and one for a negative
 * state, whose animations come from the lottie_positive_fileName and lottie_negative_fileName
 * attributes. switchState records the target state, stops any running animation on either view,
 * and then either posts playback of the target animation or jumps it to its last frame, leaving
 * only the target view visible. A listener shared by both views sets visibility again from the
 * recorded state when an animation ends. That way, the most recently requested state wins even if
 * an older animation finishes later.
 */
package cn.com.cybetix.soda.app.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.binding.AnimViewsBinding
import cn.com.cybetix.soda.R

class SodaLottieAnimationView constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    // region Fields

    val binding : AnimViewsBinding = AnimViewsBinding.bind(View.inflate(context, R.layout.soda_lottie_animation_layout, this))
    /**
     * The last state requested through switchState; the end listener reads it to decide which view
     * stays visible.
     */
    private var positive = false

    // endregion

    // region Constructors
    init {
        // Without attributes, neither view gets an animation file.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.SodaLottieAnimationView)
            this.binding.positiveAnim.setAnimation(ta.getString(R.styleable.SodaLottieAnimationView_lottie_positive_fileName))
            this.binding.negativeAnim.setAnimation(ta.getString(R.styleable.SodaLottieAnimationView_lottie_negative_fileName))
            ta.recycle()
        }

        // Property initialisers and init blocks run in source order, so binding is ready by the
        // time the listeners are attached.
        setupListeners()
    }
    // endregion

    // region Functions
    private fun setupListeners() {
        // Both views share one listener, so it reacts when either one ends and chooses visibility
        // only from positive.
        val animatorListener = object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                val binding = this@SodaLottieAnimationView.binding
                if (positive) {
                    binding.positiveAnim.visibility = VISIBLE
                    binding.negativeAnim.visibility = GONE
                } else {
                    binding.positiveAnim.visibility = GONE
                    binding.negativeAnim.visibility = VISIBLE
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        }
        this.binding.positiveAnim.addAnimatorListener(animatorListener)
        this.binding.negativeAnim.addAnimatorListener(animatorListener)
    }

    fun switchState(positive: Boolean, animation: Boolean) {
        this.positive = positive
        if (positive) {
            if (animation) {
                this.binding.positiveAnim.visibility = VISIBLE
                this.binding.negativeAnim.visibility = GONE
                // Both views are stopped before playback so that only the target animation runs.
                if (this.binding.positiveAnim.isAnimating()) {
                    this.binding.positiveAnim.cancelAnimation()
                }
                if (this.binding.negativeAnim.isAnimating()) {
                    this.binding.negativeAnim.cancelAnimation()
                }
                // Playback is posted, so it starts on a later turn of the message loop, after this
                // call and the visibility change above.
                post { this.binding.positiveAnim.playAnimation()}
            } else {
                if (this.binding.positiveAnim.isAnimating()) {
                    this.binding.positiveAnim.cancelAnimation()
                }
                if (this.binding.negativeAnim.isAnimating()) {
                    this.binding.negativeAnim.cancelAnimation()
                }
                // Integer.MAX_VALUE is beyond any frame and Lottie clamps it, so this shows the
                // final frame without animating.
                this.binding.positiveAnim.setFrame(Integer.MAX_VALUE)
                this.binding.positiveAnim.visibility = VISIBLE
                this.binding.negativeAnim.visibility = GONE
            }
        } else {
            if (animation) {
                this.binding.positiveAnim.visibility = GONE
                this.binding.negativeAnim.visibility = VISIBLE
                if (this.binding.positiveAnim.isAnimating()) {
                    this.binding.positiveAnim.cancelAnimation()
                }
                if (this.binding.negativeAnim.isAnimating()) {
                    this.binding.negativeAnim.cancelAnimation()
                }
                // Posted for the same reason as the positive branch, after the negative view has
                // been made visible.
                post { this.binding.negativeAnim.playAnimation() }
            } else {
                if (this.binding.positiveAnim.isAnimating()) {
                    this.binding.positiveAnim.cancelAnimation()
                }
                if (this.binding.negativeAnim.isAnimating()) {
                    this.binding.negativeAnim.cancelAnimation()
                }
                this.binding.positiveAnim.visibility = GONE
                this.binding.negativeAnim.visibility = VISIBLE
                // Jumps the negative view to its final frame, so the static negative state looks
                // like the end of its animation.
                this.binding.negativeAnim.setFrame(Integer.MAX_VALUE)
            }
        }
    }

    /**
     * Puts both views on the same frame but shows only the positive one; it leaves positive
     * unchanged, so a later end event still applies the last switchState choice.
     */
    fun setF(frame: Int) {
        this.binding.positiveAnim.setFrame(frame)
        this.binding.positiveAnim.visibility = VISIBLE
        this.binding.negativeAnim.setFrame(frame)
        this.binding.negativeAnim.visibility = GONE
    }
    // endregion
}
