/*
 * Binds one feed's text card in a RecyclerView list. bind fills the summary, the chat label and
 * optional theme colors from the feed, then asks ProfileRepository for the current user to load
 * the avatar and decide whether the chat entry shows. The bound feed is kept so that the avatar
 * and chat-label taps, wired once in init, can report it with the row's layout position.
 */
package app.feed.holder

import app.view.ViewBackgroundHelper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedDetailTextItemBinding
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FeedViewHolder(
    private val binding: FeedDetailTextItemBinding,
    private val clickListener: FeedClickListener?,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the last feed passed to bind; taps are dropped while it is null.
     */
    private var feed: Feed? = null

    fun bind(feed: Feed?) {
        this.feed = feed
        binding.tvSummary.text = feed?.feedInfo?.desc
        binding.tvSummary.setTextIsSelectable(true)
        // Gender 1 picks the male pronoun; any other value, or a missing user, picks the female
        // one.
        val ta = if (feed?.userInfo?.gender == 1) "他" else "她"
        binding.messageText.text = "和${ta}聊天"
        // Runs only when the feed carries a text style; textColor and dividerColor are passed as
        // color resource ids, not as color values.
        feed?.feedInfo?.show?.textBackground?.let {
            ViewBackgroundHelper.setBackground(itemView, it.textBackground)
            ViewBackgroundHelper.setBackground(binding.divider1, it.strokeColor)
            ViewBackgroundHelper.setBackground(binding.divider2, it.strokeColor)
            binding.tvSummary.setTextColor(
                ContextCompat.getColor(
                    binding.tvSummary.context,
                    it.textColor
                )
            )
            binding.dividerView.backgroundTintList =
                ContextCompat.getColorStateList(itemView.context, it.dividerColor)
        }
        // The user arrives through callbacks, so the avatar and visibility can change after bind
        // returns; on error the chat entry is shown in full.
        ProfileRepository.getCurrentUserInfo(itemView.context).subscribe({ userInfo ->
            // first non-empty avatar url, smallest size preferred
            val url = userInfo.avatarSmallUrl?.takeIf { it.isNotEmpty() }
                ?: userInfo.avatarMiddleUrl?.takeIf { it.isNotEmpty() }
                ?: userInfo.avatar?.takeIf { it.isNotEmpty() }
                ?: ""
            // The same color fills both the placeholder and the error image, so a failed load
            // still shows a plain colored circle; with no background color it is white.
            val bgColor = userInfo.avatarBackgroundColor?.color ?: Color.WHITE
            val options = RequestOptions()
                .placeholder(ColorDrawable(bgColor))
                .error(ColorDrawable(bgColor))
                .dontAnimate()
            Glide.with(binding.avatarView)
                .load(url)
                .apply(options)
                .into(binding.avatarView)
            // no chat entry on the current user's own feed
            if (userInfo.id == feed?.feedInfo?.userId) {
                // The divider becomes invisible and keeps its space, while the avatar and label
                // leave the layout.
                binding.dividerView.isInvisible = true
                binding.avatarView.isGone = true
                binding.messageText.isGone = true
            } else {
                binding.dividerView.isInvisible = false
                binding.avatarView.isVisible = true
                binding.messageText.isVisible = true
            }
        }, {
            binding.dividerView.isInvisible = false
            binding.avatarView.isVisible = true
            binding.messageText.isVisible = true
        })
    }

    /**
     * Both tap handlers send the same callback, so the listener can't tell the label from the
     * avatar; tracking runs even when no feed is bound.
     */
    private fun onTextClick(view: View) {
        feed?.let {
            clickListener?.onItemAction(layoutPosition, it)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onActionClick(view: View) {
        feed?.let {
            clickListener?.onItemAction(layoutPosition, it)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Listeners are set once per holder rather than per bind, and they read feed at tap time.
     */
    init {
        binding.messageText.setOnClickListener(::onTextClick)
        binding.avatarView.setOnClickListener(::onActionClick)
    }

    /**
     * Receives a tap on the chat label or avatar, with layoutPosition and the bound feed.
     */
    interface FeedClickListener {
        fun onItemAction(position: Int, feed: Feed)
    }

    companion object Factory {

        fun create(parent: ViewGroup, clickListener: FeedClickListener?): FeedViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because the RecyclerView adds the item view itself.
            val binding = FeedDetailTextItemBinding.inflate(inflater, parent, false)
            return FeedViewHolder(binding, clickListener)
        }
    }

}
