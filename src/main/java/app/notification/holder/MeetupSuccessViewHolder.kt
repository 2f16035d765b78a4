/*
 * Binds a meetup-success notification row. It parses the message's custom attachment into a
 * CustomMeetupSuccess, then shows two avatars plus a title and subtitle from that data. The member
 * fills the "mine" slot only when their id equals the signed-in user id from AccountPrefs, and the
 * publisher fills it otherwise. Each avatar URL falls back from middle to full to small size,
 * ending in an empty string, and is loaded through Glide with options built from that party's
 * background colour.
 */
package app.notification.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountPrefs
import app.binding.MessageP2pMeetSuccessListItemBinding
import chat.model.SDMessage
import cn.com.cybetix.soda.app.evolution.entity.SDColor
import cn.com.cybetix.soda.app.evolution.nim.CustomMsgAttachment
import cn.com.cybetix.soda.app.evolution.nim.entity.CustomMeetupSuccess
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import com.bumptech.glide.RequestManager

class MeetupSuccessViewHolder(
    itemView: ViewGroup,
    private val requestManager: RequestManager,
    private val binding: MessageP2pMeetSuccessListItemBinding = MessageP2pMeetSuccessListItemBinding
        .inflate(LayoutInflater.from(itemView.context), itemView, false),
) : RecyclerView.ViewHolder(binding.root) {

    private var message: SDMessage? = null
    private var meetupSuccess: CustomMeetupSuccess? = null

    fun bind(message: SDMessage?) {
        this.message = message

        // A null message, or an attachment that is not a CustomMsgAttachment, leaves meetupSuccess
        // null. Both avatars are then requested with a null URL and both texts are set to null.
        meetupSuccess = message?.let {
            val attachment = it.message.attachment
            val customAttachment = if (attachment is CustomMsgAttachment) attachment else null
            if (customAttachment != null) {
                CustomMeetupSuccess.parse(customAttachment.content)
            } else null
        }

        val member = meetupSuccess?.data?.member
        val publisher = meetupSuccess?.data?.publisher

        val mineAvatar: String?
        val mineColor: SDColor?
        val userAvatar: String?
        var userColor: SDColor?

        if (member != null && member.id == AccountPrefs.getUserId(itemView.context)) {
            // Example: a middle URL of "" and a full URL of "a" picks "a". If all three are null
            // or empty the result is "", not null.
            mineAvatar = member.avatarMiddleUrl.takeIf { !it.isNullOrEmpty() }
                ?: member.avatar.takeIf { !it.isNullOrEmpty() }
                ?: member.avatarSmallUrl.takeIf { !it.isNullOrEmpty() }
                ?: ""
            mineColor = member.avatarBackgroundColor
            // userAvatar is null only when publisher is null. A present publisher with no URLs
            // yields "".
            userAvatar = publisher?.let {
                it.avatarMiddleUrl.takeIf { a -> !a.isNullOrEmpty() }
                    ?: it.avatar.takeIf { a -> !a.isNullOrEmpty() }
                    ?: it.avatarSmallUrl.takeIf { a -> !a.isNullOrEmpty() }
                    ?: ""
            }
            userColor = publisher?.avatarBackgroundColor
        } else {
            mineAvatar = publisher?.let {
                it.avatarMiddleUrl.takeIf { a -> !a.isNullOrEmpty() }
                    ?: it.avatar.takeIf { a -> !a.isNullOrEmpty() }
                    ?: it.avatarSmallUrl.takeIf { a -> !a.isNullOrEmpty() }
                    ?: ""
            }
            mineColor = publisher?.avatarBackgroundColor
            userAvatar = member?.let {
                it.avatarMiddleUrl.takeIf { a -> !a.isNullOrEmpty() }
                    ?: it.avatar.takeIf { a -> !a.isNullOrEmpty() }
                    ?: it.avatarSmallUrl.takeIf { a -> !a.isNullOrEmpty() }
                    ?: ""
            }
            userColor = member?.avatarBackgroundColor
        }

        requestManager.load(mineAvatar)
            .apply(MediaImageUtils.sdColorOptions(mineColor))
            .into(binding.ivMineAvatar)
        requestManager.load(userAvatar)
            .apply(MediaImageUtils.sdColorOptions(userColor))
            .into(binding.ivUserAvatar)

        binding.tvName.text = meetupSuccess?.data?.title
        binding.tvContent.text = meetupSuccess?.data?.subtitle
    }

}
