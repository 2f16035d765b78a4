/*
 * Load-more footer for a RefreshLayout that fills the classics base class's arrow and progress
 * fields from its own inflated layout. onStateChanged shows, flips or hides the arrow as the load
 * gesture progresses. setNoMoreData hides the arrow and suspends those reactions until the flag is
 * cleared.
 */
package cn.com.cybetix.soda.app.evolution.main.profile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import cn.com.cybetix.soda.R
import com.scwang.smart.refresh.classics.ClassicsAbstract
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.classics.ArrowDrawable
import com.scwang.smart.drawable.ProgressDrawable

class ProfileClassicsFooter @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, i: Int = 0)
    : ClassicsAbstract<ProfileClassicsFooter>(context, attributeSet, i), RefreshFooter {

    /**
     * When true, onStateChanged does nothing and the arrow stays hidden.
     */
    private var noMoreData = false

    init {
        inflate(context, R.layout.profile_refresh_classics_footer, this)
        mArrowView = findViewById<ImageView>(R.id.srl_classics_arrow)
        mProgressView = findViewById<ImageView>(R.id.srl_classics_progress)
        mFinishDuration = 200
        mArrowDrawable = ArrowDrawable()
        // Both drawables get the same color int, so the arrow and the spinner match.
        mArrowDrawable.setColor(-10066330)
        mArrowView.setImageDrawable(mArrowDrawable)
        mProgressDrawable = ProgressDrawable()
        mProgressDrawable.setColor(-10066330)
        mProgressView.setImageDrawable(mProgressDrawable)
        // The progress view starts hidden and is hidden again on detach.
        mProgressView.setVisibility(View.GONE)
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData
            if (noMoreData) {
                mArrowView.setVisibility(View.GONE)
            } else {
                mArrowView.setVisibility(View.VISIBLE)
            }
        }
        // Returns true on every call, whether or not the flag changed.
        return true
    }

    /**
     * While noMoreData is set, state changes are ignored so the arrow stays hidden. Otherwise
     * the idle state makes the arrow visible again for the next pull.
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        if (!noMoreData) {
            when (newState) {
                RefreshState.None -> {
                    mArrowView.setVisibility(View.VISIBLE)
                    // Resets the rotation to 180 so the next pull starts from the
                    // pull-up direction.
                    mArrowView.animate().rotation(180.0f)
                }
                RefreshState.PullUpToLoad -> {
                    mArrowView.animate().rotation(180.0f)
                }
                // The arrow is hidden while the load runs and reappears only when the state
                // returns to None.
                RefreshState.Loading, RefreshState.LoadReleased -> {
                    mArrowView.setVisibility(View.GONE)
                }
                RefreshState.ReleaseToLoad -> {
                    // Rotating from 180 to 0 flips the arrow once releasing the pull would start
                    // loading.
                    mArrowView.animate().rotation(0.0f)
                }
                RefreshState.Refreshing -> {
                    mArrowView.setVisibility(View.GONE)
                }
                else -> {}
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mProgressView.setVisibility(View.GONE)
    }
}
