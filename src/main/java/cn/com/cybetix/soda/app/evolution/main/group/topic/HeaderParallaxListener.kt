package cn.com.cybetix.soda.app.evolution.main.group.topic

import app.binding.GroupTopicListBinding
import xa.g_2

internal class HeaderParallaxListener(binding: GroupTopicListBinding) : g_2() {
    private val binding: GroupTopicListBinding

    init {
        this.binding = binding
    }

    /**
     * A pull of 50 moves the app bar down 50 and the empty holder up 50, so the holder keeps its
     * place on screen.
     */
    override fun b(header: ta.g_2, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
        binding.contentLayout.appBarLayout.translationY = offset.toFloat()
        binding.contentLayout.noArticleHolder.translationY = -offset.toFloat()
    }
}
