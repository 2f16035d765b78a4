/*
 * Fills the plainest profile card: a background from the share info, plus the user's avatar and
 * name. No content line is set.
 */
package profilecard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.cybetix.soda.app.evolution.main.profile.entity.ProfileShareInfo
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.bumptech.glide.Glide
import app.binding.ProfileCardItemBinding3

/**
 * The binding is inflated unattached to the parent by default, and its root becomes the holder's
 * item view.
 */
class SimpleCardViewHolder(
    view: ViewGroup,
    private val binding: ProfileCardItemBinding3 =
        ProfileCardItemBinding3.inflate(LayoutInflater.from(view.context), view, false)
) : BackgroundViewHolder(binding.root) {

    override fun getContainer(): ConstraintLayout = binding.layout

    fun bind(user: UserInfo, profile: ProfileShareInfo) {
        profile.bgUrl.let {
            // A null bgUrl is sent as an empty string.
            loadBackground(it ?: "", binding.layout)
        }
        Glide.with(itemView)
            .load(StatusBarUtils.getAvatarSmallUrlOrFallback(user))
            .apply(MediaImageUtils.avatarOptions(user))
            .into(binding.avatar)
        binding.tvName.text = user.name
    }
}
