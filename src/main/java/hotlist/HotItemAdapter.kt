/*
 * Turns a flat topic list into rows of three for a RecyclerView. setItems rebuilds the rows and
 * redraws the whole list, and each bind looks up its row by position and passes it to
 * HotTopicViewHolder.
 */
package hotlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.app.evolution.main.group.fragment.hot.HotItemInnerData
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicInfo
import app.group.adapter.HotTopicViewHolder

class HotItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<HotItemInnerData>()

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(items: List<TopicInfo>?) {
        // Clearing first means a null list leaves the adapter with zero rows.
        this.items.clear()
        items?.let { list ->
            // Each row shows up to three entries
            for (i in list.indices step 3) {
                // minOf clamps the last chunk, so 7 topics give rows for indices 0-2, 3-5 and 6
                // alone.
                val subList = list.subList(i, minOf(list.size, i + 3))
                this.items.add(HotItemInnerData(subList))
            }
        }
        notifyDataSetChanged()
    }

    fun bindItem(viewHolder: HotTopicViewHolder, position: Int) {
        // A position outside the row list yields null, which is passed to bind as is.
        val item = items.getOrNull(position)
        viewHolder.bind(item)
    }

    /**
     * viewType is ignored because every row uses the same holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotTopicViewHolder {
        return HotTopicViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns HotTopicViewHolder.
        bindItem(holder as HotTopicViewHolder, position)
    }
}
