/*
 * Shows the profile avatar row. bind stores the item and loads an image into the avatar view with
 * Glide. Tapping the avatar view, not the whole row, reports the adapter position and the stored
 * item to the listener, then records the click for analytics.
 */
package profileedit

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileEditAvatarItemBinding
import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileInfoAdapter
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.bumptech.glide.request.RequestOptions

class AvatarViewHolder(itemView: ViewGroup, private val listener: OnItemClickListener<Any?>,
                       private val binding: ProfileEditAvatarItemBinding = ProfileEditAvatarItemBinding.inflate(
                               LayoutInflater.from(itemView.context), itemView, false)
) :
        RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bind; it stays null until the first bind, so a click before that reports null.
     */
    private var item: ProfileInfoAdapter.ProfileItem? = null

    init {
        binding.avatar.setOnClickListener { onClick(it) }
    }

    private fun onClick(view: View) {
        listener.onItemClick(layoutPosition, item)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun bind(data: ProfileInfoAdapter.ProfileItem) {
        item = data
        // A non-null uri takes precedence over the user's stored avatar URL. Otherwise the avatar
        // background color, or white when it is absent, fills both the placeholder and the error
        // state.
        if (data.uri == null) {
            Glide.with(itemView).load(data.userInfo.avatar).apply(run {
                val color = data.userInfo.avatarBackgroundColor?.color ?: Color.WHITE
                RequestOptions().placeholder(ColorDrawable(color)).error(ColorDrawable(color)).dontAnimate()
            }).into(binding.avatar)
        } else {
            Glide.with(itemView).load(data.uri).into(binding.avatar)
        }
    }
}
