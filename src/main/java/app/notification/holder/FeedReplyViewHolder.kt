/*
 * Renders a reply to a feed post that sits in a message list. bind reads the message's custom
 * attachment, parses it into a CustomFeedTextReply and fills the name, description and reply text.
 * The reply text is made spannable for emoticons and linkified. Send status is shown through a
 * spinner and a tag icon. The ClickDispatcher calls canHandleClick: the tag icon resends the
 * current message, and the layout opens the reply's feed, which needs the state bind stored.
 */
package app.notification.holder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MyFeedReplyMessageItemBinding
import app.text2.ClickableLinkSpan
import app.text2.LinkifyHelper
import app.util.StringUtils
import chat.adapter.ClickDispatcher.ClickableViewHolder
import chat.model.SDMessage
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.nim.CustomMsgAttachment
import cn.com.cybetix.soda.app.evolution.nim.entity.CustomFeedTextReply
import cn.com.cybetix.soda.app.utils.EmoticonLoader
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum

class FeedReplyViewHolder(
    itemView: ViewGroup,
    private val listener: ClickableLinkSpan.OnLinkClickListener,
    private val onResendClickListener: OnResendClickListener,
    private val onMessageClickListener: OnFeedReplyClickListener,
    private val binding: MyFeedReplyMessageItemBinding = MyFeedReplyMessageItemBinding.inflate(LayoutInflater.from(itemView.context), itemView, false)
) : RecyclerView.ViewHolder(binding.root), ClickableViewHolder
 {

    // Kept by bind so a later tap on the tag icon can resend this message.
    private var currentMessage: SDMessage? = null

    // Parsed attachment kept by bind; canHandleClick reads the feed and user ids from it.
    private var reply: CustomFeedTextReply? = null

    // Only the two listed ids are claimed. Both return true even when no message or reply is
    // stored and so no listener is called.
    override fun canHandleClick(viewId: Int): Boolean {
        return when(viewId) {
            R.id.iv_tag_icon -> {
                currentMessage?.let {
                    onResendClickListener.onResendClick(it)
                }
                true
            }
            R.id.layout -> {
                reply?.data?.let {
                    // A missing feedId or userId is passed as 0L, so the listener gets 0 rather
                    // than null.
                    onMessageClickListener.onFeedReplyClick(layoutPosition, it.feedId?.toLong() ?: 0L, it.userId?.toLong() ?: 0L)
                }
                true
            }
            else -> false
        }
    }

    fun bind(message: SDMessage?) {
        currentMessage = message
        message?.let {
            itemView.visibility = View.VISIBLE
            // A non-custom attachment or a failed parse leaves reply null. The text fields are
            // then left empty, but the send status still updates.
            reply = (message.message.attachment as? CustomMsgAttachment)?.let { attachment -> CustomFeedTextReply.parse(attachment.content) }
            // Cleared first because the holder is reused, and a reply that fails to parse must not
            // show the previous row's text.
            binding.tvName.text = ""
            binding.tvDesc.text = ""
            binding.tvContent.text = ""
            reply?.data?.let {
                binding.tvName.setText(it.name)
                binding.tvDesc.setText(StringUtils.removeBlankLines(it.text))
                binding.tvContent.text = EmoticonLoader.getInstance(itemView.context).toSpannable(it.reply)
                // A transparent highlight hides the tap flash on the clickable link spans.
                binding.tvContent.highlightColor = Color.TRANSPARENT

                // Runs after the emoticon spannable is set, so link spans go onto the final text.
                LinkifyHelper.linkify(binding.tvContent, 3, listener)
            }
            updateSendStatus(message)
        } ?: run {
            // A null message hides the row. The stored state was already set to null above.
            itemView.visibility = View.GONE
        }
    }

    // Public so a status change can refresh only the spinner and tag icon without a full rebind.
    // Sending shows the spinner, fail shows the tag icon that triggers a resend, and every other
    // status hides both.
    fun updateSendStatus(message: SDMessage?) {
        if (message == null) return
        when(message.messageStatus) {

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
