/*
 * Builds a short recommendation list from one response: a title row, up to two single-user rows,
 * and one row that groups every remaining user. The rows go to an AsyncListDiffer, which compares
 * them with the previous list off the main thread and then updates this adapter. Item count, view
 * type and binding all read the differ's current list, so they reflect the last committed list
 * rather than a submission still being diffed. Clicks from the holders go through two private
 * listener objects, which forward them to the RecommendListener given in the constructor.
 */
package app.feed.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.app.evolution.main.feed.entity.PublishFeedData
import cn.com.cybetix.soda.app.evolution.main.feed.entity.response.RecommendUserAfterPublishFeedResponse
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import app.feed.viewholder.ErrorDataHolder

class RecommendUserAdapter(val listener: RecommendListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Lazy, so the differ is built on first use; passing `this` makes it send its computed insert,
     * remove and change events to this adapter.
     */
    private val adapter by lazy {
        AsyncListDiffer(
            this,
            DiffCallback(),
        )
    }

    /**
     * Set by submitResponse; submitListener reads it, and the grouped row it serves exists only
     * after a submission.
     */
    private lateinit var response: RecommendUserAfterPublishFeedResponse
    private var source: PublishFeedData? = null

    fun submitResponse(response: RecommendUserAfterPublishFeedResponse, source: PublishFeedData?) {
        this.response = response
        this.source = source
        val data = mutableListOf<DataWrapper>()

        // The title is keyed by the response's hashCode, and the diff treats matching title keys
        // as unchanged contents, so the title rebinds only when that hash differs.
        data.add(DataWrapper(ITEM_TYPE_TITLE, response.hashCode().toLong(), Pair(response.title, response.subtitle)))

        response.userList?.let { list ->

            list.getOrNull(0)?.let { user ->
                data.add(DataWrapper(ITEM_TYPE_DATA, user.id, user))
            }
            list.getOrNull(1)?.let { user ->
                data.add(DataWrapper(ITEM_TYPE_DATA, user.id, user))
            }

            // Example: with 5 users, users 0 and 1 become single rows and users 2 to 4 share one
            // grouped row; with 2 or fewer users no grouped row is added.
            val newList = if(list.size > 2)  list.subList(2, list.size) else null
            if(newList != null) {
                data.add(DataWrapper(ITEM_TYPE_MORE, newList.hashCode().toLong(), newList))
            }
        }

        // The diff runs asynchronously, and currentList changes only once it has been applied.
        adapter.submitList(data)
    }

    override fun getItemCount(): Int {
        return adapter.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        val wrapper: DataWrapper =  adapter.currentList[position]
        return wrapper.type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is TitleViewHolder -> {
                val wrapper: DataWrapper =  adapter.currentList[position]
                // The casts match the payloads built in submitResponse for each row type: a
                // title/subtitle Pair, one UserInfo, or the tail list.
                holder.bind(wrapper.data as Pair<String?, String?>, source)
            }
            is UserRecommendViewHolder -> {
                val wrapper: DataWrapper =  adapter.currentList[position]
                holder.bindUser(wrapper.data as UserInfo)
            }
            is UserRowViewHolder -> {
                val wrapper: DataWrapper =  adapter.currentList[position]
                holder.bindUsers(wrapper.data as List<UserInfo>)
            }
            else -> return

        }

    }

    /**
     * Any view type outside the three constants falls back to an error holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when(viewType) {
            ITEM_TYPE_TITLE -> TitleViewHolder.create(parent)
            ITEM_TYPE_DATA -> UserRecommendViewHolder.create(parent, userClickListener)
            ITEM_TYPE_MORE -> UserRowViewHolder.create(parent, submitListener)
            else -> ErrorDataHolder.createListItem(parent)
        }

    }

    companion object {
        // 标题
        private const val ITEM_TYPE_TITLE = 1
        // 依次 2 个用户
        private const val ITEM_TYPE_DATA = 2
        // 多个用户
        private const val ITEM_TYPE_MORE = 3
    }

    /**
     * key is the identity that DiffCallback compares; data holds the Pair, UserInfo or List that
     * matches type.
     */
    data class DataWrapper(val type: Int, val key: Long, val data: Any?)

    private val submitListener = object : UserRowViewHolder.ClickListener {
        override fun onClick() {
            listener.onRecommendAction(response)
        }
    }

    private val userClickListener = object : FriendClickListener {

        override fun onUserClick(position: Int, userInfo: UserInfo?) {
            // A null user ends the click here, so onMatchUserClick never receives null from this
            // path.
            listener.onMatchUserClick(position, userInfo ?: return)
        }

    }


    interface RecommendListener {
        fun onRecommendAction(response: RecommendUserAfterPublishFeedResponse)
        fun onMatchUserClick(position: Int, user: UserInfo?)
    }

    class DiffCallback : DiffUtil.ItemCallback<DataWrapper>() {

        override fun areItemsTheSame(oldItem: DataWrapper, newItem: DataWrapper) : Boolean {
            // Identity is the key alone, and type is not compared.
            return oldItem.key == newItem.key
        }

        override fun areContentsTheSame(oldItem: DataWrapper, newItem: DataWrapper) : Boolean {
            // This runs only for pairs whose keys already matched, so in practice it returns true
            // whenever both items have the same one of the three types. A matched row with equal
            // keys is therefore never rebound, even if its user fields changed.
            return if( (oldItem.type == ITEM_TYPE_DATA && newItem.type == ITEM_TYPE_DATA && oldItem.key == newItem.key) ||
                (oldItem.type == ITEM_TYPE_TITLE && newItem.type == ITEM_TYPE_TITLE && oldItem.key == newItem.key) ||
                (oldItem.type == ITEM_TYPE_MORE && newItem.type == ITEM_TYPE_MORE)
                ){
                true
            } else {
                false
            }
        }

    }

}
