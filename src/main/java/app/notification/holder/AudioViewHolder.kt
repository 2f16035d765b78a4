/*
 * Binds a voice-message row: bind stores the SDMessage, reads its AudioAttachment to fill the time
 * label and the bar width, then calls updateStatus for the send state. Clicks arrive through
 * canHandleClick, which passes the stored message to the two lateinit listeners, and the host
 * drives the voice icon's AnimationDrawable through updateAnimation and stopAnimation.
 */
package app.notification.holder

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseViewHolder2
import app.binding.MessageP2pMyVoiceMessageListItemBinding
import chat.adapter.ClickDispatcher
import chat.model.SDMessage
import cn.com.cybetix.soda.R
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum

class AudioViewHolder(
    itemView: ViewGroup,
    private val binding: MessageP2pMyVoiceMessageListItemBinding = MessageP2pMyVoiceMessageListItemBinding.inflate(
        LayoutInflater.from(itemView.context),
        itemView,
        false
    )
) : BaseViewHolder2(binding.root), ClickDispatcher.ClickableViewHolder {

    /**
     * Must be assigned before a row with a bound message is clicked, or reading it throws.
     */
    lateinit var onVoiceClickListener: OnVoiceClickListener

    lateinit var onResendClickListener: OnResendClickListener

    private var message: SDMessage? = null

    /**
     * A third of the screen width in pixels, computed on first use; for example, 1080 px gives
     * 360.
     */
    private val maxWidth by lazy {
        itemView.context.resources.displayMetrics.widthPixels / 3
    }

    fun stopAnimation() {
        updateAnimation(false)
    }

    /**
     * Returns true for the handled ids even when no message is bound, and then no listener is
     * called.
     */
    override fun canHandleClick(id: Int): Boolean =
        when (id) {
            R.id.layout, R.id.tv_time, R.id.iv_voice, R.id.image -> {
                message?.apply {
                    onVoiceClickListener.onVoiceClick(layoutPosition, this)
                }
                true
            }
            R.id.iv_tag_icon -> {
                message?.apply {
                    onResendClickListener.onResendClick(this)
                }
                true
            }
            else -> false
        }

    fun bind(message: SDMessage?) {

        this.message = message

        message?.let {

            val vm =
                it.message.attachment as? AudioAttachment ?: return

            // Whole seconds, truncated: 15500 ms gives 15, so with maxWidth 360 the bar is 360 *
            // 15 / 60 = 90 px, and the label below shows 15 + 1 = 16.
            val duration = vm.duration / 1000

            binding.tvTime.text =
                itemView.resources.getString(R.string.record_time, vm.duration / 1000 + 1)

            // Bar width grows with the duration, reaching maxWidth at one minute
            binding.reference.layoutParams.width = (maxWidth * duration / 60).toInt()

            updateStatus(it)

        }

    }

    /**
     * A start resets to the first frame and happens only if the animation is not already running;
     * any other call, including true while running, stops it and rests on the first frame.
     */
    fun updateAnimation(animate: Boolean) {

        val ad = binding.ivVoice.drawable as? AnimationDrawable ?: return

        if (animate && !ad.isRunning) {
            ad.selectDrawable(0)
            ad.start()
        } else {
            ad.stop()
            ad.selectDrawable(0)
        }

    }

    /**
     * Sending shows the progress view and failure shows the resend icon; every other status hides
     * both, and INVISIBLE keeps their space in the layout.
     */
    fun updateStatus(message: SDMessage?) {

        if (message == null) {
            return
        }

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
