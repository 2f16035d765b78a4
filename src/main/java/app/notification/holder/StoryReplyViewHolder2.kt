/*
 * Shows a story-reply notification with the replier's avatar, the story name and comment, the
 * reply text with emoticons and links, and a fixed-size story thumbnail. Click handling goes
 * through ClickDispatcher: canHandleClick matches the view id and uses the message and parsed
 * reply that bind stored. So clicks act only on data from the last bind. A null message hides the
 * whole row.
 */
package app.notification.holder

import chat.adapter.ClickDispatcher
import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import chat.model.SDMessage
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.nim.CustomMsgAttachment
import cn.com.cybetix.soda.app.evolution.nim.entity.CustomStoryReply
import cn.com.cybetix.soda.app.utils.EmoticonLoader
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import com.bumptech.glide.RequestManager
import app.binding.StoryReplyMessageItemBinding
import app.image.ImageOptions
import density.DensityUtils
import app.text2.ClickableLinkSpan
import app.text2.LinkifyHelper

class StoryReplyViewHolder2(
    itemView: ViewGroup,
    private val requestManager: RequestManager,
    private val listener: ClickableLinkSpan.OnLinkClickListener,
    private val avatarClickListener: OnAvatarClickListener,
    private val messageClickListener: OnStoryClickListener,
    private val binding: StoryReplyMessageItemBinding =
        StoryReplyMessageItemBinding.inflate(
            LayoutInflater.from(itemView.context), itemView, false
        )
) : ClickDispatcher.ClickableViewHolder, RecyclerView.ViewHolder(binding.root) {

    private var message: SDMessage? = null
    private var reply: CustomStoryReply? = null


    // Clicks on the avatar or the layout are always consumed, even without data
    override fun canHandleClick(viewId: Int): Boolean {
        when (viewId) {
            // If there is no chatter, nothing is dispatched, but the click still counts as
            // handled.
            R.id.avatar -> message?.chatter?.let {
                avatarClickListener.onAvatarClick(it.id)
            }
            R.id.layout -> reply?.data?.let {
                messageClickListener.onStoryClick(layoutPosition, it.storyId)
            }
            else -> return false
        }
        return true
    }


    fun bind(message: SDMessage?) {
        this.message = message
        val activity = if (itemView.context is Activity) itemView.context as Activity else null
        // The message is stored before this check, so avatar clicks use the new message even when
        // binding stops here.
        if (activity?.isDestroyed != false) return
        if (message == null) {
            binding.root.visibility = View.GONE
            return
        } else {
            binding.root.visibility = View.VISIBLE
        }
        val chatter = message.chatter
        if (chatter != null) {
            requestManager.load(chatter.avatar).apply(
                MediaImageUtils.colorOptions(Color.WHITE)
            ).into(binding.avatar)
        } else {
            // Clearing the drawable keeps a reused holder from showing the previous row's avatar.
            binding.avatar.setImageDrawable(null)
        }
        reply = (message.message.attachment as? CustomMsgAttachment)?.let { CustomStoryReply.parse(it.content) }
        // When the attachment gives no data, the avatar is already updated, but the name, texts
        // and photo keep their earlier values.
        val data = reply?.data ?: return
        binding.tvName.text = data.name
        binding.tvDesc.text = (data.comment)
        binding.tvContent.text = EmoticonLoader.getInstance(itemView.context).toSpannable(data.reply)
        // override fixes the decoded size at 52 by 92 dp, converted to pixels for this view's
        // display.
        requestManager.load(data.imageUrl)
            .apply(ImageOptions.buildOptions())
            .override(DensityUtils.dpToPx(itemView, 52), DensityUtils.dpToPx(itemView, 92))
            .into(binding.ivPhoto)
        // A highlight color of 0 makes the tap highlight on links fully transparent.
        binding.tvContent.highlightColor = 0
        // Taps on links in the reply text go to the OnLinkClickListener passed to the constructor.
        LinkifyHelper.linkify(binding.tvContent, 3, listener)
    }
}
