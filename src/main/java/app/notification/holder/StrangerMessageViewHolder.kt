/*
 * Shows one row for a RecentMessage, with avatar, name, elapsed time, emoticon text and an unread
 * badge, plus ok and remove buttons. Click listeners are set once in init and read recentMessage
 * when tapped, so they act on the item bound most recently. updateTime refreshes only the time
 * label, so the row can be updated on periodic ticks without rebinding.
 */
package app.notification.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import app.binding.StrangerItemBinding
import cn.com.cybetix.soda.app.evolution.main.message.entity.RecentMessage
import cn.com.cybetix.soda.app.utils.EmoticonLoader
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.TimeFormatter
import com.bumptech.glide.RequestManager

class StrangerMessageViewHolder(
    itemView: ViewGroup,
    private val request: RequestManager,
    private val listener: OnRecentMessageListener,
    private val binding: StrangerItemBinding =
        StrangerItemBinding.inflate(LayoutInflater.from(itemView.context), itemView, false)
) : RecyclerView.ViewHolder(binding.root) {
    private var recentMessage: RecentMessage? = null
    private var currentTime: Long = 0L

    init {
        // Every callback passes layoutPosition, so the listener gets the row's current position
        // and a RecentMessage that may be null.
        binding.root.setOnClickListener {
            listener.onItemClick(layoutPosition, recentMessage)
        }
        binding.avatar.setOnClickListener {
            listener.onUserClick(layoutPosition, recentMessage?.userId)
        }
        binding.name.setOnClickListener {
            listener.onUserClick(layoutPosition, recentMessage?.userId)
        }
        binding.ok.setOnClickListener {
            listener.onOkClick(layoutPosition, recentMessage)
        }
        binding.remove.setOnClickListener {
            listener.onRemoveClick(layoutPosition, recentMessage)
        }
    }

    fun bind(recentMessage: RecentMessage?, currentTime: Long) {
        this.recentMessage = recentMessage
        this.currentTime = currentTime

        if (recentMessage != null) {

            val image = recentMessage.avatar
            request.load(image).apply(MediaImageUtils.colorOptions(ContextCompat.getColor(itemView.context, R.color.pinkish_grey))).into(binding.avatar)

            binding.name.text = recentMessage.name
            binding.time.text = TimeFormatter.formatElapsedSince(itemView.context.resources, recentMessage.time, currentTime)
            binding.content.text = EmoticonLoader.getInstance(itemView.context).toSpannable(recentMessage.content)
            val unreadCount = recentMessage.unreadCount
            // Zero or a negative count hides the badge with INVISIBLE, which keeps its space so
            // the row layout does not shift. A count of 3 shows "3".
            if (unreadCount > 0) {
                binding.count.visibility = View.VISIBLE
                binding.count.text = unreadCount.toString()
            } else {
                binding.count.visibility = View.INVISIBLE
            }
        }
    }

    fun updateTime(currentTime: Long) {
        this.currentTime = currentTime
        // With no bound message, the elapsed time is computed from time 0.
        binding.time.text = TimeFormatter.formatElapsedSince(itemView.resources, recentMessage?.time ?: 0L, currentTime)
    }
}
