package app.notification.holder

import app.text2.resolveViewAttr
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.NotificationItemBinding
import chat.adapter.ClickDispatcher.ClickableViewHolder
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.message.entity.RecentMessage
import cn.com.cybetix.soda.app.utils.EmoticonLoader
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.TimeFormatter
import com.bumptech.glide.RequestManager

/**
 * Row for one recent conversation. Strangers get a fixed name, a say-hello icon and wrapped
 * content instead of the sender's own name and avatar.
 */
class RecentMessageViewHolder(
    itemView: ViewGroup,
    private val request: RequestManager,
    private val listener: ItemClickListener?,
    private val binding: NotificationItemBinding = NotificationItemBinding.inflate(LayoutInflater.from(itemView.context), itemView, false)
) : RecyclerView.ViewHolder(binding.root), ClickableViewHolder {

    private var message: RecentMessage? = null

    /**
     * Set by bind so that every row bound in one pass formats its elapsed time against the same
     * instant.
     */
    private var now: Long = 0

    init {
        itemView.isClickable = true
    }

    private fun bindMessage(recentMessage: RecentMessage) {
        if (RecentMessage.isStranger(recentMessage)) {
            binding.name.setText(R.string.notification_stranger_name)
            binding.content.text = itemView.resources.getString(R.string.notification_stranger_content, recentMessage.content.orEmpty())
        } else {
            binding.name.text = recentMessage.name
            binding.content.text = EmoticonLoader.getInstance(itemView.context).toSpannable(recentMessage.content)
        }

        // Elapsed time is measured from the now given to bind, not from the clock at draw time.
        binding.time.text = TimeFormatter.formatElapsedSince(itemView.resources, recentMessage.time, now)

        val count = recentMessage.unreadCount
        // A zero or negative count hides the badge. INVISIBLE keeps its space.
        if (count >  0) {
            binding.count.visibility = View.VISIBLE
            binding.count.text = count.toString()
        } else {
            binding.count.visibility = View.INVISIBLE
        }
    }

    override fun canHandleClick(viewId: Int): Boolean {
        // Before a non-null bind, clicks do nothing, but returning true still claims them.
        message?.let {
            if (viewId == R.id.iv_avatar) {
                // An avatar tap opens the user only for known contacts. A stranger's avatar acts
                // like a row tap.
                if (RecentMessage.isStranger(it)) {
                    listener?.onItemClick(layoutPosition, it)
                } else {
                    listener?.onUserClick(layoutPosition, it.userId)
                }
            } else {
                listener?.onItemClick(layoutPosition, it)
            }
        }
        return true
    }

    fun bind(recentMessage: RecentMessage?, now: Long) {
        this.message = recentMessage
        this.now = now

        if (recentMessage != null) {
            if (RecentMessage.isStranger(recentMessage)) {
                binding.avatar.setImageResource(itemView.resolveViewAttr(R.attr.ic_say_hello))
            } else {
                // Only known contacts load a remote avatar, using the pinkish grey color options.
                request.load(recentMessage.avatar)
                    .apply(MediaImageUtils.colorOptions(ContextCompat.getColor(itemView.context, R.color.pinkish_grey)))
                    .into(binding.avatar)
            }
            bindMessage(recentMessage)
        }
    }
}
