/*
 * Fills a profile card with a background, avatar, name and an identifier line. It matches the
 * gender card minus the gender, age and city fields.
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
import app.binding.ProfileCardItemBinding
import app.util.TypefaceCache

class UserCardViewHolder(
    view: ViewGroup,
    private val binding: ProfileCardItemBinding =
        ProfileCardItemBinding.inflate(LayoutInflater.from(view.context), view, false)
) : BackgroundViewHolder(binding.root) {

    override fun getContainer(): ConstraintLayout = binding.layout

    fun bind(user: UserInfo, profile: ProfileShareInfo) {
        profile.bgUrl.let {
            // A null bgUrl is replaced with an empty string before loading.
            loadBackground(it ?: "", binding.layout)
        }
        Glide.with(itemView)
            .load(StatusBarUtils.getAvatarSmallUrlOrFallback(user))
            .apply(MediaImageUtils.avatarOptions(user))
            .into(binding.avatar)
        binding.tvName.text = user.name
        // The default typeface is loaded on every bind from the holder's context.
        binding.tvContent.typeface = TypefaceCache.loadDefaultTypeface(itemView.context)
        // Reads as (singleId?.length ?: 0) > 0, so a null or empty singleId shows the numeric id
        // instead.
        binding.tvContent.text = if (user.singleId?.length ?: 0 > 0) user.singleId else user.id.toString()
    }
}
