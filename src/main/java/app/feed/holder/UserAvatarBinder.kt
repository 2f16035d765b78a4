/*
 * Fills an avatar-and-photos layout for one user. It loads a circular avatar with Glide, tints the
 * avatar background with the user's colour (white when absent) and fills three photo slots from
 * the first three exposeImgs entries. A null user leaves the binding untouched. Any slot with no
 * matching image gets a solid drawable in the avatar background colour.
 */
package app.feed.holder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.binding.AvatarPhotosBinding
import app.text2.AppUtils
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.view.ViewBackgroundHelper

object UserAvatarBinder {
    fun bindUserInfo(binding: AvatarPhotosBinding, info: UserInfo?) {
        if(info != null) {

            ViewBackgroundHelper.setBackgroundColor(binding.avatarBg, info.avatarBackgroundColor?.color ?: Color.WHITE)

            Glide.with(binding.avatar)
                .load(
                    (info.avatarMiddleUrl?.takeIf { it.isNotEmpty() }
                        ?: (info.avatar?.takeIf { it.isNotEmpty() })
                        ?: (info.avatarSmallUrl?.takeIf { it.isNotEmpty() })
                        ?: ""))
                .apply(RequestOptions()
                    .placeholder(ColorDrawable(info.avatarBackgroundColor?.color ?: Color.WHITE))
                    .error(ColorDrawable(info.avatarBackgroundColor?.color ?: Color.WHITE))
                    .circleCrop()
                )
                .into(binding.avatar)

            // Each photo slot works the same way: the cover loads with a placeholder in the
            // image's own colour, otherwise the slot is replaced by a solid drawable so it does
            // not keep an image from an earlier bind.
            val p1 = info.exposeImgs?.getOrNull(0)
            if(p1 != null) {
                Glide.with(binding.photo1)
                    .load(p1.mediaCover)
                    .apply(AppUtils.colorPlaceholder(p1.mediaColor?.color))
                    .into(binding.photo1)
            } else {
                binding.photo1.setImageDrawable(ColorDrawable(info.avatarBackgroundColor?.color ?: Color.WHITE))
            }

            val p2 = info.exposeImgs?.getOrNull(1)
            if(p2 != null) {
                Glide.with(binding.photo2)
                    .load(p2.mediaCover)
                    .apply(AppUtils.colorPlaceholder(p2.mediaColor?.color))
                    .into(binding.photo2)
            } else {
                binding.photo2.setImageDrawable(ColorDrawable(info.avatarBackgroundColor?.color ?: Color.WHITE))
            }

            val p3 = info.exposeImgs?.getOrNull(2)
            if(p3 != null) {
                Glide.with(binding.photo3)
                    .load(p3.mediaCover)
                    .apply(AppUtils.colorPlaceholder(p3.mediaColor?.color))
                    .into(binding.photo3)
            } else {
                binding.photo3.setImageDrawable(ColorDrawable(info.avatarBackgroundColor?.color ?: Color.WHITE))
            }
        }
    }
}
