package guide

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedRecommendStyle9ItemBinding
import app.feed.viewholder.ProfileHolder
import cn.com.cybetix.soda.app.entity.GuidePublishBean

/**
 * Welcome guide row at the head of the feed: shows the guide's action name. The feed adapter hands
 * it its card callback, which nothing here calls.
 */
class WelcomeGuideHolder(
    private val binding: FeedRecommendStyle9ItemBinding,
    private val cardCallback: ProfileHolder?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(guide: GuidePublishBean?) {
        binding.name.text = guide?.actionName
    }

    companion object {
        fun create(parent: ViewGroup, cardCallback: ProfileHolder?) = WelcomeGuideHolder(
            FeedRecommendStyle9ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            cardCallback
        )
    }
}
