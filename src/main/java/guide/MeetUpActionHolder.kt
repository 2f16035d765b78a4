package guide

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedRecommendStyle9ItemBinding

/**
 * Meet-up action row of the feed. Nothing binds data to it; its listener is kept for the row.
 */
class MeetUpActionHolder(
    binding: FeedRecommendStyle9ItemBinding,
    private val listener: ActionListener?
) : RecyclerView.ViewHolder(binding.root) {

    /** Receives the row's actions; the feed adapter passes it through. */
    interface ActionListener

    companion object {
        fun create(parent: ViewGroup, listener: ActionListener?) = MeetUpActionHolder(
            FeedRecommendStyle9ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            listener
        )
    }
}
