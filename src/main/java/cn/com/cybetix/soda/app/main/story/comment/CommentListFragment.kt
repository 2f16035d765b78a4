/*
 * Builds one plain TextView when the view is created, filling a string resource with the story's
 * comment count. storyInfo is read only then, so it must be assigned between newInstance and view
 * creation.
 */
package cn.com.cybetix.soda.app.main.story.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.StoryInfo

/** The comment page of StoryCommentActivity: the story carries only its comment count, which this shows. */
class CommentListFragment : Fragment() {
    var storyInfo: StoryInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TextView(inflater.context).apply {
            // With no story assigned, the count shows as 0.
            text = getString(R.string.story_leave_message_count, storyInfo?.commentCount ?: 0)
        }
    }

    companion object {
        fun newInstance() = CommentListFragment()
    }
}
