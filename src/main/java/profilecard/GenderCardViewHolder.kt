/*
 * Fills one profile card with a background, avatar, name, gender icon, age, city and an identifier
 * line. Background loading comes from BackgroundViewHolder, and bind must be called once per item.
 */
package profilecard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.entity.ProfileShareInfo
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.bumptech.glide.Glide
import app.binding.ProfileCardItemBinding4
import app.util.TypefaceCache

/**
 * The default binding is inflated without attaching to the parent, because RecyclerView attaches
 * item views itself.
 */
class GenderCardViewHolder(
    view: ViewGroup,
    private val binding: ProfileCardItemBinding4 =
        ProfileCardItemBinding4.inflate(LayoutInflater.from(view.context), view, false)
) : BackgroundViewHolder(binding.root) {

    override fun getContainer(): ConstraintLayout = binding.layout

    fun bind(user: UserInfo, profile: ProfileShareInfo) {
        profile.bgUrl.let {
            // A null bgUrl is passed on as an empty string, so a background request is still made.
            loadBackground(it ?: "", binding.layout)
        }
        Glide.with(itemView)
            .load(StatusBarUtils.getAvatarSmallUrlOrFallback(user))
            .apply(MediaImageUtils.avatarOptions(user))
            .into(binding.avatar)
        binding.name.text = user.name
        // A gender of 1 shows the male icon, and any other value, including 0 or an unknown code,
        // shows the female icon.
        binding.genderIcon.setImageResource(if (user.gender == 1) R.drawable.feed_gender_male else R.drawable.feed_gender_female)
        binding.age.text = user.age.toString()
        binding.address.text = user.city
        binding.content.typeface = TypefaceCache.loadDefaultTypeface(itemView.context)
        // Elvis binds tighter than >, so this reads (singleId?.length ?: 0) > 0. A null or empty
        // singleId falls back to the numeric id, so singleId "" and id 42 show "42".
        binding.content.text = if (user.singleId?.length ?: 0 > 0) user.singleId else user.id.toString()
    }
}
