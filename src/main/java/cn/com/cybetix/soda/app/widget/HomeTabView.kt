/*
 * A tab item view that inflates home_page_tab_layout into itself, with a Lottie icon (tabIcon), a
 * second icon and a text label. Selection changes play or rewind the Lottie icon and switch the
 * label between bold and normal type. For the tab titled 首页 only, updateRefreshTip swaps the icon
 * and label for a rotating refresh indicator while the tab is selected and an event asks for it,
 * and restores them otherwise. The refreshing flag makes sure each swap runs only once per change.
 */
package cn.com.cybetix.soda.app.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.binding.TabItemBinding
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.eventbus.CurrentScrollPositionEvent
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class HomeTabView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    // region Fields

    private var homePage = false
    /**
     * True while the refresh indicator is showing; it guards both branches of updateRefreshTip so
     * repeated events don't restart the animation.
     */
    private var refreshing = false
    /**
     * Replaced with a new set on each transition after the old one is cancelled, so a
     * half-finished rotation never runs alongside the next one.
     */
    private var animatorSet = AnimatorSet()

    /**
     * Kept so the label can be restored after the refresh text has replaced it.
     */
    var text: String? = null
    val binding: TabItemBinding = TabItemBinding.bind(View.inflate(context, R.layout.home_page_tab_layout, this))


    fun updateRefreshTip(event: CurrentScrollPositionEvent?) {
        if (!homePage) {
            return
        }

        // Enter refresh mode only when the tab is selected and the event asks for it; a null
        // event, as setSelected passes, always takes the exit path.
        if (this.isSelected && event != null && event.isShowRefreshTip()) {
            if (!refreshing) {
                refreshing = true
                this.binding.tabIcon.setVisibility(View.INVISIBLE)
                this.binding.icon.setVisibility(View.VISIBLE)
                this.binding.tabText.setText("刷新")

                animatorSet.cancel()
                animatorSet = AnimatorSet()
                animatorSet.setInterpolator(FastOutSlowInInterpolator())
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(this.binding.icon, View.ROTATION, 0f, 180f),
                        ObjectAnimator.ofFloat(this.binding.icon, View.ALPHA, 0f, 1f, 1f))
                // Turns the icon from 0 to 180 degrees while fading it in over 500 ms; the exit
                // animation continues from 180 to 360.
                animatorSet.setDuration(500).start()
            }
        } else {
            if (refreshing) {
                refreshing = false
                this.binding.tabIcon.setVisibility(View.VISIBLE)

                animatorSet.cancel()
                animatorSet = AnimatorSet()
                // Still selected means the event stopped asking for the tip, so the icon is hidden
                // at once with duration 0. Deselected means the tab is being left, so the icon
                // finishes its turn to 360 while fading out and tabIcon fades back in.
                if (this.isSelected) {
                    animatorSet.play(
                            ObjectAnimator.ofFloat(this.binding.icon, View.ALPHA, 1f, 0f))
                    animatorSet.setDuration(0)
                } else {
                    animatorSet.setInterpolator(FastOutSlowInInterpolator())
                    animatorSet.play(
                            ObjectAnimator.ofFloat(this.binding.icon, View.ROTATION, 180f, 360f))
                            .with(ObjectAnimator.ofFloat(this.binding.icon, View.ALPHA, 1f, 0.8f, 0f))
                            .with(ObjectAnimator.ofFloat(this.binding.tabIcon, View.ALPHA, 0f, 0.2f, 1f))
                    animatorSet.setDuration(500)
                }
                animatorSet.start()

                // The Lottie icon is replayed only if the tab stays selected; when it is
                // deselected, setSelected rewinds it.
                if (this.isSelected) {
                    this.binding.tabIcon.playAnimation()
                }
                this.binding.tabText.setText(text)
            }
        }
    }

    // region Override Functions

    override fun setSelected(selected: Boolean) {
        val oldSelected = isSelected
        super.setSelected(selected)
        // Calls that don't change the state return early so the animations aren't restarted; super
        // runs first, so isSelected already holds the new value when updateRefreshTip reads it.
        if (oldSelected == selected) {
            return
        }

        if (homePage) {
            // A null event forces the exit branch, so any refresh indicator is cleared whenever
            // selection changes.
            updateRefreshTip(null)
        }

        if (selected) {
            this.binding.tabIcon.playAnimation()
            this.binding.tabText.setTypeface(Typeface.DEFAULT_BOLD)
        } else {
            this.binding.tabIcon.cancelAnimation()
            // Rewinds to the first frame so the next selection plays from the start.
            this.binding.tabIcon.setProgress(0f)
            this.binding.tabText.setTypeface(Typeface.DEFAULT)
        }
    }
    // endregion

    // region Functions

    fun setTitle(text: String) {
        this.text = text
        this.binding.tabText.setText(text)
        // Only the title 首页 turns on the refresh behaviour; for any other title, updateRefreshTip
        // returns at once.
        this.homePage = "首页" == text
    }

    fun setLottie(assetName: String) {
        this.binding.tabIcon.setAnimation(assetName)
        // The view id comes from the asset name's hashCode, so tabs that use the same asset get
        // the same id.
        this.binding.tabIcon.setId(assetName.hashCode())
    }

    fun setScale(scale: Float) {
        this.binding.tabIcon.setScaleX(scale)
        this.binding.tabIcon.setScaleY(scale)
    }
    // endregion
}
