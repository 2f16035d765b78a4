/*
 * Builds a compound play control from an inflated layout that holds an action image and a progress
 * view with finished and unfinished strokes, and switches the icon and the progress fill according
 * to a numeric playback state. The init block reads the stroke colors, the stroke width and three
 * icon resource ids from XML attributes once. setState later uses the stored ids to choose the
 * icon and sets the progress value on the same view.
 */
package cn.com.cybetix.soda.app.evolution.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.com.cybetix.soda.R
import app.binding.MusicPlayButtonBinding
import density.DensityUtils
import app.view.ImageViewUtils

class MusicPlayButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?, defStyle: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {
    private val defaultFinishedColor = Color.rgb(66,145,241)
    private val defaultUnfinishedColor = Color.rgb(204,204,204)
    /**
     * Inflated with attachToRoot true, so the layout's children become children of this
     * FrameLayout; it is declared before init because Kotlin runs initializers in order and init
     * writes to binding.progress.
     */
    private var binding:MusicPlayButtonBinding = MusicPlayButtonBinding.inflate(LayoutInflater.from(context),this,true)
    /**
     * All three icon ids are assigned in both branches of init and stay 0 when an attribute is
     * missing or attrs is null.
     */
    private var playIconRes:Int
    private var pauseIconRes:Int
    private var unplayIconRes:Int

    init {
        if(attrs !=null){
            // 加载属性
            val a =context.obtainStyledAttributes(attrs, R.styleable.MusicPlayButton)
            val finishedColor = a.getColor(R.styleable.MusicPlayButton_finished_color,defaultFinishedColor)
            binding.progress.finishedStrokeColor = finishedColor
            val unfinishedColor = a.getColor(R.styleable.MusicPlayButton_unfinished_color,defaultUnfinishedColor)
            binding.progress.unfinishedStrokeColor = unfinishedColor
            // The default width is 2dp converted to pixels, and one width is applied to both the
            // finished and unfinished strokes.
            val progressWidth = a.getDimension(R.styleable.MusicPlayButton_stroke_width,DensityUtils.dpToPx(this,2).toFloat())
            binding.progress.finishedStrokeWidth = progressWidth
            binding.progress.unfinishedStrokeWidth = progressWidth
            playIconRes = a.getResourceId(R.styleable.MusicPlayButton_drawable_play, 0)
            pauseIconRes = a.getResourceId(R.styleable.MusicPlayButton_drawable_pause, 0)
            unplayIconRes = a.getResourceId(R.styleable.MusicPlayButton_drawable_unplay, 0)
            a.recycle()
        }
        else{
            playIconRes = 0
            pauseIconRes = 0
            unplayIconRes = 0
        }
    }
    /**
     * State 0 shows the play icon with an empty ring; 3 shows the pause icon with the given
     * progress; 2 shows the play icon and keeps the progress unless it reached 100, e.g. 40 stays
     * 40f but 100 becomes 0f. Any other state leaves the view unchanged.
     */
    public fun setState(state:Int,progress:Int){
        when(state){
            0->{
                ImageViewUtils.setImageResource(binding.ivAction,playIconRes)
                binding.progress.progress = 0f
            }
            3->{
                ImageViewUtils.setImageResource(binding.ivAction,pauseIconRes)
                binding.progress.progress = progress.toFloat()
            }
            2->{
                ImageViewUtils.setImageResource(binding.ivAction,playIconRes)
                if (progress >= 100) {
                    binding.progress.progress = 0f
                } else {
                    binding.progress.progress = progress.toFloat()
                }
            }
        }
    }
}
