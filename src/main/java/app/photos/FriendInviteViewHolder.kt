/*
 * A RecyclerView row that shows a friend's round avatar, name, special-relation icon and an invite
 * button whose look follows a three-state value. bind fills the whole row and stores the item,
 * while updateState stores it and redraws only the button. Taps on the avatar and the button are
 * passed to Listener with layoutPosition and the stored item, and are dropped while no item is
 * stored. Rows are built through Factory.create.
 */
package app.photos

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.view.ViewBackgroundHelper
import app.binding.FriendListItemBinding
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.question.QuestionFriendListActivity.UserInfoWrapper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class FriendInviteViewHolder(
    private val binding: FriendListItemBinding,
    private val listener: Listener,
) : RecyclerView.ViewHolder(binding.root) {

    interface Listener {
        fun onItemClick(position: Int, item: UserInfoWrapper)
        fun onInviteClick(position: Int, item: UserInfoWrapper)
    }

    /**
     * Last item given to bind or updateState; the click handlers read it at tap time, so binding
     * null turns both taps off.
     */
    private var item: UserInfoWrapper? = null

    /**
     * Listeners are attached once per holder rather than in bind, so recycled rows do not stack
     * them.
     */
    init {
        binding.avatarImage.setOnClickListener { onItemClicked() }
        binding.btnOk.setOnClickListener { onInviteClicked() }
    }

    /**
     * The position argument only goes to updateButton; the click callbacks use layoutPosition
     * instead.
     */
    fun bind(item: UserInfoWrapper?, position: Int) {
        this.item = item
        item?.userInfo?.let { info ->

            val color =
                info.avatarBackgroundColor?.color ?: Color.WHITE
            // The avatar colour, or white when it is missing, fills both the placeholder and the
            // error drawable, so a slow or failed load shows that flat colour.
            Glide.with(itemView).load(info.avatarSmallUrl)
                .apply(
                    RequestOptions()
                        .placeholder(ColorDrawable(color))
                        .error(ColorDrawable(color))
                        .circleCrop()
                )
                .into(binding.avatarImage)


            binding.nameText.text = info.name

            // Any nonzero value shows the icon; INVISIBLE keeps the icon's space, so rows with and
            // without it keep the same layout.
            binding.specialRelationIcon.visibility =
                if (info.specialRelationShip != 0) View.VISIBLE else View.INVISIBLE
        }

        // With a null item the button keeps whatever state the recycled row last drew.
        item?.let {
            updateButton(it, position)
        }
    }

    /**
     * Skips the avatar, name and icon, which suits a change that only affects the invite state.
     */
    fun updateState(item: UserInfoWrapper, position: Int) {
        this.item = item
        updateButton(item, position)
    }

    private fun updateButton(item: UserInfoWrapper, position: Int) {

        // position doubles as the button state here: 0 idle, 1 request in flight, 2 invited.
        // isInvite forces 2, so an invited item never shows the spinner again. Any other value
        // matches no branch and the button keeps its previous look.
        val state = if(item.isInvite) 2 else position

        when (state) {
            // 未点击
            0 -> {
                binding.btnOk.isEnabled = true
                ViewBackgroundHelper.setBackground(binding.btnOk, R.drawable.button_black_frame)

                binding.tvContent.setTextColor(
                    ContextCompat.getColor(
                        binding.tvContent.context,
                        R.color.full_black_color
                    )
                )
                binding.tvContent.text = "邀请"

                binding.tvContent.visibility = View.VISIBLE
                binding.loadingBar.visibility = View.GONE
            }

            // 正在请求
            1 -> {
                binding.btnOk.isEnabled = false
                // Text colour is not set here, so the hidden text keeps the colour from the
                // previous state.
                ViewBackgroundHelper.setBackground(binding.btnOk, R.drawable.button_black_frame)

                binding.tvContent.visibility = View.GONE
                binding.loadingBar.visibility = View.VISIBLE
            }

            // 已点击
            2 -> {
                binding.btnOk.isEnabled = false
                // Gray frame and a dimmed text colour mark an invite that has already been sent.
                ViewBackgroundHelper.setBackground(binding.btnOk, R.drawable.button_gray_frame_2)

                binding.tvContent.setTextColor(
                    ContextCompat.getColor(
                        binding.tvContent.context,
                        R.color.day_cc_night_66
                    )
                )

                binding.tvContent.visibility = View.VISIBLE
                binding.tvContent.text = "已邀请"

                binding.loadingBar.visibility = View.GONE
            }
        }
    }

    private fun onItemClicked() {
        item?.let {
            // layoutPosition is the position as last laid out, which can differ from the adapter
            // position while updates are pending.
            listener.onItemClick(layoutPosition, it)
        }
    }

    private fun onInviteClicked() {
        item?.let {
            listener.onInviteClick(layoutPosition, it)
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup, listener: Listener): FriendInviteViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds the row view itself.
            val binding = FriendListItemBinding.inflate(inflater, parent, false)
            return FriendInviteViewHolder(binding, listener)
        }

    }


}
