/*
 * Renders a photo chat message in a list row as an avatar, a photo and a progress bar. bind clears
 * the views, loads the avatar and hands the message to loadImage. loadImage either starts an
 * attachment download whose callback calls it again, or draws the local attachment through the
 * base class loader. The running download is kept in sendFuture so recycle can abort it. Clicks
 * come either through ClickDispatcher via canHandleClick or through the photo's own listener, and
 * both paths report the bound message to onMessagePhotoClickListener.
 */
package app.notification.holder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.binding.PhotoMessageItemBinding
import chat.adapter.ClickDispatcher
import chat.model.SDMessage
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import com.bumptech.glide.RequestManager
import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.io.File

class ImageMessageViewHolder2(
    itemView: ViewGroup,
    private val request: RequestManager,
    private val binding: PhotoMessageItemBinding = PhotoMessageItemBinding.inflate(
        LayoutInflater.from(itemView.context),
        itemView,
        false
    )
) : BaseImageViewHolder(binding.root, request), ClickDispatcher.ClickableViewHolder {

    /**
     * Both listeners must be assigned before a matching click arrives; reading an unassigned
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var onAvatarClickListener: OnAvatarClickListener
    lateinit var onMessagePhotoClickListener: OnMessagePhotoClickListener

    /**
     * The message from the last bind, read by the click handlers; it stays null after bind(null),
     * so clicks then report nothing.
     */
    private var messageItem: SDMessage? = null
    /**
     * Only the most recent download is held; a new download started by loadImage replaces the
     * reference.
     */
    private var sendFuture: AbortableFuture<*>? = null

    /**
     * Returns true for the avatar and photo ids even when there is no message or chatter to
     * report, so the dispatcher treats those clicks as consumed; any other id returns false.
     */
    override fun canHandleClick(clickTarget: Int): Boolean {
        when (clickTarget) {
            R.id.avatar -> {
                messageItem?.chatter?.let { onAvatarClickListener.onAvatarClick(it.id) }
                return true
            }

            R.id.iv_photo -> {
                messageItem?.let { onMessagePhotoClickListener.onPhotoClick(layoutPosition, it) }
                return true
            }
        }

        return false
    }

    /**
     * Cancels the download held in sendFuture when the row is recycled; if no download was ever
     * started, nothing happens.
     */
    override fun recycle() {
        if (sendFuture != null) {
            sendFuture!!.abort()
        }
    }

    /**
     * Clearing both images and hiding progress first keeps a reused row from showing the previous
     * message while new loads run; with a null item the row stays cleared.
     */
    fun bind(item: SDMessage?) {
        messageItem = item
        binding.avatar.setImageDrawable(null)
        binding.ivPhoto.setImageDrawable(null)
        binding.progress.visibility = View.GONE
        if (item != null) {
            item.chatter?.let {
                request.load(it.avatar).apply(MediaImageUtils.colorOptions(Color.WHITE)).into(binding.avatar)
            } ?: binding.avatar.setImageDrawable(null)
            loadImage(item)
            // Progress shows while either the attachment is transferring or the message is still
            // sending; a message that is neither keeps the bar hidden.
            val isTransferring = item.message.attachStatus === AttachStatusEnum.transferring
            if (isTransferring || item.message.status === MsgStatusEnum.sending) {
                binding.progress.visibility = View.VISIBLE
            } else {
                binding.progress.visibility = View.GONE
            }
        }
    }

    /**
     * Chooses between downloading and drawing from the attachment status; a null item or a null
     * message draws nothing.
     */
    private fun loadImage(item: SDMessage?) {
        if (item == null) {
            return
        }
        val message: IMMessage? = item.message
        if (message != null) {
            // The attachment isn't usable yet (transferring, default or failed), so it is
            // downloaded. The callback hides the progress and reruns loadImage only when the
            // download succeeds.
            if (message.attachStatus === AttachStatusEnum.transferring || message.attachStatus === AttachStatusEnum.def || message.attachStatus === AttachStatusEnum.fail) {
                sendFuture = NIMClient.getService(
                    MsgService::class.java
                ).downloadAttachment(
                    message,
                    true
                )
                sendFuture!!.setCallback(object : RequestCallbackWrapper<Void?>() {
                    override fun onResult(
                        code: Int,
                        result: Void?,
                        exception: Throwable?
                    ) {
                        binding.progress.visibility = View.GONE
                        // Only code 200 triggers the redraw; any other code leaves the photo empty
                        // with progress hidden, and an exception thrown during the redraw is
                        // swallowed.
                        if (code == 200) {
                            runCatching {
                                loadImage(item)
                            }
                        }
                    }
                })
            } else {
                // A non-image attachment draws nothing and leaves the photo cleared by bind.
                val attachment: ImageAttachment? =
                    message.attachment as? ImageAttachment
                if (attachment == null) {
                    return
                }
                // The thumbnail path is used only when the file exists on disk; a missing path or
                // file passes null along with the attachment's width and height.
                val thumb = if (attachment.thumbPath?.let { File(it).exists() } == true) {
                    attachment.thumbPath
                } else {
                    null
                }

                binding.ivPhoto.scaleType = ImageView.ScaleType.CENTER_CROP

                loadImage(
                    thumb,
                    attachment.width, attachment.height, binding.ivPhoto
                )

                // The photo's click listener is set only on this drawing path, not while a
                // download is pending.
                binding.ivPhoto.setOnClickListener(this::handlePhotoClick)
            }
        }
    }

    private fun handlePhotoClick(view: View) {
        messageItem?.let { onMessagePhotoClickListener.onPhotoClick(layoutPosition, it) }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Values 1 through 99 show the bar at that value; 0, 100 and anything outside the range hide
     * it. For example, 100 hides the bar and 50 shows it half filled.
     */
    fun setProgress(progress: Int) {
        binding.progress.apply {
            if (progress in 1..99) {
                visibility = View.VISIBLE
                setProgress(progress)
            } else visibility = View.GONE
        }
    }

}
