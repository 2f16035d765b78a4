/*
 * Shows a photo message in a chat list, with a progress ring while sending and a failure tag that
 * asks for a resend. bindMessage clears the previous picture and progress and picks a local file
 * or a remote url from the ImageAttachment. It passes that source and the stored size to the
 * inherited loadImage, then applies updateStatus. updateProgress and updateStatus can refresh the
 * same row later without rebinding. Both listeners are lateinit and must be assigned before their
 * views are tapped.
 */
package app.notification.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.com.cybetix.soda.R
import app.binding.MyPhotoMessageItemBinding
import chat.adapter.ClickDispatcher
import chat.model.SDMessage
import com.bumptech.glide.RequestManager
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import java.io.File

class ImageMessageViewHolder(
    itemView: ViewGroup,
    private val request: RequestManager,
    private val binding: MyPhotoMessageItemBinding =
        MyPhotoMessageItemBinding.inflate(LayoutInflater.from(itemView.context), itemView, false)
) : BaseImageViewHolder(binding.root, request), ClickDispatcher.ClickableViewHolder {
    lateinit var onMessagePhotoClickListener: OnMessagePhotoClickListener
    lateinit var onResendClickListener: OnResendClickListener

    private var message: SDMessage? = null

    /**
     * Tapping the failure tag hides it at once, before the resend listener is called. Ids other
     * than the photo and the tag return false.
     */
    override fun canHandleClick(id: Int): Boolean {
        var result = false
        if (id == R.id.iv_photo) {
            message?.let {
                onMessagePhotoClickListener.onPhotoClick(layoutPosition, it)
            }
            result = true
        } else if (id == R.id.iv_tag_icon) {
            message?.let {
                binding.tagIcon.visibility = View.INVISIBLE
                onResendClickListener.onResendClick(it)
            }
            result = true
        }
        return result
    }

    fun bindMessage(message: SDMessage?) {
        this.message = message
        val view = binding.ivPhoto

        view.setImageDrawable(null)
        binding.progress.visibility = View.GONE

        if (message != null) {

            val attachment = message.message.attachment as? ImageAttachment
            if (attachment != null) {
                // Prefer the local file while it still exists, otherwise the remote url
                val path = attachment.path
                // A path whose file no longer exists yields null here, and so does a null path. In
                // both cases the elvis falls back to attachment.url.
                val url = if (path != null) {
                    val file = File(path)
                    if (file.exists()) {
                        path
                    } else {
                        null
                    }
                } else {
                    null
                } ?: attachment.url
                view.scaleType = ImageView.ScaleType.CENTER_CROP
                loadImage(url, attachment.width, attachment.height, view)
                updateStatus(message)
            }
        }
    }

    fun updateProgress(progress: Int) {
        val donutProgress = binding.progress
        // Values 0 through 99 show the ring with that value, so 45 shows 45. A value of 100, or
        // any negative value, hides the ring.
        if (progress in 0..99) {
            donutProgress.visibility = View.VISIBLE
            donutProgress.progress = progress.toFloat()
        } else {
            donutProgress.visibility = View.GONE
        }
    }

    /**
     * A failed message shows the tag, a sending one shows the ring, and any other status hides
     * both. A null message leaves the views unchanged.
     */
    fun updateStatus(message: SDMessage?) {
        if (message != null) {
            if (message.message.status == MsgStatusEnum.fail) {
                binding.tagIcon.visibility = View.VISIBLE
                binding.progress.visibility = View.GONE
            } else {
                binding.tagIcon.visibility = View.GONE
            }
            if (message.message.status == MsgStatusEnum.sending) {
                binding.progress.visibility = View.VISIBLE
            } else {
                binding.progress.visibility = View.GONE
            }
        }
    }

    override fun recycle() {

    }
}
