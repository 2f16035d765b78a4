/*
 * A ListAdapter that keeps its own reference to the last list passed to submitList. This lets
 * appendList, size and getItemAt read that list even before ListAdapter's background diff applies
 * it. The one-argument submitList, appendList and submitListAndRun all route through the
 * two-argument submitList.
 */
package app.ui.list

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * 记录最近一次提交列表的 ListAdapter
 */
abstract class ListAdapterBase<T : Any>(diffCallBack: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, RecyclerView.ViewHolder>(diffCallBack) {

    private var items: List<T>? = arrayListOf()

    override fun submitList(list: List<T>?) {
        submitList(list, null)
    }

    override fun submitList(list: List<T>?, commitCallback: Runnable?) {
        items = list
        super.submitList(list, commitCallback)
    }

    open fun appendList(addList: List<T>) {
        // Builds a new list instance, because ListAdapter ignores a resubmission of the same list
        // reference. Its capacity is the old size plus the appended size.
        submitList(ArrayList<T>((items?.size ?: 0) + addList.size).apply {
            addAll(items ?: ArrayList())
            addAll(addList)
        })
    }

    fun size(): Int {
        return items?.size ?: 0
    }

    open fun getItemAt(i: Int): T? {
        return items?.getOrNull(i)
    }

    open fun submitListAndRun(list: List<T>, runnable: Runnable?) {
        submitList(list, runnable)
    }
}
