/*
 * Row that reports taps anywhere on the item to a PositionListener, passing the holder's layout
 * position. It has no bind step.
 */
package app.feed.holder3

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.FeedRecommendFriendFooter1ListItemBinding

class TagViewHolder(
  private val binding: FeedRecommendFriendFooter1ListItemBinding,
  private val listener: PositionListener,
) : RecyclerView.ViewHolder(binding.root) {

  init {
    itemView.setOnClickListener {
      // layoutPosition is read at tap time, so it follows moves made after binding. It is
      // RecyclerView.NO_POSITION (-1) while the holder is not laid out.
      listener.onPositionClick(layoutPosition)
    }
  }

  interface PositionListener {
    fun onPositionClick(position: Int)
  }

  companion object {
    fun create(parent: ViewGroup, listener: PositionListener): TagViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      val binding = FeedRecommendFriendFooter1ListItemBinding.inflate(inflater, parent, false)
      return TagViewHolder(binding, listener)
    }
  }
}
