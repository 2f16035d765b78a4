/*
 * Holds a comment bar row whose only behavior is toggling a half-dp top margin through
 * setExpanded.
 */
package app.answer.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import app.util.ScreenUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils

class CommentBarViewHolder(itemView: View) :
    RecyclerView.ViewHolder(
        itemView
    ) {

    private var expanded = false
    fun setExpanded(expanded: Boolean) {
        // Calls with the current state return early. Because the field starts false, a first
        // setExpanded(false) leaves the inflated margin untouched.
        if (expanded != this.expanded) {
            this.expanded = expanded
            val lp = itemView.layoutParams
            // Only MarginLayoutParams carry a top margin. With any other params type, only the
            // state flag changes.
            val mlp = if (lp is ViewGroup.MarginLayoutParams) lp else null
            if (expanded) {
                mlp?.topMargin = ScreenUtils.dpToPx(0.5f)
            } else {
                mlp?.topMargin = 0
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): CommentBarViewHolder {
            return CommentBarViewHolder(
                (StatusBarUtils.inflateView(
                    R.layout.item_answer_comment_bar_layout,
                    parent
                ))!!
            )
        }
    }

}
