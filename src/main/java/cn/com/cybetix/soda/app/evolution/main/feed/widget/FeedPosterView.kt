/*
 * A SubsamplingScaleImageView that measures to the same poster size as FeedPosterLoadingView,
 * seventy percent of the display width by the display height minus 200dp, so the image and its
 * placeholder match.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import org.jetbrains.anko.windowManager
import org.jetbrains.anko.dip



class FeedPosterView : SubsamplingScaleImageView {
    private var posterHeight: Int = 0
    private var posterWidth: Int = 0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val point = Rect()
        context.windowManager.defaultDisplay.getRectSize(point)
        posterWidth = point.width() * 7 / 10
        posterHeight = point.height() - dip(200)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The incoming specs are replaced, so the parent's size and layout params have no effect;
        // the size is fixed at construction.
        val widthSpec = MeasureSpec.makeMeasureSpec(posterWidth, MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(posterHeight, MeasureSpec.EXACTLY)
        super.onMeasure(widthSpec, heightSpec)
    }
}
