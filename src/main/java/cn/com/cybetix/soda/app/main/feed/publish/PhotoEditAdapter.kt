/*
 * Backs the photo edit list. Each row shows one AlbumItem with delete, move-up and move-down
 * buttons that change the items list in place. After each change the adapter notifies RecyclerView
 * about the affected row and then rebinds every row, so each row's enabled buttons and captured
 * item stay current. It reports a position to the OnItemSelectedListener after each change, -1
 * after a delete. Exceptions from these edits are printed, not thrown.
 */
package cn.com.cybetix.soda.app.main.feed.publish

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.PhotoImageUtils
import cn.com.cybetix.soda.framework.album.entity.AlbumItem
import com.blankj.utilcode.util.ToastUtils
import com.davemorrissey.labs.subscaleview.ImageSource
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.ItemEditPhotoBinding
import java.io.File

class PhotoEditAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setItems stores the caller's list itself, not a copy, so changes made here are visible to
     * whoever passed it in.
     */
    private var items: ArrayList<AlbumItem> = arrayListOf()
    private var listener: OnItemSelectedListener? = null

    private fun onDeleteClick(albumItem: AlbumItem, view: View) {
        try {
            // At least one photo must remain, and the refused click is still tracked before
            // returning.
            if (getItemCount() <= 1) {
                ToastUtils.showShort("至少选择一张图片")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            // If the item is not found, index is -1, remove changes nothing, and the whole list is
            // refreshed.
            val index = items.indexOf(albumItem)
            items.remove(albumItem)
            if (index >= 0) {
                notifyItemRemoved(index)
                // The rows after the removed one shift up, so all rows are rebound to update their
                // positions, their enabled buttons and the items their listeners hold.
                notifyItemRangeChanged(0, getItemCount())
            } else {
                notifyDataSetChanged()
            }
            notifySelected(-1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Moves the item one place toward the end. For example, clicking B in [A,B,C] removes it at
     * index 1 to leave [A,C], inserts it at 2 to give [A,C,B], and reports 2.
     */
    private fun onMoveForwardClick(albumItem: AlbumItem, view: View) {
        try {
            val index = items.indexOf(albumItem)
            items.remove(albumItem)
            if (index + 1 <= ListUtils.sizeOf(items)) {
                items.add(index + 1, albumItem)
            } else {
                items.add(albumItem)
            }
            notifyItemMoved(index, index + 1)
            notifyItemRangeChanged(0, getItemCount())
            notifySelected(index + 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Moves the item one place toward the start. For example, clicking C in [A,B,C] removes it at
     * index 2 to leave [A,B], inserts it at 1 to give [A,C,B], and reports 1.
     */
    private fun onMoveBackClick(albumItem: AlbumItem, view: View) {
        try {
            val index = items.indexOf(albumItem)
            items.remove(albumItem)
            if (index - 1 >= 0) {
                items.add(index - 1, albumItem)
            } else {
                items.add(albumItem)
            }
            notifyItemMoved(index, index - 1)
            notifyItemRangeChanged(0, getItemCount())
            notifySelected(index - 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun notifySelected(position: Int) {
        listener?.onItemSelected(position)
    }

    override fun getItemCount() = ListUtils.sizeOf(items)

    fun getItems() = items

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as PhotoEditViewHolder, position)
    }

    /**
     * Listeners are set again on every bind so they capture the item now at this position, since
     * holders are reused for other items.
     */
    fun bindItem(holder: PhotoEditViewHolder, position: Int) {
        // A position outside the list leaves the holder as it was.
        val item = items.getOrNull(position) ?: return
        holder.bind(getItemCount(), item, position)
        holder.binding.let { binding ->
            binding.deleteButton.setOnClickListener { onDeleteClick(item, it) }
            binding.moveDownButton.setOnClickListener { onMoveForwardClick(item, it) }
            binding.moveUpButton.setOnClickListener { onMoveBackClick(item, it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoEditViewHolder {
        return PhotoEditViewHolder.create(parent)
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

    fun setItems(photos: ArrayList<AlbumItem>?) {
        // A null list becomes an empty one, so items is never null.
        this.items = photos ?: arrayListOf()
        notifyDataSetChanged()
    }

    class PhotoEditViewHolder(val binding: ItemEditPhotoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(itemCount: Int, item: AlbumItem?, position: Int) {
            // A null item gives an empty path, which is still passed to getImageSize and to the
            // image view.
            val path = item?.path ?: ""
            PhotoImageUtils.getImageSize(path).also {
                // Width-to-height ratio of the image, -1 when the size is unknown
                if (it.second <= 0) {
                    binding.photoEdit.setWeight(-1f)
                } else {
                    // For example, a 1080 by 1920 image gives 1080 / 1920 = 0.5625.
                    binding.photoEdit.setWeight(it.first * 1f / it.second)
                }
                binding.photoEdit.setImage(ImageSource.uri(Uri.fromFile(File(path))))
                // The first row cannot move up and the last row cannot move down; with a single
                // item, both buttons are disabled.
                binding.moveUpButton.isEnabled = position != 0
                binding.moveDownButton.isEnabled = position != itemCount - 1
            }
        }

        companion object {
            fun create(parent: ViewGroup): PhotoEditViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                // Not attached to the parent here, because RecyclerView adds the row itself.
                val binding = ItemEditPhotoBinding.inflate(inflater, parent, false)
                return PhotoEditViewHolder(binding)
            }
        }
    }

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }
}
