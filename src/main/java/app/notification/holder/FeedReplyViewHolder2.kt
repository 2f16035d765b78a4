/*
 * Binds a feed-reply notification row: bind stores the message and, while the host activity is
 * alive, loads the avatar, parses the CustomMsgAttachment content into a CustomFeedTextReply, and
 * fills the name, the description and a linkified content text. canHandleClick uses the stored
 * message and the parsed reply to forward avatar taps with the sender's id, and row taps with the
 * position plus the feed and user ids.
 */
package app.notification.holder

import android.app.Activity
import android.graphics.Color
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReplyMessageItemBinding
import app.text2.ClickableLinkSpan
import app.text2.LinkifyHelper
import app.util.StringUtils
import chat.adapter.ClickDispatcher
import chat.model.SDMessage
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.nim.CustomMsgAttachment
import cn.com.cybetix.soda.app.evolution.nim.entity.CustomFeedTextReply
import cn.com.cybetix.soda.app.utils.EmoticonLoader
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import com.bumptech.glide.RequestManager

class FeedReplyViewHolder2(
    itemView: ViewGroup,
    private val request: RequestManager,
    private val listener: ClickableLinkSpan.OnLinkClickListener,
    private val onAvatarClickListener: OnAvatarClickListener,
    private val onMessageClickListener: OnFeedReplyClickListener,
    private val binding: ReplyMessageItemBinding = ReplyMessageItemBinding.inflate(
        LayoutInflater.from(itemView.context),
        itemView,
        false
    ),
) : RecyclerView.ViewHolder(binding.root), ClickDispatcher.ClickableViewHolder {

    private var message: SDMessage? = null
    private var reply: CustomFeedTextReply? = null

    /**
     * Returns true for avatar and layout even when nothing is forwarded; on a row tap a missing
     * feedId or userId is sent as 0.
     */
    override fun canHandleClick(id: Int): Boolean {
        when (id) {
            R.id.avatar -> {
                message?.chatter?.let {
                    onAvatarClickListener.onAvatarClick(it.id)
                }
                return true
            }
            R.id.layout -> {
                reply?.data?.apply {
                    onMessageClickListener.onFeedReplyClick(
                        layoutPosition,
                        feedId?.toLong() ?: 0,
                        userId?.toLong() ?: 0
                    )
                }
                return true
            }
            else -> {
                return false
            }
        }
    }

    fun bind(message: SDMessage?) {
        this.message = message

        // Skip binding once the hosting activity is destroyed
        itemView.takeIf {
            // Passes only when itemView's context is itself an Activity that is not destroyed;
            // otherwise nothing below runs, though message is already stored.
            val activity = it.context as? Activity
            activity?.takeIf { activity.isDestroyed.not() } != null
        }?.apply {

            if (null == message) {
                this.isVisible = false
                // This return leaves bind itself, not just the apply block.
                return
            }

            this.isVisible = true

            val contact = message.chatter
            if (contact != null) {
                request.load(contact.avatar)
                    .apply(MediaImageUtils.colorOptions(Color.WHITE))
                    .into(binding.avatar)
            } else {
                binding.avatar.setImageDrawable(null)
            }

            // When this does not parse, the name, description and content are left empty.
            binding.tvName.text = ""
            binding.tvDesc.text = ""
            binding.tvContent.text = ""
            // Reassigned on every bind, so a row whose attachment is not custom keeps reply null
            // and ignores layout taps.
            reply = (message.message.attachment as? CustomMsgAttachment)?.let {
                CustomFeedTextReply.parse(it.content)
            }

            reply?.data?.apply {
                binding.tvName.text = name
                binding.tvDesc.text = StringUtils.removeBlankLines(text)
                val sb = EmoticonLoader.getInstance(itemView.context).toSpannable(reply)
                binding.tvContent.text = sb
                // A transparent highlight hides the tint shown while a link span is pressed.
                binding.tvContent.highlightColor = Color.TRANSPARENT
                // Runs after the text is set, so LinkifyHelper works on the final spannable with
                // the web URL and e-mail masks and routes link taps to listener.
                LinkifyHelper.linkify(
                    binding.tvContent,
                    Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES,
                    listener
                )
            }
        }

    }

}
