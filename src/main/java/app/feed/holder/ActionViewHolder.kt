/*
 * Puts the publish list item in a feed row and passes each tap on its publish button to an
 * optional ActionListener. When no listener is given, the tap does nothing.
 */
package app.feed.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PublishListItemBinding

class ActionViewHolder(private val binding: PublishListItemBinding, private val listener: ActionListener?) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.publishButton.setOnClickListener {
            listener?.onAction()
        }
    }

    companion object {
        /**
         * Inflates with attachToRoot false so that RecyclerView can attach the row itself. The
         * parent only supplies the context and the layout params.
         */
        fun create(parent: ViewGroup, listener: ActionListener?): ActionViewHolder {
            return ActionViewHolder(
                PublishListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                listener
            )
        }
    }

    interface ActionListener {
        fun onAction()
    }
}
