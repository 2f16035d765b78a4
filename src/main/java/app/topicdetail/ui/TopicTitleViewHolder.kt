/*
 * Shows a topic title in a list row whose root view is itself the title text.
 */
package app.topicdetail.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.StatusBarUtils

class TopicTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The row's root must be a TextView, or the cast throws. A null title empties the text.
     */
    fun bindTitle(title: String?) {
        (itemView as TextView).text = title
    }

    companion object {
        fun create(parent: ViewGroup): TopicTitleViewHolder {
            return TopicTitleViewHolder(StatusBarUtils.inflateView(R.layout.topic_detail_title_list_item, parent))
        }
    }
}
