/*
 * Shows a list of feed share wrappers in a RecyclerView and picks each row's layout from the
 * wrapper's status. Callers fill the list through replaceAll or updateWrapper. The framework then
 * calls getItemViewType, onCreateViewHolder and onBindViewHolder in that order. The click listener
 * is handed to holders only when they are created, so setListener must run before rows are first
 * laid out.
 */
package cn.com.cybetix.soda.app.evolution.main.feed

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedShareInfoWrapper

import app.feed.holder.FeedTypeViewHolder
import app.feed.holder.PosterViewHolder
import app.feed.viewholder.ErrorDataHolder
import app.ui.viewholder.OnItemClickListener

/** 动态适配器 */
class FeedWrapperAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every adapter callback reads this list, and it is public, so edits made to it directly are
     * not announced to the RecyclerView.
     */
    val wrappers = ArrayList<FeedShareInfoWrapper>()

    private var listener: OnItemClickListener<Any?>? = null

    override fun getItemCount(): Int = wrappers.size

    override fun getItemViewType(position: Int): Int {
        // Status 1 or 2 gives a feed row and 3 gives a poster row; any other value, for example 0,
        // falls through to the error row.
        return when (wrappers[position].status) {
            1,
            2 -> TYPE_FEED
            3 -> TYPE_POSTER
            else -> TYPE_ERROR
        }
    }

    fun replaceAll(list: List<FeedShareInfoWrapper>) {
        wrappers.clear()
        wrappers.addAll(list)
        notifyDataSetChanged()
    }

    fun setListener(listener: OnItemClickListener<Any?>?) {
        this.listener = listener
    }

    /**
     * 更新指定位置上的entities
     */
    fun updateWrapper(position: Int, wrapper: FeedShareInfoWrapper) {
        // A position outside the list is silently ignored instead of throwing; for example, 5 in a
        // list of size 5 is ignored.
        if (position !in 0 until wrappers.size) {
            return
        }
        wrappers[position] = wrapper
        // Passing the wrapper as the payload sends the rebind through the three-argument
        // onBindViewHolder below.
        notifyItemChanged(position, wrapper)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A non-empty payload rebinds the holder in place with the same bind call; an empty one
        // delegates to the full bind. The error holder matches neither branch, so it is never
        // bound.
        if (payloads.isNotEmpty()) {
            when (holder) {
                is FeedTypeViewHolder -> holder.bind(wrappers[position])
                is PosterViewHolder -> holder.bind(wrappers[position])
            }
        } else {
            onBindViewHolder(holder,position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The listener is captured here, so holders created earlier keep whatever listener was
            // set when they were made.
            TYPE_FEED -> FeedTypeViewHolder.create(parent, listener)
            TYPE_POSTER -> PosterViewHolder.create(parent, listener)
            else -> ErrorDataHolder.createListItem(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FeedTypeViewHolder -> holder.bind(wrappers[position])
            is PosterViewHolder -> holder.bind(wrappers[position])
        }
    }

    companion object {

        private const val TYPE_FEED = 1

        private const val TYPE_POSTER = 2

        private const val TYPE_ERROR = -1
    }
}
