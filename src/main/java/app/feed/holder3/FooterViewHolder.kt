/*
 * Row whose reference view reports taps to the ActionListener given at creation. With no bind
 * step, the listener stays fixed for the holder's life.
 */
package app.feed.holder3

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.RecommendFriendEmptyBinding

class FooterViewHolder(private val binding: RecommendFriendEmptyBinding, listener: ActionListener
) : RecyclerView.ViewHolder(binding.root) {

  init {
    // Only the reference view is clickable, not the whole row.
    binding.reference.setOnClickListener {
      listener.onActionClick()
    }
  }

  companion object {
    fun create(parent: ViewGroup, listener: ActionListener): FooterViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      val binding = RecommendFriendEmptyBinding.inflate(inflater, parent, false)
      return FooterViewHolder(binding, listener)
    }
  }

  interface ActionListener {
    fun onActionClick()
  }
}
