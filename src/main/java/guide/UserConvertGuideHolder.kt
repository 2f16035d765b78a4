package guide

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedRecommendStyle9ItemBinding
import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.app.entity.GuidePublishBean

/**
 * Guide row that asks the user to take the new-friend tag step: shows the guide's action name, and
 * a tap passes the bound guide to the listener.
 */
class UserConvertGuideHolder(
    private val binding: FeedRecommendStyle9ItemBinding,
    private val listener: OnItemClickListener<Any?>?
) : RecyclerView.ViewHolder(binding.root) {

    private var guide: GuidePublishBean? = null

    init {
        binding.root.setOnClickListener { listener?.onItemClick(layoutPosition, guide) }
    }

    fun bind(guide: GuidePublishBean?) {
        this.guide = guide
        binding.name.text = guide?.actionName
    }

    companion object {
        fun create(parent: ViewGroup, listener: OnItemClickListener<Any?>?) = UserConvertGuideHolder(
            FeedRecommendStyle9ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            listener
        )
    }
}
