/*
 * Binds the topic body row of a topic detail list: text, an image grid and an optional vote. bind
 * shows or hides each part based on the TopicContent, turning its pictures into album items for
 * the grid. It then rewires the vote and picture callbacks to the single VoteActionListener passed
 * to the factory.
 */
package app.topic.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicContent
import cn.com.cybetix.soda.app.evolution.main.group.widgets.GroupImageView
import cn.com.cybetix.soda.app.evolution.main.group.widgets.GroupVoteView
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.framework.album.entity.AlbumItem
import app.soda.comment.VoteActionListener
import java.util.ArrayList

class TopicDetailViewHolder(itemView: View, private val clickListener: VoteActionListener) : RecyclerView.ViewHolder(itemView) {
    private var contentView: TextView = itemView.findViewById(R.id.tv_topic_details)
    private var imageView: GroupImageView = itemView.findViewById(R.id.giv_topic_details_images)
    private var voteView: GroupVoteView = itemView.findViewById(R.id.gvt_topic_details)

    fun bind(content: TopicContent?) {
        // Null content hides all three parts, because every check uses a safe call.
        if (content?.txt != null && content.txt.length > 0) {
            contentView.visibility = View.VISIBLE
            contentView.text = content.txt
        } else {
            contentView.visibility = View.GONE
        }
        var size = 0
        if (content?.pics != null) {
            size = content.pics.size
        }
        if (size > 0) {
            imageView.visibility = View.VISIBLE
            val arrayList = ArrayList<AlbumItem>()
            // Each picture becomes one album item built from its big_pic, or from an empty string
            // when big_pic is null.
            content?.pics?.forEach {
                arrayList.add(AlbumItem(1, "1", "", it.big_pic ?: "", 1, 0))
            }
            imageView.setItems(arrayList, false)
        } else {
            imageView.visibility = View.GONE
        }

        if (content?.vote != null) {
            // An empty options list hides the vote. A null list makes this comparison false, so
            // the view is shown and setVoteData is still called.
            if (content.vote.options?.size == 0) {
                voteView.visibility = View.GONE
            } else {
                voteView.visibility = View.VISIBLE
                voteView.setVoteData(content.vote)
            }
        } else {
            voteView.visibility = View.GONE
        }
        // Set again on every bind, so the callback reports the current content's vote along with
        // the value the vote view passes.
        voteView.setChangeVoteListener {
            clickListener.onVoteChoice(content?.vote, it)
        }
        // The listener must also implement GroupImageView.OnClickPicListener, or this cast throws
        // ClassCastException.
        imageView.setOnClickPicListener(clickListener as GroupImageView.OnClickPicListener)
    }

    companion object TopicDetailViewHolderFactory {

        fun create(parent: ViewGroup, topicDetailClickListener: VoteActionListener): TopicDetailViewHolder {
            val inflaterView = StatusBarUtils.inflateView(R.layout.group_topic_details_content, parent)
            return TopicDetailViewHolder(inflaterView, topicDetailClickListener)
        }
    }
}
