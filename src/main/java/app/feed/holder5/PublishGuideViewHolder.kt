/*
 * Shows a publish prompt whose layout depends on the position type, with 0 giving the top layout
 * and any other value the bottom one, and reports taps along with the adapter position.
 */
package app.feed.holder5

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.relation.FollowCount
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.StatusBarUtils

class PublishGuideViewHolder constructor(
    itemView: View,
    private val listener: GuidePublishListener,
) : RecyclerView.ViewHolder(itemView) {
    init {
        itemView.setOnClickListener(::handleClick)
    }

    private fun handleClick(view: View) {
        // The item is still null here if setItem was never called or was given null, and it is
        // passed on unchanged.
        listener.onPublishClick(layoutPosition, item)
    }

    private var item: FollowCount? = null
    fun setItem(item: FollowCount?) {
        this.item = item
    }

    companion object {
        fun create(parent: ViewGroup, listener: GuidePublishListener, positionType: Int): PublishGuideViewHolder {
            return if (positionType == 0) {
                PublishGuideViewHolder(StatusBarUtils.inflateView(R.layout.profile_publish_guide_top_layout, parent),listener)
            } else {
                PublishGuideViewHolder(StatusBarUtils.inflateView(R.layout.profile_publish_guide_bottom_layout, parent),listener)
            }
        }

    }
}
