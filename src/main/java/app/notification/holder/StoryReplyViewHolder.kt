/*
 * Shows a chat message that replies to a story, with the story image, name, comment and reply
 * text. Taps either resend the message or open the story. bindMessage parses the
 * CustomMsgAttachment into a CustomStoryReply, fills the views from its data and then refreshes
 * the sending state through updateStatus. The parsed reply is kept in a field so that a later card
 * tap can pass its storyId together with the row position.
 */
package app.notification.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import app.binding.MessageP2pStoryReplyItemBinding
import cn.com.cybetix.soda.app.evolution.nim.CustomMsgAttachment
import cn.com.cybetix.soda.app.evolution.nim.entity.CustomStoryReply
import app.image.ImageOptions
import app.text2.ClickableLinkSpan
import app.text2.LinkifyHelper
import density.DensityUtils
import cn.com.cybetix.soda.app.utils.EmoticonLoader
import chat.adapter.ClickDispatcher
import chat.model.SDMessage
import com.bumptech.glide.RequestManager
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum

class StoryReplyViewHolder(
    itemView: ViewGroup,
    private val request: RequestManager,
    private val listener: ClickableLinkSpan.OnLinkClickListener,
    private val onResendClickListener: OnResendClickListener,
    private val onMessageClickListener: OnStoryClickListener,
    private val binding: MessageP2pStoryReplyItemBinding =
        MessageP2pStoryReplyItemBinding.inflate(LayoutInflater.from(itemView.context), itemView, false)
) : RecyclerView.ViewHolder(binding.root), ClickDispatcher.ClickableViewHolder {

    private var message: SDMessage? = null
    private var storyReply: CustomStoryReply? = null

    /**
     * The resend id and the card id both return true even when nothing is bound. Other ids return
     * false.
     */
    override fun canHandleClick(id: Int): Boolean {
        return when (id) {
            R.id.iv_tag_icon -> {
                message?.let(onResendClickListener::onResendClick)
                true
            }
            R.id.layout -> {
                storyReply?.data?.let {
                    onMessageClickListener.onStoryClick(layoutPosition, it.storyId)
                }
                true
            }
            else -> {
                false
            }
        }
    }

    fun bindMessage(message: SDMessage?) {
        this.message = message
        if (message != null) {
            val attachment = message.message.attachment
            // If the attachment is not a CustomMsgAttachment, storyReply becomes null. The views
            // are then not filled, and only the status below is refreshed.
            storyReply = (attachment as? CustomMsgAttachment)?.let {
                CustomStoryReply.parse(it.content)
            }
            storyReply?.data?.let { data ->
                binding.tvName.text = data.name
                binding.tvDesc.text = data.comment
                binding.tvContent.text = EmoticonLoader.getInstance(itemView.context).toSpannable(data.reply)
                request.apply {
                    load(data.imageUrl)
                        .apply(ImageOptions.buildOptions())
                        .override(DensityUtils.dpToPx(itemView, 52), DensityUtils.dpToPx(itemView, 92))
                        .into(binding.ivPhoto)
                }
                // A highlight color of 0 is transparent, so pressing a link draws no highlight.
                // Linkify runs after the reply is set as emoticon spans, so it works on that text.
                binding.tvContent.highlightColor = 0
                LinkifyHelper.linkify(binding.tvContent, 3, listener)
            }

            updateStatus(message)
        }
    }

    fun updateStatus(message: SDMessage?) {
        if (message != null) {
            // Only sending shows the spinner and only fail shows the tag. Success and any other
            // status hide both, and INVISIBLE keeps their layout space.
            when (message.messageStatus) {
                MsgStatusEnum.sending -> {
                    binding.loading.visibility = View.VISIBLE
                    binding.ivTagIcon.visibility = View.INVISIBLE
                }

                MsgStatusEnum.fail -> {
                    binding.loading.visibility = View.INVISIBLE
                    binding.ivTagIcon.visibility = View.VISIBLE
                }

                MsgStatusEnum.success -> {
                    binding.loading.visibility = View.INVISIBLE
                    binding.ivTagIcon.visibility = View.INVISIBLE
                }

                else -> {
                    binding.loading.visibility = View.INVISIBLE
                    binding.ivTagIcon.visibility = View.INVISIBLE
                }
            }
        }
    }
}
