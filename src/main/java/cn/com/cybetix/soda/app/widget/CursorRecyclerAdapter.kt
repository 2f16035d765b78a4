package cn.com.cybetix.soda.app.widget

import android.database.Cursor
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter whose rows are the rows of a cursor: the cursor is moved to a row before
 * that row's view type or binding is asked for.
 */
abstract class CursorRecyclerAdapter(private var cursor: Cursor?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun getItemViewType(position: Int, cursor: Cursor): Int

    abstract fun onBindViewHolder(holder: RecyclerView.ViewHolder, cursor: Cursor)

    override fun getItemCount(): Int {
        val current = cursor
        return if (current == null || current.isClosed) 0 else current.count
    }

    override fun getItemViewType(position: Int): Int {
        val current = cursor ?: return 0
        return if (current.moveToPosition(position)) getItemViewType(position, current) else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val current = cursor ?: return
        if (current.moveToPosition(position)) {
            onBindViewHolder(holder, current)
        }
    }

    /**
     * Puts [newCursor] in place of the current cursor and redraws. The old cursor is returned, not
     * closed; null when the cursor did not change.
     */
    open fun swapCursor(newCursor: Cursor?): Cursor? {
        if (newCursor === cursor) return null
        val old = cursor
        cursor = newCursor
        notifyDataSetChanged()
        return old
    }
}
