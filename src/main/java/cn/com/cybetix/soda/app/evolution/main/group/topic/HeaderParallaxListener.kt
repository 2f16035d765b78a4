/*
 * Moves the app bar in step with the refresh header's pull offset and moves the optional empty
 * view the opposite way, so the placeholder stays in place while the header stretches.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import android.view.View
import app.binding.GroupTopicListBinding
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener

internal class HeaderParallaxListener(binding: GroupTopicListBinding, private val noArticleHolder: View?) : SimpleMultiListener() {
    private val binding: GroupTopicListBinding

    init {
        this.binding = binding
    }

    override fun onHeaderMoving(header: RefreshHeader, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
        binding.groupAppBar.appBar.translationY = offset.toFloat()
        noArticleHolder?.translationY = -offset.toFloat()
    }
}
