/*
 * Shows a relation message as two avatars. bind parses the custom attachment into a CustomRelation
 * and orders the two sides so that the current user's avatar lands in mineAvatar. It then loads
 * each avatar with that side's color options. Tapping userAvatar reports the row position and the
 * parsed relation to RelationClickListener.
 */
package app.notification.holder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountPrefs
import app.binding.MessageP2pUserRelationItemBinding
import chat.model.SDMessage
import cn.com.cybetix.soda.app.evolution.nim.CustomMsgAttachment
import cn.com.cybetix.soda.app.evolution.nim.entity.CustomRelation
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import com.bumptech.glide.RequestManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class RelationViewHolder(

    itemView: ViewGroup,
    private val requestManager: RequestManager,
    private val listener: RelationClickListener,
    private val binding: MessageP2pUserRelationItemBinding = MessageP2pUserRelationItemBinding.inflate(
        LayoutInflater.from(itemView.context),
        itemView,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {

    private var messageItem: SDMessage? = null
    private var relation: CustomRelation? = null

    init {
        binding.userAvatar.setOnClickListener(this::handleClick)
    }

    private fun handleClick(view: View) {
        listener.onRelationClick(layoutPosition, relation)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun bind(item: SDMessage?) {
        // When the context is not a live Activity, bind returns before touching anything, so
        // messageItem, relation and the avatars keep their values from the previous bind.
        val activity = itemView.context as? Activity
        if (activity == null || activity.isDestroyed) {
            return
        }

        this.messageItem = item
        val attachment = item?.message?.attachment as? CustomMsgAttachment
        relation = attachment?.let { CustomRelation.parse(it.content) }
        relation?.data?.let {
            // the current user's avatar always goes into mineAvatar
            val userId = AccountPrefs.getUserId(itemView.context)
            // Example: with leftUserId 7 and a current user of 7, shouldSwap is true, so right
            // holds the left side's avatar and color and mineAvatar shows the left avatar. A null
            // leftUserId never swaps.
            val shouldSwap = it.leftUserId != null && it.leftUserId == userId
            val left = if (shouldSwap) it.rightAvatar to it.rightColor else it.leftAvatar to it.leftColor
            val right = if (shouldSwap) it.leftAvatar to it.leftColor else it.rightAvatar to it.rightColor

            requestManager.load(right.first)
                .apply(MediaImageUtils.sdColorOptions(right.second))
                .into(binding.mineAvatar)

            requestManager.load(left.first)
                .apply(MediaImageUtils.sdColorOptions(left.second))
                .into(binding.userAvatar)
        }
    }

    /**
     * relation may be null because a click can arrive when parsing failed or the attachment was
     * missing.
     */
    interface RelationClickListener {
        fun onRelationClick(position: Int, relation: CustomRelation?)
    }
}
