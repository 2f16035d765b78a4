/*
 * Lists album buckets from a cursor in a modal, screen-wide ListPopupWindow and reports the chosen
 * bucket to a listener. The owner passes in the bucket cursor with updateCursor, which resets the
 * highlight to the first row and reports ALL_BUCKET, and may call updateCount for the special
 * row's figures. show sizes the popup from the row count before opening it. A tap on a row
 * highlights that row, closes the popup and passes the row's Bucket to the callback.
 */
package cn.com.cybetix.soda.app.main.album

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CursorAdapter
import android.widget.PopupWindow
import androidx.appcompat.widget.ListPopupWindow
import cn.com.cybetix.soda.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.AlbumDirectorItemBinding
import density.DensityUtils as DimensionUtils
import app.media2.Bucket

class DirectoryPopup(private val context: Context) {
    private val popupWindow: ListPopupWindow =
        ListPopupWindow(context, null, androidx.appcompat.R.attr.listPopupWindowStyle)
    private val adapter: DirectoryAdapter =
        DirectoryAdapter(
            context
        )

    private var callback: OnDirectorySelectedListener? = null

    init {
        popupWindow.isModal = true
        popupWindow.setContentWidth(context.resources.displayMetrics.widthPixels)
        // The selection is stored before dismissing so the next show highlights this row; the
        // cursor is moved because Bucket.fromCursor reads the current row.
        popupWindow.setOnItemClickListener { parent, view, position, _ ->
            adapter.setSelectedPosition(position)
            popupWindow.dismiss()
            if (callback != null) {
                val cursor: Cursor = adapter.getCursor()
                cursor.moveToPosition(position)
                callback!!.onDirectorySelected(Bucket.fromCursor(cursor))
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
        popupWindow.setAdapter(adapter)
    }

    fun dismiss() {
        // The item listener is removed before closing, and only init sets it, so after this call
        // taps no longer reach the callback.
        popupWindow.setOnItemClickListener(null)
        popupWindow.dismiss()
    }

    fun setOnDismissListener(listener: PopupWindow.OnDismissListener?) {
        popupWindow.setOnDismissListener(listener)
    }

    fun setCallback(callback: OnDirectorySelectedListener?) {
        this.callback = callback
    }

    fun show(view: View?) {
        popupWindow.anchorView = view
        val height = DimensionUtils.getPixelSize(context, R.dimen.album_item_height)
        // One row height per bucket, capped at 6: 10 buckets give 6 heights with the rest reached
        // by scrolling, 3 give 3, and none gives 0.
        popupWindow.height = if (adapter.count > MAX_SHOWN_COUNT) {
            height * MAX_SHOWN_COUNT
        } else {
            height * adapter.count
        }
        popupWindow.show()
    }

    fun updateCursor(cursor: Cursor?) {
        // The highlight returns to row 0 to match the ALL_BUCKET reported below.
        adapter.setSelectedPosition(0)
        adapter.swapCursor(cursor)
        if (callback != null) {
            callback!!.onDirectorySelected(Bucket.ALL_BUCKET)
        }
    }

    /** Count and cover of the all-videos row, which the directory cursor gives the all-media figures. */
    fun updateCount(count: Int, coverPath: String?) {
        adapter.updateCount(count, coverPath)
    }

        /**
         * Receives the tapped row's Bucket, or Bucket.ALL_BUCKET after updateCursor.
         */
        interface OnDirectorySelectedListener {
        fun onDirectorySelected(directory: Bucket?)
    }

    class DirectoryAdapter(context: Context?) : CursorAdapter(context, null, false) {
        /**
         * Cursor position of the highlighted row, compared with each row's position in bindView.
         */
        private var selectedPosition = 0
        /**
         * These hold the values from the last updateCount, 0 and null until then.
         */
        private var count = 0;
        private var coverPath: String? = null
        fun setSelectedPosition(selectedPosition: Int) {
            this.selectedPosition = selectedPosition
        }

        /**
         * Stores the count and cover shown on the all-videos row. bindView applies them to the row
         * whose bucket isSpecial. The loop leaves the cursor past its last row.
         */
        fun updateCount(count: Int, coverPath: String?) {
            this.count = count;
            this.coverPath = coverPath;

            val cursor = getCursor()
            if (cursor != null && !cursor.isClosed) {
                while (cursor.moveToNext()) {
                    var bucket: Bucket = Bucket.fromCursor(cursor);
                    if (bucket.isSpecial) {
                        bucket.count = count.toLong();
                        bucket.path = coverPath;
                    }
                }
            }
            notifyDataSetChanged()
        }

        override fun bindView(view: View, context: Context, cursor: Cursor) {
            val bucket: Bucket = Bucket.fromCursor(cursor)
            // The special row always shows the stored count and cover in place of the cursor's
            // own.
            if (bucket.isSpecial) {
                bucket.count = count.toLong();
                bucket.path = coverPath;
            }
            val itemBinding = AlbumDirectorItemBinding.bind(view)
            itemBinding.name.text = bucket.displayName
            itemBinding.count.text = bucket.count.toString()
            // Only the row at selectedPosition shows the tag icon, so setSelectedPosition takes
            // effect at the next bind.
            itemBinding.tagIcon.visibility = if (selectedPosition == cursor.position) {
                View.VISIBLE
            } else {
                View.GONE
            }
            Glide.with(view)
                .load(bucket.path)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.place_holder)
                )
                .into(itemBinding.cover)
        }

        /**
         * The row is inflated unattached, and the list adds it itself.
         */
        override fun newView(context: Context, cursor: Cursor, parent: ViewGroup): View {
            val inflater = LayoutInflater.from(parent.context)
            val binding = AlbumDirectorItemBinding.inflate(inflater, parent, false)
            return binding.root
        }

        /**
         * Runs before the swap, so the stored count and cover carry over to the new cursor's
         * all-videos row.
         */
        override fun swapCursor(newCursor: Cursor?): Cursor? {
            //每次切换count
            updateCount(count, coverPath);
            return super.swapCursor(newCursor)
        }

    }

    companion object {
        /**
         * The most rows the popup height makes room for.
         */
        private const val MAX_SHOWN_COUNT = 6
    }


}
