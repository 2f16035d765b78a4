/*
 * Renders a meetup card message. bind parses the custom attachment's content into a
 * CustomMeetupJoin and fills in the publisher, title, time, place and text. It then linkifies the
 * text and applies a text style that sets the background and the text and icon colors. Click
 * listeners set once in init read the parsed meetupJoin and messageItem at click time, so they act
 * on whichever message was bound last. They forward the card's ids to onMessageClickListener.
 */
package app.notification.holder

import app.view.ImageViewUtils
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.MessageP2pUserMeetItemBinding
import app.text2.ClickableLinkSpan
import app.text2.LinkifyHelper
import chat.adapter.ClickDispatcher
import chat.model.SDMessage
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedTextStyle
import cn.com.cybetix.soda.app.evolution.nim.CustomMsgAttachment
import cn.com.cybetix.soda.app.evolution.nim.entity.CustomMeetupJoin
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import com.bumptech.glide.RequestManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MeetupJoinViewHolder2(
    itemView: ViewGroup,
    private val requestManager: RequestManager,
    private val listener: ClickableLinkSpan.OnLinkClickListener,
    private val onMessageClickListener: OnMeetupClickListener,
    private val binding: MessageP2pUserMeetItemBinding = MessageP2pUserMeetItemBinding.inflate(
        LayoutInflater.from(itemView.context),
        itemView,
        false
    )
) : RecyclerView.ViewHolder(binding.root), ClickDispatcher.ClickableViewHolder {

    private var messageItem: SDMessage? = null
    /**
     * Parsed form of the bound attachment; it is null when the message has no CustomMsgAttachment,
     * and then every click does nothing.
     */
    private var meetupJoin: CustomMeetupJoin? = null

    /**
     * The listeners are attached once per holder rather than in bind, which works because they
     * read the fields only when clicked.
     */
    init {
        binding.layout.setOnClickListener { handleCardClick(it) }
        binding.okButton.setOnClickListener { handleJoinClick(it) }
    }

    /**
     * Claims layout clicks without acting on them; the actual handling is done by the layout's own
     * listener from init.
     */
    override fun canHandleClick(clickTarget: Int): Boolean {
        return clickTarget == R.id.layout
    }

    fun bind(item: SDMessage?) {
        this.messageItem = item
        // A null item or an attachment of another type leaves meetupJoin null, so every text field
        // falls back to empty.
        val attachment = item?.message?.attachment as? CustomMsgAttachment
        meetupJoin = attachment?.let { CustomMeetupJoin.parse(it.content) }
        requestManager.load(item?.chatter?.avatar ?: "").apply(MediaImageUtils.colorOptions(Color.WHITE)).into(binding.avatar)
        binding.name.text = meetupJoin?.data?.publisherName ?: ""
        binding.tvTitle.text = meetupJoin?.data?.activityTitle ?: ""
        binding.tvDate.text = meetupJoin?.data?.showActivityTime
        binding.tvAddress.text = meetupJoin?.data?.position?.poiName ?: ""
        binding.content.text = meetupJoin?.data?.text ?: ""
        LinkifyHelper.linkify(binding.content, 3, listener)
        // The !! turns a missing data or textBackground into an exception, which runCatching
        // absorbs, so any gap in the chain falls back to FeedTextStyle(1).
        runCatching { meetupJoin?.data?.textBackground!! }
            .getOrDefault(FeedTextStyle(1)).run {
                // textColor is a color resource resolved against each view's context; the same
                // color tints the date, address and more icons and colors the title, date and
                // address text.
                ImageViewUtils.setImageResource(binding.textBackground, messageBackground)
                binding.tvTitle.setTextColor(ContextCompat.getColor(binding.tvTitle.context, textColor))
                binding.dateIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, textColor))
                binding.tvDate.setTextColor(ContextCompat.getColor(binding.tvDate.context, textColor))
                binding.addressIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, textColor))
                binding.tvAddress.setTextColor(ContextCompat.getColor(binding.tvAddress.context, textColor))
                binding.moreIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, textColor))
            }
    }

    private fun handleJoinClick(view: View) {
        meetupJoin?.data?.let {
            // A message without a chatter reports 0L as the user id.
            onMessageClickListener.onJoinClick(layoutPosition, it.feedId, it.activityId, messageItem?.chatter?.id ?: 0L)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun handleCardClick(view: View) {
        // Reports the feed id and author id from the parsed data; nothing is reported when no
        // meetup was parsed, but the click is still tracked.
        meetupJoin?.data?.let { onMessageClickListener.onMeetupClick(layoutPosition, it.feedId, it.authorId) }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
