/*
 * Fills a shareable profile card with a background, avatar and name. An optional title goes into
 * the content line in a larger font.
 */
package profilecard

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.cybetix.soda.app.evolution.main.profile.entity.ProfileShareInfo
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.bumptech.glide.Glide
import app.binding.ProfileCardItemBinding2
import app.util.TypefaceCache

class ShareCardViewHolder(
    view: ViewGroup,
    private val binding: ProfileCardItemBinding2 =
        ProfileCardItemBinding2.inflate(LayoutInflater.from(view.context), view, false)
) : BackgroundViewHolder(binding.root) {

    override fun getContainer(): ConstraintLayout = binding.layout

    /**
     * With a null title, tvContent is left as is, so a recycled holder keeps the text, size and
     * typeface from its previous bind.
     */
    fun bindWithTitle(user: UserInfo, profile: ProfileShareInfo, title: String?) {
        profile.bgUrl.let {
            // A null bgUrl becomes an empty string before the background load.
            loadBackground(it ?: "", binding.layout)
        }
        Glide.with(itemView)
            .load(StatusBarUtils.getAvatarSmallUrlOrFallback(user))
            .apply(MediaImageUtils.avatarOptions(user))
            .into(binding.avatar)
        binding.tvName.text = user.name
        if (title != null) {
            // The size is given in dip, so the title scales with screen density rather than the
            // user's font setting.
            binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26f)
            binding.tvContent.typeface = TypefaceCache.loadDefaultTypeface(itemView.context)
            binding.tvContent.text = title
        }
    }
}
