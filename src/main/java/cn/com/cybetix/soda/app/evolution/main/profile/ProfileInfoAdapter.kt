/*
 * Shows a user's profile as a fixed list of ten rows, one per view type, all built from the same
 * UserInfo. Each call to submitItems hands a new list to an AsyncListDiffer, which compares it
 * with the current list off the main thread and then notifies this adapter. Rows are matched by
 * type and compared by UserInfo and uri. Changed rows get the new item as a payload, so a holder
 * can be rebound with just the fresh data.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.net.Uri
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import profileedit.AvatarViewHolder
import profileedit.DividerViewHolder
import profileedit.LgbtViewHolder
import profileedit.ProfileFieldViewHolder
import profileedit.SodaIdViewHolder

class ProfileInfoAdapter(
    private val listener: OnItemClickListener<Any?>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created on first use, with this adapter as the target for updates. getItemCount,
     * getItemViewType and both bind paths read its currentList, so rows must only ever come from
     * submitItems.
     */
    private val differ: AsyncListDiffer<ProfileItem> by lazy {
        AsyncListDiffer(this, ProfileItemCallback())
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        return differ.currentList[position].type
    }

    class ProfileItem(
        val type: Int,
        val userInfo: UserInfo,
        val uri: Uri?
    )

    /**
     * Every row shares the same userInfo, so a UserInfo that is not == to the previous one marks
     * all ten rows changed. A new uri alone changes only the type 0 row, since every other row
     * compares null with null.
     */
    fun submitItems(userInfo: UserInfo, uri: Uri? = null) {
        // Only the first item carries the uri; type 9 comes before type 8 on purpose of the list order
        val items = mutableListOf(
            ProfileItem(0, userInfo, uri),
            ProfileItem(1, userInfo, null),
            ProfileItem(2, userInfo, null),
            ProfileItem(3, userInfo, null),
            ProfileItem(4, userInfo, null),
            ProfileItem(5, userInfo, null),
            ProfileItem(6, userInfo, null),
            ProfileItem(7, userInfo, null),
            ProfileItem(9, userInfo, null),
            ProfileItem(8, userInfo, null)
        )
        differ.submitList(items)
    }

    private class ProfileItemCallback : DiffUtil.ItemCallback<ProfileItem>() {

        override fun areItemsTheSame(oldItem: ProfileItem, newItem: ProfileItem): Boolean {
            return oldItem.type == newItem.type
        }

        override fun areContentsTheSame(oldItem: ProfileItem, newItem: ProfileItem): Boolean {
            return oldItem.userInfo == newItem.userInfo && oldItem.uri == newItem.uri
        }

        override fun getChangePayload(oldItem: ProfileItem, newItem: ProfileItem): Any {
            return newItem
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Payloads can pile up between layout passes, and the last one is the newest item. With no
        // ProfileItem payload, as on a first bind, this falls back to the full bind.
        val data: ProfileItem = (payloads.getOrNull(payloads.size - 1) as? ProfileItem) ?: run {
            onBindViewHolder(holder, position)
            return
        }
        when(holder) {
            is AvatarViewHolder -> holder.bind(data)
            is SodaIdViewHolder -> holder.bind(data)
            is LgbtViewHolder -> holder.bind(data)
            is ProfileFieldViewHolder -> holder.bind(data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 1, 3, 4, 6, 7 and 8 all share the field holder. Type 9 gets a divider, which
        // neither bind method passes data to.
        return when(viewType) {
            0 -> AvatarViewHolder(parent, listener)
            2 -> SodaIdViewHolder(parent, listener)
            5 -> LgbtViewHolder(parent, listener)
            9 -> DividerViewHolder.create(parent)
            else -> ProfileFieldViewHolder(parent, listener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the end of the current list binds nothing.
        val data = differ.currentList.getOrNull(position) ?: return
        when(holder) {
            is AvatarViewHolder -> holder.bind(data)
            is SodaIdViewHolder -> holder.bind(data)
            is LgbtViewHolder -> holder.bind(data)
            is ProfileFieldViewHolder -> holder.bind(data)
        }
    }
}
