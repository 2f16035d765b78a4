/*
 * A LinearLayout placeholder sized to the poster area and clipped to rounded corners by
 * LoadingOutlineProvider.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.LinearLayout
import org.jetbrains.anko.windowManager
import org.jetbrains.anko.dip



class FeedPosterLoadingView : LinearLayout {

    private var posterHeight: Int = 0
    private var posterWidth: Int = 0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        val point = Rect()
        context.windowManager.defaultDisplay.getRectSize(point)
        // Computed once from the display: on a 1080 by 2340 display at density 3, the width is 756
        // and the height is 2340 minus 600, or 1740.
        posterWidth = point.width() * 7 / 10
        posterHeight = point.height() - dip(200)
        outlineProvider = LoadingOutlineProvider(this)
        clipToOutline = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both specs are EXACTLY these sizes, so the parent's constraints are ignored.
        val widthSpec = MeasureSpec.makeMeasureSpec(posterWidth, MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(posterHeight, MeasureSpec.EXACTLY)
        super.onMeasure(widthSpec, heightSpec)
    }
}
