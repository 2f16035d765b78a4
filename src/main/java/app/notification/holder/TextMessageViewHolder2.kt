/*
 * Shows a plain text message beside its sender's avatar. bind runs the content through
 * EmoticonLoader into a spannable and linkifies it only when a link listener was supplied. Avatar
 * clicks arrive through ClickDispatcher via canHandleClick. A null item clears the avatar and
 * hides the text.
 */
package app.notification.holder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MessageP2pUserMessageListItemBinding
import app.text2.ClickableLinkSpan
import app.text2.LinkifyHelper
import chat.adapter.ClickDispatcher
import chat.model.SDMessage
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.EmoticonLoader
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import com.bumptech.glide.RequestManager

class TextMessageViewHolder2(
    itemView: ViewGroup,
    private val requestManager: RequestManager,
    private val listener: ClickableLinkSpan.OnLinkClickListener?,
    private val binding: MessageP2pUserMessageListItemBinding = MessageP2pUserMessageListItemBinding.inflate(
        LayoutInflater.from(itemView.context),
        itemView,
        false
    )
) : RecyclerView.ViewHolder(binding.root), ClickDispatcher.ClickableViewHolder {

    /**
     * Must be assigned before an avatar click is dispatched; reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onAvatarClickListener: OnAvatarClickListener
    private var messageItem: SDMessage? = null

    /**
     * Claims the avatar id even when there is no chatter to report; every other id is left to the
     * dispatcher.
     */
    override fun canHandleClick(clickTarget: Int): Boolean {
        when (clickTarget) {
            R.id.avatar -> {
                messageItem?.chatter?.let { onAvatarClickListener.onAvatarClick(it.id) }
                return true
            }
        }

        return false
    }

    fun bind(item: SDMessage?) {
        this.messageItem = item

        if (item != null) {
            item.chatter?.let {
                requestManager.load(it.avatar).apply(MediaImageUtils.colorOptions(Color.WHITE)).into(binding.avatar)
            } ?: binding.avatar.setImageDrawable(null)
            binding.tvContent.visibility = View.VISIBLE
            binding.tvContent.text = EmoticonLoader.getInstance(itemView.context).toSpannable(item.message.content)
            // A highlight color of 0 is fully transparent, so tapping a link shows no highlight;
            // without a listener the text is shown without links.
            listener?.run {
                binding.tvContent.highlightColor = 0
                LinkifyHelper.linkify(binding.tvContent, 3, listener)
            }
        } else {
            binding.avatar.setImageDrawable(null)
            binding.tvContent.visibility = View.GONE
        }
    }
}
