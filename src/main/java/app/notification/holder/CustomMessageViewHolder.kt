/*
 * Renders a custom card message in a chat list and sends taps on its avatar and card to two
 * listeners. bindMessage stores the message, loads the sender's avatar and parses the attachment
 * content into a CustomTheme1. It then shows or hides the card's image, title, content and action
 * button from the parsed data. The parsed theme is kept in a field so that canHandleClick can
 * later pass its goAction together with the row position.
 */
package app.notification.holder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import app.binding.CustomMessageItemBinding
import cn.com.cybetix.soda.app.evolution.nim.CustomMsgAttachment
import cn.com.cybetix.soda.app.evolution.nim.entity.CustomTheme1
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import chat.adapter.ClickDispatcher
import chat.model.SDMessage
import com.bumptech.glide.RequestManager

class CustomMessageViewHolder(
    itemView: ViewGroup,
    private val request: RequestManager,
    private val onAvatarClickListener: OnAvatarClickListener,
    private val onMessageClickListener: OnCustomMessageClickListener,
    private val binding: CustomMessageItemBinding =
        CustomMessageItemBinding.inflate(LayoutInflater.from(itemView.context), itemView, false)
) : RecyclerView.ViewHolder(binding.root), ClickDispatcher.ClickableViewHolder {

    private var message: SDMessage? = null
    private var customTheme: CustomTheme1? = null

    /**
     * Returns true for the avatar and card ids even when there is no chatter or parsed data to
     * dispatch, so those ids count as handled. Any other id returns false.
     */
    override fun canHandleClick(id: Int): Boolean {
        return when (id) {
            R.id.avatar -> {
                message?.chatter?.let {
                    onAvatarClickListener.onAvatarClick(it.id)
                }
                true
            }

            R.id.layout -> {
                customTheme?.data?.let {
                    onMessageClickListener.onCustomMessageClick(layoutPosition, it.goAction)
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

            // With no chatter the avatar drawable is cleared, so a recycled row does not keep the
            // previous sender's picture.
            message.chatter?.let {
                request.load(it.avatar)
                    .apply(MediaImageUtils.colorOptions(Color.WHITE))
                    .into(binding.avatar)
            } ?: run {
                binding.avatar.setImageDrawable(null)
            }

            // Only a CustomMsgAttachment is parsed. Any other attachment leaves customTheme null,
            // which hides the whole card below and makes card taps dispatch nothing.
            val attachment = message.message.attachment
            customTheme = (attachment as? CustomMsgAttachment)?.let {
                CustomTheme1.parse(it.content)
            }
            customTheme?.data?.let { data ->
                binding.layout.visibility = View.VISIBLE

                data.picUrl?.takeIf { it.isNotEmpty() }?.let {
                    binding.image.visibility = View.VISIBLE
                    // The ratio is set only when both sizes are positive. Otherwise any ratio
                    // from an earlier bind is cleared from the recycled layout.
                    if ((data.picWidth ?: 0) > 0 && (data.picHeight ?: 0) > 0) {
                        // Size the image by the picture's width:height ratio
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(binding.layout)
                        // The "h," prefix makes the height follow the width. With picWidth 400 and
                        // picHeight 300 the string is "h,400:300", so an image 200 px wide is laid
                        // out 150 px tall.
                        constraintSet.setDimensionRatio(
                            R.id.image,
                            "h," + data.picWidth + ":" + data.picHeight
                        )
                        constraintSet.applyTo(binding.layout)
                    } else {
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(binding.layout)
                        constraintSet.setDimensionRatio(R.id.image, null)
                        constraintSet.applyTo(binding.layout)
                    }
                    request.load(it).apply(MediaImageUtils.photoPlaceholder).into(binding.image)
                } ?: run {
                    binding.image.visibility = View.GONE
                }

                data.title?.takeIf { it.isNotEmpty() }?.let {
                    binding.tvTitle.visibility = View.VISIBLE
                    binding.tvTitle.text = it
                } ?: run {
                    binding.tvTitle.visibility = View.GONE
                }

                data.content?.takeIf { it.isNotEmpty() }?.let {
                    binding.tvContent.visibility = View.VISIBLE
                    binding.tvContent.text = it
                } ?: run {
                    binding.tvContent.visibility = View.GONE
                }

                // A non-empty actionTitle shows the divider and the button together. Otherwise
                // both are hidden, so no divider is left without its button.
                data.actionTitle?.takeIf { it.isNotEmpty() }?.let {
                    binding.divider.visibility = View.VISIBLE
                    binding.btnOk.visibility = View.VISIBLE
                    binding.btnOk.text = it
                } ?: run {
                    binding.divider.visibility = View.GONE
                    binding.btnOk.visibility = View.GONE
                }
            } ?: run {
                binding.layout.visibility = View.GONE
            }
        }
    }


}
