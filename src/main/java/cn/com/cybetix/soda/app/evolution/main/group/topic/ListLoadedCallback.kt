/*
 * After a list loads, scrolls the recycler back to the top when it has at least two items and is
 * not already there. The items themselves are not read.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import cn.com.cybetix.soda.app.utils.StatusBarUtils
import app.binding.GroupTopicDetailsActivityBinding

internal class ListLoadedCallback(private val binding: GroupTopicDetailsActivityBinding) :
    (List<Any>) -> Unit {
    override fun invoke(list: List<Any>) {
        onListLoaded(list)
    }

    fun onListLoaded(list: List<Any>) {
        // canScrollVertically(-1) is true only when the view can still scroll up, i.e. it is not
        // at the top.
        if (list.size >= 2 && binding.recyclerView.canScrollVertically(-1)) {
            StatusBarUtils.scrollToTopWithThreshold(binding.recyclerView, 10)
        }
    }
}
