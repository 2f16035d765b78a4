package app.ui.list

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * 记录最近一次提交列表的 ListAdapter
 */
abstract class ListAdapterBase(diffCallBack: DiffUtil.ItemCallback<Any>) :
    ListAdapter<Any, RecyclerView.ViewHolder>(diffCallBack) {

    /**
     * Holds the last list passed to submitList, and becomes null after submitList(null).
     */
    private var items: List<Any>? = arrayListOf()

    override fun submitList(list: List<Any>?) {
        submitList(list, null)
    }

    override fun submitList(list: List<Any>?, commitCallback: Runnable?) {
        // Set before super, so size() and getItemAt() see the new list at once, before the async
        // diff commits.
        items = list
        super.submitList(list, commitCallback)
    }

    open fun appendList(addList: List<Any>) {
        // Copies into a new list so the list the differ last received is never mutated.
        submitList(ArrayList<Any>((items?.size ?: 0) + addList.size).apply {
            addAll(items ?: ArrayList())
            addAll(addList)
        })
    }

    fun size(): Int {
        return items?.size ?: 0
    }

    /**
     * An index out of range returns null instead of throwing.
     */
    open fun getItemAt(i: Int): Any? {
        return items?.getOrNull(i)
    }

    open fun submitListAndRun(list: List<Any>, runnable: Runnable?) {
        submitList(list, runnable)
    }
}
