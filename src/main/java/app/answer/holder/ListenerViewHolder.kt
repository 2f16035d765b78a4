/*
 * Reuses UserInfoViewHolder's user card binding and click handling, but with the answer-detail
 * card layout.
 */
package app.answer.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.AnswerDetailUserCardItemListBinding
import app.binding.FeedDetailUserCardItemBinding
import app.feed.holder.FriendClickListener
import app.userlist.UserInfoViewHolder

class ListenerViewHolder(binding: FeedDetailUserCardItemBinding, listener: FriendClickListener) :
    UserInfoViewHolder(binding, listener) {

    companion object {
        fun create(parent: ViewGroup, listener: FriendClickListener): ListenerViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The answer-detail layout is inflated first, and its root is then bound as
            // FeedDetailUserCardItemBinding. bind throws if that root lacks a view with any of the
            // ids FeedDetailUserCardItemBinding requires.
            return ListenerViewHolder(
                FeedDetailUserCardItemBinding.bind(
                    AnswerDetailUserCardItemListBinding
                        .inflate(inflater, parent, false)
                        .root
                ), listener
            )
        }
    }

}
