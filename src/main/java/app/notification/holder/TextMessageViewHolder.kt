/*
 * Shows a text message with emoticons and clickable links, plus a spinner while sending and a tag
 * that asks for a resend on failure. bindMessage sets the text, makes links clickable through
 * LinkifyHelper and then calls updateStatus. updateStatus can also be called on its own when the
 * status changes. onResendClickListener is lateinit and must be set before the tag is tapped while
 * a message is bound.
 */
package app.notification.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import app.binding.P2pMyMessageItemBinding
import app.text2.ClickableLinkSpan
import app.text2.LinkifyHelper
import cn.com.cybetix.soda.app.utils.EmoticonLoader
import chat.adapter.ClickDispatcher
import chat.model.SDMessage
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum

class TextMessageViewHolder(
    itemView: ViewGroup,
    private val listener: ClickableLinkSpan.OnLinkClickListener,
    private val binding: P2pMyMessageItemBinding =
        P2pMyMessageItemBinding.inflate(LayoutInflater.from(itemView.context), itemView, false)
) : RecyclerView.ViewHolder(binding.root), ClickDispatcher.ClickableViewHolder {
    lateinit var onResendClickListener: OnResendClickListener

    private var message: SDMessage? = null

    /**
     * Only the tag id returns true, even when no message is bound. All other ids return false.
     */
    override fun canHandleClick(id: Int): Boolean {
        var result = false
        if (id == R.id.iv_tag_icon) {
            message?.let {
                onResendClickListener.onResendClick(it)
            }
            result = true
        }
        return result
    }

    fun bindMessage(message: SDMessage?) {
        this.message = message
        if (message != null) {
            binding.tvContent.text = EmoticonLoader.getInstance(itemView.context).toSpannable(message.message.content)
            // A highlight color of 0 is transparent, so tapped links show no highlight. Linkify
            // runs after the emoticon text is set, so it works on that spannable.
            binding.tvContent.highlightColor = 0
            LinkifyHelper.linkify(binding.tvContent, 3, listener)
            updateStatus(message)
        }
    }

    fun updateStatus(message: SDMessage?) {
        if (message != null) {
            // The status comes from messageStatus on the wrapper. Only sending shows the spinner
            // and only fail shows the tag, and INVISIBLE keeps their layout space.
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
