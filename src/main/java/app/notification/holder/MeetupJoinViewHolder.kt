/*
 * Renders a notice that someone joined a meetup, parsed from a custom message attachment into a
 * CustomMeetupJoin. bind fills the publisher, title, date, address and body text and linkifies the
 * body. It then tints the title, date, address and their icons with the text color of the post's
 * background style. A tap on the rounded card reports the feed and author ids from the last bound
 * join.
 */
package app.notification.holder

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.MeetMessageListItemBinding
import app.view.ImageViewUtils
import app.text2.ClickableLinkSpan
import app.text2.LinkifyHelper
import chat.adapter.ClickDispatcher.ClickableViewHolder
import chat.model.SDMessage
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedTextStyle
import cn.com.cybetix.soda.app.evolution.nim.CustomMsgAttachment
import cn.com.cybetix.soda.app.evolution.nim.entity.CustomMeetupJoin
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MeetupJoinViewHolder(
    itemView: ViewGroup,
    private val listener: ClickableLinkSpan.OnLinkClickListener,
    private val onMessageClickListener: OnMeetupClickListener,
    private val binding: MeetMessageListItemBinding = MeetMessageListItemBinding.inflate(LayoutInflater.from(itemView.context), itemView, false)
) : RecyclerView.ViewHolder(binding.root), ClickableViewHolder {

    private var join: CustomMeetupJoin? = null
    private var message: SDMessage? = null

    init {
        // The listener is set once, so it reads whatever join the latest bind stored. The tracking
        // call runs even when join is null.
        binding.roundLayout.setOnClickListener {
            join?.data?.let {
                onMessageClickListener.onMeetupClick(layoutPosition, it.feedId, it.authorId)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Only claims R.id.layout and does nothing else. The actual open action comes from the
     * roundLayout listener set up in init.
     */
    override fun canHandleClick(viewId: Int): Boolean {
        return viewId == R.id.layout
    }

    fun bind(message: SDMessage?) {
        this.message = message
        // A null message, a non-custom attachment or a failed parse gives a null join. The text
        // fields then become empty and the style falls back to the default below.
        val join = (message?.message?.attachment as? CustomMsgAttachment)?.let {
            CustomMeetupJoin.parse(it.content)
        }
        this.join = join
        binding.nameText.setText(join?.data?.publisherName ?: "")
        binding.tvTitle.setText(join?.data?.activityTitle ?: "")
        binding.tvDate.setText(join?.data?.showActivityTime)
        binding.tvAddress.setText(join?.data?.position?.poiName ?: "")
        binding.tvContent.setText(join?.data?.text ?: "")

        LinkifyHelper.linkify(binding.tvContent, 3, listener)

        // If reading textBackground throws, or it is null, FeedTextStyle(1) is used, so the colors
        // below always have a style.
        val textStyle = try {
            join?.data?.textBackground ?: FeedTextStyle(1)
        } catch (e: Exception) {
            FeedTextStyle(1)
        }
        // One textColor is applied to the title, date, address and every icon. tvName and
        // tvContent keep their layout colors.
        ImageViewUtils.setImageResource(binding.textBackground, textStyle.messageBackground)
        binding.tvTitle.setTextColor(ContextCompat.getColor(binding.tvTitle.context, textStyle.textColor))

        binding.dateIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, textStyle.textColor))
        binding.tvDate.setTextColor(ContextCompat.getColor(binding.tvDate.context, textStyle.textColor))

        binding.addressIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, textStyle.textColor))
        binding.tvAddress.setTextColor(ContextCompat.getColor(binding.tvAddress.context, textStyle.textColor))

        binding.moreIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, textStyle.textColor))
    }

}
