/*
 * Builds a vertical RecyclerView when the view is created, with an inline adapter over the avatar
 * list taken from storyInfo at that moment. storyInfo must be set before then, and later changes
 * to it do not reach the list.
 */
package cn.com.cybetix.soda.app.main.story.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.app.entity.StoryInfo
import app.util.ScreenUtils
import com.bumptech.glide.Glide

/** The viewer page of StoryCommentActivity: one row per viewer avatar the story carries. */
class ViewerListFragment : Fragment() {
    var storyInfo: StoryInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing story gives an empty list, and so no rows.
        val avatars = storyInfo?.viewerAvatars.orEmpty()
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = avatars.size

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val size = ScreenUtils.dpToPx(48f)
                    // Each row is a square 48dp ImageView with no other content.
                    val avatar = ImageView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(size, size) }
                    return object : RecyclerView.ViewHolder(avatar) {}
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    // The cast holds because every holder is built around an ImageView in
                    // onCreateViewHolder. Glide crops each avatar to fill that square.
                    Glide.with(holder.itemView).load(avatars[position]).centerCrop().into(holder.itemView as ImageView)
                }
            }
        }
    }

    companion object {
        fun newInstance() = ViewerListFragment()
    }
}
