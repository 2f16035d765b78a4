/*
 * Shows a feed's description text in a card and reports taps on it to an optional listener.
 */
package app.feed.viewholder

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.MaxLineTextBinding
import app.util.StringUtils
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.utils.StatusBarUtils

/**
 * feed card summary.
 */

class SummaryHolder(
    binding: MaxLineTextBinding,
    private val listener: SummaryListener?
) : RecyclerView.ViewHolder(binding.root) {

    companion object

    private var summaryView: TextView = binding.text
    private var feed: Feed? = null

    init {
        summaryView.setOnClickListener {
            // Taps do nothing until a feed is bound and a listener was supplied.
            if (feed != null && listener != null) {
                listener!!.onSummaryClicked(feed!!)
            }
        }
    }

    /**
     * A null feed or description yields an empty string after blank-line removal; the same raw
     * value goes to toggleViewCollapse.
     */
    fun bind(feed: Feed?) {
        val content = feed?.feedInfo?.desc
        StatusBarUtils.toggleViewCollapse(summaryView, content)
        summaryView.text = StringUtils.removeBlankLines(content.orEmpty())
        this.feed = feed
    }

    interface SummaryListener {
        fun onSummaryClicked(feed: Feed)
    }
}
