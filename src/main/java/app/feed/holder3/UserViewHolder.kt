/*
 * Shows a visitor row with avatar, name and an unread visit count, and reports row taps with the
 * layout position. bindUser fills the user part and then the count. setVisitorCount can be called
 * alone to update just the count.
 */
package app.feed.holder3

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo

import com.bumptech.glide.Glide

import app.binding.VisitorListItemBinding

import com.bumptech.glide.request.RequestOptions

class UserViewHolder(private val binding: VisitorListItemBinding, private val listener: ItemClickListener) : RecyclerView.ViewHolder(binding.root) {

  fun bindUser(user: UserInfo?, unread: Int) {
    // The first non-empty URL among small, middle and full avatar is used, else an empty string.
    // For example, small "" and middle "m.jpg" loads "m.jpg". Placeholder and error both use the
    // user's background colour, or white.
    user?.let { u ->
      Glide.with(binding.ivAvatar).load(u.avatarSmallUrl?.takeIf { it.isNotEmpty() }
        ?: u.avatarMiddleUrl?.takeIf { it.isNotEmpty() }
        ?: u.avatar?.takeIf { it.isNotEmpty() }.orEmpty()
      ).apply(RequestOptions().placeholder(ColorDrawable(u.avatarBackgroundColor?.color ?: Color.WHITE)).error
      (ColorDrawable(u.avatarBackgroundColor?.color ?: Color.WHITE)).dontAnimate()).into(binding.ivAvatar)
      binding.tvName.text = u.name
    }
    // The count is updated even when user is null.
    setVisitorCount(unread)
  }

  fun setVisitorCount(unread: Int) {
    // Any count above zero shows the label; for example, 3 is formatted into feed_visitor_count.
    // Zero or less hides it with GONE.
    if (unread > 0) {
      binding.tvCount.visibility = View.VISIBLE
      binding.tvCount.text = itemView.resources.getString(R.string.feed_visitor_count, unread)
    } else {
      binding.tvCount.visibility = View.GONE
    }
  }

  init {
    itemView.setOnClickListener {
      listener.onItemClick(layoutPosition)
    }
  }

  interface ItemClickListener {
    fun onItemClick(visitorPosition: Int)
  }

  companion object Factory {
    fun create(parent: ViewGroup, listener: ItemClickListener): UserViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      val binding = VisitorListItemBinding.inflate(inflater, parent, false)
      return UserViewHolder(binding, listener)
    }
  }
}
