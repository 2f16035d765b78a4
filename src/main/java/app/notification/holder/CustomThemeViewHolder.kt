/*
 * Binds a custom card message: bind loads the sender's avatar with Glide, parses the
 * CustomMsgAttachment content into a CustomTheme1, and shows its picture, title, content and
 * action button only when each is non-empty. The message and the parsed theme are kept in fields,
 * so canHandleClick can later send avatar taps to the sender's id and card taps to the theme's
 * goAction with the row position.
 */
package app.notification.holder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.P2pCustomMessageItemBinding
import chat.adapter.ClickDispatcher
import chat.model.SDMessage
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.nim.CustomMsgAttachment
import cn.com.cybetix.soda.app.evolution.nim.entity.CustomTheme1
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import com.bumptech.glide.RequestManager

class CustomThemeViewHolder(
    itemView: ViewGroup,
    private val request: RequestManager,
    private val onAvatarClickListener: OnAvatarClickListener,
    private val onMessageClickListener: OnCustomMessageClickListener,
    private val binding: P2pCustomMessageItemBinding = P2pCustomMessageItemBinding.inflate(
        LayoutInflater.from(itemView.context),
        itemView,
        false
    ),
) : RecyclerView.ViewHolder(binding.root), ClickDispatcher.ClickableViewHolder {

    private var message: SDMessage? = null
    private var theme: CustomTheme1? = null

    /**
     * Claims avatar and layout clicks even when no sender or theme data is present; in that case
     * no listener is called.
     */
    override fun canHandleClick(id: Int): Boolean {
        when (id) {
            R.id.avatar -> {
                message?.chatter?.let {
                    onAvatarClickListener.onAvatarClick(it.id)
                }
                return true
            }
            R.id.layout -> {
                theme?.data?.let {
                    onMessageClickListener.onCustomMessageClick(layoutPosition, it.goAction)
                }
                return true
            }
            else -> {
                return false
            }
        }
    }

    fun bind(message: SDMessage?) {
        this.message = message

        if (null == message) {
            return
        }

        val contact = message.chatter

        if (contact != null) {
            request.load(contact.avatar)
                .apply(MediaImageUtils.colorOptions(Color.WHITE))
                .into(binding.avatar)
        } else {
            // Clears the image so that a reused row does not keep the previous sender's avatar.
            binding.avatar.setImageDrawable(null)
        }

        // Recomputed on every bind, so a non-custom attachment leaves theme null and a later card
        // tap does nothing.
        theme = (message.message.attachment as? CustomMsgAttachment)?.let {
            CustomTheme1.parse(it.content)
        }

        theme?.apply {
            data?.apply {
                binding.layout.isVisible = true

                // Each optional field is shown only when it is non-null and non-empty and is
                // hidden otherwise, so views reused from an earlier card never keep its values.
                picUrl?.takeIf { it.isNotEmpty() }?.let {
                    binding.image.isVisible = true
                    request.load(it)
                        .apply(MediaImageUtils.photoPlaceholder)
                        .into(binding.image)
                } ?: run {
                    binding.image.isVisible = false
                }

                title?.takeIf { it.isNotEmpty() }?.let {
                    binding.tvTitle.isVisible = true
                    binding.tvTitle.text = it
                } ?: run {
                    binding.tvTitle.isVisible = false
                }

                content?.takeIf { it.isNotEmpty() }?.let {
                    binding.tvContent.isVisible = true
                    binding.tvContent.text = it
                } ?: run {
                    binding.tvContent.isVisible = false
                }

                // The divider and the button appear and disappear together.
                actionTitle?.takeIf { it.isNotEmpty() }?.let {
                    binding.divider.isVisible = true
                    binding.btnOk.isVisible = true
                    binding.btnOk.text = it
                } ?: run {
                    binding.btnOk.isVisible = false
                    binding.divider.isVisible = false
                }

                // Leaves bind, so the hiding below runs only when the attachment is not custom,
                // parsing yields null, or the theme has no data.
                return
            }
        }

        binding.layout.isVisible = false
    }

}
