/*
 * Shows the user's ID row. bind displays singleId when present, otherwise id, and reveals the tag
 * view only in that fallback case. Tapping the row reports the position and item to the listener,
 * then tracks the click for analytics.
 */
package profileedit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileEditSodaIdListItemBinding
import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileInfoAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SodaIdViewHolder(itemView: ViewGroup, private val listener: OnItemClickListener<Any?>,
                       private val binding: ProfileEditSodaIdListItemBinding = ProfileEditSodaIdListItemBinding.inflate(
                               LayoutInflater.from(itemView.context), itemView, false)) :
        RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until bind runs; the click handler forwards whatever is stored.
     */
    private var item: ProfileInfoAdapter.ProfileItem? = null

    init {
        this.itemView.setOnClickListener { onClick(it) }
    }

    private fun onClick(view: View) {
        listener.onItemClick(layoutPosition, item)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun bind(data: ProfileInfoAdapter.ProfileItem) {
        item = data
        binding.tvName.setText(R.string.profile_edit_title_soda_id)
        // Null and empty singleId both fall back, so a user with an empty singleId and an id of 42
        // shows 42.
        binding.tvContent.text = if (data.userInfo.singleId.isNullOrEmpty()) {
            data.userInfo.id.toString()
        } else {
            data.userInfo.singleId.toString()
        }
        // Uses the same null-or-empty test as the text above, so the tag shows exactly when id is
        // displayed.
        if (data.userInfo.singleId.isNullOrEmpty()) {
            binding.tvTag.visibility = View.VISIBLE
        } else {
            binding.tvTag.visibility = View.GONE
        }
    }
}
