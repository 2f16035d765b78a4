/*
 * Binds one blocked user to a row and sends its taps to ProfileListener. The click handlers are
 * set once in init and read the user field at click time, so they act on whichever user was bound
 * last.
 */
package profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.BlackListItemBinding
import app.profile.ProfileListener
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.bumptech.glide.Glide

/**
 * A blacklist row (setting_black_list_item): avatar and name open the user, the button asks to
 * take the user off the blacklist through ProfileListener.showProfile(position, user).
 */
class UserViewHolder(
        parent: ViewGroup,
        private val listener: ProfileListener,
        private val binding: BlackListItemBinding =
                BlackListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind, so a tap before then passes null to the listener.
     */
    private var user: UserInfo? = null

    init {
        // The label is the same for every row, so it is set once here rather than in bind.
        binding.btnOk.setText(R.string.profile_bottom_button_cancel_black_list_button)
        // layoutPosition is read at click time, so the row's current position is passed even after
        // rows above it change.
        binding.btnOk.setOnClickListener { listener.showProfile(layoutPosition, user) }
        itemView.setOnClickListener { listener.onItemClick(user) }
    }

    fun bind(user: UserInfo) {
        this.user = user
        binding.tvName.text = user.name
        // Glide.with(view) ties the load to the view. Loading into a recycled row replaces the
        // previous user's pending request.
        Glide.with(binding.avatar).load(StatusBarUtils.getAvatarUrl(user)).into(binding.avatar)
    }
}
