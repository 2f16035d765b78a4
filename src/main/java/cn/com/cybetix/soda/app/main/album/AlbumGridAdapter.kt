/*
 * Feeds a RecyclerView of album media from a Cursor, picking a video or plain holder per row by
 * MIME type. Each row is bound from AlbumItem.fromCursor together with its index in selectedPaths,
 * which is rebuilt from the items passed to setItems or updateData. Video cells get a gray overlay
 * whenever the first of those items exists and is not a video.
 */
package cn.com.cybetix.soda.app.main.album

import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.widget.CursorRecyclerAdapter
import cn.com.cybetix.soda.framework.album.entity.AlbumItem
import app.util.StringUtils

open class AlbumGridAdapter : CursorRecyclerAdapter(null) {
    /**
     * Paths of the current items in list order; indexOf here gives a row's selection index, or -1.
     */
    private var selectedPaths: MutableList<String?>? = null
    private var itemListener: AlbumItemViewHolder.ItemClickListener? = null
    private val overlayDrawable = ColorDrawable(Color.parseColor("#BF5f5f5f"))
    private var items: List<AlbumItem>? = null
    fun clearSelection() {
        if (selectedPaths != null) {
            selectedPaths!!.clear()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumItemViewHolder {
        // Type 2 is returned by getItemViewType for MIME types containing "video"; any other type
        // gets the plain holder.
        return if (viewType == 2) {
            VideoAlbumItemViewHolder.create(parent)
        } else {
            AlbumItemViewHolder.create(parent)
        }
    }

    override fun getItemViewType(position: Int, cursor: Cursor): Int {
        val item: AlbumItem = AlbumItem.fromCursor(cursor)
        val mimeType: String = item.mimeType
        // Example: "video/mp4" gives 2, while "image/jpeg" and "audio/mpeg" both give 1.
        return if (mimeType.contains("video")) {
            2
        } else if (mimeType.contains("image")) {
            1
        } else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, cursor: Cursor) {
        bindItem(holder as AlbumItemViewHolder, cursor)
    }

    protected open fun bindItem(holder: AlbumItemViewHolder, cursor: Cursor) {
        val item: AlbumItem = AlbumItem.fromCursor(cursor)
        holder.bind(
            item,
            selectedPaths?.indexOf(item.path) ?: -1,
            itemListener
        )
        if (holder is VideoAlbumItemViewHolder) {
            // Items [photo, clip] shade every video cell; [clip, photo] or no items clear the
            // foreground, which also resets a recycled holder.
            val first: AlbumItem? = ListUtils.getItemSafe(items, 0) as AlbumItem?
            if (first != null && !first.isVideo()) {
                holder.itemView.foreground = overlayDrawable
            } else {
                holder.itemView.foreground = null
            }
        }
    }


    fun setItemListener(itemListener: AlbumItemViewHolder.ItemClickListener?) {
        this.itemListener = itemListener
        notifyDataSetChanged()
    }

    fun setItems(items: ArrayList<AlbumItem>?) {
        this.items = items
        // A null list only empties the paths; unlike updateData, empty paths are kept here.
        val tpm = items ?: ArrayList()
        if (selectedPaths == null) {
            selectedPaths = ArrayList()
        } else {
            selectedPaths!!.clear()
        }
        for (item in tpm) {
            selectedPaths!!.add(item.path)
        }
        notifyDataSetChanged()
    }

    companion object {}
    fun updateData(cursor: Cursor?, items: List<AlbumItem>?) {
        this.items = items;
        if (selectedPaths == null) {
            selectedPaths = ArrayList()
        } else {
            selectedPaths!!.clear()
        }
        // The new cursor is attached only after the paths are rebuilt, so its rows are bound
        // against the new list.
        swapCursor(null)
        if (items != null) {
            for (item in items) {
                // Skipping empty paths means indexes here can differ from positions in items.
                if (!StringUtils.isEmpty(item.path)) {
                    selectedPaths!!.add(item.path)
                }
            }
        }
        swapCursor(cursor)
    }
}
