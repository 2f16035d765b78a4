/*
 * A LinearLayoutManager that turns a PickRecycleVew into a snapping picker. A LinearSnapHelper,
 * attached when the view is attached to a window, centers the nearest child after a scroll; when
 * scrolling goes idle, the snapped view and its adapter position go to the listener. After each
 * layout pass and scroll step, every visible child is forced to the view's item height, and its
 * offset from the center is passed to its ProgressViewHolder. Attaching it to any other
 * RecyclerView type throws.
 */
package cn.com.cybetix.soda.app.evolution.widgets.looper

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import app.list.base.ProgressViewHolder
import kotlin.math.abs

class PickerLayoutManager : LinearLayoutManager{
    private val snapHelper = LinearSnapHelper()
    private var itemSelectedListener:OnItemSelectedListener?=null
    /**
     * Set only while attached; when it is null, the update methods skip both the height reset and
     * the bindProgress call.
     */
    private var pickRecycleView:PickRecycleVew?=null
    public interface OnItemSelectedListener{
        fun onItemSelected(view: View, position: Int)
    }

    companion object {}

    /**
     * Reverse layout is always false.
     */
    constructor(context: Context, orientation: Int = VERTICAL) : super(context, orientation, false) {
    }
    /**
     * Returns the adapter position of the view the snap helper would center, or -1 when it finds
     * none, e.g. with no children.
     */
    public fun findSnapPosition():Int{
            return snapHelper.findSnapView(this)?.let(this::getPosition)?:-1
    }
    public fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        itemSelectedListener = listener
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        pickRecycleView =if(view is PickRecycleVew) view else null
        snapHelper.attachToRecyclerView(view)
        if (view !is PickRecycleVew) {
            throw Exception("PickerLayoutManager only can user for PickRecycleVew")
        }
    }

    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
        pickRecycleView = null
        super.onDetachedFromWindow(view, recycler)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        // Pre-layout passes are skipped so offsets come only from the final child positions.
        if (itemCount >= 0 && !state.isPreLayout) {
            if (orientation == HORIZONTAL) {
                updateChildrenHorizontal()
            } else if (orientation == VERTICAL) {
                updateChildrenVertical()
            }
        }
    }

    private fun updateChildrenHorizontal(){
        // 获取RecyclerView 的中间位置
        val center = width / 2.0f
        for (i in 0 until childCount) {
            // 获取当前正在被遍历的 View 控件
            val child = getChildAt(i) ?: continue
            // 把设定好的高度应用到子视图去
            pickRecycleView?.apply {
                // Assigning layoutParams requests a new layout, so children whose measured height
                // differs from itemHeight are remeasured.
                if(itemHeight != child.measuredHeight){
                    child.layoutParams = child.layoutParams?.apply {
                        println("重置高度:$i")
                        height = itemHeight
                    }
                }
            }
            val childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2
            val x = center - childCenter
            // 相对子视图宽度的偏移百分比，超出一个子视图宽度时为 100
            val percent = if (abs(x) >= child.measuredWidth) 100 else (100 * x / child.measuredWidth).toInt()
            // The second bindProgress argument is the distance as a fraction of the view's width;
            // Int.MAX_VALUE makes it near 0 while the width is unknown.
            val width = if (pickRecycleView != null && pickRecycleView!!.width > 0)  pickRecycleView!!.width else Int.MAX_VALUE
            // 把偏移进度传给 ViewHolder
            (pickRecycleView?.getChildViewHolder(child) as? ProgressViewHolder)?.bindProgress(percent, abs(x) / width)
        }
    }
    private fun updateChildrenVertical(){
        // 获取RecyclerView 的中间位置, Y轴方向
        val center = height / 2.0f
        for (i in 0 until childCount) {
            // 获取当前正在被遍历的 View 控件
            val child = getChildAt(i) ?: continue
            // 把设定好的高度应用到子视图去
            pickRecycleView?.apply {
                if(itemHeight != child.measuredHeight){
                    child.layoutParams?.apply {
                        println("重置高度:$i")
                        height = itemHeight
                        child.layoutParams = this
                    }
                }
            }
            val childCenter = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2
            // 这个 child 与中间位置的偏移量
            val y = center - childCenter
            // 相对子视图高度的偏移百分比，超出一个子视图高度时为 100
            val percent = if (abs(y) >= child.measuredHeight) 100 else (100 * y / child.measuredHeight).toInt()
            val height = if (pickRecycleView != null && pickRecycleView!!.height > 0)  pickRecycleView!!.height else Int.MAX_VALUE
            // 把偏移进度传给 ViewHolder
            (pickRecycleView?.getChildViewHolder(child) as? ProgressViewHolder)?.bindProgress(percent, abs(y) / height)
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // The selection is reported only when scrolling stops, which is after the snap helper's
        // settling scroll ends.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            snapHelper.findSnapView(this)?.apply {
                itemSelectedListener?.onItemSelected(this,getPosition(this))
            }
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // Offsets are computed after super moves the children.
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        updateChildrenHorizontal()
        return scrolled
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // The distance from super is returned unchanged, so RecyclerView's scroll accounting is
        // unaffected.
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        updateChildrenVertical()
        return scrolled
    }

    /**
     * Auto-measure lets the RecyclerView size itself from its laid-out children when its size is
     * wrap_content.
     */
    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }
}
