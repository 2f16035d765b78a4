/*
 * Holds a row that only shows its inflated layout. It has no bind step and no click handling, so
 * it carries no per-item data.
 */
package app.feed.holder3

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.FeedFriendDividerBinding

class BlankViewHolder(private val binding: FeedFriendDividerBinding) : RecyclerView.ViewHolder(binding.root) {

  companion object Factory {
    fun create(parent: ViewGroup): BlankViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      val binding = FeedFriendDividerBinding.inflate(inflater, parent, false)
      return BlankViewHolder(binding)
    }
  }
}
