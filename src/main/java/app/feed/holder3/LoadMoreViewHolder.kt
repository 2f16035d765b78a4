/*
 * Row whose reference view forwards taps to the MoreListener given at creation. With no bind step,
 * it shows only its inflated layout.
 */
package app.feed.holder3

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.EmptyFriendItemBinding

class LoadMoreViewHolder(
  private val binding: EmptyFriendItemBinding,
  listener: MoreListener,
) : RecyclerView.ViewHolder(binding.root) {

  init {
    // The listener is attached once in init, so every reuse of this holder keeps the same
    // callback.
    binding.reference.setOnClickListener {
      listener.onMoreClick()
    }
  }

  companion object {
    fun create(parent: ViewGroup, listener: MoreListener): LoadMoreViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      val binding = EmptyFriendItemBinding.inflate(inflater, parent, false)
      return LoadMoreViewHolder(binding, listener)
    }
  }

  interface MoreListener {
    fun onMoreClick()
  }
}
