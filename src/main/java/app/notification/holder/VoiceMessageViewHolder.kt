/*
 * Shows a voice message row with the chatter's avatar, a bubble whose width grows with the audio
 * duration, a time label and an unread dot. It also drives the voice icon's frame animation during
 * playback. canHandleClick maps a clicked view id to one of two lateinit listeners, which must be
 * assigned before any click, and reports whether the id was handled. setPlaying starts or resets
 * the AnimationDrawable, and onViewRecycled calls it with false so a reused row does not keep
 * animating.
 */
package app.notification.holder

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import base.BaseViewHolder2
import app.binding.P2pUserVoiceMessageItemBinding
import chat.adapter.ClickDispatcher
import chat.model.SDMessage
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import com.bumptech.glide.RequestManager
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum

class VoiceMessageViewHolder(
    itemView: ViewGroup,
    private val requestManager: RequestManager,
    private val binding: P2pUserVoiceMessageItemBinding = P2pUserVoiceMessageItemBinding.inflate(
        LayoutInflater.from(itemView.context), itemView, false
    )
) : BaseViewHolder2(binding.root), ClickDispatcher.ClickableViewHolder {

    /**
     * A third of the screen width is the bubble width for a 60-second clip.
     */
    private val bubbleMaxWidth: Int by lazy { itemView.context.resources.displayMetrics.widthPixels / 3 }
    private var message: SDMessage? = null
    lateinit var onVoiceClickListener: OnVoiceClickListener
    lateinit var onAvatarClickListener: OnAvatarClickListener

    override fun canHandleClick(id: Int): Boolean {
        when (id) {
            R.id.avatar -> {
                message?.chatter?.let {
                    onAvatarClickListener.onAvatarClick(it.id)
                }
            }
            // Taps on the layout, time, icon or image all count as a voice click and pass the
            // current layout position.
            R.id.layout, R.id.tv_time, R.id.iv_voice, R.id.image -> {
                message?.let {
                    onVoiceClickListener.onVoiceClick(layoutPosition, it)
                }
            }
            else -> return false
        }
        return true
    }

    fun onViewRecycled() {
        setPlaying(false)
    }

    fun bind(message: SDMessage?) {
        this.message = message
        // Clearing these views keeps a recycled row from showing the previous message's avatar,
        // bubble or dot.
        if (message == null) {
            binding.avatar.setImageDrawable(null)
            binding.contentLayout.visibility = View.GONE
            binding.unreadIcon.visibility = View.GONE
            return
        }
        message.chatter?.let {
            requestManager
                .load(it.avatar)
                .apply(MediaImageUtils.colorOptions(Color.WHITE))
                .into(binding.avatar)
        } ?: binding.avatar.setImageDrawable(null)

        // Non-audio attachments return here, before the content and unread visibility below is
        // set.
        if (message.message.attachment !is AudioAttachment) {
            return
        }
        val attachment = message.message.attachment
        val audioAttachment = if (attachment is AudioAttachment) attachment else null
        if (audioAttachment != null) {
            binding.contentLayout.visibility = View.VISIBLE
            // duration is in milliseconds and integer division floors it to seconds, while the
            // label adds one. With a 1080 px screen, 2500 ms shows 3 and a width of 360*2/60 = 12
            // px.
            val duration = audioAttachment.duration / 1000
            binding.timeText.text = itemView.resources
                .getString(R.string.record_time, duration + 1L)
            binding.referenceView.layoutParams.width = (bubbleMaxWidth * duration / 60).toInt()
        }

        // Any status other than read shows the dot.
        if (message.message.status != MsgStatusEnum.read) {
            binding.unreadIcon.visibility = View.VISIBLE
        } else {
            binding.unreadIcon.visibility = View.GONE
        }
    }

    fun setPlaying(isPlaying: Boolean) {
        val imageView: ImageView = binding.voiceIcon
        val drawable = imageView.drawable
        // If the icon's drawable is not an AnimationDrawable, the call does nothing.
        val animationDrawable = drawable as? AnimationDrawable
        animationDrawable?.let {
            // A true call while the animation is already running takes the else branch, which
            // stops it and returns it to frame 0.
            if (isPlaying && !it.isRunning) {
                binding.unreadIcon.visibility = View.GONE
                it.selectDrawable(0)
                it.start()
            } else {
                it.stop()
                it.selectDrawable(0)
            }
        }
    }
}
