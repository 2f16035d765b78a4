/*
 * A fragment whose whole view is a single EditText with a hint.
 */
package cn.com.cybetix.soda.framework.evolution.sample.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment

/** The story editor's text page: one field for the story's words. */
class StoryContentFragment : Fragment() {
    /**
     * A new EditText on the inflater's context on each call; the container is not used as its
     * parent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        EditText(inflater.context).apply { hint = "说点什么" }

    companion object {
        fun newInstance() = StoryContentFragment()
    }
}
