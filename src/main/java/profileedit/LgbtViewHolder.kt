/*
 * Shows the row titled by the profile_edit_title_lgbt string. bind remembers the item, sets that
 * fixed title and picks one of two content texts. Tapping anywhere on the row passes the position
 * and item to the listener, then tracks the click for analytics.
 */
package profileedit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LgbtListItemBinding
import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileInfoAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LgbtViewHolder(itemView: ViewGroup, private val listener: OnItemClickListener<Any?>,
                     private val binding: LgbtListItemBinding = LgbtListItemBinding.inflate(
                             LayoutInflater.from(itemView.context), itemView, false)) :
        RecyclerView.ViewHolder(binding.root) {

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
        binding.tvName.setText(R.string.profile_edit_title_lgbt)
        // Only a genderTrend of exactly 3 selects the done text. Every other value, including 0,
        // gets the default prompt.
        if (data.userInfo.genderTrend == 3) {
            binding.tvContent.setText(R.string.profile_edit_content_lgbt_done)
        } else {
            binding.tvContent.setText(R.string.profile_edit_content_lgbt)
        }
    }
}
