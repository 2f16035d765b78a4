/*
 * Shows one GuidePublishBean's action name in a feed row. A tap on the row passes the row's
 * current position and the bean last bound to an OnItemClickListener. create inflates the layout
 * and wires the listener, and bindGuide must run before a tap reports a non-null bean.
 */
package app.feed.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedRecommendStyle9ItemBinding
import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.app.entity.GuidePublishBean

class GuidePublishViewHolder3(
    private val binding: FeedRecommendStyle9ItemBinding,
    private val listener: OnItemClickListener<Any?>?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bindGuide and read by the click handler when the tap happens, so a recycled row
     * reports whatever it was last bound to.
     */
    private var guide: GuidePublishBean? = null

    init {
        binding.root.setOnClickListener {
            // layoutPosition is read at click time, so the position matches the row's place after
            // any moves. guide is null if the row was never bound.
            listener?.onItemClick(
                layoutPosition,
                guide
            )
        }
    }

    fun bindGuide(guide: GuidePublishBean?) {
        this.guide = guide
        binding.name.text = guide?.actionName
    }

    companion object {
        fun create(
            parent: ViewGroup,
            listener: OnItemClickListener<Any?>?
        ): GuidePublishViewHolder3 {
            return GuidePublishViewHolder3(
                binding = FeedRecommendStyle9ItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                ),
                listener = listener
            )
        }
    }
}
