/*
 * Shows a group's members as rows with a name, an optional role badge, a gender icon and an
 * avatar, and opens the member's profile on tap. The adapter holds one nullable list that
 * setMembers replaces and addMembers extends, and each call redraws the whole list. A null list
 * counts as zero rows, and onBindViewHolder reads entries by position from that same list.
 */
package group.members

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.TrackEvents
import app.binding.ItemMemberLayoutBinding
import app.util.StringUtils
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileActivity
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.framework.evolution.entity.group.GroupMemberBean
import com.bumptech.glide.Glide
import app.view.ImageViewUtils

class GroupMemberAdapter : RecyclerView.Adapter<GroupMemberAdapter.MemberViewHolder>() {
    /**
     * The adapter keeps the caller's list object rather than a copy, so later appends also change
     * the caller's list.
     */
    private var mMembers: ArrayList<GroupMemberBean>? = null

    override fun getItemCount(): Int {
        return if (null == mMembers) 0 else mMembers!!.size
    }

    fun setMembers(members: ArrayList<GroupMemberBean>?) {
        mMembers = members
        notifyDataSetChanged()
    }

    /**
     * The first non-empty call stores the given list itself; later calls append to it, and a null
     * argument leaves the data unchanged but still redraws.
     */
    fun addMembers(members: ArrayList<GroupMemberBean>?) {
        if (mMembers == null) {
            mMembers = members
        } else if (members != null && mMembers != null) {
            mMembers!!.addAll(members)
        }
        notifyDataSetChanged()
    }

    inner class MemberViewHolder(private val binding: ItemMemberLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(bean: GroupMemberBean?) {
            binding.tvMemberName.text = bean?.member?.name
            // MANAGER maps to the administrator label and TEAMMATE to the group leader label; any
            // other type, or a null bean, gives an empty label.
            val type = when {
                bean?.member_type == GroupMemberBean.MANAGER -> "管理员"
                bean?.member_type == GroupMemberBean.TEAMMATE -> "组长"
                else -> ""
            }
            binding.tvMemberType.text = type

            // The badge container is hidden for an empty label, so plain members show no empty
            // badge.
            if (StringUtils.isEmpty(type)) {
                binding.rlMemberType.visibility = View.GONE
            } else {
                binding.rlMemberType.visibility = View.VISIBLE
            }

            // Only gender 1 picks ic_sex_m; any other value, including a null member, falls to
            // ic_sex_f.
            if (bean?.member?.gender == 1) {
                ImageViewUtils.setImageResource(binding.ivSexType, R.drawable.ic_sex_m)
            } else {
                ImageViewUtils.setImageResource(binding.ivSexType, R.drawable.ic_sex_f)
            }

            bean?.member?.let {
                // The avatar request uses the member's background color as its color option, or 0
                // when none is set.
                Glide.with(itemView).load(StatusBarUtils.getAvatarSmallUrlOrFallback(it))
                    .apply(
                        MediaImageUtils.colorOptions(it.avatarBackgroundColor?.color ?: 0)
                    )
                    .into(binding.ivMemberCover)
            }

            // The listener is replaced on every bind so it always refers to this row's current
            // bean; a row with no member ignores taps.
            itemView.setOnClickListener {
                bean?.member?.let { user ->
                    val intent = ProfileActivity.newIntentByUser(it.context, user)
                    // Route data is added to the intent only when one can be built from the
                    // context.
                    TrackEvents.createRouteDataFromContext(itemView.context)?.putIntoIntent(intent)
                    RouteNavigator.startIntent(itemView.context, intent)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemMemberLayoutBinding.inflate(inflater, parent, false)
        return MemberViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        holder.bind(mMembers?.get(position))
    }
}
