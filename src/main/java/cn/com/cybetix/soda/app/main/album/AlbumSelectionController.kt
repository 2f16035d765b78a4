/*
 * Keeps the ordered list of selected album items and serves as the click listener of the grid
 * cells. init must come first: it creates the list, stores the limit and registers the controller
 * with the adapter. A toggle adds an item while fewer than maxCount are chosen, reports the limit
 * otherwise, or removes an already chosen item; each change is pushed to the adapter and reported
 * as a read-only list. release unhooks the adapter and drops the list.
 */
package cn.com.cybetix.soda.app.main.album

import android.database.Cursor
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.framework.album.entity.AlbumItem
import java.util.Collections

class AlbumSelectionController : AlbumItemViewHolder.ItemClickListener{

    /**
     * Null before init and after release, so calls that use it do nothing in that time.
     */
    private var selectedItems: ArrayList<AlbumItem>? = null
    private var adapter: AlbumGridAdapter? = null
    private var maxCount = 0
    private var listener: SelectionListener? = null
    private var multiSelectEnabled = false

    // region 选择监听接口
    interface SelectionListener {
        fun onSelectionChanged(items: List<AlbumItem>)
        fun onItemSelected(position: Int, item: AlbumItem)
        fun onLimitReached(maxCount: Int)
    }

    // endregion

    // region 生命周期管理
    @Suppress("unused")
    fun release() {
        adapter?.setItemListener(null)
        adapter?.clearSelection()

        adapter = null

        selectedItems?.clear()
        selectedItems = null
    }

    // endregion

    // region 公共方法
    fun getSelectedItems(): ArrayList<AlbumItem>? {
        return selectedItems
    }

    fun removeItem(item: AlbumItem?) {
        item ?: return
        selectedItems?.run {
            //先使用indexOf进行对比，看能否找到该图片数据
            val index = indexOf(item)
            if (index != -1) {
                //如果能找到，则进行移除
                remove(item)
            }
            // The adapter receives the list even when the item was not found.
            adapter?.setItems(selectedItems)
        }
    }

    fun init(
        adapter: AlbumGridAdapter?,
        maxCount: Int,
        multiSelectEnabled: Boolean,
        listener: SelectionListener?
    ) {
        // Capacity is only a hint; with maxCount 0 every attempt to add an item reports the limit.
        selectedItems = ArrayList(maxCount)
        this.adapter = adapter
        adapter?.setItemListener(this)
        this.maxCount = maxCount
        this.multiSelectEnabled = multiSelectEnabled
        this.listener = listener
    }

    fun setSelectedItems(selectAlbumItems: ArrayList<AlbumItem>) {
        // An empty list returns early and never clears the current selection.
        if (ListUtils.isEmpty(selectAlbumItems)) {
            return
        }

        // 避免重复选择
        selectedItems?.let { selectItems ->
            if (selectAlbumItems.size == selectItems.size) {
                // Items are compared in order: [a, b] against [a, b] returns without a notice, but
                // [b, a] breaks out of let and replaces the selection.
                for (i in selectAlbumItems.indices) {
                    val selectAlbumItem = selectAlbumItems[i]
                    if (selectAlbumItem != selectItems.getOrNull(i)) {
                        return@let
                    }
                }
                return
            }
        }

        // The caller's list is kept by reference, so later toggles change that same list.
        selectedItems = selectAlbumItems
        adapter?.notifyDataSetChanged()
        listener?.onSelectionChanged(Collections.unmodifiableList(selectAlbumItems))
    }

    fun updateCursor(cursor: Cursor?) {
        adapter?.updateData(cursor, selectedItems)
    }

    // endregion

    // region 选择逻辑实现
    override fun onItemSelectToggle(position: Int, item: AlbumItem?) {
        item ?: return

        // index stays null when there is no list, so only a real -1 means not yet selected.
        val index = selectedItems?.indexOf(item)
        if (index == -1) { // 未选中状态
            // With maxCount 9 and nine items chosen, a tenth reports onLimitReached(9) and nothing
            // is added.
            if ((selectedItems?.size ?: 0) < maxCount) {
                selectedItems?.add(item)
                adapter?.setItems(selectedItems)
                listener?.onSelectionChanged(Collections.unmodifiableList(selectedItems))
            } else {
                listener?.onLimitReached(maxCount)
            }
        } else { // 已选中状态
            selectedItems?.remove(item)
            adapter?.setItems(selectedItems)
            listener?.onSelectionChanged(Collections.unmodifiableList(selectedItems))
        }
    }

    override fun isSingleChoice(): Boolean {
        // maxCount 1 with multiSelectEnabled true still counts as multi-select and shows numbers.
        return maxCount == 1 && !multiSelectEnabled
    }

    override fun onItemPreview(position: Int, item: AlbumItem?) {
        item ?: return
        // A preview request reaches the listener as onItemSelected.
        listener?.onItemSelected(position, item)
    }

    // endregion

}
