/*
 * Shows a chat message that carries a special-relation attachment as a row with two avatars and a
 * timestamp. The current account's side always goes in the "mine" avatar view. The holder keeps
 * the last parsed relation so that a tap on the other user's avatar can report the adapter
 * position and that relation to the listener. Until bind has parsed an attachment, the relation is
 * null, and a click reports null.
 */
package app.notification.holder

import app.account.AccountPrefs
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import chat.model.SDMessage
import cn.com.cybetix.soda.app.evolution.nim.CustomMsgAttachment
import cn.com.cybetix.soda.app.evolution.nim.entity.CustomSpecialRelation
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import com.bumptech.glide.RequestManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.MessageP2pUserSpecialRelationListItemBinding
import app.util.TypefaceCache

class SpecialRelationViewHolder(
    itemView: ViewGroup,
    private val requestManager: RequestManager,
    private val listener: OnRelationClickListener,
    private val binding: MessageP2pUserSpecialRelationListItemBinding =
        MessageP2pUserSpecialRelationListItemBinding.inflate(
            LayoutInflater.from(
                itemView.context
            ), itemView, false
        )
) : RecyclerView.ViewHolder(binding.root) {

    interface OnRelationClickListener {
        fun onRelationClick(position: Int, relation: CustomSpecialRelation?)
    }

    private var message: SDMessage? = null
    private var relation: CustomSpecialRelation? = null

    init {
        binding.tvTime.typeface = TypefaceCache.loadDefaultTypeface(itemView.context)
        binding.ivUserAvatar.setOnClickListener { onRelationClicked(it) }
    }

    fun bind(message: SDMessage?) {
        val activity =
            if (itemView.context is Activity) itemView.context as Activity else null
        // A context that is not an Activity gives null, and null != false is true, so binding
        // stops there, just as it does for a destroyed Activity. The message and relation from the
        // previous bind stay in place.
        if (activity?.isDestroyed != false) return
        this.message = message
        relation = (message?.message?.attachment as? CustomMsgAttachment)?.let { CustomSpecialRelation.parse(it.content) }
        // If the attachment is not a CustomMsgAttachment or parses to no data, the method returns
        // here. The views keep whatever an earlier bind loaded into this recycled holder.
        val data = relation?.data ?: return
        val leftId = data.leftUserId
        val mineUserId = AccountPrefs.getUserId(itemView.context)
        // The current user's side always goes into the "mine" avatar view
        val isLeftMine = leftId != null && (leftId == mineUserId)
        // For example, with leftUserId "7" and the signed-in id "7", the mine view gets the left
        // avatar and color and the other view gets the right pair. A null leftUserId sends the
        // right side to the mine view.
        val mineAvatar = if (isLeftMine) data.leftAvatar else data.rightAvatar
        val mineColor = if (isLeftMine) data.leftColor else data.rightColor
        val userAvatar = if (isLeftMine) data.rightAvatar else data.leftAvatar
        val userColor = if (isLeftMine) data.rightColor else data.leftColor
        requestManager.load(mineAvatar).apply(MediaImageUtils.sdColorOptions(mineColor)).into(binding.ivMineAvatar)
        requestManager.load(userAvatar).apply(MediaImageUtils.sdColorOptions(userColor)).into(binding.ivUserAvatar)
        // A missing time clears the text to empty, so a recycled row does not show an old
        // timestamp.
        binding.tvTime.text = data.time?.formatTime("yyyy.MM.dd HH:mm:ss") ?: ""
    }


    private fun onRelationClicked(view: View) {
        // layoutPosition is the position from the latest layout pass, and relation is the one
        // parsed by the most recent successful bind.
        listener.onRelationClick(layoutPosition, relation)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
